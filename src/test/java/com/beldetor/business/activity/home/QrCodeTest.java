/*
 * Covers two flows. In the first, CWSecondActivity decodes a QR code from a synthetic camera frame
 * and returns it to its caller. In the second, CWQRCodeLoginActivity confirms a web login for a
 * scanned link. The scan test fires the preview surface's callbacks by hand so the capture
 * fragment opens its camera, reads that camera from a private static field, and feeds it one
 * frame. The login test checks the logged-out redirect, logs in through the user service, and then
 * shows that an unknown key is refused and the known key is confirmed.
 */
package com.beldetor.business.activity.home;

import static com.beldetor.business.AppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.dto.user.CWDealerLoginRequest;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.view.qrcode.activity.CWCaptureFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lidroid.xutils.http.ResponseInfo;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scanning a QR code with the camera screen, and logging in on the web by a scanned code (the web page's pending key). */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    /**
     * The same payload is encoded by the scan test and passed as "result" to the login screen. The
     * carwinsloginkey parameter carries the key that the login screen sends.
     */
    private static final String WEB_LOGIN = "http://h5.example/qrlogin?carwinsloginkey=K-42";

    @Test
    public void aScannedCodeIsReturnedToTheCaller() throws Exception {
        CWSecondActivity scan = Robolectric.buildActivity(CWSecondActivity.class).setup().get();
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric's SurfaceView never creates a surface by itself. Calling surfaceCreated on
        // each registered callback is what makes the capture fragment open the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // sCamera is private and static, so it is read through reflection with a null target. It
        // stays null if the camera was not opened, and the next lines would then throw.
        Field open = CWCaptureFragment.class.getDeclaredField("sCamera");
        open.setAccessible(true);
        Camera camera = (Camera) open.get(null);
        // one preview frame (its luminance plane) showing the code
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is encoded at the preview size, so each matrix cell maps to exactly one frame
        // pixel.
        BitMatrix code = new QRCodeWriter().encode(WEB_LOGIN, BarcodeFormat.QR_CODE, size.width, size.height);
        // This is a YUV 4:2:0 frame: the luminance plane takes width*height bytes and the chroma
        // half as much again. For example, 640x480 gives 460800 bytes, of which the first 307200
        // are luminance.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become 0 and light ones 255 (stored as the byte -1). The chroma
                // bytes stay 0, since only luminance is written.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);

        // The screen finishes once it decodes a code. The result must carry the exact text and
        // result_type 1.
        assertTrue(idleUntil(scan::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(WEB_LOGIN, shadowOf(scan).getResultIntent().getStringExtra("result_string"));
        assertEquals(1, shadowOf(scan).getResultIntent().getIntExtra("result_type", 0));
    }

    @Test
    public void aLoggedInDealerConfirmsTheWebLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Intent scanned = new Intent(app, CWQRCodeLoginActivity.class).putExtra("result", WEB_LOGIN);
        // After logout the screen at once shows 请先登录！, finishes, and starts CWLoginActivity for a
        // result.
        UserUtils.logout(app);
        CWQRCodeLoginActivity loggedOut = Robolectric.buildActivity(CWQRCodeLoginActivity.class, scanned).setup().get();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(loggedOut.isFinishing());
        assertEquals(CWLoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The dealer logs in through the service directly, using the stored group ID as the
        // institution.
        CWDealerLoginRequest request = new CWDealerLoginRequest();
        request.setMobile("13800000001");
        request.setPassword("123456");
        request.setLoginInstitutionID(UserUtils.getGroupID(app));
        CWAccount[] account = {null};
        // The callback stores the account in a one-element array, because the anonymous class can
        // only capture effectively final locals. Errors are ignored, so a failed login surfaces as
        // the idleUntil assertion.
        ServiceUtils.getService(app, CWUserInfoService.class).userLogin(request, new BussinessCallBack<CWAccount>() {
            @Override
            public void onBussinessException(int code, String msg) {
            }

            @Override
            public void onSuccess(ResponseInfo<CWAccount> info) {
                account[0] = info.result;
            }
        });
        assertTrue(idleUntil(() -> account[0] != null));
        UserUtils.saveUser(app, account[0]);
        UserUtils.getCurrUser(app, true);

        // a code the web page never showed is refused with the stand-in's message
        Intent unknown = new Intent(app, CWQRCodeLoginActivity.class).putExtra("result", "http://h5.example/qrlogin?carwinsloginkey=K-0");
        // This screen finishes with 二维码已失效，请刷新后重新扫描 instead of offering a login.
        CWQRCodeLoginActivity refused = Robolectric.buildActivity(CWQRCodeLoginActivity.class, unknown).setup().get();
        assertTrue(idleUntil(refused::isFinishing));
        assertEquals("二维码已失效，请刷新后重新扫描", ShadowToast.getTextOfLatestToast());

        // The original scan is used again. Once the progress dialog closes, the screen must still
        // be open and waiting for tvLogin.
        CWQRCodeLoginActivity confirm = Robolectric.buildActivity(CWQRCodeLoginActivity.class, scanned).setup().get();
        assertTrue(idleUntil(() -> !confirm.progressDialog.isShowing()));
        assertFalse(confirm.isFinishing());
        confirm.findViewById(R.id.tvLogin).performClick();
        assertTrue(idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tvContent) != null
                    && "亲，登录成功！".equals(((TextView) d.findViewById(R.id.tvContent)).getText().toString());
        }));
        // Pressing submit on the 亲，登录成功！ dialog closes the confirm screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(confirm.isFinishing());
    }
}
