/*
 * Maps one data-dictionary entry to the data_type table through xUtils annotations: an int ID, a
 * category string, a key and its value. The nested enum lists category names as strings.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 描述:数据字典实体
 */
@Table(name = "data_type")
public class CWDataDic extends EntityBase{

    /**
     * 数据字典ID
     */
    @Column(name = "dataDicID")
    private int dataDicID;

    /**
     * 键值
     */
    @Column(name = "dataKey")
    private String dataKey;

    /**
     * 数据分类
     */
    @Column(name = "dic")
    private String dic;

    /**
     * 与键值对应的值
     */
    @Column(name = "dataValue")
    private String dataValue;


    /**
     * 数据分类类型
     */
    public static enum CWDataDicType {
        /**
         * Each constant carries a name string equal to its own identifier, so getName returns the
         * same text as name(); for example, CARTYPE.getName() gives CARTYPE.
         */
        CARTYPE("CARTYPE"),
        PAYFIXED("PAYFIXED");//付款方式

        private String name;

        private CWDataDicType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public int getDataDicID() {
        return dataDicID;
    }

    public void setDataDicID(int dataDicID) {
        this.dataDicID = dataDicID;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    /**
     * dic is a free String with no tie to the enum, so comparing it against CWDataDicType values
     * means calling getName() on them.
     */
    public String getDic() {
        return dic;
    }

    public void setDic(String dic) {
        this.dic = dic;
    }
}
