/*
 * Holds three share strings that page script pushes through the JavascriptInterface setters and
 * native code reads through the plain getters. The getters carry no annotation, so the page cannot
 * call them. Each field keeps only the latest value and stays null until the page sets it.
 */
package com.beldetor.business.util.js;

import android.webkit.JavascriptInterface;

/**
 * 以 "stub" 名称注入网页：页面的 appGetCarInfo() 通过 set 方法交回车辆分享信息，
 * 原生代码再用 get 方法读取。页面脚本在非主线程调用，所以字段是 volatile。
 */
public class JsToJava {
    private volatile String url;
    private volatile String carDetail;
    private volatile String title;

    /** 分享图片地址 */
    @JavascriptInterface
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** 分享文字（车辆简介） */
    @JavascriptInterface
    public void setCarDetail(String carDetail) {
        this.carDetail = carDetail;
    }

    public String getCarDetail() {
        return carDetail;
    }

    /** 分享标题 */
    @JavascriptInterface
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
