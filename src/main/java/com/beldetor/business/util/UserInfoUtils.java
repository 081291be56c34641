/*
 * Asks the server whether the stored login still holds, and logs the user out when the answer is
 * 1. isReLogin sends the current user's merchant id and login key through
 * PriceService.getUserInfo. On that result the callback resets push settings, removes cookies,
 * logs out and opens the login screen.
 */
package com.beldetor.business.util;

import android.content.Context;
import android.content.Intent;

import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.dto.common.DealerInfoRequest;
import com.beldetor.business.util.jpush.PushConfigUtils;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 用户信息操作类
 */
public class UserInfoUtils {

    /**
     * Does nothing when no user is stored. Otherwise the outcome is handled only in the callback,
     * not in this method's return.
     */
    public static void isReLogin(final Context ctx) {
        UserNameInfo userNameInfo = UserNameService.getCurrentUser(ctx);

        if (userNameInfo != null) {
            final Context self = ctx;
            DealerInfoRequest request = new DealerInfoRequest();
            // The user's person-merchant id is what the request sends as the dealer ID.
            request.setDealerID(userNameInfo.getPersonMerchantId());
            request.setLoginUniqueKey(userNameInfo.getLoginUniqueKey());

            PriceService service = ServiceUtils.getService(ctx, PriceService.class);
            service.getUserInfo(request, new BussinessCallBack<Integer>() {
                @Override
                public void onBussinessException(int statusCode, String error) {

                }

                @Override
                public void onSuccess(ResponseInfo<Integer> responseInfo) {
                    // Only a non-null result equal to 1 leads to logout. A null response, a null
                    // result or any other value leaves the session untouched.
                    if (responseInfo != null && responseInfo.result != null && responseInfo.result == 1) {
                        PushConfigUtils pushConfigUtils = new PushConfigUtils(self);
                        pushConfigUtils.setTagAndAlia(null);

                        Utils.removeCookie(self);
                        new UserNameService();
                        // The login screen opens only when logout reports success.
                        if (UserNameService.logout(self)) {
                            // NEW_TASK lets a non-Activity context start the screen. CLEAR_TASK
                            // drops the existing task, so the login screen is left alone on it.
                            // The extra carries a message that the account password was changed.
                            Intent intentLogout = new Intent(self, LoginActivity.class).putExtra("error", "您的账号密码被修改，请重新登录！").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            self.startActivity(intentLogout);
                        }
                    }
                }
            });
        }
    }
}
