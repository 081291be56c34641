/*
 * Holds one shared WsManager connection, sends JSON requests over it, and passes decoded server
 * pushes to registered WSWatcher objects. init builds and starts a WsManager with wsStatusListener
 * attached. On open, that listener sends a type 12 message with the current user's ID; it routes
 * text to messageHandler, and on close it clears the manager and runs init again when a
 * reconnection was requested. messageHandler turns types 3, 4 and 13 into auction entities for a
 * snapshot of the watchers, and uses type 5 to keep the server-to-local clock offset that
 * getServerNowTime applies.
 */
package com.beldetor.business.imp.ws;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.beldetor.business.entity.auction.CWAuctionReceivePrice;
import com.beldetor.business.entity.auction.CWAuctionReceiveSession;
import com.beldetor.business.entity.auction.CWAuctionReceiveVehicle;
import com.beldetor.business.imp.WSWatched;
import com.beldetor.business.imp.WSWatcher;
import com.beldetor.business.util.auction.CWASStateTransition;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

/**
 * <p>
 * 开启wshelper建立连接后添加观察者才能接收返回
 * </p>
 */
public class WSHelp implements WSWatched {
    private static final String TAG = "WSHelp";
    // 观察者集合
    private List<WSWatcher> watchers = new ArrayList<>();

    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile WSHelp instance;
    private WsManager wsManager;
    private boolean isNetworkChange = false;
    /**
     * Set by init; when true, a close reported to wsStatusListener triggers a fresh init. It is
     * cleared whenever init builds a new manager, so one request yields one re-init.
     */
    private boolean isReconnection = false;
    // 当前服务器时间
    private long serverNowTime;
    // 服务器与本地时间的时间差
    private long diffTime;

    private WSHelp() {
    }

    public static WSHelp getInstance() {
        if (instance == null) {
            synchronized (WSHelp.class) {
                if (instance == null) {
                    instance = new WSHelp();
                }
            }
        }
        return instance;
    }

    /**
     * context and url are kept so that the no-argument init and the onClosed re-init can rebuild
     * the connection.
     */
    private Context context;
    private String url;

    public void init() {
        if (context != null && url != null)
            init(context, url);
    }

    public void init(Context context, String url) {
        init(context, url, false);
    }

    public void init(Context context, String url, boolean isReconnection) {
        this.isReconnection = isReconnection;
        this.context = context;
        this.url = url;
        //未连接时新建连接，已连接时按需断开
        if (wsManager == null || (wsManager != null && !wsManager.isWsConnected())) {
            // A fresh manager needs no reconnection, so the flag is cleared and a later close will
            // not run init again.
            this.isReconnection = false;
            // Timeouts of 3 s and a 15 s ping interval apply to this connection;
            // needReconnect(true) is passed on to WsManager.
            wsManager = new WsManager.Builder(context)
                    .client(
                            new OkHttpClient().newBuilder()
                                    .readTimeout(3000, TimeUnit.MILLISECONDS)
                                    .writeTimeout(3000, TimeUnit.MILLISECONDS)
                                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                                    .pingInterval(15, TimeUnit.SECONDS)
                                    .retryOnConnectionFailure(true)
                                    .build()
                    )
                    .needReconnect(true)
                    .wsUrl(url)
                    .build();
            wsManager.setWsStatusListener(wsStatusListener);
            wsManager.startConnect();
        } else {
            wsManager.setNormallyClosed(false);
            // When already connected and isReconnection is set, the manager is stopped and
            // dropped, and the onClosed callback, if it arrives, runs init again with the stored
            // context and url.
            if (isReconnection) {
                disconnect();
            }
        }
    }

