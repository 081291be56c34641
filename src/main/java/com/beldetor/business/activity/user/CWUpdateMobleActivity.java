/*
 * Runs a mobile number change in steps, chosen by the integer extra "type". Types 1 and 2 check
 * the user through updateUserValidatePwd, by SMS code or by password; on success the screen
 * restarts itself with type 3 and closes. Type 3 sends the new number and its SMS code through
 * updateUserMobileUpdate. After that it calls CWGetUserInfoDealer.updateUserInfo, whose callback
 * shows the success alert and closes the screen. bindView needs the views found in initView and
 * the type read in initData, so initData has to run first.
 */
package com.beldetor.business.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.user.CWUserValidatePwdRequst;
import com.beldetor.business.dto.user.UserMobileUpdateRequest;
import com.beldetor.business.util.CWGetUserInfoDealer;
import com.beldetor.business.util.CWPostSmsCodeUtil;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.CountDownTimerUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

public class CWUpdateMobleActivity extends CWCommonBaseActivity implements View.OnClickListener {
    private LinearLayout llAuthentication;
    private LinearLayout llMoblie;
    private LinearLayout llCode;
    private LinearLayout llPassword;
    private TextView tvPasswordAuthentication;
    private EditText etCodeNumber;
    private EditText etMobileNumber;
    private EditText etPassword;
    private Button btnLogin;
    private TextView tvCode;
    private CWUserInfoService cwUserInfoService;
    /**
     * Step read from the "type" extra: 1 and 2 are the verification steps, 3 enters the new
     * number. Without the extra it stays 0, which no switch handles, so the layout keeps its
     * inflated state and the submit and code buttons do nothing.
     */
    private int type;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_update_mobile;
    }

    @Override
    protected void initData() {
        cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        initView();
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 1);
        }
    }

    private void initView() {
        llAuthentication = (LinearLayout) findViewById(R.id.llAuthentication);
        llMoblie = (LinearLayout) findViewById(R.id.llMoblie);
        llCode = (LinearLayout) findViewById(R.id.llCode);
        llPassword = (LinearLayout) findViewById(R.id.llPassword);
        tvPasswordAuthentication = (TextView) findViewById(R.id.tvPasswordAuthentication);
        tvPasswordAuthentication.setOnClickListener(this);
        etCodeNumber = (EditText) findViewById(R.id.etCodeNumber);
        etMobileNumber = (EditText) findViewById(R.id.etMobileNumber);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
        tvCode = (TextView) findViewById(R.id.tvCode);
        tvCode.setOnClickListener(this);
    }


    @Override
    protected void bindView() {
        new CWActivityHeaderHelper(this).initHeader("修改手机号码", true);
        // Type 1 shows the number and code fields and labels the link for password checking. Type
        // 2 shows only the password field and labels the link for phone checking. Type 3 hides the
        // check area and relabels the button and the number hint for the new number.
        switch (type) {
            case 1:
                llMoblie.setVisibility(View.VISIBLE);
                llCode.setVisibility(View.VISIBLE);
                llPassword.setVisibility(View.GONE);
                tvPasswordAuthentication.setText("密码验证");
                break;
            case 2:
                llMoblie.setVisibility(View.GONE);
                llCode.setVisibility(View.GONE);
                llPassword.setVisibility(View.VISIBLE);
                tvPasswordAuthentication.setText("手机号验证");
                break;
            case 3://确认修改
                llAuthentication.setVisibility(View.GONE);
                llMoblie.setVisibility(View.VISIBLE);
                llCode.setVisibility(View.VISIBLE);
                llPassword.setVisibility(View.GONE);
                tvPasswordAuthentication.setText("手机号验证");
                btnLogin.setText("确认修改");
                etMobileNumber.setHint("新手机号");
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLogin) {
            switch (type) {
                case 1:
                    // The entered code goes to updateUserValidatePwd with flag 1, which puts it in
                    // the request's password field.
                    if (Utils.stringIsValid(etCodeNumber.getText().toString())) {
                        updateUserValidatePwd(1);
                    } else {
                        Utils.toast(context, "请输入验证码！");
                    }
                    break;
                case 2:
                    if (Utils.stringIsNullOrEmpty(etPassword.getText().toString())) {
                        Utils.toast(context, "请输入密码！");
                        return;
                    } else {
                        updateUserValidatePwd(0);
                    }

                    break;
                // Type 3 checks only that a code was entered, inside updateUserMobileUpdate.
                case 3://修改
                    updateUserMobileUpdate();
                    break;
                default:
                    break;
            }
        } else if (v.getId() == R.id.tvCode) {
            // The code link acts only in types 1 and 3; in type 2 the code field is hidden.
            switch (type) {
                case 1:
                    updateUserMobileUpdateOldSmsCode();
                    break;
                case 3:
                    updateUserMobileUpdateNewSmsCode();
                    break;
            }
        } else if (v.getId() == R.id.tvPasswordAuthentication) {
            //切换逻辑
            Bundle bundle = new Bundle();
            // Switches between the two check types by restarting the screen and finishing this
            // one: 1 becomes 2, and any other type, 0 included, becomes 1.
            bundle.putInt("type", type == 1 ? 2 : 1);
            intentActivity(CWUpdateMobleActivity.class, bundle);
            finish();
        }
    }

    /**
     * Step 3 submit. The progress dialog shown first is dismissed in onFinish, or right away when
     * the code is empty.
     */
    private void updateUserMobileUpdate() {
        progressDialog.show();
        if (!Utils.stringIsNullOrEmpty(etCodeNumber.getText().toString())) {
            etCodeNumber.getText().toString();
        } else {
            progressDialog.dismiss();
            Utils.toast(context, "请输入验证码！");
            return;
        }
        UserMobileUpdateRequest request = new UserMobileUpdateRequest();
        request.setMobile(etMobileNumber.getText().toString());
        // Without a current account the request goes out with no user ID set.
        if (account != null) {
            request.setUserID(account.getUserID());
        }
        request.setCode(etCodeNumber.getText().toString());
        cwUserInfoService.updateUserMobileUpdate(request, new BussinessCallBack<Integer>() {

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(context, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                // A null result does nothing beyond onFinish closing the dialog; the alert and
                // finish come only from the user info call's callback.
                if (responseInfo.result != null) {
                    new CWGetUserInfoDealer(context, new CWGetUserInfoDealer.Callback() {
                        @Override
                        public void callback() {
                            Utils.alert(context, "修改成功", new Utils.AlertCallback() {
                                @Override
                                public void afterAlert() {
                                    finish();
                                }
                            });
                        }
                    }).updateUserInfo();
                }
            }

            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Step 3 code link. It needs a non-empty new number and passes 5 and that number to the
     * sender. The countdown on tvCode, with 60000 and 1000 ms, starts only inside the sender's
     * callback.
     */
    private void updateUserMobileUpdateNewSmsCode() {
        if (Utils.stringIsNullOrEmpty(etMobileNumber.getText().toString())) {
            Utils.toast(context, "请输入手机号！");
            return;
        }
        new CWPostSmsCodeUtil(context, new CWPostSmsCodeUtil.Callback() {
            @Override
            public void callback() {
                new CountDownTimerUtils(tvCode, 60000, 1000).start();
            }
        }).sendSmsCode(5, etMobileNumber.getText().toString());
    }

    /**
     * isSmsCodes 0 sends the password text and 1 sends the SMS code text, both in the same
     * password field; any other value sends neither.
     */
    private void updateUserValidatePwd(int isSmsCodes) {
        progressDialog.show();
        CWUserValidatePwdRequst requst = new CWUserValidatePwdRequst();
        requst.setUserID(account.getUserID());
        requst.setIsSmsCode(isSmsCodes);
        if (isSmsCodes == 0) {
            requst.setPassword(etPassword.getText().toString());
        } else if (isSmsCodes == 1) {
            requst.setPassword(etCodeNumber.getText().toString());
        }
        cwUserInfoService.updateUserValidatePwd(requst, new BussinessCallBack<Integer>() {

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(context, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                // A non-null result moves to step 3 by restarting with type 3 and closing this
                // screen; a null result leaves the screen as it is.
                if (responseInfo.result != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    intentActivity(CWUpdateMobleActivity.class, bundle);
                    finish();
                }
            }

            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Step 1 code link. The number field must not be empty, and only 4 is passed to the sender.
     */
    private void updateUserMobileUpdateOldSmsCode() {
        if (Utils.stringIsNullOrEmpty(etMobileNumber.getText().toString())) {
            Utils.toast(context, "请输入手机号！");
            return;
        }
        new CWPostSmsCodeUtil(context, new CWPostSmsCodeUtil.Callback() {

            @Override
            public void callback() {
                new CountDownTimerUtils(tvCode, 60000, 1000).start();
            }
        }).sendSmsCode(4);
    }

}
