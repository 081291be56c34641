/*
 * Picks one camera size for both preview and picture by the same rule, through a single shared
 * instance. Sizes are sorted by width, so the first match is the narrowest. A 4:3 size within 0.03
 * wins; otherwise the first size that is wide enough is used; otherwise the widest.
 */
package com.beldetor.business.activity.common.photo;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 扫描拍照时选相机尺寸：宽度至少 minWidth 的最小 4:3 尺寸（与扫描框一致）；
 * 没有 4:3 的用宽度够的最小尺寸，都没有时用最大尺寸。
 */
public class CameraSize {
    private static final float RATIO = 4f / 3f;
    private static final float RATIO_TOLERANCE = 0.03f;
    private static final CameraSize instance = new CameraSize();

    private CameraSize() {
    }

    public static CameraSize getInstance() {
        return instance;
    }

    public Camera.Size getPreviewSize(List<Camera.Size> sizes, int minWidth) {
        return choose(sizes, minWidth);
    }

    public Camera.Size getPictureSize(List<Camera.Size> sizes, int minWidth) {
        return choose(sizes, minWidth);
    }

    private Camera.Size choose(List<Camera.Size> sizes, int minWidth) {
        // Sorts a copy so the caller's list keeps its order.
        List<Camera.Size> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                return a.width - b.width;
            }
        });
        Camera.Size wideEnough = null;
        for (Camera.Size size : sorted) {
            if (size.width < minWidth) continue;
            // Example with minWidth 1000 and sizes 640x480, 1280x720 and 1600x1200. 640 is too
            // narrow, 1280/720 ≈ 1.78 is only remembered, and 1600/1200 ≈ 1.33 is returned.
            if (Math.abs((float) size.width / size.height - RATIO) <= RATIO_TOLERANCE) return size;
            if (wideEnough == null) wideEnough = size;
        }
        // When no size reaches minWidth, the widest one is used.
        return wideEnough != null ? wideEnough : sorted.get(sorted.size() - 1);
    }
}
