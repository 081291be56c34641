/*
 * Previews the photo from the "FilePath" extra and chains it through adjustment screens. A dialog
 * starts EmbellishActivity for brightness, contrast or saturation, or CWSmearActivity for
 * smearing, each with the current path. Every OK result with data updates that path and reloads
 * the preview. originalPath keeps the starting photo so clear can go back to it, and save hands
 * back whatever path is current under "editImgPath".
 */
package com.beldetor.business.activity.common.photo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class EditPictureActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    public DisplayMetrics metrics;

    private TextView tvClear = null;
    private TextView tvSavePhoto = null;
    private TextView tvEmbellish = null;

    public final String EDIT_IMAGE_KEY = "editImgPath";
    /**
     * Set once in onCreate; the clear button restores filePath to it, dropping every returned
     * edit.
     */
    public String originalPath;

    private SubsamplingScaleImageView ivImage;
    /**
     * Path shown in the preview and passed on to the next editor; it changes with each accepted
     * result.
     */
    private String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_picture);

        filePath = getIntent().getStringExtra("FilePath");
        originalPath = filePath;

        tvClear = (TextView) findViewById(R.id.tvClear);
        tvSavePhoto = (TextView) findViewById(R.id.tvSavePhoto);
        tvEmbellish = (TextView) findViewById(R.id.tvEmbellish);
        ivImage = (SubsamplingScaleImageView) findViewById(R.id.ivImage);

        tvClear.setOnClickListener(this);
        tvSavePhoto.setOnClickListener(this);
        tvSavePhoto.setOnClickListener(this);
        tvEmbellish.setOnClickListener(this);

        // The preview reads the file through a URI built from the path string.
        ivImage.setImage(ImageSource.uri(filePath));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvClear) {
            // Only the preview path resets; files written by earlier edits are left on disk.
            filePath = originalPath;
            ivImage.setImage(ImageSource.uri(filePath));
        } else if (v.getId() == R.id.tvSavePhoto) {
            setResult(RESULT_OK, new Intent().putExtra(EDIT_IMAGE_KEY, filePath));
            finish();
        } else if (v.getId() == R.id.tvEmbellish) {
            // Item order sets which in the dialog callback: 0 brightness, 1 contrast, 2
            // saturation, 3 smear.
            new AlertDialog.Builder(EditPictureActivity.this)
                    .setItems(new String[]{"\n\t亮\t度\n", "\n\t对\t比\t度\n", "\n\t饱\t和\t度\n", "\n\t涂\t抹\n"}, this)
                    .create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without EDIT_IMAGE_KEY keeps the current path but still reloads it.
        if (data != null && resultCode == RESULT_OK) {
            if (data.hasExtra(EDIT_IMAGE_KEY)) {
                filePath = data.getStringExtra(EDIT_IMAGE_KEY);
            }
            ivImage.setImage(ImageSource.uri(filePath));
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each choice sends the current path, and the request code equals the type, but
        // onActivityResult ignores requestCode and treats every result alike. Embellish types here
        // are 1 brightness, 2 contrast and 0 saturation, matching that activity's own switch.
        Intent it;
        switch (which) {
            case 0://亮度
                it = new Intent(this, EmbellishActivity.class);
                it.putExtra("camera_path", filePath);
                it.putExtra("type", 1);
                startActivityForResult(it, 1); //开启图像美化界面
                break;
            case 1://对比度
                it = new Intent(this, EmbellishActivity.class);
                it.putExtra("camera_path", filePath);
                it.putExtra("type", 2);
                startActivityForResult(it, 2); //开启图像美化界面
                break;
            case 2://饱和度
                it = new Intent(this, EmbellishActivity.class);
                it.putExtra("camera_path", filePath);
                it.putExtra("type", 0);
                startActivityForResult(it, 0); //开启图像美化界面
                break;
            case 3://涂抹
                it = new Intent(this, CWSmearActivity.class);
                it.putExtra("FilePath", filePath);        //待涂抹的照片路径
                it.putExtra("type", 3);
                startActivityForResult(it, 3); //开启涂抹界面
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
