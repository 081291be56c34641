/*
 * Maps a row of the local data_type table through xUtils annotations: a key, a parent key, a
 * category, a value, three tag strings, an order number, a remark and a maintainable flag. The
 * nested DataTypeCategory enum supplies fixed category code strings, each returned by getName.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "data_type")
    public class DataType extends EntityBase {
        @Column(name = "dataKey")
        private String dataKey;
        @Column(name = "parentKey")
        private String parentKey;
        @Column(name = "category")
        private String category;
        @Column(name = "dataValue")
        private String dataValue;
        @Column(name = "dataTag1")
        private String dataTag1;
        @Column(name = "dataTag2")
        private String dataTag2;
        @Column(name = "dataTag3")
        private String dataTag3;
        /**
         * This is a boxed Integer, unlike the int flag below, so a missing value stays null
         * instead of becoming 0; callers that unbox it must check for null first.
         */
        @Column(name = "sequenceNumber")
        private Integer sequenceNumber;
        @Column(name = "remark")
        private String remark;
        /**
         * A plain int, so an absent value reads as 0.
         */
        @Column(name = "isMaintainable")
        private int isMaintainable;

        public String getDataKey() {
            return dataKey;
        }

        public void setDataKey(String dataKey) {
            this.dataKey = dataKey;
        }

        public String getParentKey() {
            return parentKey;
        }

        public void setParentKey(String parentKey) {
            this.parentKey = parentKey;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public String getDataTag1() {
            return dataTag1;
        }

        public void setDataTag1(String dataTag1) {
            this.dataTag1 = dataTag1;
        }

        public String getDataTag2() {
            return dataTag2;
        }

        public void setDataTag2(String dataTag2) {
            this.dataTag2 = dataTag2;
        }

        public String getDataTag3() {
            return dataTag3;
        }

        public void setDataTag3(String dataTag3) {
            this.dataTag3 = dataTag3;
        }

        public Integer getSequenceNumber() {
            return sequenceNumber;
        }

        public void setSequenceNumber(Integer sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIsMaintainable() {
            return isMaintainable;
        }

        public void setIsMaintainable(int isMaintainable) {
            this.isMaintainable = isMaintainable;
        }

    /**
     * Lists every field of this class in declaration order for logging; fields inherited from
     * EntityBase are not included.
     */
    @Override
    public String toString() {
        return "DataType{" +
                "dataKey='" + dataKey + '\'' +
                ", parentKey='" + parentKey + '\'' +
                ", category='" + category + '\'' +
                ", dataValue='" + dataValue + '\'' +
                ", dataTag1='" + dataTag1 + '\'' +
                ", dataTag2='" + dataTag2 + '\'' +
                ", dataTag3='" + dataTag3 + '\'' +
                ", sequenceNumber=" + sequenceNumber +
                ", remark='" + remark + '\'' +
                ", isMaintainable=" + isMaintainable +
                '}';
    }

    /**
     * Each constant wraps the code string that getName returns. For most constants the code equals
     * the constant's name, but FYSR, FYZC, SKLX and KUCUN_STATUS carry different codes. For
     * example, FYSR.name() is "FYSR" while FYSR.getName() is "0801", so compare category strings
     * with getName(), not name().
     */
    public enum DataTypeCategory {
        CGLY("CGLY"),
        ZZFW("ZZFW"),
        XSFS("XSFS"),
        WLLY("WLLY"),
        FYSR("0801"),
        FYZC("07"),
        SKLX("09"),
        ZTZT("ZTZT"),
        KCLX("KCLX"),
        BZZT("BZZT"),
        GULX("GULX"),
        CZBG("CZBG"),
        XSLY("XSLY"),
        FQCP("FQCP"),
        KUCUN_STATUS("FCB");

        /**
         * Set once by the constructor and never changed, since there is no setter.
         */
        private String name;

        private DataTypeCategory(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
