/*
 * Fragment counterpart of CWBasePhotoActivity that runs the same PhotoFlow. The Fragment launches
 * the Activities, so their results come back to its own onActivityResult. It adds the scan camera:
 * clickImage with hasScan opens that camera directly, and the flag is kept for the chooser's
 * take-photo item. Uploaded images reach the abstract report.
 */
package com.beldetor.business.activity.common.photo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.beldetor.business.entity.common.ImageInfo;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * CWBasePhotoActivity 的 Fragment 版：取图、裁剪、上传后交给 report；已有图片的“查看大图 / 删除”菜单。
 */
public abstract class CWCommonBasePhotoFragment extends CWCommontBaseFragment implements DialogInterface.OnClickListener {
    /** 拍照时用带取景框的相机 */
    public boolean hasModel = true;
    /** 取景框遮罩；相机页面目前只按 hasModel 决定是否画取景框 */
    public boolean hasMask = true;
    /** 选图后不裁剪 */
    public boolean skipCropPicture = false;

    private String photoTitle;
    /**
     * Kept from the last clickImage. The chooser is only shown when this was false, so a photo
     * taken from the chooser is never a scan.
     */
    private boolean hasScan;

    /**
     * Extends the Activity's interface so PhotoFlow.preview accepts either kind.
     */
    public interface PhotoDeleteCallBack extends CWBasePhotoActivity.PhotoDeleteCallBack {
    }

    private final PhotoFlow photoFlow = new PhotoFlow(new PhotoFlow.Host() {
        @Override
        public Activity getHostActivity() {
            // Dialogs and intents use the Activity the Fragment is attached to.
            return getActivity();
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            // Launching through the Fragment, not its Activity, sends the result to this
            // Fragment's onActivityResult.
            CWCommonBasePhotoFragment.this.startActivityForResult(intent, requestCode);
        }

        @Override
        public void report(String url, String localPath) {
            CWCommonBasePhotoFragment.this.report(url, localPath);
        }
    });

    protected abstract void initView();

    /**
     * 图片上传完成
     *
     * @param url       服务端返回的图片地址
     * @param localPath 本地文件路径
     */
    protected abstract void report(String url, String localPath);

    /**
     * 取一张新图。hasScan 时直接打开带扫描框的相机（如行驶证识别，title 为取景说明）；
     * 否则 canChoose 为 true 时让用户选拍照或相册，为 false 时直接拍照。
     * url 是原有的图片，换图时不需要它。
     */
    public void clickImage(String url, String title, boolean canChoose, boolean hasScan) {
        this.photoTitle = title;
        this.hasScan = hasScan;
        // The album is offered only when hasScan is false and canChoose is true. For example,
        // hasScan true with canChoose true still goes straight to the camera.
        if (hasScan || !canChoose) {
            photoFlow.takePhoto(hasModel, hasScan, title);
        } else {
            photoFlow.showChooser(this);
        }
    }

    /**
     * 图片列表中第 index 张的菜单。folder 为图片所在目录，列表里的地址已经带上，不再使用。
     */
    public void clickImage(List<ImageInfo> images, int index, String folder, PhotoDeleteCallBack callBack) {
        List<String> urls = new ArrayList<>();
        for (ImageInfo image : images) urls.add(image.getUrl());
        photoFlow.preview(urls, index, callBack);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            photoFlow.takePhoto(hasModel, hasScan, photoTitle);
        } else {
            photoFlow.pickFromAlbum();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes pass through PhotoFlow untouched.
        photoFlow.onActivityResult(requestCode, resultCode, data, skipCropPicture);
    }
}
