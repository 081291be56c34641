/*
 * Takes a photo with the system camera as soon as the activity is created and hands it back to the
 * caller as a file Uri. onCreate calls capturePicture, which reserves a timestamped path through
 * createTmpFile, keeps it in tmpFile and asks the camera to write there. onActivityResult then
 * reads tmpFile back, so that field must still hold the path when the camera returns.
 * getOriginalImagePath separately copies a file into the media store and looks up where the store
 * keeps it.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.beldetor.business.R;
import com.beldetor.library.constant.PathConst;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureActivity extends Activity {
    public static final String IMAGE_UNSPECIFIED = "image/*";
    private File tmpFile;// 拍照的临时文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        capturePicture();
        // Result 10 is set before the camera returns, so a cancelled capture, which reaches finish
        // without another setResult, reports 10 to the caller.
        setResult(10);
    }

    public static File createTmpFile() {
        return createTmpFile(".jpg");
    }

    /**
     * Only builds a path and does not create the file; the name is the current millisecond time
     * plus postfix, so two calls in the same millisecond get the same name.
     */
    public static File createTmpFile(String postfix) {
        File tmpdir = new File(PathConst.tempCachePath);

        if (!tmpdir.exists()) {
            // A failed mkdirs is only logged, so the returned path can point into a directory that
            // does not exist.
            boolean r = tmpdir.mkdirs();
            Log.i("PictureActivity", "创建目录 " + tmpdir.getAbsolutePath() + " " + (r ? "成功" : "失败"));
        }

        File res = new File(tmpdir, System.currentTimeMillis() + postfix);
        return res;
    }

    /**
     * 拍照？直接调用系统的好了。
     */
    public void capturePicture() {
        tmpFile = createTmpFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Log.i("PictureActivity", "capture to temp file : "
                + tmpFile.getAbsolutePath());
        // EXTRA_OUTPUT makes the camera write the full image to tmpFile, which is why the success
        // branch below reads tmpFile rather than the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpFile));
        startActivityForResult(intent, 30);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 30 is the capture started by capturePicture; success returns the temp file Uri
        // under "imgUri" with result code 31.
        if (resultCode == RESULT_OK && requestCode == 30) {
            Uri imgUri = Uri.fromFile(tmpFile);
            Intent intent = new Intent();
            intent.putExtra( "imgUri", imgUri );
            setResult(31, intent);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 40) {
            // For request 40 the bitmap in the "data" extra is written as JPEG at quality 80 to a
            // new temp file; errors are only printed.
            Bitmap extras = data.getParcelableExtra("data");
            FileOutputStream fileOutputStream = null;
            try {
                File coPath = File.createTempFile("crop", ".jpg");
                fileOutputStream = new FileOutputStream(coPath);
                extras.compress(Bitmap.CompressFormat.JPEG, 80,
                        fileOutputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            finish();
        }

    }

    // 得到图片的原始路径
    public String getOriginalImagePath(File UriPath) {
        // Any exception, including a failed insert or an empty cursor, is printed and leaves the
        // empty string as the result.
        String theImageUrl = "";
        Uri uri = null;
        try {

            uri = Uri.parse(MediaStore.Images.Media.insertImage(
                    getContentResolver(), UriPath.getAbsolutePath(), null, null));
            String[] proj = {MediaStore.Images.Media.DATA};

            Cursor cursor = managedQuery(uri, proj, // Which columns
                    // to return
                    null, // WHERE clause; which rows to return (all rows)
                    null, // WHERE clause selection arguments (none)
                    null); // Order-by clause (ascending by name)

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            theImageUrl = cursor.getString(column_index);

            System.out.println(theImageUrl);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theImageUrl;
    }
}
