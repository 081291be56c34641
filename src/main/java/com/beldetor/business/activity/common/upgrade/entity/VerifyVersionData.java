package com.beldetor.business.activity.common.upgrade.entity;

/**
 * Answer of VerifyVersion. It is also kept as JSON in the preferences and read back for the log.
 */
public class VerifyVersionData {
    private boolean update; // 是否有新补丁
    private String version; // 当前补丁版本
    private String newVersion; // 新补丁版本

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
