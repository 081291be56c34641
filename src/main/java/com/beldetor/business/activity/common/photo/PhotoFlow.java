/*
 * Runs the photo steps for a host that supplies only an Activity, a way to launch for a result,
 * and a report sink. takePhoto and pickFromAlbum start a launch, and the host hands the results
 * back to onActivityResult. There the returned picture becomes a local File, which is either
 * uploaded or first sent to a system crop. The crop's output file is the only state kept between
 * calls, so the crop result must come back to the same instance. upload parses the server response
 * and calls report only when it gets a non-empty image path.
 */
package com.beldetor.business.activity.common.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.activity.common.PictureActivity;
import com.beldetor.business.entity.common.ImageEntity;
import com.beldetor.business.view.photobrowser.PhotoBrowserActivity;
import com.beldetor.library.network.Networks;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * CWBasePhotoActivity 和 CWCommonBasePhotoFragment 共用的取图流程：
 * 拍照（系统相机，或带取景框的 CustomerPhotoActivity）或相册选图 → 可选裁剪 → 上传（api/File/PostFormData）
 * → 把图片地址和本地路径交给宿主的 report。也负责已有图片的“查看大图 / 删除”菜单。
 */
class PhotoFlow {
    /**
     * Request codes shared by every host; a host's own requests must avoid 901 to 903.
     */
    static final int REQUEST_CAMERA = 901;
    static final int REQUEST_ALBUM = 902;
    static final int REQUEST_CROP = 903;
    /** 两个相机页面返回照片时的结果码 */
    private static final int RESULT_PHOTO = 31;

    interface Host {
        Activity getHostActivity();

        void startActivityForResult(Intent intent, int requestCode);

        void report(String url, String localPath);
    }

    private final Host host;
    /**
     * Set when the crop launches and read when its result returns.
     */
    private File cropFile;

    PhotoFlow(Host host) {
        this.host = host;
    }

    /**
     * “拍照 / 相册”选择框，listener 收到 0 为拍照、1 为相册
     */
    void showChooser(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(host.getHostActivity())
                .setItems(new String[]{"拍照", "相册"}, listener)
                .create().show();
    }

    /**
     * hasModel 或 hasScan 时用带取景框的相机页面（title 为取景说明），否则用系统相机
     */
    void takePhoto(boolean hasModel, boolean hasScan, String title) {
        Intent intent;
        // The framed CustomerPhotoActivity receives both flags; the system-camera PictureActivity
        // gets no description.
        if (hasModel || hasScan) {
            intent = new Intent(host.getHostActivity(), CustomerPhotoActivity.class)
                    .putExtra("imgDesc", Utils.stringIsValid(title) ? title : "拍照")
                    .putExtra("hasModel", hasModel)
                    .putExtra("hasScan", hasScan);
        } else {
            intent = new Intent(host.getHostActivity(), PictureActivity.class);
        }
        host.startActivityForResult(intent, REQUEST_CAMERA);
    }

    void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Covers devices with no app that handles ACTION_PICK for images.
        try {
            host.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            Utils.toast(host.getHostActivity(), "没有可用的相册");
        }
    }

    /**
     * @return 是否是取图流程的结果
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data, boolean skipCrop) {
        switch (requestCode) {
            case REQUEST_CAMERA: {
                Uri uri = null;
                // Only result code 31 carries a photo; any other code, such as the user backing
                // out, ends with no upload. The Uri is read from "uri", or else from "imgUri".
                if (resultCode == RESULT_PHOTO && data != null) {
                    uri = data.hasExtra("uri") ? (Uri) data.getParcelableExtra("uri") : (Uri) data.getParcelableExtra("imgUri");
                }
                // The camera pages return a file Uri, so its path names the photo on disk.
                if (uri != null) picked(new File(uri.getPath()), skipCrop);
                return true;
            }
            case REQUEST_ALBUM:
                // Album results are content Uris, so the bytes are copied into a temp file first.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    File file = copyToTemp(data.getData());
                    if (file != null) picked(file, skipCrop);
                }
                return true;
            case REQUEST_CROP:
                // If the crop file is missing, the crop app wrote nothing and nothing is uploaded.
                if (resultCode == Activity.RESULT_OK && cropFile != null && cropFile.exists()) {
                    upload(cropFile);
                }
                return true;
        }
        // Returns true for any of the three codes, even when nothing was picked; false means the
        // request was not part of this flow.
        return false;
    }

    private void picked(File file, boolean skipCrop) {
        if (skipCrop) {
            upload(file);
            return;
        }
        cropFile = PictureActivity.createTmpFile("_crop.jpg");
        // Asks for a square 400x400 crop. return-data false together with output makes the crop
        // app write to cropFile instead of returning a bitmap in the Intent.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(Uri.fromFile(file), "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("outputX", 400)
                .putExtra("outputY", 400)
                .putExtra("return-data", false)
                .putExtra("output", Uri.fromFile(cropFile));
        if (intent.resolveActivity(host.getHostActivity().getPackageManager()) != null) {
            host.startActivityForResult(intent, REQUEST_CROP);
        } else {
            // 没有裁剪应用时直接上传原图
            upload(file);
        }
    }

    private File copyToTemp(Uri uri) {
        File file = PictureActivity.createTmpFile();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = host.getHostActivity().getContentResolver().openInputStream(uri);
            // A null stream means the resolver could not open the Uri, so no file is returned.
            if (in == null) return null;
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file;
        } catch (Exception e) {
            Utils.toast(host.getHostActivity(), "读取图片失败");
            return null;
        } finally {
            // Both streams are closed whether the copy finished or failed.
            Utils.safeClose(in);
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void upload(final File file) {
        final Activity activity = host.getHostActivity();
        // The user cannot cancel this dialog; onFinish dismisses it after either success or error.
        final LoadingDialog dialog = Utils.createNotCanceledDialog(activity, "上传中...");
        dialog.show();
        Networks.uploadFile(activity, file, null, new BussinessCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The upload answers with JSON text parsed into ImageEntity. report then gets the
                // server image path plus the absolute path of the file that was sent, which after
                // a crop is the crop file.
                ImageEntity entity = responseInfo != null && responseInfo.result != null
                        ? JSON.parseObject(responseInfo.result, ImageEntity.class) : null;
                if (entity != null && entity.getData() != null && Utils.stringIsValid(entity.getData().getImagePath())) {
                    host.report(entity.getData().getImagePath(), file.getAbsolutePath());
                } else {
                    Utils.toast(activity, "图片上传失败");
                }
            }

            @Override
            public void onBussinessException(int code, String msg) {
                // Business errors show the server's message as is.
                Utils.toast(activity, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    /**
     * 已上传图片的菜单：查看大图（全部图片，从 index 开始），或删除第 index 张
     */
    void preview(final List<String> urls, final int index, final CWBasePhotoActivity.PhotoDeleteCallBack callBack) {
        final Activity activity = host.getHostActivity();
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"查看大图", "删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Example: urls ["a", "b"] become a single string of both normalised
                            // paths joined by '|', and the browser opens at index.
                            StringBuilder joined = new StringBuilder();
                            for (String url : urls) {
                                if (joined.length() > 0) joined.append('|');
                                joined.append(Utils.getValidImagePath(activity, url, 1));
                            }
                            activity.startActivity(new Intent(activity, PhotoBrowserActivity.class)
                                    .putExtra("imgUrls", joined.toString())
                                    .putExtra("selectedIndex", index));
                        } else if (callBack != null) {
                            callBack.delete(index);
                        }
                    }
                }).create().show();
    }
}
