/*
 * Static helpers around CWCaptureFragment. setFragmentArgs passes an overlay layout id through the
 * fragment's arguments, and the two flash helpers switch and read torch mode on the camera the
 * fragment holds. AnalyzeCallback is how scan results reach the caller. With no open camera the
 * flash helpers do nothing or return false.
 */
package com.beldetor.library.view.qrcode.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;

/**
 * 扫码工具：给CWCaptureFragment设置自定义布局，开关闪光灯，以及扫码结果回调
 */
public class CWCodeUtils {
    /**
     * Argument key read back in CWCaptureFragment.onCreateView.
     */
    static final String LAYOUT_ID = "layout_id";

    /**
     * 扫码界面叠加在相机预览之上的布局（如取景框、提示文字）
     */
    public static void setFragmentArgs(CWCaptureFragment captureFragment, int layoutId) {
        // -1 is treated as no layout and leaves the fragment's arguments untouched.
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        // Replaces any earlier arguments; it only takes effect if set before the fragment's
        // onCreateView runs.
        captureFragment.setArguments(bundle);
    }

    /**
     * 打开或关闭闪光灯（作用于正在预览的相机，没有相机时无效）
     */
    public static void isLightEnable(boolean isEnable) {
        Camera camera = CWCaptureFragment.getCamera();
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Parameters are read, changed and written back whole; a device without torch support
            // may throw, and that is swallowed below.
            parameters.setFlashMode(isEnable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // 相机不支持闪光灯
        }
    }

    /**
     * 闪光灯当前是否打开
     */
    public static boolean isLightOpen() {
        Camera camera = CWCaptureFragment.getCamera();
        if (camera == null) {
            return false;
        }
        try {
            // Reads the mode the camera reports, so it reflects the last setParameters that
            // succeeded.
            return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
        } catch (RuntimeException e) {
            return false;
        }
    }

    public interface AnalyzeCallback {
        /** 识别成功：预览帧的灰度图与码的内容 */
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        /** 无法扫码（如相机打不开） */
        void onAnalyzeFailed();
    }
}
