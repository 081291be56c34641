/*
 * Lets the user paint white marker strokes over the photo named by the "FilePath" extra, then
 * returns a photo path under "editImgPath". A Timer ticks once a second and posts to myHandler on
 * the main thread until drawLayout has a width. At that point compressed() loads the photo into
 * the drawing board through ScrawlTools. Touches on the board set isEdit. On save, an edited image
 * is written to a temp file, compressed with Luban, and the output path is returned; an unedited
 * one returns the input path unchanged. onDestroy stops the timer and handler and recycles the
 * bitmaps.
 */
package com.beldetor.business.activity.common.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jarlen.photoedit.scrawl.DrawAttribute;
import cn.jarlen.photoedit.scrawl.DrawingBoardView;
import cn.jarlen.photoedit.scrawl.ScrawlTools;
import cn.jarlen.photoedit.utils.FileUtils;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.activity.common.PictureActivity;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CWSmearActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    public DisplayMetrics metrics;

    private TextView tvClear = null;
    private TextView tvSavePhoto = null;
    /**
     * Decoded photo at full size; the drawing board is sized from its pixel dimensions, and it is
     * recycled in onDestroy.
     */
    private Bitmap bit;

    public final String EDIT_IMAGE_KEY = "editImgPath";
    private String filePath;
    private DrawingBoardView drawView;
    private Bitmap paintBitmap4;//画笔图样4
    private LinearLayout drawLayout;


    private Handler myHandler;
    private LoadingDialog progressUploadDialog;
    /**
     * True once the board reports a touch after the latest load; it decides whether saving writes
     * a new file or returns filePath as it is.
     */
    private boolean isEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smear_picture);

        filePath = getIntent().getStringExtra("FilePath");

        tvClear = (TextView) findViewById(R.id.tvClear);
        tvSavePhoto = (TextView) findViewById(R.id.tvSavePhoto);
        drawView = (DrawingBoardView) findViewById(R.id.drawView);
        drawLayout = (LinearLayout) findViewById(R.id.drawLayout);
        // The timer starts before setHandler() runs, which is why the task checks for a null
        // handler; a tick that finds none is dropped and the next comes a second later.
        timer.schedule(task, 10, 1000);

        tvClear.setOnClickListener(this);
        tvSavePhoto.setOnClickListener(this);
        tvSavePhoto.setOnClickListener(this);
        drawView.setTouchEvent(new DrawingBoardView.TouchEvent() {
            @Override
            public void setTouchEvent() {
                isEdit = true;
            }
        });

        setHandler();
    }

    private void setHandler() {
        // Created on the main thread, so handleMessage runs there and may read view sizes and
        // change views, while the timer task itself runs on the Timer's own thread.
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 等待布局完成（宽度不为0）后再加载图片
                if (msg.what == 1 && timer != null && drawLayout.getWidth() != 0) {
                    timer.cancel();
                    compressed();
                }
            }

        };
    }
    

    /**
     * Wraps drawView and the loaded photo; it is rebuilt on each load, so earlier strokes are
     * dropped with it.
     */
    private ScrawlTools casualWaterUtil = null;//涂鸦工具

    /**
     * Loads filePath afresh and clears isEdit; the clear button and a returned result both go
     * through here, so either one discards current strokes.
     */
    private void compressed() {
        isEdit = false;
        bit = BitmapFactory.decodeFile(filePath);

        // The board is given the photo's own pixel size, e.g. 3000 by 4000, not the size of the
        // surrounding layout.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(bit.getWidth(), bit.getHeight());
        drawView.setLayoutParams(param);

        casualWaterUtil = new ScrawlTools(this, drawView, bit);
        paintBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.marker);
        casualWaterUtil.creatDrawPainter(DrawAttribute.DrawStatus.PEN_WATER, paintBitmap4, Color.WHITE);
        drawView.invalidate();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvClear) {
            compressed();
        } else if (v.getId() == R.id.tvSavePhoto) {
            if (isEdit) {
                // The edited image is written at quality 100 and its in-memory copy recycled
                // before compression starts, because Luban reads the file, not the bitmap.
                Bitmap bitmap = casualWaterUtil.getBitmap();
                File newFile = PictureActivity.createTmpFile();
                FileUtils.writeImage(bitmap, newFile.getAbsolutePath(), 100);

                bitmap.recycle();
                System.gc();

                toEditPicture(newFile.getAbsolutePath());
            } else {
                setResult(RESULT_OK, new Intent().putExtra(EDIT_IMAGE_KEY, filePath));
                finish();
            }
        }
    }

    private void toEditPicture(String path) {
        try {
            // Compression runs through callbacks; the activity only finishes in onSuccess, so
            // after an error the user stays here and can save again.
            Luban.with(this).load(new File(path)).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    if (progressUploadDialog == null) {
                        // One dialog is created on the first save and reused on later ones.
                        progressUploadDialog = Utils.createNotCanceledDialog(CWSmearActivity.this, "提取照片中...");
                    } else {
                        progressUploadDialog.setMessage("提取照片中...");
                    }
                    progressUploadDialog.show();
                }

                @Override
                public void onSuccess(File file) {
                    if (progressUploadDialog != null) {
                        progressUploadDialog.dismiss();
                    }

                    setResult(RESULT_OK, new Intent().putExtra(EDIT_IMAGE_KEY, file.getAbsolutePath()));
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    if (progressUploadDialog != null) {
                        progressUploadDialog.dismiss();
                    }

                    Utils.toast(CWSmearActivity.this, "图片提取异常，请重试！");
                    e.printStackTrace();
                }
            }).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data reloads from the path it returns, which also drops current strokes.
        if (data != null && resultCode == RESULT_OK) {
            filePath = data.getStringExtra(EDIT_IMAGE_KEY);
            compressed();
        }
    }

    Timer timer = new Timer();
    /**
     * Runs on the Timer thread and only posts what == 1; all view work happens in myHandler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message msgMessage = new Message();
            msgMessage.what = 1;
            Handler handler = myHandler;
            if (handler != null) {
                handler.sendMessage(msgMessage);
            }
        }
    };

    @Override
    public void onClick(DialogInterface dialog, int which) {//选择美化类型
        Intent it = new Intent(this, EmbellishActivity.class);
        it.putExtra("camera_path", filePath);
        int type = 0;
        switch (which) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
        }
        it.putExtra("type", type);
        startActivityForResult(it, type); //开启图像美化界面
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and pending messages are stopped before any bitmap is recycled, so a late tick
        // cannot reload into a torn-down view.
        timer.cancel();
        myHandler.removeCallbacksAndMessages(null);
        myHandler = null;
        timer = null;
        task = null;


        // Board background and paint bitmaps are recycled and detached, then the activity's own
        // copies; the null checks let this run even when no photo was loaded.
        drawView.setBackgroundResource(0);
        drawView.getBackgroundBitmap();
        if (drawView.getBackgroundBitmap() != null) {
            drawView.getBackgroundBitmap().recycle();
            drawView.setBackgroundBitmap(null);
        }
        if (drawView.getPaintBitmap() != null) {
            drawView.getPaintBitmap().recycle();
            drawView.setPaintBitmap(null);
        }
        drawView = null;
        if (bit != null) {
            bit.recycle();
            bit = null;
        }
        if (paintBitmap4 != null) {
            paintBitmap4.recycle();
            paintBitmap4 = null;
        }
        System.gc();
    }

}
