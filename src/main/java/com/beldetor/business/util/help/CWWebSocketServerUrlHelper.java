package com.beldetor.business.util.help;

import android.content.Context;

import com.beldetor.business.entity.WebSocketServerUrl;
import com.beldetor.business.webapi.common.CWCommonService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Fetches the WebSocket server address and caches it in shared preferences under
 * WEB_SOCKET_URL_KEY.
 */
public class CWWebSocketServerUrlHelper {

    public final static String WEB_SOCKET_URL_KEY = "WebSocketServerUrlKey";

    private CWCommonService commonService;
    private Context context;
    private WebSocketServerUrlCallback webSocketServerUrlCallback;

    public interface WebSocketServerUrlCallback {
        void callback(String serverUrl);
    }

    public CWWebSocketServerUrlHelper(Context context) {
        this.context = context;
        commonService = ServiceUtils.getService(context, CWCommonService.class);
    }

    /**
     * Fetches without a callback, only refreshing the cached value.
     */
    public void saveWebSocketServerUrl() {
        getWebSocketServerUrl(null);
    }

    public void getWebSocketServerUrl(final WebSocketServerUrlCallback webSocketServerUrlCallback) {
        // The callback is also kept in a field, but each reply goes to the callback passed with its
        // own request.
        this.webSocketServerUrlCallback = webSocketServerUrlCallback;

        commonService.getWebSocketServerUrl(new BussinessCallBack<WebSocketServerUrl>() {
            @Override
            public void onSuccess(ResponseInfo<WebSocketServerUrl> info) {
                // Only a non-empty address is delivered and cached. Otherwise the callback gets
                // null. The callback runs before the cache is written, so reading the
                // cache inside it can return the previous address.
                if (info.result != null && Utils.stringIsValid(info.result.getWebSocketServerUrl())) {
                    if (webSocketServerUrlCallback != null) {
                        webSocketServerUrlCallback.callback(info.result.getWebSocketServerUrl());
                    }
                    CWSharedPreferencesUtils.putValue(context, WEB_SOCKET_URL_KEY, info.result.getWebSocketServerUrl());
                } else if (webSocketServerUrlCallback != null) {
                    webSocketServerUrlCallback.callback(null);
                }
            }

            @Override
            public void onBussinessException(int errorCode, String message) {
                // On a business error the callback gets null, and the cached address is left as it
                // was.
                if (webSocketServerUrlCallback != null) {
                    webSocketServerUrlCallback.callback(null);
                }
            }
        });
    }

    /**
     * Returns the last cached address without a network call.
     */
    public String getWebSocketServerUrl() {
        return CWSharedPreferencesUtils.getValue(context, WEB_SOCKET_URL_KEY);
    }

}
