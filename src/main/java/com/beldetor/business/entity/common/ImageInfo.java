package com.beldetor.business.entity.common;

import com.beldetor.business.constant.EnumConst;

import java.io.Serializable;

/**
 * One picture of an upload grid: name is its label ("+" for the add tile), url the uploaded path,
 * sdPath the local file. A new picture counts as uploaded until a caller marks it otherwise.
 */
public class ImageInfo implements Serializable {
    private String name; // 图片名称
    private boolean necessary; // 是否必传
    private String url; // 上传后的地址
    private String sdPath; // 本地路径
    private EnumConst.ImageUploadStatus uploadStatus = EnumConst.ImageUploadStatus.UPLOADED; // 上传状态
    private int position; // 在列表中的位置

    public ImageInfo() {
    }

    public ImageInfo(String name, boolean necessary, String url) {
        this.name = name;
        this.necessary = necessary;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNecessary() {
        return necessary;
    }

    public void setNecessary(boolean necessary) {
        this.necessary = necessary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSdPath() {
        return sdPath;
    }

    public void setSdPath(String sdPath) {
        this.sdPath = sdPath;
    }

    public EnumConst.ImageUploadStatus getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(EnumConst.ImageUploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
