/*
 * Base for auction screens that, each time the fragment starts, connects the shared WSHelp socket
 * to an address from CWWebSocketServerUrlHelper. It also offers a one-second repeating timer whose
 * ticks subclasses handle in processTask. The address is read synchronously first, and only an
 * empty result triggers the callback lookup, which ends the host activity. startTimer rebuilds the
 * timer fields each time, and destroyTimer, also called from onDestroy, releases them.
 */
package com.beldetor.business.fragment.common;

import com.beldetor.business.imp.ws.WSHelp;
import com.beldetor.business.util.help.CWWebSocketServerUrlHelper;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class CWCommonAuctionBaseFragment extends CWCommontBaseFragment {

    private static final int WHAT = 101;
    private static final long MAX_TIME = 12000;
    protected CWAccount account;

    private CWWebSocketServerUrlHelper webSocketServerUrlHelper;
    private Timer mTimer;
    private TimerTask mTimerTask;

    private boolean isPause = false;
    private String ws = "";


    @Override
    protected void initData() {
        account = UserUtils.getCurrUser(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment builds a new helper and calls WSHelp
        // init again.
        initWS();
    }

    protected void initWS() {
        initWS(false);
    }

    protected void initWS(final boolean isFastAuction) {
        webSocketServerUrlHelper = new CWWebSocketServerUrlHelper(getActivity());
        ws = webSocketServerUrlHelper.getWebSocketServerUrl();
        // An empty address shows a short alert and falls back to the lookup below, whose callback
        // shows a forced alert and then finishes the activity, whatever string comes back.
        if (Utils.stringIsNullOrEmpty(ws)) {
            Utils.alert(getActivity(), "程序开小差");
            webSocketServerUrlHelper.getWebSocketServerUrl(new CWWebSocketServerUrlHelper.WebSocketServerUrlCallback() {
                @Override
                public void callback(String wsStr) {
                    // The callback can arrive after the fragment has detached, when getActivity
                    // returns null and no alert can be shown.
                    if (CWCommonAuctionBaseFragment.this.getActivity() == null) {
                        return;
                    }
                    if (Utils.stringIsValid(wsStr)) {
                        Utils.forceAlert(CWCommonAuctionBaseFragment.this.getActivity(), "提示", "程序异常,请退出重新进入。", new Utils.AlertCallback() {
                            @Override
                            public void afterAlert() {
                                if (CWCommonAuctionBaseFragment.this.getActivity() != null)
                                CWCommonAuctionBaseFragment.this.getActivity().finish();
                            }
                        });
                    }else{
                        Utils.forceAlert(CWCommonAuctionBaseFragment.this.getActivity(),  "提示", "程序开小差", new Utils.AlertCallback() {
                            @Override
                            public void afterAlert() {
                                if (CWCommonAuctionBaseFragment.this.getActivity() != null)
                                CWCommonAuctionBaseFragment.this.getActivity().finish();
                            }
                        });
                    }
                }
            });
        } else {
            WSHelp.getInstance().init(getActivity().getApplicationContext(), ws);
        }
    }

    /**
     * 初始化定时器
     */
    public void initTimer() {

        // processTask runs on the Timer's own background thread, not the main thread.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                processTask();
            }
        };
        mTimer = new Timer();
    }

    protected abstract void processTask();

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

    /**
     * 开始定时器
     *
     */
    public void startTimer() {
        // A cancelled java.util.Timer cannot accept new tasks, so the old pair is dropped and a
        // fresh Timer and TimerTask are built before scheduling.
        destroyTimer();
        initTimer();
        isPause = false;
        // The first tick fires at once, then every 1000 ms at a fixed rate, so delayed ticks run
        // back to back to catch up.
        mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        destroyTimer();
    }


}
