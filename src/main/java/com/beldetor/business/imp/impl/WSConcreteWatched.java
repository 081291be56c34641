/*
 * Keeps one shared OkHttp WebSocket connection and passes its text messages on to registered
 * WSWatcher objects. init stores the URL, and startRequest opens the socket with this object as
 * listener. OkHttp callbacks then move mStatus between CONNECTING, CONNECT_SUCCESS and
 * CONNECT_FAIL. Incoming JSON of types 3 and 4 is decoded into auction entities for a snapshot of
 * the watchers, while type 5 updates the offset between server and local clocks. A failure drops
 * the socket and, if the network is up, opens a new one; a close drops it without reconnecting.
 */
package com.beldetor.business.imp.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.beldetor.business.backstage.SysApplication;
import com.beldetor.business.constant.WSStatus;
import com.beldetor.business.entity.auction.CWAuctionReceiveSession;
import com.beldetor.business.entity.auction.CWAuctionReceiveVehicle;
import com.beldetor.business.imp.WSWatched;
import com.beldetor.business.imp.WSWatcher;
import com.beldetor.business.util.auction.CWASStateTransition;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.library.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * <p>
 * 具体目标
 * </p>
 */
public class WSConcreteWatched extends WebSocketListener implements WSWatched {
    private final String TAG = "onMessage";
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static WSConcreteWatched mInstance;
    // 观察者集合
    private List<WSWatcher> watchers;

    // 请求的地址
    private String url;
    // socket对象
    private WebSocket mWebSocket;
    // 状态
    private WSStatus mStatus;
    // 客户端
    private OkHttpClient mOkHttpClient;
    // 当前服务器时间
    private long serverNowTime;
    // 服务器与本地时间的时间差
    private long diffTime;

    private WSConcreteWatched() {
        watchers = new ArrayList<WSWatcher>();
    }

    public static synchronized WSConcreteWatched getInstance() {
        if (mInstance == null) {
            mInstance = new WSConcreteWatched();
        }
        return mInstance;
    }

    /**
     * Must run before startRequest or reconnect, because the request is built from url.
     */
    public synchronized void init(String url) {
        this.url = url;
        startRequest();
    }

    public synchronized void startRequest() {
        // client、socket为空时重新生成，否则直接使用之前的
        if (mOkHttpClient == null) {
            // Built once and reused until destroy() clears it.
            mOkHttpClient = new OkHttpClient.Builder()
                    .readTimeout(3000, TimeUnit.MILLISECONDS)
                    .writeTimeout(3000, TimeUnit.MILLISECONDS)
                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }

        // An existing socket is reused, so no second connection opens; the status below is still
        // reset to CONNECTING until onOpen or a message sets CONNECT_SUCCESS.
        if (mWebSocket == null) {
            Request request = new Request.Builder().url(url).build();
            // Passing this as the listener routes every OkHttp callback of the socket to the
            // methods below.
            mWebSocket = mOkHttpClient.newWebSocket(request, this);
        }

        setStatus(WSStatus.CONNECTING);
        Log.d(TAG, "开始创建连接");
    }

