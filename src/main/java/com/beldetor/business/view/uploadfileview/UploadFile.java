/*
 * Holds one slot of the upload grid: a file name, a local path, the url it gets once uploaded, an
 * upload state and progress, a note and a required flag. The adapter also uses the state constants
 * as RecyclerView view types. There, ADD_FILE marks the trailing "add" tile rather than a real
 * file. Being Serializable lets the object be written with Java serialization.
 */
package com.beldetor.business.view.uploadfileview;

import android.support.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 上传文件实体类    描述待上传、上传中、上传失败及上传成功
 */
public class UploadFile implements Serializable {
    /**
     * The adapter shows this under the tile when it is non-empty and hides the label when it is
     * null or empty.
     */
    private String fileName;//文件名
    private String localFilePath; //本地文件路径
    private String url;//上传成功后的地址
    /**
     * Starts at 0, which equals NO_FILES, until setState is called.
     */
    private int state;//文件上传状态

    private int uploadProgress;//上传进度
    private String description;//备注
    private boolean isNecessary = false;//是否必填
    private int defaultImage;

    /**
     * 默认 ：0
     */
    public static final int NO_FILES = 0;
    /**
     * 未上传
     */
    public static final int NOT_UPLOAD = 1;
    /**
     * 上传中
     */
    public static final int UPLOADLOADING = 2;
    /**
     * 上传成功
     */
    public static final int UPLOAD_COMPLETE = 3;
    /**
     * 上传失败
     */
    public static final int UPLOAD_FAIL = 4;
    /**
     * 添加图片
     */
    public static final int ADD_FILE = 5;

    /**
     * SOURCE retention keeps the annotation for lint checks on getState and setState only; at run
     * time setState still accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NO_FILES, NOT_UPLOAD, UPLOADLOADING, UPLOAD_COMPLETE, UPLOAD_FAIL, ADD_FILE})
    public @interface FileState {

    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @UploadFile.FileState
    public int getState() {
        return state;
    }

    public void setState(@UploadFile.FileState int state) {
        this.state = state;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    public boolean isNecessary() {
        return isNecessary;
    }

    public void setNecessary(boolean necessary) {
        isNecessary = necessary;
    }
}
