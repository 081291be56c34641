/*
 * A custom view that draws freehand white lines straight into a copy of an image file and can save
 * the result as JPEG. setImgFile decodes the file into a mutable copy and, inside
 * EditPictureActivity, offsets it so it is centred on the screen. Each touch stores the point
 * relative to that offset and invalidates the view, and onDraw, via HandWriting, draws a line from
 * the previous point to the new one into the bitmap. clear switches drawing to new2Bitmap, built
 * from originalBitmap, and save writes the bitmap in use to a temp file.
 */
package com.beldetor.business.activity.common.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.beldetor.business.activity.common.PictureActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HandWriteView extends View {

    private Paint paint = null;// 画笔
    private Bitmap originalBitmap = null; // 原始图片位图
    private Bitmap new1Bitmap = null; // 生成新图片位图
    private Bitmap new2Bitmap = null; // 生成新图片位图

    private File imgFile; // 原始图片文件

    /**
     * Latest touch point in bitmap coordinates; startX and startY trail it by one redraw, so each
     * frame adds one segment.
     */
    private float clickX = 0; // 当前触摸点坐标X
    private float clickY = 0; // 当前触摸点坐标Y
    private float startX = 0; // 触屏移动时的开始坐标X
    private float startY = 0; // 触屏移动时的开始坐标Y
    /**
     * False right after ACTION_DOWN, so the first redraw of a stroke only moves the start point
     * instead of joining it to the end of the previous stroke.
     */
    private boolean isMove = true;
    /**
     * Once set, strokes go into new2Bitmap and stay there; nothing here sets it back.
     */
    private boolean isClear = false;
    private int color = Color.WHITE;
    private float strokeWidth = 5;
    private File sdcardTempFile;
    private int left = 0;
    private int top = 0;

    public HandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public File getImgFile() {
        return imgFile;
    }

    // 获取图片资源并转成位图
    public void setImgFile(File file) {
        this.imgFile = file;
        if (file != null && file.isFile() && file.exists()) {
            try {
                InputStream is = new FileInputStream(file);
                Bitmap decoded;
                try {
                    decoded = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }

                // The decoded image is copied as mutable ARGB_8888 so a Canvas can draw on it; if
                // the file cannot be decoded, decoded is null and the copy call throws into the
                // catch below.
                this.originalBitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
                this.new1Bitmap = Bitmap.createBitmap(originalBitmap);
                // 图片居中显示
                if(super.getContext() instanceof EditPictureActivity){
                    DisplayMetrics metrics=((EditPictureActivity) super.getContext()).metrics;
                    int screenWidth=metrics.widthPixels;
                    int screenHeight=metrics.heightPixels;
                    int originalBitmapWidth=new1Bitmap.getWidth();
                    int originalBitmapHeight=new1Bitmap.getHeight();
                    // Centres by half the leftover space, e.g. a 1080-pixel-wide screen and an
                    // 800-pixel-wide bitmap give left = 140; a bitmap wider than the screen gives
                    // a negative offset.
                    left=(screenWidth-originalBitmapWidth)/2;
                    top=(screenHeight-originalBitmapHeight)/2;
                }
                this.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void clear() {
        isClear = true;
        this.new2Bitmap = Bitmap.createBitmap(originalBitmap);
        this.invalidate();
    }

    public void setstyle(float s) {
        strokeWidth = s;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (new1Bitmap == null) {
            return;
        }
        canvas.drawBitmap(HandWriting(new1Bitmap), left,top, null);

    }

    /**
     * The parameter hides the field; onDraw and save pass new1Bitmap. A new Paint is built on each
     * call with the current color and strokeWidth, so setstyle applies from the next segment
     * drawn.
     */
    public Bitmap HandWriting(Bitmap originalBitmap) {
        Canvas canvas;
        if (isClear) {
            canvas = new Canvas(new2Bitmap); // 创建画布
        } else {
            canvas = new Canvas(originalBitmap); // 创建画布
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        if (isMove) {

            canvas.drawLine(startX, startY, clickX, clickY, paint); // 连接两点
        }
        // Start moves to the current point even when no line was drawn, which is how ACTION_DOWN
        // begins a new stroke.
        startX = clickX;
        startY = clickY;
        if (isClear) {
            return new2Bitmap;
        } else {
            return originalBitmap;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates minus the centring offset; the view's own position on screen is
        // not subtracted.
        clickX = event.getRawX()-left; // 获取触摸点的坐标X
        clickY = event.getRawY()-top; // 获取触摸点的坐标Y
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isMove = false; // 手指摸下去
            this.invalidate(); // 重绘View
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            isMove = true; // 手指移动

            this.invalidate();// 重绘View
            return true;

        }

        // Other actions, such as ACTION_UP, fall to the default handling and trigger no redraw.
        return super.onTouchEvent(event);
    }

    /**
     * Runs HandWriting once more to get the bitmap in use, writes it as JPEG at quality 80 and
     * returns the file path, or an empty string on a file error.
     */
    public String save() {
        try {

            sdcardTempFile = PictureActivity.createTmpFile();
            FileOutputStream out = new FileOutputStream(sdcardTempFile);
            Bitmap bt = HandWriting(new1Bitmap);
            if (bt != null) {

                bt.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            out.flush();
            out.close();
            return sdcardTempFile.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