    public void sendMessage(int dealerId, int messageType, List<Integer> list) {
        if (!Utils.listIsValid(list)) {
            return;
        }
        try {
            if (mWebSocket == null) {
                return;
            }
            // Unless the socket is open the message is dropped without notice; while CONNECTING
            // nothing is sent or queued.
            if (getStatus() == WSStatus.CONNECT_SUCCESS) {
                // E.g. dealerId 7, type 1 and list [10, null, 12] give
                // {"MessageType":1,"Data":{"DealerID":7,"IDList":[10,12]}}.
                String result = "{" + "\"MessageType\":" + messageType
                        + ",\"Data\":{" + "\"DealerID\":" + dealerId
                        + ",\"IDList\":[" + listToString(list, ",") + "]}}";
                // The caller's list is emptied before send, so its IDs are gone even if send
                // returns false.
                list.clear();
                mWebSocket.send(result);
                Log.i(TAG, "WS sendMessage success");
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
            e.printStackTrace();
        }
    }

    /** 重连 */
    public synchronized void reconnect() {
        Log.d(TAG, "开始重连");
        if (!isNetConnect()) {
            Log.d(TAG, "重连失败网络不可用");
            return;
        }
        // Skips while a connect is in progress so two requests are not started; onFailure sets
        // CONNECT_FAIL first, so this branch is taken there.
        if (getStatus() != WSStatus.CONNECTING) {
            setStatus(WSStatus.CONNECTING);
            startRequest();
        } else {
            Log.d(TAG, "重连失败");
        }
    }

    /** 主动断开连接 */
    public synchronized void disconnect() {
        if (mWebSocket != null) {
            boolean isSuccess = false;
            try {
                // 1000 is the WebSocket normal-closure code; isSuccess stays false if close is
                // refused or throws.
                isSuccess = mWebSocket.close(1000, "disconnect");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared in all cases, so the next startRequest builds a new socket and later
            // callbacks from the old one fail isCurrent.
            mWebSocket = null;
            Log.d(TAG, "断开连接 " + (isSuccess ? "true" : "false"));
        }
    }

    public synchronized void destroy() {
        if (mOkHttpClient != null) {
            // Stops OkHttp's dispatcher threads; the next startRequest then builds a fresh client.
            mOkHttpClient.dispatcher().executorService().shutdown();
            mOkHttpClient = null;
        }
    }

    /** 添加观察者 */
    @Override
    public synchronized void add(WSWatcher watcher) {
        watchers.add(watcher);
    }

    /** 删除观察者 */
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

    /** 通知观察者 */
    @Override
    public void notifyWatcher(Object data) {

    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        setStatus(WSStatus.CONNECT_SUCCESS);
        Log.i(TAG, "WS onOpen");
    }

    @Override
    public void onMessage(WebSocket webSocket, String response) {
        // Any incoming text counts as proof that the link is up.
        setStatus(WSStatus.CONNECT_SUCCESS);
        Log.i(TAG, "WS onMessage String " + Utils.toString(response));
        if (Utils.stringIsNullOrEmpty(response)) {
            return;
        }
        // Expects a JSON object with an integer MessageType and a Data value; Data is parsed again
        // for each type.
        JSONObject jsonObject = JSONObject.parseObject(response);
        int messageType = jsonObject.getInteger("MessageType");
        String data = jsonObject.getString("Data");
        switch (messageType) {
            case 3: {
                CWAuctionReceiveVehicle receiveVehicle = JSONObject.parseObject(data, CWAuctionReceiveVehicle.class);
                // A copy is iterated, so watchers may add or remove themselves during updateNotify
                // without changing the list being walked, and the lock is not held while they run.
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
                // Data holds the server time as text, which is converted to a Date before the
                // clock offset is updated.
                setServerDateNow(CWASStateTransition.convertToDate(data));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        setStatus(WSStatus.CONNECT_SUCCESS);
        Log.i(TAG, "WS onMessage Bytes ");
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Callbacks of a socket that is no longer current are ignored. Otherwise mWebSocket is
        // dropped first. The close is then echoed on the socket given to this callback.
        if (!isCurrent(webSocket)) {
            return;
        }
        disconnect();
        try {
            webSocket.close(code, reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing only marks failure; unlike onFailure, it starts no reconnect.
        setStatus(WSStatus.CONNECT_FAIL);
        Log.i(TAG, "WS onClose code:" + code + "  reason" + reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (!isCurrent(webSocket)) {
            return;
        }
        // Drops the socket so that a later reconnect opens a new one; no reconnect is started
        // here.
        disconnect();
        setStatus(WSStatus.CONNECT_FAIL);
        Log.i(TAG, "WS onClosed code:" + code + "  reason" + reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        // Order matters: disconnect nulls mWebSocket so that startRequest creates a new socket,
        // and CONNECT_FAIL is set before reconnect so that its CONNECTING check lets it proceed.
        disconnect();
        setStatus(WSStatus.CONNECT_FAIL);
        // If the network is down, reconnect just returns, and the connection stays closed until
        // reconnect or startRequest is called again.
        reconnect();
        if (t != null) {
            Log.e(TAG, "WS onFailure" + Utils.toString(t.getMessage()));
            t.printStackTrace();
        } else {
            Log.i(TAG, "WS onFailure");
        }
    }

    /**
     * 设置当前服务器时间与本地时间的时间差
     *
     * @param serverTime 服务器时间
     */
    public void setServerDateNow(String serverTime) {
        setServerDateNow(CWASStateTransition.convertToDate(serverTime));
    }

    /**
     * 设置当前服务器时间与本地时间的时间差
     *
     * @param date 服务器时间
     */
    public void setServerDateNow(Date date) {
        // The offset is server time minus local time; e.g. server 10:00:05.000 and local
        // 10:00:03.500 give diffTime = 1500 ms.
        serverNowTime = date.getTime();
        long localTime = DateUtil.getNowTime();

        long tmpDiffTime = serverNowTime - localTime;
        // After this test diffTime always equals tmpDiffTime: it is set when zero or different,
        // and is already equal otherwise.
        if (0 == diffTime || (tmpDiffTime - diffTime) != 0) {
            diffTime = tmpDiffTime;
        }
    }

    /**
     * 判断网络是否连接
     *
     * @return
     */
    private boolean isNetConnect() {
        ConnectivityManager connectivity = (ConnectivityManager) SysApplication
                .getInstance().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // True only with an active network that reports connected and whose state is
            // CONNECTED; a missing service or network gives false.
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    private synchronized List<WSWatcher> copyWatchers() {
        return new ArrayList<WSWatcher>(watchers);
    }

    /**
     * Compares identity with the current socket under the instance lock, so callbacks from a
     * socket that was already replaced or dropped are filtered out.
     */
    private synchronized boolean isCurrent(WebSocket webSocket) {
        return webSocket == mWebSocket;
    }

    private void setStatus(WSStatus status) {
        this.mStatus = status;
    }

    /**
     * 获取连接状态
     *
     * @return
     */
    private WSStatus getStatus() {
        return mStatus;
    }

    /**
     * 获取当前服务器时间
     *
     * @return
     */
    public long getServerNowTime() {
        // Local time plus the offset, minus a fixed 1000 ms; e.g. diffTime 1500 at local time
        // 20000 gives 20500.
        return DateUtil.getNowTime() + diffTime - 1000L;
    }

    private String listToString(List<Integer> list, String separator) {
        StringBuffer sb = new StringBuffer();
        // Null entries are skipped and separators go only between kept values, e.g. [1, null, 2]
        // gives "1,2"; a null or empty list gives an empty string.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    if (sb.length() > 0) {
                        sb.append(separator);
                    }
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

}
