package com.beldetor.business.util.upgrade.entity;

/**
 * Reply of the update check (api/PublicData/AppIsUpdate): the server's newest release of this app and whether it
 * is newer than the version and build that were sent (isUpdate 1).
 */
public class AppUpdateInfo {
    private int isUpdate;
    private String version;
    private String changelog;
    private String updateUrl;

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
