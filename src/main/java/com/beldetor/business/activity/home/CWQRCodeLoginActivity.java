/*
 * Confirms a login that was started elsewhere by scanning a QR code, using the scanned URL passed
 * in the "result" extra. initData first requires a signed-in user. If there is one, it calls
 * qRCodeScan, which reports the scan together with the user's ID; otherwise it shows a toast and
 * closes. The login button then calls updateScanType to confirm the login for the same key, and
 * the cancel button simply closes the screen. Both requests read the key from the
 * "carwinsloginkey" query parameter of qrResult and share progressDialog, which each request
 * dismisses when it finishes.
 */
package com.beldetor.business.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.dto.user.CWQRCodeScanRequest;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

public class CWQRCodeLoginActivity extends CWCommonBaseActivity implements View.OnClickListener {
    /**
     * Set only from the "result" extra in initData, and read by both requests to extract the login
     * key.
     */
    String qrResult = null;
    private TextView tvLogin;
    private TextView tvCancelLogin;

    private CWUserInfoService service;

    @Override
    protected int getContentView() {
        return R.layout.activity_qrcode_login;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null&&intent.hasExtra("result")){
            qrResult = intent.getStringExtra("result");
        }

        new CWActivityHeaderHelper(this, true).initHeader("扫描二维码登录", true);
        service = ServiceUtils.getService(this, CWUserInfoService.class);

        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvCancelLogin = (TextView) findViewById(R.id.tvCancelLogin);
        tvLogin.setOnClickListener(this);
        tvCancelLogin.setOnClickListener(this);

        // The scan is reported only when doLoginProcess returns true; on false the screen closes
        // without sending any request.
        if(UserUtils.doLoginProcess(context,CWLoginActivity.class)) {
        	qRCodeScan();
        }else{
        	Utils.toast(context, "请先登录！");
            finish();
        }
    }

    @Override
    protected void bindView() {

    }
    
    private void qRCodeScan(){
    	progressDialog.show();

        Uri uri = Uri.parse(qrResult);
        String uuid = Utils.toString(uri.getQueryParameter("carwinsloginkey"));
        // The parameters are a JSON object built by string concatenation, with the values inserted
        // as they are. For example, key abc and user 12 give {"UUID":"abc","UserID":"12"}.
        String params = "{\"UUID\":\""+uuid+"\",\"UserID\":\""+Utils.toString(account.getUserID())+"\"}";

        CWQRCodeScanRequest request = new CWQRCodeScanRequest();
        request.setScanBussnessParms(params);
        request.setScanBussnessType("1");
        service.qRCodeScan(request, new BussinessCallBack<Integer>() {

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
               // A successful scan report enables the login button, so the login can only be
               // confirmed after the scan has been registered.
               tvLogin.setEnabled(true);
            }

            @Override
            public void onBussinessException(final int errorCode, final String errorMessage) {
                // If the scan cannot be reported, the server's message is shown and the screen
                // closes, so the login cannot be confirmed.
                Utils.toast(CWQRCodeLoginActivity.this, errorMessage);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 扫码登录
     *
     */
    private void updateScanType() {
        if (progressDialog == null) {
            progressDialog = Utils.createNotCanceledDialog(CWQRCodeLoginActivity.this, "登录中...");
        }
        progressDialog.show();
        // The button stays disabled while the request is in flight, so repeated taps don't send a
        // second confirmation. Both the success and error callbacks enable it again.
        tvLogin.setEnabled(false);

        CWQRCodeScanRequest request = new CWQRCodeScanRequest();
        request.setUUID(Utils.toString(Uri.parse(qrResult).getQueryParameter("carwinsloginkey")));
        service.updateScanType(request, new BussinessCallBack<Integer>() {

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                tvLogin.setEnabled(true);
                progressDialog.dismiss();

                Integer result = responseInfo.result;
                String message = "";
                // Only a positive result counts as success; null, 0 or a negative value shows the
                // failure message. Either way the screen closes in the alert's callback.
                if(result != null && result > 0){
                    message = "亲，登录成功！";
                }else{
                    message = "亲，登录失败！";
                }
                Utils.alert(CWQRCodeLoginActivity.this, message, new Utils.AlertCallback() {

					@Override
					public void afterAlert() {
						finish();
					}
                });
            }

            @Override
            public void onBussinessException(final int errorCode, final String errorMessage) {
                // On an error the message is shown but the screen stays open, so the user can tap
                // login again.
                Utils.alert(CWQRCodeLoginActivity.this, errorMessage);
                tvLogin.setEnabled(true);
                progressDialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvLogin) {
            updateScanType();
        } else if (id == R.id.tvCancelLogin) {
            finish();
        }
    }
}
