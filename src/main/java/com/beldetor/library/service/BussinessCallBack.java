/*
 * Base callback for service calls. Its lifecycle hooks do nothing by default except onFinish,
 * which logs, and subclasses must handle business error codes.
 */
package com.beldetor.library.service;

import android.util.Log;

import com.lidroid.xutils.http.ResponseInfo;

import java.lang.reflect.Type;

import org.xutils.ex.HttpException;

public abstract class BussinessCallBack<T> {
    protected Object userTag;

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    public void onCancelled() {
    }

    public void onFinish() {
        Log.d("BussinessCallBack", getClass().getName() + " onFinish()");
    }

    public void onStart() {
    }

    /**
     * Returns the generic superclass of the concrete subclass. For an anonymous
     * BussinessCallBack<ReturnAppInfo> this is a ParameterizedType whose argument, ReturnAppInfo,
     * ClassUtils.castTo uses as the JSON target type.
     */
    public Type getGenericType() {
        Type superType = getClass().getGenericSuperclass();
        return superType;
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onSuccess(ResponseInfo<T> responseInfo) {
    }

    public void onFailure(HttpException error, String msg) {
    }

    public abstract void onBussinessException(int code, String msg);
}
