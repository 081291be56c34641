package com.beldetor.business.entity.common;

/**
 * One entry of the right-action popup: icon, name and the object that the click acts on.
 */
public class ActionImage {
    private int imageId;
    private String name;
    private Object actionObj;

    public ActionImage(int imageId, String name, Object actionObj) {
        this.imageId = imageId;
        this.name = name;
        this.actionObj = actionObj;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getActionObj() {
        return actionObj;
    }

    public void setActionObj(Object actionObj) {
        this.actionObj = actionObj;
    }
}
