package com.beldetor.business.entity.common;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 车辆品牌。Cached by CommonInfoHelper and looked up by column "id" (the server's brand ID) and
 * grouped by groupName. A row with id 0 is a group title or the "不限" entry.
 */
@Table(name = "CWCarBrand")
public class CWCarBrand implements Serializable {
    @Column(name = "id", isId = true, autoGen = false)
    private int id; // 品牌ID
    @Column(name = "name")
    private String name; // 品牌名称
    @Column(name = "groupName")
    private String groupName; // 分组（首字母）
    @Column(name = "imgUrl")
    private String imgUrl; // 品牌图片

    public CWCarBrand() {
    }

    public CWCarBrand(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public CWCarBrand(int id, String name, String groupName) {
        this.id = id;
        this.name = name;
        this.groupName = groupName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
