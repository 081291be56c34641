package com.beldetor.business.activity.common.upgrade.dto;

/**
 * Log entry of a hot-patch event, sent with the device and the patch versions.
 */
public class MobileUpdateLog {
    private String uuid; // 设备标识
    private String remark; // 日志内容
    private String oldVersion; // 旧补丁版本
    private String newVersion; // 新补丁版本

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
