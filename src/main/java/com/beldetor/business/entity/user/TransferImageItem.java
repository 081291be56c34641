/*
 * Describes one transfer photo by picture type, config key, local path and display name; all four
 * are strings stored and returned unchanged.
 */
package com.beldetor.business.entity.user;

/**
 * 过户图片
 */
public class TransferImageItem {
    /**
     * Picture type and config key are free strings; nothing here restricts them to a known set.
     */
    private String pictureType;
    private String configKey;
    private String localPath;// 图片地址
    private String remark;// 图片名称

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
