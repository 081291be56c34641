/*
 * Holds the three string fields of a public IP lookup result through getters and setters; cid has
 * a setter but no getter.
 */
package com.beldetor.library.util.networkinfo.entity;

/**
 * 公网IP查询结果：IP、城市编码、城市名
 */
public class NetWorkInfo {

    private String cip;
    private String cid;
    private String cname;

    public String getCip() {
        return cip;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
