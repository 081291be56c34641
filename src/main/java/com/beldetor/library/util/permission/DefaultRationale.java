/*
 * Shows the user why permissions are needed before the AndPermission request continues. The dialog
 * lists each permission's readable name on its own line, and the user's choice decides whether the
 * request goes on.
 */
package com.beldetor.library.util.permission;

import android.content.Context;
import android.text.TextUtils;

import com.beldetor.library.util.Utils;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 默认的Rationale提示用户。
 */
public final class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        Utils.fullAlert(context, String.format("允许以下权限以便程序继续执行：\n\n%1$s",
                TextUtils.join("\n", Permission.transformText(context, permissions))), new Utils.AlertFullCallback() {
            @Override
            public void okAlert() {
                // Continues the pending permission request.
                executor.execute();
            }

            @Override
            public void cancelAlert() {
                // Stops the request; the library then treats the permissions as denied.
                executor.cancel();
            }
        });
    }

}
