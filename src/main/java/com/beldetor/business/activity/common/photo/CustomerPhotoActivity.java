/*
 * Shows a back-camera preview, takes one JPEG when the shutter view is tapped, writes it to a
 * temporary file and returns its file Uri to the caller under result code 31 before finishing.
 * onCreate reads the intent extras, sizes the preview frame, opens the camera and registers for
 * surface events. surfaceChanged then picks the preview and picture sizes and starts the preview.
 * surfaceDestroyed, onPause and onDestroy release the camera, while onResume and surfaceChanged
 * reopen it. mCamera is the shared state: every release path sets it back to null, and every open
 * path first checks that it is null.
 */
package com.beldetor.business.activity.common.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.PictureActivity;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Activity that is its own surface callback and click listener, so the camera lifecycle and the
 * two buttons are handled by methods of this class.
 */
@SuppressLint("CutPasteId")
public class CustomerPhotoActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    private Intent intent;

    private TextView tvCancel;
    private FrameLayout flSurfaceView;
    private TextView tvPhotoName;
    private TextView tvCamera;
    private TextView tvForground;

    private SurfaceView surfaceViewPhoto;

    private OrientationEventListener mOrEventListener;
    /**
     * Written by the orientation listener: true when the device is near 0 or 180 degrees, false
     * when it is near 90 or 270.
     */
    private Boolean mCurrentOrientation = true;

    private Camera mCamera;

    private File mFile;

    /**
     * Defaults to true; when the intent sets it false, no overlay is drawn on tvForground whatever
     * imgDesc says.
     */
    private boolean hasModel = true;
    private String imgDesc;

    //---------扫描相关---------//
    private int screenWidth;
    private int screenHeight;
    /**
     * Chooses both the fixed 400x300 dp preview frame in onCreate and the CameraSize-based sizing
     * in surfaceChanged.
     */
    private boolean hasScan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_photo);

        bindLayout();

        // Screen size in pixels; surfaceChanged's last picture-size fallback compares candidate
        // aspect ratios against it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("imgDesc")) {
                imgDesc = intent.getStringExtra("imgDesc");
            }
            if (intent.hasExtra("hasModel")) {
                hasModel = intent.getBooleanExtra("hasModel", true);
            }

            if(intent.hasExtra("hasScan")) {
                hasScan = intent.getBooleanExtra("hasScan", false);
                if (hasScan) {
                    int frameWidth = DisplayUtil.dip2px(this, 400);
                    int frameHeight = DisplayUtil.dip2px(this, 300);
                    // l and t cancel out in the LayoutParams below, so the frame is exactly
                    // frameWidth by frameHeight, and Gravity.CENTER does the centring.
                    int l = DisplayUtil.getScreenMetrics(CustomerPhotoActivity.this).x / 2 - frameWidth / 2;
                    int t = DisplayUtil.getScreenMetrics(CustomerPhotoActivity.this).y / 2 - frameHeight / 2;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(l + frameWidth - l, t + frameHeight - t, Gravity.CENTER);
                    flSurfaceView.setLayoutParams(layoutParams);
                }
            }
        } else {
            // This label is only used when there is no intent at all; an intent without the extra
            // leaves imgDesc null.
            imgDesc = "拍照";
        }

        // Without scan mode the frame is made 4:3 from the screen height, to match the 4:3 preview
        // size surfaceChanged looks for first; for example, a height of 1080 gives ceil(1439.64) =
        // 1440 wide.
        if(!hasScan) {
            int height = DisplayUtil.getScreenMetrics(CustomerPhotoActivity.this).y;
            int width = (int) Math.ceil(DisplayUtil.getScreenMetrics(CustomerPhotoActivity.this).y * 1.333);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
            flSurfaceView.setLayoutParams(layoutParams);
        }

        tvPhotoName.setText(imgDesc);
        // An overlay is picked only when hasModel is set and imgDesc is non-null, using one of two
        // mipmaps depending on which marker substring imgDesc contains; otherwise the background
        // is cleared.
        if (imgDesc != null && hasModel) {
            if (imgDesc.contains("左倾")) {
                tvForground.setBackgroundResource(R.mipmap.for0);
            } else if (imgDesc.contains("右倾")) {
                tvForground.setBackgroundResource(R.mipmap.for1);
            } else {
                tvForground.setBackgroundDrawable(null);
            }
        } else {
            tvForground.setBackgroundDrawable(null);
        }

        tvCamera.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        startOrientationChangeListener();

        if (mCamera == null) {
            try {
                // CAMERA_FACING_BACK is passed as the camera id to open(int).
                if (Build.VERSION.SDK_INT >= 9) {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                } else {
                    mCamera = Camera.open();
                }
            } catch (Exception ex) {
                if(Build.VERSION.SDK_INT >= 23){
                    final String packageName = DeviceUtils.getPackageName(this);
                    Utils.fullAlert(this
                            , "亲，你没有拍照权限"
                            , "确定去应用管理中心打开拍照权限吗？"
                            , "确定", "取消", new Utils.AlertFullCallback() {
                                @Override
                                public void okAlert() {
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    // A package-scheme Uri with this app's package name makes the
                                    // settings action open this app's details page.
                                    intent.setData(Uri.fromParts("package", packageName, null));
                                    CustomerPhotoActivity.this.startActivity(intent);
                                    // This path finishes without calling setResult, unlike the
                                    // cancel and pre-23 paths.
                                    finish();
                                }

                                @Override
                                public void cancelAlert() {
                                    Utils.toast(CustomerPhotoActivity.this, "退出");
                                    setResult(null);
                                    finish();
                                }
                            });
                } else {
                    Utils.alert(CustomerPhotoActivity.this, "亲，你没有拍照权限, 请去系统设置界面打开拍照权限", new Utils.AlertCallback() {
                        @Override
                        public void afterAlert() {
                            setResult(null);
                            finish();
                        }
                    });
                }

                // Returning here skips the surface callback registration, so no preview setup
                // runs.
                return;
            }
        }

        if (mCamera != null) {
            SurfaceHolder surfaceHolder = surfaceViewPhoto.getHolder();
            // PUSH_BUFFERS is needed for camera preview on old platform versions and ignored on
            // newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(CustomerPhotoActivity.this);
        }

    }

    private void bindLayout() {
        flSurfaceView = (FrameLayout) findViewById(R.id.flSurfaceView);
        surfaceViewPhoto = (SurfaceView) findViewById(R.id.surfaceViewPhoto);
        tvPhotoName = (TextView) findViewById(R.id.tvPhotoName);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvCamera = (TextView) findViewById(R.id.tvCamera);
        tvForground = (TextView) findViewById(R.id.tvForground);
    }

    /**
     * Every exit goes through here with result code 31; a null uri still puts an "uri" extra,
     * whose value is null.
     */
    private void setResult(Uri uri) {
        setResult(31, new Intent().putExtra("uri", uri));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCamera) {
            try {
                // With the raw callback null, only the compressed JPEG bytes arrive, in mJpeg. The
                // call throws when the camera is not previewing or mCamera is null, and the catch
                // then leaves the tap with no effect.
                mCamera.takePicture(mShutter, null, mJpeg);
            } catch (Exception e) {

            }
        } else if (v.getId() == R.id.tvCancel) {
            Utils.fullAlert(CustomerPhotoActivity.this, "你确定退出拍照页面吗?", new Utils.AlertFullCallback() {
                @Override
                public void okAlert() {
                    setResult(null);
                    finish();
                }

                @Override
                public void cancelAlert() {

                }
            });
        }

    }

    @SuppressWarnings("deprecation")
    private Camera.ShutterCallback mShutter = new Camera.ShutterCallback() {

        @Override
        public void onShutter() {

        }
    };
    /**
     * Writes the JPEG bytes to a fresh temporary file. It sets the file's Uri as the result on
     * success, or a null uri on an IOException.
     */
    private Camera.PictureCallback mJpeg = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            mFile = PictureActivity.createTmpFile();

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mFile);
                fos.write(data);

                setResult(Uri.fromFile(mFile));
            } catch (IOException e) {
                e.printStackTrace();

                setResult(null);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // finish sits in finally so the activity closes after every capture attempt,
                // including a failed write.
                finish();
            }
        }
    };

    private final void startOrientationChangeListener() {
        mOrEventListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                // 0–45, 135–225 and 315 and above count as one orientation; 46–134 and 226–314 as
                // the other. ORIENTATION_UNKNOWN (-1) matches neither branch, so the flag keeps
                // its last value.
                if (((rotation >= 0) && (rotation <= 45)) || (rotation >= 315) || ((rotation >= 135) && (rotation <= 225))) {
                    mCurrentOrientation = true;

                } else if (((rotation > 45) && (rotation < 135)) || ((rotation > 225) && (rotation < 315))) {
                    mCurrentOrientation = false;
                }

            }
        };
        // Starts delivering orientation events; onDestroy disables the listener again.
        mOrEventListener.enable();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder must be attached as the preview display before surfaceChanged calls
        // startPreview.
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            // The camera may have been released by onPause, and onResume's reopen may have failed;
            // a second failure here leaves the surface without a preview.
            if (mCamera == null) {
                if (Build.VERSION.SDK_INT >= 9) {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                } else {
                    mCamera = Camera.open();
                }
            }
        } catch (Exception e) {
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();

        List<Size> previewSizeList;
        List<Size> pictureSizeList;

        DecimalFormat df = new DecimalFormat("##0.00");

        int showW = 0;
        int showH = 0;

        Camera.Size tmpSize;

        boolean isPriview = false;

        // Scan mode asks CameraSize for a size using 800, and falls back to the largest-area size
        // if that throws.
        if (hasScan) {
            try {
                tmpSize = CameraSize.getInstance().getPreviewSize(parameters.getSupportedPreviewSizes(), 800);
                showW = tmpSize.width;
                showH = tmpSize.height;
            } catch (Exception e) {
                tmpSize = getBestSupportedSize(parameters.getSupportedPreviewSizes());
                showW = tmpSize.width;
                showH = tmpSize.height;
            }

        } else {
            previewSizeList = parameters.getSupportedPreviewSizes();
            try {
                // look for a 4:3 preview size
                for (Size sizeTmp : previewSizeList) {
                    Log.i("CustomerPhotoActivity", "PreviewSizes " + sizeTmp.width + " :: " + sizeTmp.height + " :: " + Float.parseFloat("" + sizeTmp.width) / sizeTmp.height);
                    // A size is treated as 4:3 when its ratio, formatted to two decimals, reads
                    // "1.33": 1280x960 gives 1.3333, which formats to "1.33" and matches, while
                    // 1920x1080 gives "1.78" and does not.
                    String wh = df.format(Float.parseFloat("" + sizeTmp.width) / sizeTmp.height);
                    if (wh.equals("1.33")) {
                        showW = sizeTmp.width;
                        showH = sizeTmp.height;
                        isPriview = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isPriview = false;
            }

            // Starts from the first listed size. Among sizes taller than 700 with the same aspect
            // ratio (checked by cross-multiplying), it keeps the one with the smallest height: if
            // the first is 1920x1080, then 1280x720 matches because 1280*1080 = 720*1920 =
            // 1382400, and replaces it because 720 < 1080.
            if (!isPriview) {
                try {
                    int supportedPreviewSizesLength = previewSizeList.size();
                    showW = previewSizeList.get(0).width;
                    showH = previewSizeList.get(0).height;
                    if (supportedPreviewSizesLength != 1) {
                        for (int i = 0; i < supportedPreviewSizesLength; i++) {
                            tmpSize = previewSizeList.get(i);
                            if (tmpSize.height > 700 && (tmpSize.width * showH) == tmpSize.height * showW) {
                                if (tmpSize.height < showH) {
                                    showW = tmpSize.width;
                                    showH = tmpSize.height;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    tmpSize = getBestSupportedSize(parameters.getSupportedPreviewSizes());
                    showW = tmpSize.width;
                    showH = tmpSize.height;
                }
            }
        }

        parameters.setPreviewSize(showW, showH);
        Log.i("CustomerPhotoActivity", "Last PreviewSizes " + showW + " :: " + showH);

        int w = 0;
        int h = 0;
        boolean isPircture = false;

        if (hasScan) {
            // Unlike the preview lookup, this call has no fallback, so an exception here
            // propagates out of surfaceChanged.
            tmpSize = CameraSize.getInstance().getPictureSize(parameters.getSupportedPictureSizes(), 800);
            w = tmpSize.width;
            h = tmpSize.height;
        } else {
            pictureSizeList = parameters.getSupportedPictureSizes();

            try {
                // Looks first for a picture size identical to the chosen preview size, so the
                // saved image has the same framing as the preview.
                for (Size sizeTmp : pictureSizeList) {
                    Log.i("CustomerPhotoActivity", "PictureSizes " + sizeTmp.width + " :: " + sizeTmp.height + " :: " + Float.parseFloat("" + sizeTmp.width) / sizeTmp.height);
                    if (showW == sizeTmp.width && showH == sizeTmp.height) {
                        w = sizeTmp.width;
                        h = sizeTmp.height;
                        isPircture = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isPircture = false;
            }

            // Only when the preview is 4:3 does it accept any 4:3 picture size, taking the first
            // in list order.
            if (isPriview && !isPircture) {
                try {
                    for (Size sizeTmp : pictureSizeList) {
                        String wh = df.format((float) sizeTmp.width / (float) sizeTmp.height);
                        if (wh.equals("1.33")) {
                            w = sizeTmp.width;
                            h = sizeTmp.height;
                            isPircture = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Last resort: the same rule of keeping the smallest height above 700, but the ratio
            // is compared with the screen from onCreate rather than the preview. With a 1920x1080
            // screen, 1280x720 qualifies; if nothing qualifies, the first listed size stays.
            if (!isPircture) {
                try {
                    w = pictureSizeList.get(0).width;
                    h = pictureSizeList.get(0).height;
                    int supportedPictureSizesLength = pictureSizeList.size();
                    if (supportedPictureSizesLength != 1) {
                        for (int i = 0; i < supportedPictureSizesLength; i++) {
                            tmpSize = pictureSizeList.get(i);
                            if (tmpSize.height > 700 && (tmpSize.width * screenHeight) == tmpSize.height * screenWidth) {
                                if (tmpSize.height < h) {
                                    w = tmpSize.width;
                                    h = tmpSize.height;
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    tmpSize = getBestSupportedSize(parameters.getSupportedPictureSizes());
                    w = tmpSize.width;
                    h = tmpSize.height;
                }
            }
        }

        parameters.setPictureSize(w, h);
        Log.i("CustomerPhotoActivity", "Last PictureSizes " + w + " :: " + h);

        // 100 is the top of the JPEG quality range.
        parameters.setJpegQuality(100);
        // Continuous-picture focus is set only when the camera lists it; otherwise the camera's
        // current focus mode is kept.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(parameters);

        try {
            mCamera.startPreview();
        } catch (Exception e) {
            // A failed start releases the camera and sets mCamera to null, so a later shutter tap
            // throws inside onClick's try and has no effect.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Removing the callback stops further surface events for this holder. The camera is then
        // stopped, released and set to null, so onResume or surfaceChanged can reopen it.
        if (mCamera != null && holder != null) {
            holder.removeCallback(CustomerPhotoActivity.this);
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.lock();
            mCamera.release();
            mCamera = null;
        }

    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        try {
            // Reopens the camera that onPause released; a failure is ignored here, and
            // surfaceChanged tries again.
            if (mCamera == null) {
                if (Build.VERSION.SDK_INT >= 9) {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                } else {
                    mCamera = Camera.open();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here lets other apps use the camera while this one is paused, and the null
        // lets onResume reopen it.
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }

    }

    /**
     * Returns the size with the largest area, and on ties the earlier entry. For example, 640x480
     * (307200) loses to 1280x720 (921600). The list must be non-empty, because get(0) is read
     * first.
     */
    private Size getBestSupportedSize(List<Size> sizes) {
        Size bestSize = sizes.get(0);
        int largestArea = sizes.get(0).height * sizes.get(0).width;
        for (Size s : sizes) {
            int area = s.width * s.height;
            if (area > largestArea) {
                bestSize = s;
                largestArea = area;
            }
        }
        return bestSize;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause has usually already released the camera, so the null check prevents a second
        // release; disabling the listener stops orientation callbacks after destruction.
        if (mOrEventListener != null) {
            mOrEventListener.disable();
        }
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }
}
