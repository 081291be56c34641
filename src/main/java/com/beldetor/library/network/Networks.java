/*
 * Sends authenticated POST requests to the app's backend with OkHttp and hands parsed results to a
 * BussinessCallBack on the main thread. send and uploadFile follow the same path: getCommonParams
 * supplies session and device fields that are merged into the body, getSign hashes the final body
 * with the current user's session key for the Sign header, and the target URL is chosen between
 * production and UAT hosts. InnerCallback then reads the response envelope, turns its data into
 * the callback's generic type with fastjson, and posts the result followed by onFinish to the main
 * looper. The static okHttpClient serves every call except the timeout variant of send, which
 * builds its own client.
 */
package com.beldetor.library.network;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.ArrayMap;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.beldetor.library.R;
import com.beldetor.library.constant.ErrorCode;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.entity.CommonNetworksInfo;
import com.beldetor.library.entity.TotalCountData;
import com.beldetor.library.helper.CommonNetworksHelper;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @description: 使用okhttp发送网络请求
 */
public class Networks {

    public static final int HTTP_TIME_OUT = 20000;

    /**
     * One client reused by the plain send and by uploadFile, so those calls share a single
     * connection pool and dispatcher.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType multipartMediaType = MediaType.parse("multipart/form-data; charset=utf-8");

    /*
     * 日志文件夹
     */
    private static final String LOG_PATH = Environment
            .getExternalStorageDirectory() + "/car/logs/";


    /**
     * Returns the lowercase MD5 of the body text followed by the current user's session key, or
     * null when there is no current user or any step throws; the server can only match it if the
     * posted body is exactly the string hashed here.
     */
    private static String getSign(Context ctx, String postParams) {
        String sign=null;
        try {
            CWAccount currentAccount = UserUtils.getCurrUser(ctx);
            if(currentAccount!=null){
                sign=Utils.md5((postParams+currentAccount.getSessionKey())).toLowerCase();
            }
        }catch (Exception e){

        }
        return sign;
    }

