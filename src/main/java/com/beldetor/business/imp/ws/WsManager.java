/*
 * Manages one OkHttp WebSocket connection to a fixed URL. startConnect opens it through
 * buildConnect, stopConnect closes or cancels it, and sendMessage writes text or binary frames
 * only while the status is CONNECTED. The inner WebSocketListener runs on OkHttp's threads. It
 * updates the shared currentStatus and webSocket fields and hands each event to the
 * WsStatusListener on the main thread through post. When there is no network or the current socket
 * fails, tryReconnect queues reconnectRunnable on the main-thread handler, with a delay that grows
 * with reconnectCount. No retry is queued when the Builder turned reconnect off or the close was
 * manual. Instances are created only through Builder.
 */
package com.beldetor.business.imp.ws;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * 一条 OkHttp WebSocket 连接：连接、断开、发送，以及连接失败后按递增间隔自动重连
 * （正常关闭后由使用者决定是否重建）。状态回调都转到主线程交给 WsStatusListener。
 */
public class WsManager implements IWsManager {
    private static final String TAG = "WsManager";

    /**
     * Values held in currentStatus. RECONNECT marks a queued retry, and buildConnect treats it
     * like DISCONNECTED, so the retry can proceed.
     */
    public static final int CONNECTED = 1;
    public static final int CONNECTING = 0;
    public static final int RECONNECT = 2;
    public static final int DISCONNECTED = -1;

    /** 重连间隔：每次加 2 秒，最多 30 秒 */
    private static final long RECONNECT_INTERVAL = 2 * 1000;
    /**
     * Upper bound on the retry delay, reached once reconnectCount times RECONNECT_INTERVAL passes
     * 30 seconds.
     */
    private static final long RECONNECT_MAX_TIME = 30 * 1000;

