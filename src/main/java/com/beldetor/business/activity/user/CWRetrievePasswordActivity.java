/*
 * Runs a two-step password recovery on one screen, with the mode chosen by whether a "mobile"
 * extra arrived in the launching intent. Without it, the user enters an account number and SMS
 * code, and may pick an institution from a list that appears after the number is checked. With it,
 * the same two fields are relabelled to take and confirm a new password. A successful code check
 * relaunches this activity with the mobile number and chosen institution ID, then finishes, so the
 * second instance runs in new-password mode. The visibility of tvCode, set once in bindView, is
 * the flag that tells onClick which request type to send.
 */
package com.beldetor.business.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.user.CWUserFindPasswordUpdateRequest;
import com.beldetor.business.dto.user.JudgeUserAccountWhetherRepeatRequest;
import com.beldetor.business.entity.user.Institution;
import com.beldetor.business.entity.user.JudgeUserAccountWhetherRepeat;
import com.beldetor.business.util.CWPostSmsCodeUtil;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.CountDownTimerUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.NoScrollListView;
import com.lidroid.xutils.http.ResponseInfo;

public class CWRetrievePasswordActivity extends CWCommonBaseActivity implements View.OnClickListener {

    /**
     * In code mode these fields hold the account number and the SMS code. In new-password mode the
     * same fields hold the new password and its confirmation.
     */
    private EditText tvMobileNumber, tvCodeNumber;
    private TextView tvCode;
    /**
     * Set only from the intent extra. A valid value switches the screen to new-password mode in
     * bindView.
     */
    private String mobile;
    private TextView tvPhotoName;
    private TextView tvCodeName;

    private LinearLayout llSelectInstitutions;
    private View vSelectInstitutions;
    private NoScrollListView nslv;
    private AbstractBaseAdapter abstractBaseAdapter;
    /**
     * 0 means no institution is chosen, and the ID is then left out of every request. It is reset
     * to 0 each time the account is rechecked.
     */
    private int userInstitutionID;//机构ID
    /**
     * Index of the ticked row in the institution list. fillInView compares each row against it, so
     * it must be set before the adapter redraws.
     */
    private int checkPosition = 0;

