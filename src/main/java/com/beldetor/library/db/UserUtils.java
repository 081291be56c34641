/*
 * Stores the logged-in CWAccount as one fastjson string in shared preferences and mirrors it in
 * the static cwUserInfo. getSessionId and getUserGroupID read the cached copy, while isLogin reads
 * preferences each time. saveUser and logout refresh the cache after writing, so code that writes
 * the key elsewhere must call getCurrUser(ctx, true) to resync.
 */
package com.beldetor.library.db;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.beldetor.library.R;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;

public class UserUtils {

	private static final String USER_KEY = "account_info";

	/**
	 * 当前登录用户信息
	 */
	public static CWAccount cwUserInfo = null;

    public final static int LOGIN_CODE = 200;

	public static CWAccount getCurrUser(Context ctx) {
		if (cwUserInfo == null) {
			cwUserInfo = getCurrentUser(ctx);
		}

		return cwUserInfo;
	}

	public static CWAccount getCurrUser(Context ctx, boolean isReset) {
		if (isReset || cwUserInfo == null) {
			cwUserInfo = getCurrentUser(ctx);
		}

		return cwUserInfo;
	}

	private static CWAccount getCurrentUser(Context ctx) {
		String userJson = CWSharedPreferencesUtils.getValue(ctx, USER_KEY);
		if(Utils.stringIsValid(userJson)){
			return JSON.parseObject(userJson, CWAccount.class);
		}
		return null;
	}

    /**
     * Returns true when already logged in; otherwise it opens cls for a result with LOGIN_CODE and
     * returns false, so the caller waits for onActivityResult with request code 200.
     */
    public static boolean doLoginProcess(Activity act, Class<?> cls){
        if(!isLogin(act)){
            /**
             * 去登录
             */
            Intent loginIntent=new Intent(act,cls);
            act.startActivityForResult(loginIntent, LOGIN_CODE);
            act.overridePendingTransition( R.animator.anim_bottom_in, R.animator.anim_bottom_silent);
            return false;
        }
        return true;
    }
	/**
	 * 判断是否已经登录过
	 *
	 * @param ctx
	 * @return true 已经登录
	 */
	public static boolean isLogin(Context ctx) {
		CWAccount user = getCurrentUser(ctx);
		// A parsed account with userID 0 or below counts as logged out.
		return user != null && user.getUserID() > 0;
	}
	
	/**
	 * 保存用户
	 * @param ctx
	 * @param account
	 */
    public static void saveUser(Context ctx, CWAccount account) {
    	CWSharedPreferencesUtils.putValue(ctx, USER_KEY, JSON.toJSONString(account));
		getCurrUser(ctx, true);
	}
	
    /**
     * 注销用户
     * @param ctx
     * @return
     */
    public static boolean logout(Context ctx) {
    	CWSharedPreferencesUtils.putValue(ctx, USER_KEY, "");//clear value, for other process findout
    	CWSharedPreferencesUtils.removeData(ctx, USER_KEY);
		getCurrUser(ctx, true);
		
		// Nulled after the reread, so the cache ends empty whatever the reread returns.
		cwUserInfo = null;
		
		return true;
    }

	/**
	 * 获取集团ID
	 * @param context
	 * @return
	 */
	public static int getGroupID(Context context){
		return Integer.parseInt(context.getString(R.string.groupID));
	}
	/**
	 * 获取集团编码
	 * @param context
	 * @return
	 */
	public static int getGroupNo(Context context){
		// UAT builds read groupNoUat and others read groupNo; both must be integer strings or
		// parseInt throws.
		if (Utils.isUatApp(context)) {
			return Integer.parseInt(context.getString(R.string.groupNoUat));
		}else {
			return Integer.parseInt(context.getString(R.string.groupNo));
		}
	}
	
	/**
	 * 获取用户所属集团ID
	 * @param context
	 * @return
	 */
	public static int getUserGroupID(Context context){
		CWAccount user=getCurrUser(context);
		// Returns 0 when there is no cached user or no dealer, the same result as a dealer whose
		// institutionID is 0.
		if(user!=null&&user.getDealer()!=null) return user.getDealer().getInstitutionID();
		return 0;
	}
	
	public static String getSessionId(Context context){
		CWAccount user=getCurrUser(context);
		if(user!=null) return user.getSessionID();
		return "";
	}
}
