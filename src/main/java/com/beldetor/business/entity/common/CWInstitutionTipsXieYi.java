package com.beldetor.business.entity.common;

/**
 * One agreement named in the agreement popup, with the page that shows it.
 */
public class CWInstitutionTipsXieYi {
    private String name; // 协议名称
    private String url; // 协议地址

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
