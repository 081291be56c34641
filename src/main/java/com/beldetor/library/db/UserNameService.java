package com.beldetor.library.db;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;

/**
 * Stores the logged-in user of the price screens as JSON in shared preferences under one key,
 * with a static cache, the same way UserUtils stores CWAccount.
 */
public class UserNameService {

    private static final String USER_NAME_KEY = "user_name_info";

    public static UserNameInfo currUser = null;

    /**
     * Cached user; a null result means preferences are read again next time.
     */
    public static UserNameInfo getCurrUser(Context ctx) {
        if (currUser == null) {
            currUser = getCurrentUser(ctx);
        }
        return currUser;
    }

    /**
     * Reads preferences directly; null when nobody is logged in.
     */
    public static UserNameInfo getCurrentUser(Context ctx) {
        String userJson = CWSharedPreferencesUtils.getValue(ctx, USER_NAME_KEY);
        if (Utils.stringIsValid(userJson)) {
            return JSON.parseObject(userJson, UserNameInfo.class);
        }
        return null;
    }

    public static boolean isLogined(Context ctx) {
        UserNameInfo user = getCurrentUser(ctx);
        return user != null && user.getPersonMerchantId() > 0;
    }

    public static boolean saveCurrUser(Context ctx, UserNameInfo user) {
        if (user == null) {
            return false;
        }
        CWSharedPreferencesUtils.putValue(ctx, USER_NAME_KEY, JSON.toJSONString(user));
        currUser = user;
        return true;
    }

    public static boolean logout(Context ctx) {
        CWSharedPreferencesUtils.removeData(ctx, USER_NAME_KEY);
        currUser = null;
        return true;
    }
}
