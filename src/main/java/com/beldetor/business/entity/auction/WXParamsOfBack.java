package com.beldetor.business.entity.auction;

/**
 * extMsg that the WeChat mini program sends back: type names the target, data carries its JSON.
 */
public class WXParamsOfBack {
    private String type; // 类型（wxlive：直播）
    private String data; // 参数JSON

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
