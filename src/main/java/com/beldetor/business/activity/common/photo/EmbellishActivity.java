/*
 * Adjusts the brightness, contrast or saturation of the photo from the "camera_path" extra with
 * PhotoEnhance, chosen by the "type" extra (0 saturation, 1 brightness, 2 contrast). The seek bar
 * records its position while dragged and applies it once on release, rendering a new bitmap that
 * is shown in place of the source. The header's select button switches the type. Confirming writes
 * the last render to a temp file and returns its path under both "camera_path" and "editImgPath",
 * or returns the input path if nothing was rendered.
 */
package com.beldetor.business.activity.common.photo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.jarlen.photoedit.enhance.PhotoEnhance;
import cn.jarlen.photoedit.utils.FileUtils;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.activity.common.PictureActivity;
import com.beldetor.business.util.help.CWActivityHeaderHelper;

public class EmbellishActivity extends BaseActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener {
    public static final int SATURATION = 1;           //饱和度
    public static final int BRIGHTNESS = 2;           //亮度
    public static final int CONTRAST = 3;             //对比度

    private String imgPath;                           //照片路径
    private int type;                                 //处理类型

    private Bitmap bit = null;
    private PhotoEnhance pe;

    private ImageView pictureShow;                    //照片显示的ImageView

    private SeekBar sbEmbellish;

    private ImageButton okBtn;

    private ImageButton cancelBtn;
    /**
     * Last seek bar value, 0 to 255; it is applied only when dragging stops.
     */
    private int pregress = 0;                    //滑动条到的进度数值

    /**
     * Decoded photo that PhotoEnhance works on, while bit holds the latest rendered result.
     */
    private Bitmap bitmapSrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmbellish);
        Intent intent = this.getIntent();

        // initHeader is called twice; the second call below sets the same title and adds the
        // select button.
        new CWActivityHeaderHelper(EmbellishActivity.this).initHeader("图像处理",true);

        imgPath = intent.getStringExtra("camera_path");  //获取被美化照片路径
        // A missing type gives -1, which matches no case, so releasing the bar sets no value but
        // still calls handleImage(-1).
        type = this.getIntent().getIntExtra("type", -1); //获取要调整内容

        bitmapSrc = BitmapFactory.decodeFile(imgPath);
        initView();
        pictureShow.setImageBitmap(bitmapSrc);

        new CWActivityHeaderHelper(EmbellishActivity.this).initHeader("图像处理",true,"选择",new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                new AlertDialog.Builder(EmbellishActivity.this)
                        .setItems(new String[]{"\n\t亮\t度\n", "\n\t对\t比\t度\n", "\n\t饱\t和\t度\n"}, EmbellishActivity.this)
                        .create().show();
            }
        });
    }

    private void initView() {  //初始化控件
        pictureShow = (ImageView) findViewById(R.id.ivEnhancePicture);
        sbEmbellish = (SeekBar) findViewById(R.id.sbEmbellish);
        // Range 0 to 255 with the thumb starting at 128, the middle.
        sbEmbellish.setMax(255);
        sbEmbellish.setProgress(128);
        sbEmbellish.setOnSeekBarChangeListener(this);
        pe = new PhotoEnhance(bitmapSrc);
        findViewById(R.id.tvOriginal).setOnClickListener(this);
        findViewById(R.id.tvEmbellish).setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar sbEmbellish, int progress, boolean arg2) {//正在滑动控件
        pregress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar sbEmbellish) {  //开始滑动控件
    }

    @Override
    public void onStopTrackingTouch(SeekBar sbEmbellish) {  //停止滑动控件

        // Only the setter for the current type gets the value; handleImage then renders with that
        // type, and the result replaces the shown image.
        switch (type) {
            case 0:
                pe.setSaturation(pregress);    //调节饱和度
                break;
            case 1:
                pe.setBrightness(pregress);     //调节亮度
                break;
            case 2:
                pe.setContrast(pregress);     //调节对比度
                break;
        }
        bit = pe.handleImage(type);
        pictureShow.setImageBitmap(bit);
    }

    @Override
    public void onClick(View v) {  //当按下功能按钮
        int id = v.getId();
        if (id == R.id.tvEmbellish) {
            // An adjustment is saved to a new file, so the photo it was made from stays as it was.
            // With no adjustment made, the file is left as it is and its path is still returned.
            if (bit != null) {
                imgPath = PictureActivity.createTmpFile().getAbsolutePath();
                FileUtils.writeImage(bit, imgPath, 100);  //保存
            }
            Intent intent = new Intent();
            intent.putExtra("camera_path", imgPath);
            intent.putExtra("editImgPath", imgPath);
            setResult(RESULT_OK, intent);
            // The view is cleared and both bitmaps are released before finishing, so nothing draws them afterwards.
            pictureShow.setImageBitmap(null);
            recycle();
            finish();
        } else if (id == R.id.tvOriginal) {
            // Shows the file again but leaves pe and bit alone, so confirming afterwards still
            // saves the last adjustment.
            bitmapSrc = BitmapFactory.decodeFile(imgPath);
            pictureShow.setImageBitmap(bitmapSrc);
        }

    }

    /**
     * Frees both bitmaps and nulls them, so a repeat call does nothing.
     */
    private void recycle() {
        if (bitmapSrc != null) {
            bitmapSrc.recycle();
            bitmapSrc = null;
        }
        if (bit != null) {
            bit.recycle();
            bit = null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Switching type puts the thumb at 100, not the starting 128, and the value only takes
        // effect when the user next drags and releases.
        pregress = 100;
        sbEmbellish.setProgress(pregress);
        switch (which) {
            case 0://亮度
                type = 1;
                break;
            case 1://对比度
                type = 2;
                break;
            case 2://饱和度
                type = 0;
                break;
        }
    }

}
