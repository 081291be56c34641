/*
 * Checks the follow-up screens of a car already won (id 1007) by driving each one in Robolectric
 * and asserting on the toasts, texts and results it produces. Each test opens its first screen
 * through start, which logs in before building the activity. Answers arrive asynchronously, so
 * assertions wait through idleUntil, and a false return fails the test. pickFromAlbum is shared by
 * the entrust and order-photo tests: it answers the chooser dialog, returns a file to the album
 * intent, then waits for the upload dialog to close.
 */
package com.beldetor.business.activity.auction;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.user.CWOrderMultiPhotoActivity;
import com.beldetor.business.activity.user.CWPickCarEntrustActivity;
import com.beldetor.business.activity.user.CWTiCheMaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * What dealer 13800000001 does with car 1007, won in the ended session 203, from the status list's buttons (each
 * screen with the extras CWVehicleListener gives it): arbitration, payment info, pick-car code, entrust, order photos.
 */
@RunWith(RobolectricTestRunner.class)
public class WonCarTest {

    /**
     * Login comes first so screens that read the current user find one; setup() runs create, start
     * and resume so the views exist before the test touches them.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        VehicleDetailTest.login();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks an image from the album for the photo slot just tapped; the app uploads it to the stand-in. */
    private static void pickFromAlbum(Activity screen) throws Exception {
        // The chooser is the latest alert dialog, the one opened by the slot the caller has just
        // tapped, so this must run straight after that click.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(1); // 相册
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A small temporary file gives the album result a real file Uri; only its existence
        // matters here, not what the bytes show.
        File image = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // receiveResult hands the pick back through the screen's onActivityResult with RESULT_OK,
        // as if an image had been chosen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload dialog is captured right after the result, before it can close; waiting for
        // it to hide means the upload answer has been handled.
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> !uploading.isShowing()));
    }

    /**
     * Empty content is rejected with a toast first; after text is entered in one category,
     * submission succeeds and the screen finishes with RESULT_OK.
     */
    @Test
    public void anArbitrationIsSubmittedWithItsContent() {
        Activity instructions = start(CWArbitrationOfInstructionsActivity.class,
                new Intent().putExtra("auctionItemID", 1007).putExtra("url", "http://h5.example/explain?aid=1007"));
        instructions.findViewById(R.id.tvOk).performClick();
        // The instructions screen's OK button starts the arbitration screen, and that intent is
        // reused so it gets the extras it needs.
        Intent next = shadowOf(instructions).getNextStartedActivity();
        Activity arbitration = Robolectric.buildActivity(CWArbitrationActivity.class, next).setup().get();
        assertTrue(texts(arbitration).contains("车况争议"));

        arbitration.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请您输入争议内容！", ShadowToast.getTextOfLatestToast());
        // The child at index 1 of llImage is the category whose text box is filled; the
        // empty-content check must be passed before the submit goes through.
        ViewGroup categories = arbitration.findViewById(R.id.llImage);
        ((EditText) categories.getChildAt(1).findViewById(R.id.et)).setText("左后翼子板有钣金修复，检测报告未写明");
        arbitration.findViewById(R.id.btnSubmit).performClick();
        assertTrue(idleUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(arbitration.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(arbitration).getResultCode());
    }

    @Test
    public void paymentInfoShowsTheAccountToPayInto() {
        Activity info = start(CWCarPaymentInfoActivity.class, new Intent().putExtra("auctionItemID", 1007));
        // The account number only appears once the request returns, so the test waits on it; the
        // bank name is then already set and is checked directly.
        assertTrue(idleUntil(() -> "6222020000009999".equals(((TextView) info.findViewById(R.id.tvBankAccount)).getText().toString())));
        assertEquals("示范银行上海分行", ((TextView) info.findViewById(R.id.tvBank)).getText().toString());
    }

    @Test
    public void thePickCarCodeShowsWithItsAddress() {
        Activity code = start(CWTiCheMaActivity.class, new Intent().putExtra("auctionItemID", 1007));
        // Both the code and the pickup address come from the same answer; the wait ends only when
        // both are shown.
        assertTrue(idleUntil(() -> texts(code).contains("83-62-15") && texts(code).contains("提车地址：杭州市示范区示范路88号")));
    }

    @Test
    public void anEntrustNeedsBothIdPhotosAndIsSent() throws Exception {
        Activity entrust = start(CWPickCarEntrustActivity.class, new Intent().putExtra("auctionItemID", 1007));
        ((EditText) entrust.findViewById(R.id.etName)).setText("王师傅");
        ((EditText) entrust.findViewById(R.id.etContact)).setText("13900000009");
        // Name and contact alone are not enough: without the identity photos the submit stops at a
        // toast.
        entrust.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());

        // Each slot click opens its own chooser, so every click is followed at once by
        // pickFromAlbum.
        entrust.findViewById(R.id.llBusin).performClick();
        pickFromAlbum(entrust);
        entrust.findViewById(R.id.llIDNumber).performClick();
        pickFromAlbum(entrust);
        entrust.findViewById(R.id.btnSubmit).performClick();
        assertTrue(idleUntil(() -> "委托成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Activity.RESULT_OK, shadowOf(entrust).getResultCode());
    }

    @Test
    public void orderPhotosAreAddedAndSubmitted() throws Exception {
        CWOrderMultiPhotoActivity photos = start(CWOrderMultiPhotoActivity.class, new Intent().putExtra("auctionItemID", 1007));
        assertTrue(idleUntil(() -> texts(photos).contains("登记证书")));
        AdapterView<?> grid = photos.findViewById(R.id.gridView);
        // The add tile is the adapter's last item, so its position is count minus one; the same
        // number is passed as the item id.
        int plus = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(plus), plus, plus);
        pickFromAlbum(photos);
        // A photo added through the add tile shows up under the label 其他1.
        assertTrue(idleUntil(() -> texts(photos).contains("其他1")));
        photos.findViewById(R.id.tvTitleRight).performClick();
        assertTrue(idleUntil(() -> "过户资料上传成功！".equals(VehicleDetailTest.alertText())));
    }
}
