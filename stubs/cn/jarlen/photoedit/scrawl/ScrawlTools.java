package cn.jarlen.photoedit.scrawl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for jarlen photoedit's ScrawlTools (not served): puts a photo on a DrawingBoardView
 * with an empty layer to paint on, sets the brush, and merges photo and strokes into one bitmap.
 */
public class ScrawlTools {

    private final DrawingBoardView drawView;
    private final Bitmap photo;
    private final Bitmap paintLayer;

    public ScrawlTools(Context context, DrawingBoardView drawView, Bitmap photo) {
        this.drawView = drawView;
        this.photo = photo;
        this.paintLayer = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        drawView.setBackgroundBitmap(photo);
        drawView.setPaintBitmap(paintLayer);
    }

    /**
     * Sets the brush: strokes of the given colour, as wide as the brush image (20 px without
     * one).
     */
    public void creatDrawPainter(DrawAttribute.DrawStatus status, Bitmap brush, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(brush != null ? Math.max(brush.getWidth(), brush.getHeight()) : 20);
        drawView.setBrush(paint);
    }

    /** A new bitmap: the photo with the strokes drawn over it. */
    public Bitmap getBitmap() {
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(paintLayer, 0, 0, null);
        return result;
    }
}
