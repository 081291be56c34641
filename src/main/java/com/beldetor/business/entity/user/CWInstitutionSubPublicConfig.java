/*
 * Name-and-link pair for one institution agreement, stored and returned as given with no checks.
 */
package com.beldetor.business.entity.user;

/**
 * 机构协议
 */
public class CWInstitutionSubPublicConfig {
    private String name;// 协议名称
    private String url;// 链接地址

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
