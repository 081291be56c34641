/*
 * Serializable picker row for one brand. ID, name, group and image fields sit beside a view-type
 * int, a selection flag and a list of CWCarSeriesChoice rows. All of them are plain get/set
 * storage, and the class keeps no link between the flag and the list.
 */
package com.beldetor.business.entity.common;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌 row of the brand/series picker. type is the row's view type in CWCarBrandAdapter; the
 * chosen series travel in seriesChoiceList.
 */
public class CWCarBrandChoice implements Serializable {
    private int id; // 品牌ID
    private String name; // 品牌名称
    private String groupName; // 分组（首字母）
    private String imgUrl; // 品牌图片
    private int type; // 显示类型
    /**
     * Independent of seriesChoiceList: setting this flag does not touch the list, and filling the
     * list does not set the flag. Code that changes one must update the other itself.
     */
    private boolean selected; // 是否选中
    /**
     * Null until set, and the setter stores the caller's list reference, so edits to that list
     * show through the getter. CWCarSeriesChoice is Serializable, so the row serializes only if
     * the List implementation is too.
     */
    private List<CWCarSeriesChoice> seriesChoiceList; // 已选车系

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

    public List<CWCarSeriesChoice> getSeriesChoiceList() {
        return seriesChoiceList;
    }

    public void setSeriesChoiceList(List<CWCarSeriesChoice> seriesChoiceList) {
        this.seriesChoiceList = seriesChoiceList;
    }
}
