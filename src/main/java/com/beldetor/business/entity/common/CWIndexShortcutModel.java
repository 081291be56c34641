/*
 * Holds one shortcut entry for the home screen: a type code, a display name, a link, an image and
 * a second type code (jbType), each read and written through plain accessors with no checks or
 * defaults beyond null and 0.
 */
package com.beldetor.business.entity.common;

/**
 * 首页FNB
 */
public class CWIndexShortcutModel {
    private int shortcutType;
    private String shortcutName;
    /**
     * Accessor names follow this field's spelling, so anything that maps by property name sees
     * shortcuUrl and shortcuImg.
     */
    private String shortcuUrl;
    private String shortcuImg;
    private int jbType;
    public int getShortcutType() {
        return shortcutType;
    }

    public void setShortcutType(int shortcutType) {
        this.shortcutType = shortcutType;
    }

    public String getShortcutName() {
        return shortcutName;
    }

    public void setShortcutName(String shortcutName) {
        this.shortcutName = shortcutName;
    }

    public String getShortcuUrl() {
        return shortcuUrl;
    }

    public void setShortcuUrl(String shortcuUrl) {
        this.shortcuUrl = shortcuUrl;
    }

    public String getShortcuImg() {
        return shortcuImg;
    }

    public void setShortcuImg(String shortcuImg) {
        this.shortcuImg = shortcuImg;
    }

    public int getJbType() {
        return jbType;
    }

    public void setJbType(int jbType) {
        this.jbType = jbType;
    }
}
