/*
 * Requests an SMS verification code through the user info service and reports the outcome in
 * toasts. The smsType chooses what identifies the recipient. Type 4 uses the logged-in user's ID
 * and opens the login screen if no one is logged in, types 1, 2, 3 and 5 use the given mobile, and
 * any other type sends only the type. A progress dialog stays up while the request runs. The
 * callback fires only when the response carries a result.
 */
package com.beldetor.business.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.CWSmsCodeRequest;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

public class CWPostSmsCodeUtil {
    private CWAccount mAccount;
    private Context mContext;

    private ProgressDialog progressDialog;
    private CWUserInfoService mUserInfoService;

    private CWSmsCodeRequest cwSmsCodeRequest;
    private CWParamsRequest req;

    private Callback mCallback;
    public interface Callback {
        void callback();
    }

    public CWPostSmsCodeUtil(Context mContext, Callback callback) {
        this.mContext = mContext;
        // The account is read here and read again each time a type 4 code is sent.
        this.mAccount = UserUtils.getCurrUser(this.mContext);
        this.mCallback = callback;

        progressDialog = new ProgressDialog(this.mContext);
        progressDialog.setMessage("发送中...");
    }

    /**
     * Passes a null mobile, so for types 1, 2, 3 and 5 the request carries no number.
     */
    public void sendSmsCode(int smsType) {
        sendSmsCode(smsType, null);
    }

    /**
     * @param smsType  SmsType (1：重置登录密码；2：会员帐号注册；3：变更手机号；4：交易密码设置/重置；5：账号申请,6：会员修改登录密码)
     *            sms_type=4（交易密码设置），必须用UserID取手机号，发送验证码；
     *            sms_type=3（变更手机号），在手机前填写的用户所要变更的新手机号；
     *            sms_type=1（重置登录密码），在手机前填写的用户收证码接收的注册手机号；
     * @param mobile
     */
    public void sendSmsCode(int smsType, String mobile) {
        // The service is created on the first send and reused for later sends.
        if (mUserInfoService == null)
            mUserInfoService = ServiceUtils.getService(mContext, CWUserInfoService.class);

        // A new request object is built on each call, so nothing set by an earlier call carries
        // over.
        cwSmsCodeRequest = new CWSmsCodeRequest();

        if (smsType == 4) {
            // The current user is read again here so that a login made after construction is
            // picked up.
            mAccount = UserUtils.getCurrUser(mContext);
            if (mAccount == null) {
                mContext.startActivity(new Intent(mContext, CWLoginActivity.class));
                // The login screen opens without any request being sent, and the progress dialog
                // is not shown.
                return;
            } else {
                cwSmsCodeRequest.setUserID(mAccount.getUserID());
            }
        } else if (smsType == 1 || smsType == 2 || smsType == 3 || smsType == 5) {
            cwSmsCodeRequest.setMobile(mobile);
        }
        cwSmsCodeRequest.setSmsType(smsType);

        req = new CWParamsRequest();
        req.setParam(cwSmsCodeRequest);

        // Shown before the request and dismissed in onFinish.
        progressDialog.show();
        mUserInfoService.postUserSmsCode(req, new BussinessCallBack<Integer>() {
            @Override
            public void onBussinessException(int statusCode, String errMsg) {
                Utils.toast(mContext, errMsg);
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> response) {
                // Any non-null result counts as success whatever its value, and only then does the
                // callback run.
                if (response.result != null) {
                    Utils.toast(mContext, "发送成功！");
                    if (mCallback != null) {
                        mCallback.callback();
                    }
                } else {
                    Utils.toast(mContext, "发送失败，请重新发送！");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }
}
