/*
 * Carries one device-info report: the login identity, location, network, device and app details.
 * Each is a plain field with a getter and setter, and there is no logic or checking. Every value
 * except status is text, so the caller must format coordinates and version numbers before setting
 * them.
 */
package com.beldetor.library.entity;

/**
 * 设备信息上报请求
 */
public class AppInfoReturnRequest {

    /**
     * status is the only numeric field; if it is never set, it stays 0.
     */
    private int status;
    /**
     * The logged-in user's id is text here, unlike the int userID in CWAccount.
     */
    private String loginuserid;
    private String loginusername;
    private String location;
    /**
     * Latitude and longitude are stored as strings, not numbers.
     */
    private String latitude;
    private String longitude;
    private String network;
    private String uuid;
    private String appversion;
    private String appbuild;
    private String bundleid;
    private String model;
    private String systemname;
    private String systemversion;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLoginuserid() {
        return loginuserid;
    }

    public void setLoginuserid(String loginuserid) {
        this.loginuserid = loginuserid;
    }

    public String getLoginusername() {
        return loginusername;
    }

    public void setLoginusername(String loginusername) {
        this.loginusername = loginusername;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getAppbuild() {
        return appbuild;
    }

    public void setAppbuild(String appbuild) {
        this.appbuild = appbuild;
    }

    public String getBundleid() {
        return bundleid;
    }

    public void setBundleid(String bundleid) {
        this.bundleid = bundleid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystemname() {
        return systemname;
    }

    public void setSystemname(String systemname) {
        this.systemname = systemname;
    }

    public String getSystemversion() {
        return systemversion;
    }

    public void setSystemversion(String systemversion) {
        this.systemversion = systemversion;
    }
}
