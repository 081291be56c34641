/*
 * Cancels the current user's account once the user types the mobile number stored for that account
 * and confirms an alert. onClick checks the typed number, reloads the stored user and compares the
 * two numbers. On confirmation it sends a CWUserCancelRequest with the mobile and password through
 * CWUserInfoService. On success it logs out locally via UserHelper, and one second later it
 * dismisses the progress dialog and finishes with RESULT_OK.
 */
package com.beldetor.business.activity.user;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.CWUserCancelRequest;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 注销
 *
 */
public class CWCloseAccountActivity extends CWCommonBaseActivity implements View.OnClickListener {

    private EditText etMobileNumber;
    private EditText etPassword;

    /**
     * Called from bindView, so the inputs and the button listener exist only after the header has
     * been set.
     */
    private void initView() {
        etMobileNumber = (EditText) findViewById(R.id.etMobileNumber);
        etPassword = (EditText) findViewById(R.id.etPassword);

        Utils.isFastDoubleClick(findViewById(R.id.btnClose));
        findViewById(R.id.btnClose).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_close_account_actiivty;
    }

    @Override
    protected void bindView() {
        new CWActivityHeaderHelper(CWCloseAccountActivity.this).initHeader("注销", true);

        initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            //注销账号
            String mobileNumber = etMobileNumber.getText().toString();
            if (Utils.stringIsNullOrEmpty(mobileNumber)) {
                Utils.toast(context, "请输入手机号");
                return;
            }
            // Reloaded on each click so the check uses the currently stored user rather than an
            // earlier value of the field.
            account = UserUtils.getCurrUser(this);
            if (account == null) {
                Utils.toast(context, "错误！");
                return;
            }
            // The typed number must equal the stored mobile exactly; any difference gives the same
            // "错误！" toast as a missing account.
            if (!Utils.toString(account.getMobile()).equals(mobileNumber)) {
                Utils.toast(context, "错误！");
                return;
            }
            // Nothing is sent until the user confirms; cancelAlert does nothing and leaves the
            // inputs as they are.
            Utils.fullAlert(this, "确认注销当前帐号？", new Utils.AlertFullCallback() {
                @Override
                public void okAlert() {
                    progressDialog.setMessage("正在注销！");
                    progressDialog.show();
                    CWUserCancelRequest cancelRequest = new CWUserCancelRequest();
                    cancelRequest.setMobile(mobileNumber);
                    // The password is sent as typed, with no local check that it is non-empty.
                    cancelRequest.setPassword(etPassword.getText().toString());
                    CWParamsRequest<CWUserCancelRequest> request = new CWParamsRequest<>();
                    request.setParam(cancelRequest);
                    ServiceUtils.getService(context, CWUserInfoService.class).userCancel(request, new BussinessCallBack<Integer>() {
                        @Override
                        public void onBussinessException(int errorCode, String errorMessage) {
                            // On a reported failure the dialog is closed and the returned message
                            // is shown, leaving the screen open for another try.
                            progressDialog.dismiss();
                            Utils.toast(context, errorMessage);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<Integer> responseInfo) {
                            // The delayed close runs only when UserHelper.logout returns true.
                            boolean logoutResult = UserHelper.logout(CWCloseAccountActivity.this);
                            if (logoutResult) {
                                //延迟关闭页面
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        // RESULT_OK lets a caller that started this screen for a
                                        // result know the cancellation went through.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }, 1000);
                            }
                        }
                    });
                }

                @Override
                public void cancelAlert() {
                }
            });
        }
    }
}
