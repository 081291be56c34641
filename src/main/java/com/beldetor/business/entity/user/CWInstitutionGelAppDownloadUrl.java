/*
 * Carries an institution's name and two app links, one to download the app and one to open it. All
 * three are plain strings with setters and getters, and no format or null check is applied.
 */
package com.beldetor.business.entity.user;

public class CWInstitutionGelAppDownloadUrl  {

    private String appDownloadUrl;

    private String appOpenUrl;

    private String institutionName;

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setAppOpenUrl(String appOpenUrl) {
        this.appOpenUrl = appOpenUrl;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public String getAppOpenUrl() {
        return appOpenUrl;
    }

    public String getInstitutionName() {
        return institutionName;
    }
}
