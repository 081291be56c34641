/*
 * Minimal service that returns null from onBind and uses the default Service behaviour for start
 * requests.
 */
package com.beldetor.business.backstage;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * TabHostActivity通过Utils.startService启动的后台服务（"设置定时任务"）。第一版代码没有给出任务内容，只提供服务本身。
 */
public class InitService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
