/*
 * Fetches the dealer's account and keeps the local session ID when the response has none. It saves
 * the account as the current user, then calls the callback from onFinish, whether the request
 * succeeded or not.
 */
package com.beldetor.business.util;

import android.content.Context;

import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 从服务端重新取当前经销商信息，保存为当前登录用户，然后回调（失败时提示后也回调）。
 */
public class CWGetUserInfoDealer {
    private Context context;
    /**
     * Optional; when null, only the saved user changes.
     */
    private Callback callback;

    public interface Callback {
        void callback();
    }

    public CWGetUserInfoDealer(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void updateUserInfo() {
        ServiceUtils.getService(context, CWUserInfoService.class).getUserInfoDealer(new BussinessCallBack<CWAccount>() {
            @Override
            public void onSuccess(ResponseInfo<CWAccount> responseInfo) {
                // A missing response or body leaves the stored user unchanged.
                if (responseInfo != null && responseInfo.result != null) {
                    CWAccount account = responseInfo.result;
                    // 接口不一定带回登录会话，没有时沿用本地的
                    CWAccount old = UserUtils.getCurrUser(context);
                    if (old != null && !Utils.stringIsValid(account.getSessionID())) {
                        account.setSessionID(old.getSessionID());
                    }
                    UserUtils.saveUser(context, account);
                    UserUtils.getCurrUser(context, true);
                }
            }

            @Override
            public void onBussinessException(int code, String msg) {
                // The message is shown, and the callback still runs afterwards in onFinish.
                Utils.toast(context, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and after failure, so callers must not treat it as proof the
                // user was updated.
                if (callback != null) callback.callback();
            }
        });
    }
}
