package com.beldetor.business.activity.common.upgrade.dto;

/**
 * Asks whether a hot patch newer than the given version exists.
 */
public class VerifyVersion {
    private String version; // 当前补丁版本

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
