/*
 * Wraps the WeChat open SDK to launch a payment from server-supplied order fields. The constructor
 * creates the IWXAPI handle for an app ID. payReq copies a WeiXinPayReq into the SDK's PayReq,
 * registers the app and sends the request, returning what sendReq reports. The private helpers
 * build an uppercase MD5 signature over name=value pairs and a random alphanumeric string; a
 * public helper gives the time in seconds.
 */
package com.beldetor.library.util.weixinpay;

import android.content.Context;

import com.beldetor.library.util.weixinpay.dto.WeiXinPayReq;
import com.beldetor.library.util.weixinpay.util.MD5;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;

public class WeiXinPayHelper {
    /**
     * Stays null when the constructor received a null context; payReq then returns false.
     */
    private IWXAPI msgApi;

    public WeiXinPayHelper(Context context, String weiXinAppId) {
        if (context == null) {
            return;
        }

        msgApi = WXAPIFactory.createWXAPI(context, weiXinAppId);
    }

    public IWXAPI getMsgApi() {
        return msgApi;
    }

    /**
     * 调起微信支付
     *
     * @param req
     */
    public boolean payReq(WeiXinPayReq req) {
        boolean isSupport = false;

        if (req == null) {
            return isSupport;
        }

        if (msgApi == null) {
            return isSupport;
        }

        PayReq payReq = new PayReq();
        payReq.appId = req.getAppId();
        payReq.partnerId = req.getPartnerId();
        payReq.prepayId = req.getPrepayId();
        payReq.packageValue = req.getPackageValue();
        payReq.nonceStr = req.getNonceStr();
        payReq.timeStamp = req.getTimeStamp();
        payReq.sign = req.getSign();
        payReq.extData = ""; // optional

        // Registers with the request's own app ID, which can differ from the one given to the
        // constructor.
        msgApi.registerApp(req.getAppId());
        // The result is sendReq's boolean, not the outcome of the payment itself.
        isSupport = msgApi.sendReq(payReq);
        return isSupport;
    }


    /**
     * 生成签名
     */
    private String setSignParams(List<NameValuePair> params, String key) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            buffer.append(params.get(i).getName()).append('=').append(params.get(i).getValue()).append('&');
        }
        // Example: pairs a=1, b=2 with key k hash the text "a=1&b=2&key=k"; pairs are joined in
        // list order.
        buffer.append("key=").append(key);

        return MD5.getMessageDigest(buffer.toString().getBytes()).toUpperCase();
    }

    public long getTimeStamp() {
        // Seconds since the epoch, truncated by integer division.
        return System.currentTimeMillis() / 1000;
    }

    private String getRandomString(int length) { //length表示生成字符串的长度
        String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer sb = new StringBuffer();
        Random random = new Random();
        int len = base.length();
        for (int i = 0; i < length; i++) {
            // Each character is drawn from the 62 in base; a length of 0 or less yields an empty
            // string.
            sb.append(base.charAt(random.nextInt(len)));
        }
        return sb.toString();
    }
}
