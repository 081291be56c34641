package cn.jarlen.photoedit.enhance;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Stand-in for jarlen photoedit's PhotoEnhance (not served): adjusts the saturation, brightness or
 * contrast of a bitmap with a colour matrix. Each setter takes 0 to 255, where 128 leaves the
 * image as it is. handleImage(type) returns a new bitmap with one adjustment applied: type 0
 * saturation, 1 brightness, 2 contrast; any other type returns an unchanged copy.
 */
public class PhotoEnhance {

    private final Bitmap bitmap;
    private float saturation = 1f;
    private float brightness = 0f;
    private float contrast = 1f;

    public PhotoEnhance(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** 0 is grey, 128 unchanged, 255 about twice as saturated. */
    public void setSaturation(int value) {
        saturation = value / 128f;
    }

    /** Adds value - 128 to each colour channel. */
    public void setBrightness(int value) {
        brightness = value - 128;
    }

    /** Scales each channel's distance from mid-grey by value / 128. */
    public void setContrast(int value) {
        contrast = value / 128f;
    }

    public Bitmap handleImage(int type) {
        ColorMatrix matrix = new ColorMatrix();
        switch (type) {
            case 0:
                matrix.setSaturation(saturation);
                break;
            case 1:
                matrix.set(scaleAndShift(1f, brightness));
                break;
            case 2:
                matrix.set(scaleAndShift(contrast, 128 * (1 - contrast)));
                break;
            default:
                break;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    private static float[] scaleAndShift(float scale, float shift) {
        return new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0};
    }
}
