/*
 * Shows a camera preview and decodes QR codes from it one frame at a time. The camera opens once
 * both onResume has run and the preview surface exists, whichever comes last, and it is kept in a
 * static field so CWCodeUtils can drive the torch. Frames are requested with one-shot preview
 * callbacks; each frame is posted to a background HandlerThread for ZXing, and a miss schedules
 * the next request on the main thread after DECODE_INTERVAL. A hit reports the text and a
 * thumbnail on the main thread, then scanning goes on while the fragment is resumed and its
 * activity is not finishing. onPause closes the camera and quits the decode thread.
 */
package com.beldetor.library.view.qrcode.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beldetor.library.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫二维码：全屏相机预览，逐帧用ZXing解码，识别到即回调AnalyzeCallback.onAnalyzeSuccess（界面未关闭则继续扫）；
 * 相机打不开时回调onAnalyzeFailed。CWCodeUtils.setFragmentArgs给的布局铺满界面，其中id为preview_view的SurfaceView
 * 显示预览（没有时自动加在最底层）。
 */
public class CWCaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** 两次解码尝试之间的间隔(ms) */
    private static final int DECODE_INTERVAL = 100;

    /** 正在预览的相机，CWCodeUtils用它开关闪光灯 */
    private static Camera sCamera;

    /**
     * Receives success and failure; when null, results are dropped.
     */
    private CWCodeUtils.AnalyzeCallback analyzeCallback;
    private SurfaceView surfaceView;
    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether onResume opens the camera
     * at once or waits for the surface callback.
     */
    private boolean hasSurface = false;
    private HandlerThread decodeThread;
    /**
     * Posts decoding onto decodeThread; null while paused, which makes onPreviewFrame ignore late
     * frames.
     */
    private Handler decodeHandler;
    /**
     * Main-thread handler for frame requests and result callbacks, so camera requests and listener
     * calls run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader reused for every frame and reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * Asks the camera for exactly one more frame; when the camera has been closed it does nothing,
     * which ends the loop.
     */
    private final Runnable requestFrame = new Runnable() {
        @Override
        public void run() {
            if (sCamera != null) {
                sCamera.setOneShotPreviewCallback(CWCaptureFragment.this);
            }
        }
    };

    static Camera getCamera() {
        return sCamera;
    }

    public void setAnalyzeCallback(CWCodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hints restrict decoding to QR codes and read their text as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        FrameLayout root = new FrameLayout(getActivity());
        Bundle args = getArguments();
        // The overlay layout is optional; without arguments the root holds only the preview
        // surface.
        if (args != null && args.containsKey(CWCodeUtils.LAYOUT_ID)) {
            root.addView(inflater.inflate(args.getInt(CWCodeUtils.LAYOUT_ID), root, false));
        }
        // 布局里id为preview_view的SurfaceView用作预览；没有时在最底层加一个
        View preview = root.findViewById(R.id.preview_view);
        if (preview instanceof SurfaceView) {
            surfaceView = (SurfaceView) preview;
        } else {
            surfaceView = new SurfaceView(getActivity());
            // Index 0 puts the added surface beneath any overlay from the custom layout.
            root.addView(surfaceView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new decode thread on every resume, because onPause quits the previous one.
        decodeThread = new HandlerThread("CWCaptureDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            openCamera(holder);
        } else {
            // The camera needs a surface to preview on, so opening waits for surfaceCreated.
            holder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        // The camera is closed before the handler is cleared, so no new frames arrive for a dead
        // thread.
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        // While the surface exists the callback stays registered, so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Prevents a second create without a destroy from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // The camera is shared through a static field; if one is already open this returns without
        // reopening.
        if (sCamera != null) {
            return;
        }
        try {
            // Camera.open() with no argument returns null when there is no back-facing camera;
            // that is routed into the failure path below.
            sCamera = Camera.open();
            if (sCamera == null) {
                throw new RuntimeException("no back-facing camera");
            }
            // Rotates only the on-screen preview to portrait; the frame bytes passed to
            // onPreviewFrame keep the sensor orientation.
            sCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = sCamera.getParameters();
            // Continuous focus is set only when supported; otherwise the default focus mode is
            // kept.
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                sCamera.setParameters(parameters);
            }
            sCamera.setPreviewDisplay(holder);
            sCamera.startPreview();
            // Starts the one-shot frame loop as soon as the preview is running.
            requestFrame.run();
        } catch (Exception e) {
            // Any failure releases whatever was opened and reports onAnalyzeFailed.
            closeCamera();
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
        }
    }

    private void closeCamera() {
        // Pending frame requests are removed so none fires after the camera is gone.
        mainHandler.removeCallbacks(requestFrame);
        if (sCamera != null) {
            sCamera.setOneShotPreviewCallback(null);
            sCamera.stopPreview();
            sCamera.release();
            sCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames arriving after onPause cleared the handler are dropped, which also stops the
        // loop.
        if (decodeHandler == null || data == null) {
            return;
        }
        // Size is read here, before posting, so the decode thread needs only the byte array and
        // two ints.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, width, height);
            }
        });
    }

    /**
     * 在解码线程执行：识别到则回主线程回调，否则稍后取下一帧
     */
    private void decode(byte[] data, int width, int height) {
        // The full frame is the luminance source with no cropping; it reads the first width*height
        // bytes of the preview buffer as the Y plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // 这一帧没有可识别的码
        } finally {
            // Reset after every attempt so state from decodeWithState does not carry over to the
            // next frame.
            reader.reset();
        }
        if (result == null) {
            // No code in this frame: ask for another one DECODE_INTERVAL (100 ms) later.
            mainHandler.postDelayed(requestFrame, DECODE_INTERVAL);
            return;
        }
        final String text = result.getText();
        // The grayscale thumbnail is built on the decode thread before switching back to the main
        // thread.
        final Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (analyzeCallback != null) {
                    analyzeCallback.onAnalyzeSuccess(bitmap, text);
                }
                // 回调方没有关闭界面（如码的内容不合要求）时继续扫
                if (isResumed() && !getActivity().isFinishing()) {
                    mainHandler.postDelayed(requestFrame, DECODE_INTERVAL);
                }
            }
        });
    }
}
