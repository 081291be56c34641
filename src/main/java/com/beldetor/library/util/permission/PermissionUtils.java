/*
 * Starts dial and SMS screens through intents and requests runtime permissions through
 * AndPermission. The Rationale and PermissionSetting objects are created once in the constructor
 * and reused by every request. A denial notifies the callback and, for permanently refused
 * permissions, offers the settings screen.
 */
package com.beldetor.library.util.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;

import java.util.List;

/**
 * 运行时权限申请，以及拨号、发短信的工具类。
 * 权限申请采用了AndPermission第三方封装库实现，被永久拒绝时引导用户到设置界面开启
 */
public class PermissionUtils {
	
	private Context mContext;
	private Rationale mRationale;
    private PermissionSetting mSetting;

	public PermissionUtils(@NonNull Context context) {
		mContext = context;
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(mContext);
	}

	
	/**************************
	 *@功能描述：电话拨号
	 */
	public void callPhone(final String phone) {
		// Uri.parse keeps the string as given, so it should carry a scheme such as "tel:" for the
		// dialer to accept it.
		callPhone(Uri.parse(phone));
	}
	
	/**************************
	 *@功能描述：电话拨号
	 */
	public void callPhone(final Uri uri) {
		// ACTION_DIAL only opens the dialer with the number filled in; it places no call, so no
		// call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		// NEW_TASK lets this start from a non-Activity context such as the application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		mContext.startActivity(intent);
	}
	
	
	
	/**************************
	 *@功能描述：使用和系统短信应用交互方式发送短信
	 */
	public void sendSMS(final String phone) {
		sendSMS(Uri.parse(phone));
	}

	
	/**************************
	 *@功能描述：使用和系统短信应用交互方式发送短信
	 */
	public void sendSMS(final Uri uri) {
		// ACTION_SENDTO with an "smsto:" or "sms:" URI opens the messaging app ready to compose;
		// nothing is sent without the user.
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
	
	
	
	/**************************
	 *@功能描述：请求处理权限
	 */
	public void requestPermission(final PermissionCallback callback, String ...permissions) {
	
		AndPermission.with(mContext)
        .permission(permissions)
        .rationale(mRationale)
        .onGranted(new Action(){

			@Override
			public void onAction(List<String> list) {
				if(callback != null) {
					// A null callback is allowed; the result is then simply not reported.
					callback.agreed();
				}
			}
		})
        .onDenied(new Action(){

			@Override
			public void onAction(@NonNull List<String> list) {
				if(callback != null) {
					callback.denied();
				}
				// The callback runs first, and then, if any denied permission is permanently
				// refused, the settings dialog is shown in addition.
				if(AndPermission.hasAlwaysDeniedPermission(mContext, list)) {
					mSetting.showSetting(list);
				}
			}
		})
		.start();
	} 
	
}
