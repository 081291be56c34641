package com.beldetor.business.entity.auction;

import java.io.Serializable;

/**
 * Key and value of one criterion (brand, series, city, institution) in a custom subscription.
 */
public class CWKeyValue implements Serializable {
    private String key; // 键（ID）
    private String value; // 值（名称）

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
