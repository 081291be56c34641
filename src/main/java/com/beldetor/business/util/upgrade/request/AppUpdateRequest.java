/*
 * Mutable bean carrying a version string, a build string, an integer check type and three strings
 * named fir_packageName, fir_type and pgyer_app_key. Each one has a plain getter and setter with
 * no validation.
 */
package com.beldetor.business.util.upgrade.request;

public class AppUpdateRequest {
    private String version;
    private String build;
    private String fir_packageName;
    private String fir_type;
    private String pgyer_app_key;
    /**
     * checkType is a primitive int, so it reads 0 until setCheckType is called, while every String
     * field starts as null.
     */
    private int checkType;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getFir_packageName() {
        return fir_packageName;
    }

    public void setFir_packageName(String fir_packageName) {
        this.fir_packageName = fir_packageName;
    }

    public String getFir_type() {
        return fir_type;
    }

    public void setFir_type(String fir_type) {
        this.fir_type = fir_type;
    }

    public String getPgyer_app_key() {
        return pgyer_app_key;
    }

    public void setPgyer_app_key(String pgyer_app_key) {
        this.pgyer_app_key = pgyer_app_key;
    }
}
