/*
 * Changes the logged-in user's password. onClick checks the fields in a fixed order and stops with
 * a toast at the first one that fails. When all checks pass, updateUserChangePassword sends the
 * old and new passwords. A successful change logs the user out, sets RESULT_OK and closes the
 * screen.
 */
package com.beldetor.business.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.user.CWLoginRequest;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 修改密码
 */
public class CWUpdatePasswordActivity extends CWCommonBaseActivity implements View.OnClickListener {

    /**
     * Created in initData, before initView finds the fields.
     */
    private CWUserInfoService service;

    private EditText etPassword;
    private EditText etNewPassword;
    private EditText etConfirm;
    private TextView tvConfirm;

    @Override
    protected int getContentView() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initData() {
        service = ServiceUtils.getService(this, CWUserInfoService.class);
        initView();
    }

    @Override
    protected void bindView() {
        new CWActivityHeaderHelper(this).initHeader("修改密码", true);
        // The only click listener is on this view, so onClick never checks which view was clicked.
        tvConfirm.setOnClickListener(this);
    }

    private void initView() {
        etPassword = (EditText) findViewById(R.id.etPassword);
        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        etConfirm = (EditText) findViewById(R.id.etConfirm);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
    }

    @Override
    public void onClick(View v) {
        // The empty checks compare the raw text, so spaces alone pass them; the trimmed length
        // check below catches that case, since six spaces trim to length 0.
        if (etPassword.getText().toString().equals("")) {
            Utils.toast(this, "请输入原密码");
            return;
        }
        if (etNewPassword.getText().toString().equals("")) {
            Utils.toast(this, "请输入新密码");
            return;
        }
        // Length is counted on the trimmed text, as are the match check and the value sent.
        // For example, "12345 " counts 5 here and is refused.
        if (etNewPassword.getText().toString().trim().length() < 6) {
            Utils.toast(this, "密码不能小于6位");
            return;
        }
        if (etConfirm.getText().toString().equals("")) {
            Utils.toast(this, "请输入确认新密码");
            return;
        }
        // Compared after trimming, so "abcdef" and "abcdef " count as equal.
        if (!etNewPassword.getText().toString().trim().equals(etConfirm.getText().toString().trim())) {
            Utils.toast(this, "两次密码不相同，请重新输入");
            return;
        }
        updateUserChangePassword();

    }

    private void updateUserChangePassword() {
        CWAccount account = UserUtils.getCurrUser(this);
        // With no current user, nothing is sent and no message is shown.
        if (account == null) {
            return;
        }
        String strOldPwd = etPassword.getText().toString().trim();
        // The new password is taken from the confirm field; the check in onClick makes it equal to
        // the trimmed new-password field.
        String strNewPwd = etConfirm.getText().toString().trim();
        CWLoginRequest requst = new CWLoginRequest();
        requst.setUserID(account.getUserID());
        requst.setPassword(strOldPwd);
        requst.setNewPassword(strNewPwd);
        // No progress dialog is shown; a failure only shows the server's message and leaves the
        // fields filled for another try.
        service.updateUserChangePassword(requst, new BussinessCallBack<Integer>() {
            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                // On success the logout runs before RESULT_OK is set, so the caller gets the
                // result after the session has ended.
                Utils.toast(CWUpdatePasswordActivity.this, "密码修改成功！");
                //退出登录
                UserHelper.logout(CWUpdatePasswordActivity.this);
                setResult(RESULT_OK);
                finish();
            }

            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(CWUpdatePasswordActivity.this, errorMessage);
            }
        });


    }
}
