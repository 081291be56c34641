/*
 * Groups car brands under one group name and image path. initValues stamps each brand in the list
 * with a derived image URL and the group name, then hands back the same list.
 */
package com.beldetor.business.entity.common;

import java.util.List;

/**
 * 描述:品牌组实体对象
 */
public class CWCarBrandGroup {

    public CWCarBrandGroup() {

    }

    public CWCarBrandGroup(String groupName, List<CWCarBrand> values) {
        this.groupName = groupName;
        this.values = values;
    }

    private String groupName;

    private String imgUrl;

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

    /**
     * Mutates the brands in place and returns the same list. If imgUrl starts with http it is used
     * as the base; otherwise it is appended to a fixed static host. For example, imgUrl "logos"
     * and brand id 7 give the host followed by logos/7.jpg. A null values list is returned as null
     * untouched. imgUrl must be set before this is called on a non-empty list, because startsWith
     * on null throws NullPointerException.
     */
    public List<CWCarBrand> initValues() {
        if (values != null) {
            for (CWCarBrand value : values) {
                if(this.getImgUrl().startsWith("http")){
                    value.setImgUrl(this.getImgUrl() + "/" + value.getId() + ".jpg");
                } else {
                    value.setImgUrl("http://static.example/images/" + this.getImgUrl() + "/" + value.getId() + ".jpg");
                }

                value.setGroupName(this.getGroupName());
            }
        }

        return values;
    }

    public List<CWCarBrand> getValues() {
        return values;
    }

    public void setValues(List<CWCarBrand> values) {
        this.values = values;
    }

    private List<CWCarBrand> values;

}
