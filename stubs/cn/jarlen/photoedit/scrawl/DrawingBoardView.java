/*
 * onDraw stretches the background bitmap and then the paint layer over the whole view.
 * onTouchEvent scales touch coordinates into paint-layer pixels and draws with the brush given to
 * setBrush: a point on down, and a line from the previous point on each move.
 */
package cn.jarlen.photoedit.scrawl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for jarlen photoedit's DrawingBoardView (not served): shows a background bitmap with a
 * paint layer over it, both stretched to the view, and draws the finger's strokes into the paint
 * layer with the brush that ScrawlTools set.
 */
public class DrawingBoardView extends View {

    private Bitmap backgroundBitmap;
    private Bitmap paintBitmap;
    private Canvas paintCanvas;
    private Paint brush;
    private TouchEvent touchEvent;
    private float lastX;
    private float lastY;
    private final Rect dst = new Rect();

    public DrawingBoardView(Context context) {
        super(context);
    }

    public DrawingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when a stroke starts. */
    public interface TouchEvent {
        void setTouchEvent();
    }

    public void setTouchEvent(TouchEvent touchEvent) {
        this.touchEvent = touchEvent;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
        invalidate();
    }

    public Bitmap getPaintBitmap() {
        return paintBitmap;
    }

    /** The layer the strokes go into; it must be mutable. */
    public void setPaintBitmap(Bitmap paintBitmap) {
        this.paintBitmap = paintBitmap;
        this.paintCanvas = paintBitmap == null ? null : new Canvas(paintBitmap);
        invalidate();
    }

    void setBrush(Paint brush) {
        this.brush = brush;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dst.set(0, 0, getWidth(), getHeight());
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            canvas.drawBitmap(backgroundBitmap, null, dst, null);
        }
        if (paintBitmap != null && !paintBitmap.isRecycled()) {
            canvas.drawBitmap(paintBitmap, null, dst, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (paintCanvas == null || brush == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // View coordinates to paint-layer pixels.
        float x = event.getX() * paintBitmap.getWidth() / getWidth();
        float y = event.getY() * paintBitmap.getHeight() / getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchEvent != null) {
                    touchEvent.setTouchEvent();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                paintCanvas.drawPoint(x, y, brush);
                break;
            case MotionEvent.ACTION_MOVE:
                paintCanvas.drawLine(lastX, lastY, x, y, brush);
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