    public void sendMessage(int dealerId, int messageType, List<Integer> list) {
        // Type 12 is sent even with a null or empty list; any other type needs a valid list, or
        // nothing is sent.
        if (messageType == 12 || Utils.listIsValid(list)) {
            String res = "{" + "\"MessageType\":" + messageType + ",\"Data\":{";
            if (messageType == 12) {//消息类型12只附带经销商ID（Did）
                // E.g. dealerId 7 gives {"MessageType":12,"Data":{"Did":7}}.
                res += "\"Did\":" + dealerId;
            } else {
                // E.g. dealerId 7, type 1 and list [5, null, 6] give
                // {"MessageType":1,"Data":{"DealerID":7,"IDList":[5,6]}}.
                res += "\"DealerID\":" + dealerId + ",\"IDList\":[" + listToString(list, ",") + "]";
            }
            res += "}}";
            String msg = res;
            if (wsManager != null && wsManager.isWsConnected()) {
                // The caller's list is emptied only after a successful send, so a failed send
                // keeps the IDs; when the manager is not connected the message is dropped with a
                // log line.
                if (wsManager.sendMessage(msg)) {//发送成功
                    if (Utils.listIsValid(list)) {
                        list.clear();
                    }
                    Log.d(TAG, "sendMessage 消息发送成功\n" + msg);
                    Log.i(TAG, "WS sendMessage success");
                } else {//发送失败
                    Log.d(TAG, "sendMessage 消息发送失败\n" + msg);
                }
            } else {
                Log.d(TAG, "sendMessage 请先连接服务器");
            }
        }
        try {
            if (wsManager == null) {
                return;
            }

        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Null entries are skipped and separators go only between kept values, e.g. [1, null, 2] gives
     * "1,2"; a null or empty list gives an empty string.
     */
    private String listToString(List<Integer> list, String separator) {
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        if (sb.length() > 0) {
                            sb.append(separator);
                        }
                        sb.append(list.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return sb.toString();
    }

    /**
     * 添加观察者
     */
    @Override
    public synchronized void add(WSWatcher watcher) {
        watchers.add(watcher);
    }

    /**
     * 删除观察者
     */
    @Override
    public synchronized void remove(WSWatcher watcher) {
        if (watcher != null) {
            try {
                watchers.remove(watcher);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copy taken under the lock used by add and remove, so messageHandler iterates a stable list
     * and runs watchers without holding the lock.
     */
    private synchronized List<WSWatcher> copyWatchers() {
        return new ArrayList<>(watchers);
    }

    /**
     * 通知观察者
     */
    @Override
    public void notifyWatcher(Object data) {

    }

    public long getServerNowTime() {
        // Formatting to whole seconds and parsing back drops the milliseconds, e.g. 10:01:00.400
        // becomes 10:01:00.000, which matches how setServerDateNow measures local time.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowTime = new Date(System.currentTimeMillis());// 获取当前时间

        String formatTime = sdf.format(nowTime);
        long localTime;
        try {
            localTime = sdf.parse(formatTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            localTime = DateUtil.getNowTime();
        }
        // E.g. with diffTime 2000, that truncated time returns 10:01:02.000 as the server's
        // current time.
        return localTime + diffTime;
    }

    public void setServerDateNow(Date date) {
        serverNowTime = date.getTime();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowTime = new Date(System.currentTimeMillis());// 获取当前时间
        String formatTime = sdf.format(nowTime);// 格式化当前时间
        long localTime;
        try {
            // Truncated to whole seconds like getServerNowTime: e.g. server 10:00:05.000 at local
            // 10:00:03.750 uses local 10:00:03.000 and gives a 2000 ms offset.
            localTime = sdf.parse(formatTime).getTime();
            Log.i(TAG, "serverTime:" + date + " localTime:" + formatTime);
        } catch (ParseException e) {
            e.printStackTrace();
            localTime = DateUtil.getNowTime();
        }

        long tmpDiffTime = serverNowTime - localTime;
        // diffTime ends up equal to tmpDiffTime in every case; the test only decides whether the
        // same value is assigned again.
        if (0 == diffTime || (tmpDiffTime - diffTime) != 0) {
            diffTime = tmpDiffTime;
        }
        Log.i(TAG, "serverTime:" + date + " localTime:" + formatTime + " tmpDiffTime:" + tmpDiffTime + " diffTime:" + diffTime);
    }

    public void setServerDateNow(String serverTime) {
        setServerDateNow(CWASStateTransition.convertToDate(serverTime));
    }

    public void messageHandler(String response) {
        if (Utils.stringIsNullOrEmpty(response)) {
            return;
        }
        JSONObject jsonObject;
        int messageType;
        String data;
        // Empty text, or JSON without an integer MessageType, returns before dispatch; Data is
        // kept as a string and parsed per type.
        try {
            jsonObject = JSONObject.parseObject(response);
            messageType = jsonObject.getInteger("MessageType");
            data = jsonObject.getString("Data");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        switch (messageType) {
            case 3: {
                CWAuctionReceiveVehicle receiveVehicle = JSONObject.parseObject(data, CWAuctionReceiveVehicle.class);
                // Each watcher receives the same decoded object with type 3; types 4 and 13 below
                // follow the same pattern with their own entity classes.
                for (WSWatcher watcher : copyWatchers()) {
                    watcher.updateNotify(messageType, receiveVehicle);
                }
                break;
            }
            case 4: {
                CWAuctionReceiveSession receiveSession = JSONObject.parseObject(data, CWAuctionReceiveSession.class);
                for (WSWatcher watcher : copyWatchers()) {
                    watcher.updateNotify(messageType, receiveSession);
                }
                break;
            }
            case 5: {
                Log.i(TAG, "serverTime:" + data);
                // 当前服务器时间
                setServerDateNow(CWASStateTransition.convertToDate(data));
                break;
            }
            case 13: {
                CWAuctionReceivePrice receivePrice = JSONObject.parseObject(data, CWAuctionReceivePrice.class);
                for (WSWatcher watcher : copyWatchers()) {
                    watcher.updateNotify(messageType, receivePrice);
                }
                break;
            }

            default:
                break;
        }
    }

    private WsStatusListener wsStatusListener = new WsStatusListener() {

        @Override
        public void onOpen(Response response) {
            // Only with a non-null response is a type 12 registration message sent with the
            // current user's ID; it is skipped when no user is stored.
            if (response != null) {
                Log.d(TAG, "onOpen=" + response.message());
                try {
                    CWAccount account = UserUtils.getCurrUser(context);
                    if (account != null)
                        WSHelp.getInstance().sendMessage(account.getUserID(), 12, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onMessage(String response) {
            Log.d(TAG, "onMessage=" + response);
            messageHandler(response);
        }

        @Override
        public void onMessage(ByteString bytes) {
            Log.d(TAG, "onMessage bytes");
        }

        @Override
        public void onReconnect() {
            Log.d(TAG, "onReconnect 服务器重连接中");
        }

        @Override
        public void onClosing(int code, String reason) {
            Log.d(TAG, "onClosing 服务器连接关闭中... " + reason);
        }

        @Override
        public void onClosed(int code, String reason) {
            Log.d(TAG, "onClosed 服务器连接... " + reason);
            // Cleared so that a later init builds a new manager; if isReconnection is still set,
            // init runs now and, with wsManager null, creates and starts one, which also clears
            // the flag.
            wsManager = null;
            if (isReconnection)
                init(context, url);
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            // Only logs; this class starts no reconnect on failure.
            if (response != null)
                Log.d(TAG, "onFailure = " + response.message());
            else if (t != null)
                Log.d(TAG, "onFailure = " + t.getMessage());
            else
                Log.d(TAG, "onFailure");
        }
    };

    /**
     * 主动断开连接
     */
    public synchronized void disconnect() {
        // stopConnect runs before the reference is cleared, and the cleared field makes a later
        // init build a new manager.
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
    }

    /**
     * 主动重连连接
     */
    public synchronized void reconnect() {
        // Restarts the existing manager; after disconnect or onClosed the field is null and
        // nothing happens, so init is needed instead.
        if (wsManager != null) {
            wsManager.startConnect();
        }
    }
}
