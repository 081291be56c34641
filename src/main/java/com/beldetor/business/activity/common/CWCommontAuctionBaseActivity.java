/*
 * Base for auction screens that need a WebSocket connection and a one-second repeating task. The
 * socket address is looked up on create and again on restart. With an address, WSHelp is
 * initialised; without one, the user is alerted and the screen closes after a second lookup.
 * Subclasses implement processTask and call startTimer to run it every second until destroyTimer
 * or onDestroy cancels it.
 */
package com.beldetor.business.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.beldetor.business.imp.ws.WSHelp;
import com.beldetor.business.util.help.CWWebSocketServerUrlHelper;
import com.beldetor.library.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class CWCommontAuctionBaseActivity extends CWCommonBaseActivity {
    /**
     * ws连接地址
     */
    private String ws = "";

    private CWWebSocketServerUrlHelper webSocketServerUrlHelper;

    private Timer mTimer;
    private TimerTask mTimerTask;

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWS();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        initWS();
    }

    private void initWS() {
        initWS(false);
    }
    /**
     * isForceUpdate is passed through to WSHelp.init; the no-argument form used by the lifecycle
     * methods passes false.
     */
    protected void initWS(boolean isForceUpdate) {
        webSocketServerUrlHelper = new CWWebSocketServerUrlHelper(this);
        ws = webSocketServerUrlHelper.getWebSocketServerUrl();
        if (Utils.stringIsNullOrEmpty(ws)) {
            Utils.alert(context, "程序开小差");
            // Whatever the second lookup returns, the user sees a blocking alert and the screen
            // finishes in its callback; only the wording differs.
            webSocketServerUrlHelper.getWebSocketServerUrl(new CWWebSocketServerUrlHelper.WebSocketServerUrlCallback() {

                @Override
                public void callback(String ws) {
                    if (Utils.stringIsValid(ws)) {
                        Utils.forceAlert(context, "提示", "程序异常,请退出重新进入。", new Utils.AlertCallback() {
                            @Override
                            public void afterAlert() {
                                finish();
                            }
                        });
                    } else {
                        Utils.forceAlert(context, "提示", "程序开小差", new Utils.AlertCallback() {
                            @Override
                            public void afterAlert() {
                                finish();
                            }
                        });
                    }
                }
            });
        } else {
            WSHelp.getInstance().init(getApplicationContext(), ws, isForceUpdate);
        }
    }

    /**
     * 初始化计时器
     *
     */
    public void initTimer() {
        // The task only calls processTask, which therefore runs on the Timer's background thread,
        // not the UI thread.
        mTimerTask = new TimerTask() {
            public void run() {
                processTask();
            }
        };
        mTimer = new Timer();
    }

    /**
     * 需要定时去做的任务
     *
     */
    protected abstract void processTask();

    /**
     * 销毁定时器
     *
     */
    public void destroyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    public void startTimer() {
        // A cancelled Timer cannot be scheduled again, so each start discards the old pair and
        // builds new ones. The first run is immediate, then it repeats every 1000 ms at a fixed
        // rate.
        destroyTimer();
        initTimer();
        mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyTimer();
    }
}
