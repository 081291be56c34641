/*
 * Holds nine request-context values as Strings, each with a getter and setter and no other logic.
 * Every field starts null, and setters store whatever they get, including null or empty.
 */
package com.beldetor.library.entity;

/**
 * Unlike CWDealer it does not implement Serializable, so it cannot go into an Intent as a
 * Serializable extra.
 */
public class CommonNetworksInfo {

    private String sessionId;
    private String requestSource;
    private String loginUserID;
    private String clientIP;
    private String endDeviceNumber;
    private String cityName;
    private String bundleID;
    /**
     * requestGroupID is a String while UserUtils.getGroupID returns an int, so the two must be
     * converted to compare; String.valueOf(0) gives "0", not an empty value.
     */
    private String requestGroupID;
    private String clientInstitutionID;

    public String getClientInstitutionID() {
        return clientInstitutionID;
    }

    public void setClientInstitutionID(String clientInstitutionID) {
        this.clientInstitutionID = clientInstitutionID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public String getLoginUserID() {
        return loginUserID;
    }

    public void setLoginUserID(String loginUserID) {
        this.loginUserID = loginUserID;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public String getEndDeviceNumber() {
        return endDeviceNumber;
    }

    public void setEndDeviceNumber(String endDeviceNumber) {
        this.endDeviceNumber = endDeviceNumber;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBundleID() {
        return bundleID;
    }

    public void setBundleID(String bundleID) {
        this.bundleID = bundleID;
    }

    public String getRequestGroupID() {
        return requestGroupID;
    }

    public void setRequestGroupID(String requestGroupID) {
        this.requestGroupID = requestGroupID;
    }
}