    public static <E,T> void send(Context ctx,String accessToken,String uri, E postParams, BussinessCallBack<T> target) {
        ArrayMap<String, String> commonParams = getCommonParams(ctx);
        String reqParamStr;
        // A String is taken as already serialized JSON; any other object is serialized with
        // fastjson.
        if(postParams instanceof String){
            reqParamStr=(String)postParams;
        }else {
            reqParamStr=JSON.toJSONString(postParams);;
        }
        JSONObject jsonObject=null;
        try {
            // Text that Utils.stringIsValid rejects starts from an empty object, so common params
            // are still sent. Text that is not a JSON object, such as a serialized list, makes the
            // constructor throw; the catch leaves reqParamStr unchanged and no common params are
            // merged.
            if(Utils.stringIsValid(reqParamStr)){
                jsonObject=new JSONObject(reqParamStr);
            }else{
                jsonObject=new JSONObject();
            }
            if(commonParams!=null&&commonParams.size()>0){
                Set<String> keys=commonParams.keySet();
                // put replaces existing keys, so a common value overrides a postParams field of
                // the same name; under org.json rules a null value removes that key instead.
                for (String key:keys) {
                    jsonObject.put(key,commonParams.get(key));
                }
            }
            reqParamStr = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Signing comes after merging so the hash covers the exact body that is posted.
        String sign=getSign(ctx,reqParamStr);
        String destUri=null;
        // Absolute URLs keep their path but may get a different host prefix: test hosts become
        // production hosts in a non-UAT build, and one production host becomes the host_uat string
        // in a UAT build. Only the first matching branch applies.
        if(uri.startsWith("http")){
            destUri=uri;
            if(destUri.startsWith("http://saas.v5.webservice.test-vendor.example/saaswebapi/")&&!Utils.isUatApp(ctx)){
            	destUri = destUri.replace("http://saas.v5.webservice.test-vendor.example/saaswebapi/", "http://webservice.vendor.example/saaswebapi/");
            }else if(destUri.startsWith("http://operation.webservice.test-vendor.example")&&!Utils.isUatApp(ctx)){
            	destUri = destUri.replace("http://operation.webservice.test-vendor.example", "http://operation.webservice.vendor.example");
            }else if(destUri.startsWith("http://video.api.test-vendor.example/")&&!Utils.isUatApp(ctx)){
            	destUri = destUri.replace("http://video.api.test-vendor.example/", "http://video.api.vendor.example/");
            }else if(destUri.startsWith("http://api2.auction-vendor.example/")&&Utils.isUatApp(ctx)){
            	destUri = destUri.replace("http://api2.auction-vendor.example/", ctx.getString(R.string.host_uat));
            }
            // The callback gets the rewritten absolute URL here, but only the relative path in the
            // else branch.
            uri=destUri;
        }else{
            // Relative paths are appended directly to the host or host_uat string resource.
            destUri=ctx.getString(Utils.isUatApp(ctx)?R.string.host_uat:R.string.host) + uri;
        }
        InnerCallback callback=new InnerCallback(ctx,uri,target);
        RequestBody requestBody= RequestBody.create(jsonMediaType,reqParamStr);
        // AppVersion carries the installed version name, while the body's ClientVersion from
        // getCommonParams is a fixed value.
        Request request=new Request.Builder()
                .addHeader("AppVersion",DeviceUtils.getCurrVersionName(ctx))
                .addHeader("Sign",Utils.toString(sign))
                .url(destUri)
                .post(requestBody)
                .build();
        // enqueue returns at once; the outcome arrives on an OkHttp worker thread in
        // InnerCallback.
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Same body building, signing and URL choice as the send above; only the client differs.
     */
    public static <E,T> void send(Context ctx,String accessToken,String uri, E postParams,long requestTimeout, BussinessCallBack<T> target) {
        ArrayMap<String, String> commonParams = getCommonParams(ctx);
        String reqParamStr;
        if(postParams instanceof String){
            reqParamStr=(String)postParams;
        }else {
            reqParamStr=JSON.toJSONString(postParams);;
        }
        JSONObject jsonObject=null;
        try {
            if(Utils.stringIsValid(reqParamStr)){
                jsonObject=new JSONObject(reqParamStr);
            }else{
                jsonObject=new JSONObject();
            }
            if(commonParams!=null&&commonParams.size()>0){
                Set<String> keys=commonParams.keySet();
                for (String key:keys) {
                    jsonObject.put(key,commonParams.get(key));
                }
            }
            reqParamStr = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        String sign=getSign(ctx,reqParamStr);
        String destUri=null;
        if(uri.startsWith("http")){
            destUri=uri;
            if(destUri.startsWith("http://saas.v5.webservice.test-vendor.example/saaswebapi/")&&!Utils.isUatApp(ctx)){
            	destUri = destUri.replace("http://saas.v5.webservice.test-vendor.example/saaswebapi/", "http://webservice.vendor.example/saaswebapi/");
            }else if(destUri.startsWith("http://operation.webservice.test-vendor.example")&&!Utils.isUatApp(ctx)){
                destUri = destUri.replace("http://operation.webservice.test-vendor.example", "http://operation.webservice.vendor.example");
            }else if(destUri.startsWith("http://video.api.test-vendor.example/")&&!Utils.isUatApp(ctx)){
            	destUri = destUri.replace("http://video.api.test-vendor.example/", "http://video.api.vendor.example/");
            }else if(destUri.startsWith("http://api2.auction-vendor.example/")&&Utils.isUatApp(ctx)){
            	destUri = destUri.replace("http://api2.auction-vendor.example/", ctx.getString(R.string.host_uat));
            }
            uri=destUri;
        }else{
            destUri=ctx.getString(Utils.isUatApp(ctx)?R.string.host_uat:R.string.host)  + uri;
        }
        InnerCallback callback=new InnerCallback(ctx,uri,target);
        RequestBody requestBody= RequestBody.create(jsonMediaType,reqParamStr);
        Request request=new Request.Builder()
                .addHeader("AppVersion",DeviceUtils.getCurrVersionName(ctx))
                .addHeader("Sign",Utils.toString(sign))
                .url(destUri)
                .post(requestBody)
                .build();
        // A new client per call applies requestTimeout milliseconds to connect, write and read
        // separately, so 5000 allows up to 5 seconds for each phase; it shares no connection pool
        // with okHttpClient.
        OkHttpClient timeoutOkHttpClient = new OkHttpClient.Builder()
        		.retryOnConnectionFailure(true)
        		.connectTimeout(requestTimeout, TimeUnit.MILLISECONDS) 
        		.writeTimeout(requestTimeout, TimeUnit.MILLISECONDS)
        		.readTimeout(requestTimeout, TimeUnit.MILLISECONDS)
        		.build();
        timeoutOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Uploads one file as multipart form data to the fixed PostFormData endpoint under the given
     * folder name.
     */
    public static void uploadFile(Context ctx,File file,String folder, BussinessCallBack<String> target) {
        ArrayMap<String, String> commonParams = getCommonParams(ctx);
        String reqParamStr=null;
        JSONObject jsonObject=null;
        try {
            // This JSON of common params, Folder and the file object serves only as the text to
            // sign; it is not what gets sent.
            jsonObject=new JSONObject();
            if(commonParams!=null&&commonParams.size()>0){
                Set<String> keys=commonParams.keySet();
                for (String key:keys) {
                    jsonObject.put(key,commonParams.get(key));
                }
            }
            jsonObject.put("Folder",folder);
            jsonObject.put("apifiles",file);
            reqParamStr = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        String sign=getSign(ctx,reqParamStr);
        String destUri=ctx.getString(Utils.isUatApp(ctx)?R.string.host_uat:R.string.host)  + "api/File/PostFormData";
        InnerCallback callback=new InnerCallback(ctx,"api/File/PostFormData",target);

        // The body actually sent: Folder, the file part named apifiles with the file's own name,
        // then each common param as a form field.
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("Folder", Utils.toString(folder));
        builder.addFormDataPart("apifiles",file.getName(),RequestBody.create(multipartMediaType,file));
        if(commonParams!=null&&commonParams.size()>0){
            Set<String> keys=commonParams.keySet();
            for (String key:keys) {
                builder.addFormDataPart(key,Utils.toString(commonParams.get(key)));
            }
        }
        MultipartBody multipartBody=builder.build();
        Request request=new Request.Builder()
                .addHeader("Content-Type","application/json")
                .addHeader("AppVersion",DeviceUtils.getCurrVersionName(ctx))
                .addHeader("Sign",Utils.toString(sign))
                .url(destUri)
                .post(multipartBody)
                .build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Bridges OkHttp's background callbacks to the BussinessCallBack: every outcome is posted to
     * the main looper, and each path ends with one onBusFinish after its result or error.
     */
    private static class InnerCallback<T> implements Callback {
        /**
         * Held weakly so a pending request does not keep an Activity or other Context alive; once
         * it is collected, messages fall back to other text.
         */
        private WeakReference<Context> ctxReference;
        private BussinessCallBack<T> target;// 请求完成回调
        private String uri;// 请求地址
        public InnerCallback(Context ctx,String uri,BussinessCallBack<T> target){
            this.ctxReference=new WeakReference<>(ctx);
            this.uri=uri;
            this.target=target;
        }
        @Override
        public void onFailure(Call call, IOException e) {
            logException(e);
            // Failure reports code -10000 with the network_error string when the context is still
            // alive, otherwise with the exception's own message.
            if(e instanceof ConnectException||e instanceof SocketTimeoutException||e instanceof UnknownHostException||e instanceof IOException){
                onBusException(-10000,ctxReference!=null&&ctxReference.get()!=null?ctxReference.get().getString(R.string.network_error):e.getMessage());
                onBusFinish();
            }else{
                onBusException(-10000,ErrorCode.CWNetErrorCodeServerException.getMessage());
                onBusFinish();
            }
        }

        @Override
        public void onResponse(Call call, Response response){
            String responseStr=null;
            try {
                // A read failure leaves responseStr null, which the null check below reports as
                // empty data.
                responseStr = response.body().string();
            }catch (Exception e){
                e.printStackTrace();
            }
            // The raw body string becomes the result; only the success path may replace it with a
            // typed object.
            ResponseInfo<T> responseInfo=new ResponseInfo(null,responseStr,false);
            if(responseInfo.result==null){
                onBusException(ErrorCode.UNKNOWN.getCode(), "返回数据为空");
                onBusFinish();
                return;
            }
            String message="";
            int totalCount = -1;
            int isShowDealer = 0;
            // A result that is not a String skips envelope parsing and is delivered as is.
            if(!(responseInfo.result instanceof String)){
                onBusSuccess(responseInfo);
                onBusFinish();
                return;
            }
            String sourceString=null;
            JSONObject sourceJson=null;
            try {
                sourceString=(String)responseInfo.result;
                if(sourceString==null||"".equals(sourceString)){
                    onBusException(ErrorCode.UNKNOWN.getCode(), "返回数据为空");
                    onBusFinish();
                    return;
                }
                // The envelope is a JSON object with code and optional message, data, totalCount
                // and isShowDealer. When data is present its text becomes the source for
                // conversion; otherwise the whole body is used.
                sourceJson=new JSONObject(sourceString);
                if(sourceJson.has("data")){
                    sourceString=sourceJson.getString("data");
                }
            }catch (Exception e){
                onBusException(ErrorCode.UNKNOWN.getCode(), "json数据转换异常");
                onBusFinish();
                return;
            }
            int responseCode = ErrorCode.UNKNOWN.getCode();
            try {
                // A missing or non-numeric code throws and is reported as a conversion error, the
                // same as a body that is not JSON.
                responseCode=sourceJson.getInt("code");
                if(sourceJson.has("message"))
                    message=sourceJson.getString("message");
                if(sourceJson.has("totalCount"))
                    totalCount =sourceJson.getInt("totalCount");
                if(sourceJson.has("isShowDealer"))
                    isShowDealer = sourceJson.getInt("isShowDealer");
            }catch (Exception e){
                onBusException(ErrorCode.UNKNOWN.getCode(), "json数据转换异常");
                onBusFinish();
                return;
            }
            // Zero or positive codes mean success. Example: {code:0, data:{...}, totalCount:5}
            // converts data into the first type argument of the target's generic type and tags the
            // target with TotalCountData(5, 0, "", 0) before onSuccess.
            if(responseCode>=0){
                Type type = target!=null?target.getGenericType():null;
                if(type instanceof ParameterizedType) {
                    Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                    if (arguments.length > 0) {
                        Type typeArgument = arguments[0];
                        // When the type argument is String, or the target type is not
                        // parameterized, nothing is converted and the result stays the whole raw
                        // body, envelope included.
                        if(typeArgument!=String.class) {
                            try {
                                responseInfo.result = JSON.parseObject(sourceString, typeArgument);
                            } catch (Exception e) {
                                logException(e);
                                Log.d("Networks InnerCallback", "转型失败: 原始内容 " + responseInfo.result + "， 目标类型 " + typeArgument);
                                onBusException(ErrorCode.UNKNOWN.getCode(), "转换失败,请检查数据模型是否正确");
                                onBusFinish();
                                return;
                            }
                        }
                    }
                }
                // The tag is set before onSuccess is posted, so the success handler can read
                // count, code, message and the dealer flag.
                if(target!=null)
                target.setUserTag(new TotalCountData(totalCount,responseCode,message,isShowDealer));
                onBusSuccess(responseInfo);
                onBusFinish();
            }else{
                // Negative codes map to an ErrorCode; a null mapping falls back to the server's
                // own code and message.
                ErrorCode errorCode= ErrorCode.valueOf(Integer.valueOf(responseCode));
                // Signature failure or an expired session sends the kick-off action as a local
                // broadcast instead of an error callback; the error is reported only when the
                // context is gone.
                if(errorCode==ErrorCode.CWNetErrorCodeSignatureFailure||errorCode==ErrorCode.CWNetErrorCodeSessionExpired){
                    //签名过期，账号超期
                    if(ctxReference.get()!=null){
                        Intent intent = new Intent();
                        intent.setAction("com.beldetor.business.Intent_ACTION_KICK_OFF");
                        LocalBroadcastManager.getInstance(ctxReference.get()).sendBroadcast(intent);
                    }else {
                        onBusException(errorCode.getCode(), errorCode.getMessage());
                    }
                    onBusFinish();
                    return;
                }else if(errorCode==ErrorCode.CWNetErrorCodeDataCheckException){
                    onBusException(errorCode.getCode(), errorCode.getMessage());
                    onBusFinish();
                    return;
                }else if(errorCode!=null){
                    onBusException(errorCode.getCode(), errorCode.getMessage());
                }else{
                    onBusException(responseCode, message);
                }
                onBusFinish();
                return;
            }
        }

        /**
         * Each helper posts through a new Handler on the main looper; posts to one looper run in
         * order, so a result always precedes the onFinish posted after it.
         */
        private void onBusException(int errorCode,String errorMessage){
            Handler handler=new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(target!=null)
                        target.onBussinessException(errorCode,Utils.toString(errorMessage));
                }
            });
        }

        private void onBusSuccess(final ResponseInfo<T> result){
            Handler handler=new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(target!=null)
                        target.onSuccess(result);
                }
            });
        }

        private void onBusFinish(){
            Handler handler=new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(target!=null)
                        target.onFinish();
                }
            });
        }
    }

    /**
     * 获取全局公共参数
     */
    private static ArrayMap<String, String> getCommonParams(Context ctx) {
        // Session fields are added only when CommonNetworksHelper returns info; device fields are
        // added either way.
        ArrayMap<String, String> commonParams = new ArrayMap<>();
        CommonNetworksInfo commonNetworksInfo = CommonNetworksHelper.getCommonNetworksInfo(ctx);
        if(commonNetworksInfo!=null){
            commonParams.put("sessionId", commonNetworksInfo.getSessionId());
            commonParams.put("requestSource",commonNetworksInfo.getRequestSource());
            commonParams.put("clientInstitutionID",commonNetworksInfo.getClientInstitutionID());
            commonParams.put("loginUserID",commonNetworksInfo.getLoginUserID());
            commonParams.put("clientIP",commonNetworksInfo.getClientIP());
            commonParams.put("endDeviceNumber",commonNetworksInfo.getEndDeviceNumber());
            commonParams.put("cityName",commonNetworksInfo.getCityName());
            commonParams.put("bundleID",commonNetworksInfo.getBundleID());
            commonParams.put("requestGroupID",commonNetworksInfo.getRequestGroupID());
        }

        try {
            // Any state without Wifi enabled is reported as 4G; an exception here is swallowed, so
            // the device keys after it may be missing.
            commonParams.put("deviceNetwork", DeviceUtils.isWifiEnabled(ctx)?"Wifi":"4G");
            commonParams.put("deviceModel", Build.BRAND + " " + Build.MODEL);
            // Joins release and SDK level with an underscore after the Android prefix, e.g.
            // release 10 with SDK 29 gives Android10_29.
            commonParams.put("systemVersion", "Android" + Build.VERSION.RELEASE+ "_" + Build.VERSION.SDK_INT);
        } catch (Exception e) {
        }
        // Sent as the same value whatever app version is installed.
        commonParams.put("ClientVersion", "7.50");

        return commonParams;
    }

    private static void logException(Exception e){}
}