    private final Context context;
    private final String wsUrl;
    private final boolean isNeedReconnect;
    /**
     * May be null when the Builder got no client. buildConnect then creates a default client on
     * the first connect and keeps it for later attempts.
     */
    private OkHttpClient client;
    /**
     * Volatile because OkHttp's listener thread (onOpen) and buildConnect both write it, while
     * send and getWebSocket read it from other threads.
     */
    private volatile WebSocket webSocket;
    private WsStatusListener wsStatusListener;
    /**
     * Written through the synchronized setCurrentStatus, so each write is seen by the synchronized
     * readers.
     */
    private int currentStatus = DISCONNECTED;
    /** 主动关闭（stopConnect）后不再重连 */
    private boolean isManualClose;
    /**
     * Number of retries queued since the last successful open or stopConnect, which both reset it
     * to 0. tryReconnect uses it to compute the delay.
     */
    private int reconnectCount;
    private final Lock lock = new ReentrantLock();
    /**
     * Every status callback and every retry runs on the main looper through this handler.
     */
    private final Handler wsMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main thread. It tells the listener first, then calls buildConnect, which goes
     * ahead because the status is RECONNECT at this point.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (wsStatusListener != null) wsStatusListener.onReconnect();
            buildConnect();
        }
    };

    private final WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket ws, final Response response) {
            // Makes the opened socket the current one, so the identity checks in onClosed and
            // onFailure match it.
            webSocket = ws;
            setCurrentStatus(CONNECTED);
            // Resets the backoff, so a failure after a successful open retries with a delay of 0
            // ms again.
            reconnectCount = 0;
            // Drops any retry still queued, so no second socket is built after this connection
            // succeeded.
            wsMainHandler.removeCallbacks(reconnectRunnable);
            post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onOpen(response);
                }
            });
        }

        @Override
        public void onMessage(WebSocket ws, final String text) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onMessage(text);
                }
            });
        }

        @Override
        public void onMessage(WebSocket ws, final ByteString bytes) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onMessage(bytes);
                }
            });
        }

        @Override
        public void onClosing(WebSocket ws, final int code, final String reason) {
            // Answers the peer's close frame so the closing handshake completes. OkHttp reports
            // onClosed afterwards.
            ws.close(code, reason);
            post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onClosing(code, reason);
                }
            });
        }

        @Override
        public void onClosed(WebSocket ws, final int code, final String reason) {
            // Only the current socket changes the status. A socket that buildConnect already
            // replaced and cancelled must not mark the newer connection as disconnected.
            if (ws == webSocket) setCurrentStatus(DISCONNECTED);
            post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onClosed(code, reason);
                }
            });
        }

        @Override
        public void onFailure(WebSocket ws, final Throwable t, final Response response) {
            if (ws == webSocket) setCurrentStatus(DISCONNECTED);
            post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onFailure(t, response);
                }
            });
            // Runs after the failure event is queued. A failure from a replaced socket never
            // triggers a retry.
            if (ws == webSocket) tryReconnect();
        }
    };

    /**
     * Copies the Builder's settings. Instances can only be made through Builder.build.
     */
    private WsManager(Builder builder) {
        context = builder.context;
        wsUrl = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        client = builder.client;
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    /**
     * false 表示之后的断开不算主动关闭，会自动重连。
     */
    public void setNormallyClosed(boolean normallyClosed) {
        // Passing true stops retries the same way stopConnect does, but leaves the current socket
        // open.
        isManualClose = normallyClosed;
    }

    @Override
    public WebSocket getWebSocket() {
        return webSocket;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return currentStatus == CONNECTED;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    @Override
    public void startConnect() {
        // Clears the manual-close flag, so failures after this call reconnect again.
        isManualClose = false;
        buildConnect();
    }

    @Override
    public void stopConnect() {
        isManualClose = true;
        // Removes a queued retry, so calling stopConnect during a backoff wait ends the reconnect
        // cycle.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
        // While the handshake is in progress, no close frame can be sent, so the socket is
        // cancelled. An open socket gets a normal close with code 1000 instead. The fallback
        // onClosed call runs directly on the caller's thread, not through post.
        if (currentStatus == CONNECTING && webSocket != null) {
            webSocket.cancel();
        } else if (currentStatus != DISCONNECTED && webSocket != null) {
            // 1000 为正常关闭；已经断开时 close 返回 false，此时直接回调 onClosed
            if (!webSocket.close(1000, "normal close") && wsStatusListener != null) {
                wsStatusListener.onClosed(1001, "abnormal close");
            }
        }
        // Marks the manager disconnected at once, before OkHttp's own onClosed arrives.
        setCurrentStatus(DISCONNECTED);
    }

    /**
     * Synchronized, so a main-thread retry and a startConnect from another thread cannot both pass
     * the status check and open two sockets.
     */
    private synchronized void buildConnect() {
        // Without a network no socket is created; a retry is queued instead. The cycle repeats
        // with growing delays until the network returns or retries are stopped.
        if (!isNetworkConnected()) {
            setCurrentStatus(DISCONNECTED);
            tryReconnect();
            return;
        }
        // CONNECTED and CONNECTING mean a socket already exists or is opening, so nothing happens.
        // DISCONNECTED and RECONNECT build a new socket.
        switch (getCurrentStatus()) {
            case CONNECTED:
            case CONNECTING:
                break;
            default:
                setCurrentStatus(CONNECTING);
                if (client == null) client = new OkHttpClient.Builder().retryOnConnectionFailure(true).build();
                Request request = new Request.Builder().url(wsUrl).build();
                // Cancels the previous socket so only one stays live. Its later callbacks are
                // filtered by the identity checks once webSocket points to the new socket.
                if (webSocket != null) webSocket.cancel();
                try {
                    lock.lockInterruptibly();
                    try {
                        webSocket = client.newWebSocket(request, webSocketListener);
                    } finally {
                        lock.unlock();
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller. No socket is created in this
                    // case.
                    Thread.currentThread().interrupt();
                }
        }
    }

    /**
     * Clears any queued retry before queuing a new one, so at most one is pending. Delays by
     * count: 0 gives 0 ms, 1 gives 2000 ms, 5 gives 10000 ms, and 15 or more gives 30000 ms.
     */
    private void tryReconnect() {
        if (!isNeedReconnect || isManualClose) return;
        setCurrentStatus(RECONNECT);
        long delay = Math.min(reconnectCount * RECONNECT_INTERVAL, RECONNECT_MAX_TIME);
        wsMainHandler.removeCallbacks(reconnectRunnable);
        wsMainHandler.postDelayed(reconnectRunnable, delay);
        reconnectCount++;
        Log.d(TAG, "reconnect in " + delay + "ms");
    }

    @Override
    public boolean sendMessage(String msg) {
        return send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        return send(byteString);
    }

    /**
     * Returns false without trying when there is no socket or the status is not CONNECTED.
     * OkHttp's send returns false when the socket is closing or its outgoing queue is full, and
     * that case is handled as a dropped connection.
     */
    private boolean send(Object msg) {
        boolean isSend = false;
        if (webSocket != null && currentStatus == CONNECTED) {
            if (msg instanceof String) {
                isSend = webSocket.send((String) msg);
            } else if (msg instanceof ByteString) {
                isSend = webSocket.send((ByteString) msg);
            }
            // 发送队列满时 OkHttp 会关闭连接，按断开处理
            if (!isSend) tryReconnect();
        }
        return isSend;
    }

    /**
     * Runs the event inline when already on the main thread, keeping its order; from other threads
     * it is queued on the main handler.
     */
    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            wsMainHandler.post(runnable);
        }
    }

    /**
     * With no context or no ConnectivityManager, the network counts as available, so a connection
     * is attempted.
     */
    private boolean isNetworkConnected() {
        if (context == null) return true;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return true;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * needReconnect defaults to true. The client is optional.
     */
    public static final class Builder {
        private final Context context;
        private String wsUrl;
        private boolean needReconnect = true;
        private OkHttpClient client;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
