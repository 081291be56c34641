/*
 * Checks the typed mobile number and password, then sends a dealer login request through
 * CWUserInfoService. A successful login, or a registration that comes back with an account, goes
 * to onLogin. onLogin stores the account, reloads the inherited account field, sets the push alias
 * and reports the logged-in device status. It then either returns LOGIN_CODE to a caller or starts
 * the main screen as the "TYPE" extra selects, and finishes in both cases. context, progressDialog
 * and account are inherited, not declared here.
 */
package com.beldetor.business.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.dto.user.CWDealerLoginRequest;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.jpush.PushConfigUtils;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.helper.CommonNetworksHelper;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 经销商登录（手机号+密码）。登录或注册成功后保存账号，再按extra "TYPE"跳转：
 * 1 主页，2 主页上打开车辆详情（auctionItemID），3 主页的车源标签；
 * 由UserUtils.doLoginProcess以startActivityForResult打开时，只返回LOGIN_CODE。
 */
public class CWLoginActivity extends CWCommonBaseActivity implements View.OnClickListener {

    /**
     * Request code that links the registration screen's result to onActivityResult; results with
     * any other request code are ignored there.
     */
    private static final int REGISTER_CODE = 1;

    private EditText etMobileNumber;
    private EditText etPassword;

    /**
     * Created in initData through ServiceUtils and used only by login() for the network call.
     */
    private CWUserInfoService userInfoService;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_login;
    }

    @Override
    protected void initData() {
        userInfoService = ServiceUtils.getService(this, CWUserInfoService.class);
    }

    @Override
    protected void bindView() {
        new CWActivityHeaderHelper(this).initHeader("登录", true);
        etMobileNumber = findViewById(R.id.etMobileNumber);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.tvRegister).setOnClickListener(this);
        findViewById(R.id.tvForgetPassword).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnLogin) {
            login();
        } else if (id == R.id.tvRegister) {
            // Registration is started for a result so that a completed sign-up can log in directly
            // through onActivityResult, without asking for the password again.
            startActivityForResult(new Intent(context, CWRegisteredActivity.class), REGISTER_CODE);
        } else if (id == R.id.tvForgetPassword) {
            startActivity(new Intent(context, CWRetrievePasswordActivity.class));
        }
    }

    /**
     * Rejects an empty mobile number before checking the password, so only the first missing field
     * is toasted. The mobile number is trimmed, but the password is sent exactly as typed, so
     * spaces count.
     */
    private void login() {
        String mobile = etMobileNumber.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (Utils.stringIsNullOrEmpty(mobile)) {
            Utils.toast(context, "请输入手机号");
            return;
        }
        if (Utils.stringIsNullOrEmpty(password)) {
            Utils.toast(context, "请输入密码");
            return;
        }

        CWDealerLoginRequest request = new CWDealerLoginRequest();
        request.setMobile(mobile);
        request.setPassword(password);
        // The login institution is the group ID that UserUtils has stored, not anything the user
        // enters.
        request.setLoginInstitutionID(UserUtils.getGroupID(context));

        // Shown before the call and dismissed only in onFinish below.
        progressDialog.show();
        userInfoService.userLogin(request, new BussinessCallBack<CWAccount>() {
            @Override
            public void onBussinessException(int code, String msg) {
                // 如密码错误：显示服务器的提示，留在本页
                Utils.toast(context, msg);
            }

            @Override
            public void onSuccess(ResponseInfo<CWAccount> responseInfo) {
                // A null response or null result does nothing here: the dialog still closes in
                // onFinish, and the user stays on this page with no message.
                if (responseInfo != null && responseInfo.result != null) {
                    // Set only on a successful login, before onLogin navigates away.
                    ValueConst.USE_CWASREMINDPOPUPUTILS = true;
                    onLogin(responseInfo.result);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onSuccess may already have called finish() through onLogin, so isFinishing() is
                // true and the dismiss is skipped; it runs only while the activity is still alive
                // and the dialog is showing.
                if (!isFinishing() && !isDestroyed() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CWRegisteredActivity已保存新账号，并在"CWAccount"中返回
        if (requestCode == REGISTER_CODE && resultCode == RESULT_OK && data != null) {
            // Only a RESULT_OK reply that carries data is handled, so a cancelled registration
            // leaves the login form as it was.
            onLogin((CWAccount) data.getSerializableExtra("CWAccount"));
        }
    }

    private void onLogin(CWAccount cwAccount) {
        UserUtils.saveUser(context, cwAccount);
        // The account is read back after saving rather than using cwAccount directly, so the
        // inherited field holds whatever UserUtils now stores.
        account = UserUtils.getCurrUser(context, true);
        // 与UserHelper.logout对应：设置极光别名，上报在线状态
        new PushConfigUtils(getApplicationContext()).setAlias(cwAccount.getVoip());
        CommonNetworksHelper.addAppDeviceInfo(context, CommonNetworksHelper.AppStatus.HAS_LOGINED);

        // getCallingActivity is non-null only when this screen was started for a result; in that
        // case no screen is opened and the caller decides what comes next.
        if (getCallingActivity() != null) {
            setResult(UserUtils.LOGIN_CODE);
        } else {
            // TYPE defaults to 1, so an intent without it opens the plain main screen; any value
            // other than 2 or 3 behaves like 1.
            int type = getIntent().getIntExtra("TYPE", 1);
            Intent mainIntent = new Intent(context, CWMainActivity.class);
            if (type == 2) {
                // 同CWWelcomeActivity已登录时的车辆详情链接
                Intent detailIntent = new Intent(context, CWAuctionVehicleDetailActivity.class)
                        .putExtra("auctionItemID", getIntent().getIntExtra("auctionItemID", 0))
                        .putExtra("pageSource", 8);
                // The main screen starts with CLEAR_TOP and NEW_TASK underneath the detail page,
                // so going back from the detail lands on the main screen. auctionItemID falls back
                // to 0 if the extra is missing.
                startActivities(new Intent[]{mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK), detailIntent});
            } else {
                if (type == 3) {
                    // For type 3, CWMainActivity receives currentId 1.
                    mainIntent.putExtra("currentId", 1);
                }
                startActivity(mainIntent);
            }
        }
        // Runs in every branch, so the login screen leaves the back stack after any successful
        // login or registration.
        finish();
    }
}
