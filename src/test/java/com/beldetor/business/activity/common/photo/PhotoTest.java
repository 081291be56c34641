/*
 * Tests the photo screens on real image files through native graphics. photo writes a uniform grey
 * 60x40 JPEG into the cache directory, and red reads the red channel of one decoded pixel. The
 * camera tests check the result code 31 and the Uri each screen returns. The edit test follows
 * brightness through EmbellishActivity and back, and the smear test draws one horizontal stroke.
 * Both check that the source file keeps its grey while the copy changes.
 */
package com.beldetor.business.activity.common.photo;

import static com.beldetor.business.AppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.PictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Taking a photo (system camera, framed camera), then editing it: brightness through EmbellishActivity, smearing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    /** A 60x40 grey JPEG, as the camera would leave it. */
    private static String photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Every pixel has red, green and blue at 100, so any pixel can be sampled and the expected
        // value before editing is 100.
        bitmap.eraseColor(Color.rgb(100, 100, 100));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps decoded values close to 100, and the checks still allow a
            // difference of 3 because JPEG is lossy.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static int red(String path, int x, int y) {
        // The file is decoded again on each call, so it reads what is on disk now rather than a
        // cached bitmap.
        return Color.red(BitmapFactory.decodeFile(path).getPixel(x, y));
    }

    @Test
    public void theCameraScreensReturnThePhotoTaken() {
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class).setup().get();
        // PictureActivity starts the camera for a result as soon as it is created, with no user
        // action needed.
        Intent camera = shadowOf(picture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries no data, so the returned imgUri can only be the EXTRA_OUTPUT Uri the
        // screen chose before starting the camera.
        shadowOf(picture).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(picture.isFinishing());
        assertEquals(31, shadowOf(picture).getResultCode());
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), shadowOf(picture).getResultIntent().getParcelableExtra("imgUri"));

        // The framed camera reads the photo label from imgDesc and the hasModel and hasScan flags
        // from the intent.
        Intent framed = new Intent().putExtra("imgDesc", "左前45°").putExtra("hasModel", true).putExtra("hasScan", false);
        CustomerPhotoActivity customer = Robolectric.buildActivity(CustomerPhotoActivity.class, framed).setup().get();
        assertEquals("左前45°", ((TextView) customer.findViewById(R.id.tvPhotoName)).getText().toString());
        // A tap on tvCamera finishes the screen right away with code 31 and the Uri of a file that
        // exists.
        customer.findViewById(R.id.tvCamera).performClick();
        assertTrue(customer.isFinishing());
        assertEquals(31, shadowOf(customer).getResultCode());
        Uri taken = shadowOf(customer).getResultIntent().getParcelableExtra("uri");
        assertTrue(new File(taken.getPath()).isFile());
    }

    @Test
    public void editSendsThePhotoToBrightnessWhichSavesACopyAndClearGoesBackToThePhoto() throws Exception {
        String path = photo();
        EditPictureActivity edit = Robolectric.buildActivity(EditPictureActivity.class, new Intent().putExtra("FilePath", path)).setup().get();
        edit.findViewById(R.id.tvEmbellish).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(0); // 亮度
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(EmbellishActivity.class.getName(), started.intent.getComponent().getClassName());
        // The brightness screen receives the edited file's path under camera_path.
        assertEquals(path, started.intent.getStringExtra("camera_path"));

        EmbellishActivity embellish = Robolectric.buildActivity(EmbellishActivity.class, started.intent).setup().get();
        SeekBar bar = embellish.findViewById(R.id.sbEmbellish);
        bar.setProgress(228); // +100
        // setProgress only fires onProgressChanged, so the stop-tracking call is made directly to
        // apply the value as a finished drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        embellish.findViewById(R.id.tvEmbellish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(embellish).getResultCode());
        String brighter = shadowOf(embellish).getResultIntent().getStringExtra("camera_path");
        // The brightened image is written to a new path, not over the source.
        assertNotEquals(path, brighter);
        assertTrue(red(brighter, 30, 20) > 180); // 100 + 100
        assertEquals(100, red(path, 30, 20), 3); // the photo itself is kept

        // Passing the embellish result back makes edit save the brighter path; after tvClear,
        // saving gives the source path again.
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(embellish).getResultIntent());
        edit.findViewById(R.id.tvSavePhoto).performClick();
        assertEquals(brighter, shadowOf(edit).getResultIntent().getStringExtra("editImgPath"));
        edit.findViewById(R.id.tvClear).performClick();
        edit.findViewById(R.id.tvSavePhoto).performClick();
        assertEquals(path, shadowOf(edit).getResultIntent().getStringExtra("editImgPath"));
    }

    @Test
    public void smearPaintsWhiteOverThePhotoAndReturnsACompressedCopy() throws Exception {
        String path = photo();
        CWSmearActivity smear = Robolectric.buildActivity(CWSmearActivity.class, new Intent().putExtra("FilePath", path)).setup().get();
        View board = smear.findViewById(R.id.drawView);
        // Waiting until the board is laid out at the photo's 60 px width means the stroke at y 20
        // from x 5 to 55 crosses the sampled pixel (30, 20).
        assertTrue(idleUntil(() -> board.getWidth() == 60));
        long t = SystemClock.uptimeMillis();
        // Down, move and up form one stroke; all three share time t because only their order and
        // positions are used.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 55, 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 55, 20, 0));
        smear.findViewById(R.id.tvSavePhoto).performClick();
        // Saving finishes asynchronously, so the result intent is read only after the screen is
        // finishing.
        assertTrue(idleUntil(smear::isFinishing));
        String edited = shadowOf(smear).getResultIntent().getStringExtra("editImgPath");
        assertNotEquals(path, edited);
        // A red value above 240 means the stroke turned the grey pixel close to white in the saved
        // copy.
        assertTrue(red(edited, 30, 20) > 240);
        assertEquals(100, red(path, 30, 20), 3);
    }
}
