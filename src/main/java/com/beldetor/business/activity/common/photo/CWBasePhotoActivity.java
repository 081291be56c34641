/*
 * Base for Activities that take or pick a photo, upload it and receive the result in report. Every
 * step is delegated to a PhotoFlow. Its host bridge sends launches through this Activity and
 * finished uploads back to report. The Activity itself listens to the "拍照 / 相册" chooser, and
 * onActivityResult forwards every result to the flow, so subclasses that override it must call
 * super.
 */
package com.beldetor.business.activity.common.photo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.entity.common.ImageInfo;
import com.beldetor.business.view.uploadfileview.UploadFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 需要取图上传的页面的基类：clickImage() 弹出“拍照 / 相册”，选好的图（按 skipCropPicture 决定是否裁剪）
 * 上传后交给 report(图片地址, 本地路径)；带列表或地址的 clickImage 打开已有图片的“查看大图 / 删除”菜单。
 */
public abstract class CWBasePhotoActivity extends CWCommonBaseActivity implements DialogInterface.OnClickListener {
    /** 拍照时用带取景框的相机 */
    public boolean hasModel = true;
    /** 取景框遮罩；相机页面目前只按 hasModel 决定是否画取景框 */
    public boolean hasMask = true;
    /** 选图后不裁剪 */
    public boolean skipCropPicture = false;

    /**
     * Camera description for the next photo taken from the chooser. clickImage() resets it to
     * null, so the camera page falls back to its default text.
     */
    private String photoTitle;

    public interface PhotoDeleteCallBack {
        void delete(int position);
    }

    /**
     * Built at field initialisation; the Host only looks up the Activity when a dialog or a launch
     * happens.
     */
    private final PhotoFlow photoFlow = new PhotoFlow(new PhotoFlow.Host() {
        @Override
        public Activity getHostActivity() {
            return CWBasePhotoActivity.this;
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            CWBasePhotoActivity.this.startActivityForResult(intent, requestCode);
        }

        @Override
        public void report(String url, String localPath) {
            CWBasePhotoActivity.this.report(url, localPath);
        }
    });

    /**
     * 图片上传完成
     *
     * @param url       服务端返回的图片地址
     * @param localPath 本地文件路径
     */
    protected abstract void report(String url, String localPath);

    public void clickImage() {
        photoTitle = null;
        photoFlow.showChooser(this);
    }

    /**
     * 取一张新图；title 为相机取景说明，canChoose 为 false 时直接拍照。
     * url 是格子里原有的图片，换图时不需要它。
     */
    public void clickImage(String url, String title, boolean canChoose) {
        photoTitle = title;
        if (canChoose) {
            photoFlow.showChooser(this);
        } else {
            photoFlow.takePhoto(hasModel, false, title);
        }
    }

    /**
     * 单张已有图片的菜单
     */
    public void clickImage(String url, PhotoDeleteCallBack callBack) {
        // A single image becomes a one-item list shown from index 0.
        photoFlow.preview(Collections.singletonList(url), 0, callBack);
    }

    /**
     * 图片列表中第 index 张的菜单。folder 为图片所在目录，列表里的地址已经带上，不再使用。
     */
    public void clickImage(List<ImageInfo> images, int index, String folder, PhotoDeleteCallBack callBack) {
        List<String> urls = new ArrayList<>();
        // Only the URLs are passed on; preview opens the browser on all of them, starting at
        // index.
        for (ImageInfo image : images) urls.add(image.getUrl());
        photoFlow.preview(urls, index, callBack);
    }

    public void clickImage(List<UploadFile> files, int index, PhotoDeleteCallBack callBack) {
        List<String> urls = new ArrayList<>();
        for (UploadFile file : files) urls.add(file.getUrl());
        photoFlow.preview(urls, index, callBack);
    }

    /**
     * “拍照 / 相册”选择
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the chooser uses this listener, since preview sets its own. 0 is the first item,
        // "拍照". This Activity never asks for the scan camera.
        if (which == 0) {
            photoFlow.takePhoto(hasModel, false, photoTitle);
        } else {
            photoFlow.pickFromAlbum();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoFlow ignores request codes other than its own three, so other results pass through
        // untouched.
        photoFlow.onActivityResult(requestCode, resultCode, data, skipCropPicture);
    }
}
