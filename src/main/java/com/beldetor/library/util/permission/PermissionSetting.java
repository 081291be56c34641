/*
 * Guides the user to the system permission settings after a permission has been permanently
 * refused. It shows a dialog listing the readable permission names; confirming opens the settings
 * screen through the library's SettingService.
 */
package com.beldetor.library.util.permission;

import android.content.Context;
import android.text.TextUtils;

import com.beldetor.library.util.Utils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * <p>打开权限设置界面。</p>
 */
public final class PermissionSetting {

    private final Context mContext;

    public PermissionSetting(Context context) {
        this.mContext = context;
    }

    public void showSetting(List<String> permissions) {
    	// The service is created before the dialog so that both callbacks act on the same
    	// instance.
    	final SettingService settingService = AndPermission.permissionSetting(mContext);
    	String message = String.format("我们需要以下权限，请在设置中为我们开启：\n\n%1$s",
                TextUtils.join("\n", Permission.transformText(mContext, permissions)));
    	Utils.fullAlert(mContext, message, new Utils.AlertFullCallback() {

			@Override
			public void okAlert() {
				settingService.execute();
			}

			@Override
			public void cancelAlert() {
				// Tells the library the user declined to open settings.
				settingService.cancel();
			}
		});
    }

}