    private CWUserInfoService cwUserInfoService;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_retrieve_password;
    }

    @Override
    protected void initData() {
        // Read before initView and before bindView's mode check, which depends on mobile already
        // being set.
        if (this.getIntent().hasExtra("mobile")) {
            mobile = this.getIntent().getStringExtra("mobile");
        }

        initView();
    }

    private void initView() {
        cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        tvMobileNumber = (EditText) findViewById(R.id.tvMobileNumber);
        tvCodeNumber = (EditText) findViewById(R.id.etCodeNumber);
        tvCode = (TextView) findViewById(R.id.tvCode);
        tvCode.setOnClickListener(this);
        tvPhotoName = (TextView) findViewById(R.id.tvPhotoName);
        tvCodeName = (TextView) findViewById(R.id.tvCodeName);
        findViewById(R.id.btnLogin).setOnClickListener(this);

        llSelectInstitutions = (LinearLayout) findViewById(R.id.llSelectInstitutions);
        vSelectInstitutions = findViewById(R.id.vSelectInstitutions);
        nslv = (NoScrollListView) findViewById(R.id.nslv);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCode) {
            getUserChangePasswordSmsCode();
        } else if (id == R.id.btnLogin) {

            // tvCode is visible only in code mode, so its visibility picks type 2 (check code) or
            // type 1 (set password) without a separate mode field.
            if (tvCode.getVisibility() == View.VISIBLE) {
                updateUserFindPasswordUpdate(2);//忘记密码：校验短信验证码
            } else {//忘记密码：设置新密码并重新登录
                updateUserFindPasswordUpdate(1);
            }

        }
    }

    //找回密码
    //type=1 设置新密码，type=2 校验短信验证码
    private void updateUserFindPasswordUpdate(final int type) {
        // Validates the fields for the given type, fills one request, and sends it. Any failed
        // check shows a toast and returns before the progress dialog opens, so no request goes
        // out.
        CWUserFindPasswordUpdateRequest request = new CWUserFindPasswordUpdateRequest();
        request.setType(type);

        if (type == 1) {//设置新密码
            if (tvMobileNumber.getText().toString().equals("")) {
                Utils.toast(context, "请输入新密码");
                return;
            }
            if (tvCodeNumber.getText().toString().equals("")) {
                Utils.toast(context, "请确认密码");
                return;
            }
            // Checks the untrimmed length, so "abc   " (three letters and three spaces) passes as
            // 6 characters. The equality check below compares trimmed text, while the untrimmed
            // text is what is sent.
            if (tvMobileNumber.getText().length() < 6) {
                Utils.toast(context, "密码不能小于6位");
                return;
            }
            if (!tvMobileNumber.getText().toString().trim().equals(tvCodeNumber.getText().toString().trim())) {
                Utils.toast(context, "两次密码不相同，请重新输入");
                return;
            }
            request.setMobile(mobile);
            request.setPassword(tvMobileNumber.getText().toString());

            // In new-password mode the institution comes only from the extra put by the previous
            // instance. A missing extra yields 0, and then no ID is sent.
            userInstitutionID = getIntent().getIntExtra("userInstitutionID", 0);
            if (userInstitutionID > 0) {
                request.setUserInstitutionID(Utils.toString(userInstitutionID));
            }

        } else if (type == 2) {//忘记密码：校验短信验证码
            if (Utils.stringIsNullOrEmpty(tvMobileNumber.getText().toString())) {
                Utils.toast(context, "请输入手机号");
                return;
            }
            if (Utils.stringIsNullOrEmpty(tvCodeNumber.getText().toString())) {
                Utils.toast(context, "请输入验证码");
                return;
            }

            request.setMobile(tvMobileNumber.getText().toString());
            request.setCode(tvCodeNumber.getText().toString());

            // Here the ID comes from the list selection in this instance. It stays 0 if no list
            // was shown or the last check failed.
            if (userInstitutionID > 0) {
                request.setUserInstitutionID(Utils.toString(userInstitutionID));
            }
        }

        // The dialog is dismissed in onFinish, which runs after either the success or the
        // exception callback.
        progressDialog.show();
        cwUserInfoService.updateUserFindPasswordUpdate(request, new BussinessCallBack<Integer>() {

            @Override
            public void onBussinessException(int errCode, String errMsg) {
                Utils.toast(context, errMsg);
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                // A null result is ignored, so the screen stays open with no message.
                if (responseInfo.result != null) {
                    if (type == 1) {//设置新密码
                        Utils.alert(context, "设置成功", new Utils.AlertCallback() {
                            @Override
                            public void afterAlert() {
                                finish();
                            }
                        });
                    } else if (type == 2) {//验证通过后进入设置新密码页面
                        // Passes the checked number as "mobile" so the new instance opens in
                        // new-password mode. The institution ID is passed too, so the final update
                        // targets the same account.
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", tvMobileNumber.getText().toString());
                        bundle.putInt("userInstitutionID", userInstitutionID);
                        intentActivity(CWRetrievePasswordActivity.class, bundle);
                        finish();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void bindView() {
        new CWActivityHeaderHelper(this).initHeader("找回密码", true);

        //1、忘记密码：设置新密码并重新登录
        if (Utils.stringIsValid(mobile)) {
            // New-password mode hides the code button. This also makes onClick send type 1.
            tvCode.setVisibility(View.GONE);
            tvPhotoName.setText("新密码");
            tvCodeName.setText("确认密码");
            tvMobileNumber.setHint("请输入6-16位密码");
            tvCodeNumber.setHint("请再次输入新密码");
        }

        //2、忘记密码：获取短信验证码
        else {
            tvCode.setVisibility(View.VISIBLE);

            // Both fields use the same input type here. The text watcher and list click handler
            // below are attached only in this mode.
            tvMobileNumber.setInputType(19);
            tvCodeNumber.setInputType(19);

            tvMobileNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The check runs once the number reaches 11 characters. After the list is
                    // shown, it also runs on every edit, even shortening to 10 characters, so that
                    // judgeUserAccountWhetherRepeat hides the list and clears any choice made for
                    // the old number.
                    if (llSelectInstitutions.getVisibility() == View.VISIBLE || s.toString().length() >= 11) {
                        judgeUserAccountWhetherRepeat();
                    }
                }
            });

            nslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the institution from the adapter's data at the clicked position. It
                    // then redraws so that fillInView moves the tick to this row.
                    userInstitutionID = ((Institution) abstractBaseAdapter.getData().get(position)).getInstitutionID();
                    checkPosition = position;
                    abstractBaseAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * 获取短信验证码
     */
    public void getUserChangePasswordSmsCode() {

        // Only emptiness is checked here. The countdown starts on tvCode only when
        // CWPostSmsCodeUtil calls back.
        if (Utils.stringIsNullOrEmpty(tvMobileNumber.getText().toString())) {
            Utils.toast(context, "请输入手机号");
            return;
        }

        //获取短信验证码
        new CWPostSmsCodeUtil(context, new CWPostSmsCodeUtil.Callback() {
            @Override
            public void callback() {
                new CountDownTimerUtils(tvCode, 60000, 1000).start();
            }
        }).sendSmsCode(3, tvMobileNumber.getText().toString());
    }

    //按用户名判断是否重复
    private void judgeUserAccountWhetherRepeat() {
        // Clears the previous result before sending, so a failure or a dropped reply leaves no
        // institution selected.
        vSelectInstitutions.setVisibility(View.GONE);
        llSelectInstitutions.setVisibility(View.GONE);
        userInstitutionID = 0;

        // Captured so the callbacks can tell whether the field has changed since this request was
        // sent.
        final String account = tvMobileNumber.getText().toString();
        JudgeUserAccountWhetherRepeatRequest request = new JudgeUserAccountWhetherRepeatRequest(account, UserUtils.getGroupID(context));
        cwUserInfoService.judgeUserAccountWhetherRepeat(request, new BussinessCallBack<JudgeUserAccountWhetherRepeat>() {
            @Override
            public void onSuccess(ResponseInfo<JudgeUserAccountWhetherRepeat> responseInfo) {
                // Drops replies for an older number. For example, if "13800000000" was sent and
                // the user has since typed another digit, this reply is ignored and the later
                // request's reply decides the list.
                if (!account.equals(tvMobileNumber.getText().toString())) {
                    return;
                }
                // The list is shown only when the account is flagged as repeated (value 1) and has
                // a non-empty institution list. Any other reply hides it and clears the choice.
                if (responseInfo.result != null && responseInfo.result.getWhetherRepeat() == 1 && Utils.listIsValid(responseInfo.result.getInstitutionList())) {//选择机构后才能使用
                    // Resetting the tick to row 0 keeps it in step with userInstitutionID, which
                    // is set from the first institution just below.
                    checkPosition = 0;

                    llSelectInstitutions.setVisibility(View.VISIBLE);
                    vSelectInstitutions.setVisibility(View.VISIBLE);

                    userInstitutionID = responseInfo.result.getInstitutionList().get(0).getInstitutionID();
                    // A new adapter is built per reply, so rows always reflect the latest list.
                    // The list click handler reads from whichever adapter is current.
                    abstractBaseAdapter = new AbstractBaseAdapter<Institution>(context, R.layout.cw_item_institutions, responseInfo.result.getInstitutionList()) {
                        @Override
                        protected void fillInView(int position, View layout, Institution item) {
                            TextView tvInstitutionName = (TextView) layout.findViewById(R.id.tvInstitutionName);
                            ImageView ivIsCheck = (ImageView) layout.findViewById(R.id.ivIsCheck);

                            tvInstitutionName.setText(item.getInstitutionName());

                            if (checkPosition == position) {
                                ivIsCheck.setVisibility(View.VISIBLE);
                            } else {
                                ivIsCheck.setVisibility(View.GONE);
                            }
                        }
                    };
                    nslv.setAdapter(abstractBaseAdapter);
                } else {
                    vSelectInstitutions.setVisibility(View.GONE);
                    llSelectInstitutions.setVisibility(View.GONE);
                    userInstitutionID = 0;
                }
            }

            @Override
            public void onBussinessException(int errCode, String errMsg) {
                // Exceptions for a stale account are ignored, just as on success. Otherwise the
                // message is shown and the institution list is hidden and cleared.
                if (!account.equals(tvMobileNumber.getText().toString())) {
                    return;
                }
                Utils.toast(context, errMsg);
                vSelectInstitutions.setVisibility(View.GONE);
                llSelectInstitutions.setVisibility(View.GONE);
                userInstitutionID = 0;
            }
        });
    }

}
