/*
 * Holds a numeric code and a display name for a province or city; toString yields just the name,
 * so it returns null until setName is called.
 */
package com.beldetor.business.entity.user;

/**
 * 省份、城市
 */
public class CWAddress {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 滚轮选择器显示的文字
     */
    @Override
    public String toString() {
        return name;
    }
}
