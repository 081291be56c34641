package com.beldetor.business.entity.common;

import java.io.Serializable;

/**
 * 车系 row of the picker; id 0 marks a group title. branName is the brand the series belongs to.
 */
public class CWCarSeriesChoice implements Serializable {
    private int id; // 车系ID
    private String name; // 车系名称
    private String groupName; // 分组名称
    private String branName; // 品牌名称
    private int type; // 显示类型
    private boolean selected; // 是否选中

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

    public String getBranName() {
        return branName;
    }

    public void setBranName(String branName) {
        this.branName = branName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
