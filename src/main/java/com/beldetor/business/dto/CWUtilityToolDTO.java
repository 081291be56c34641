/*
 * Holds one tool entry for display: a label, a drawable resource id, and a destination given
 * either as an Intent or as a target Class plus URL, with an optional hot-mark resource and an
 * optional circle-badge number. Each constructor fills one combination of these; fields it does
 * not take keep their Java defaults (null for references, 0 for ints), and the setters can fill
 * them afterwards.
 */
package com.beldetor.business.dto;

import android.content.Intent;

/**
 * 常用工具等DTO
 */
public class CWUtilityToolDTO {
    
    private String tag;//名称
    
    private int drawableId;//图片
    
    private Class clazz;//对应页面
    
    private String url;//对应的网页地址
    
    private int hotRes;//热门标记
    
    /**
     * Integer rather than int, so it stays null unless the three-argument-number constructor or
     * setNumber supplies one; readers must check for null before unboxing.
     */
    private Integer number;//圆圈标记数字
    
    private Intent intent;
    
    /**
     * Intent-based entry: clazz, url and number stay null.
     */
    public CWUtilityToolDTO(String tag, int drawableId, Intent intent, int hotRes){
        this.tag=tag;
        this.drawableId=drawableId;
        this.intent=intent;
        this.hotRes=hotRes;
    }
    
    public CWUtilityToolDTO(String tag, int drawableId, Class clazz, String url,int hotRes){
        this.tag=tag;
        number=number;
        this.drawableId=drawableId;
        this.clazz=clazz;
        this.url=url;
        this.hotRes=hotRes;
    }
    
    /**
     * Badge entry: hotRes stays 0 and intent stays null.
     */
    public CWUtilityToolDTO(String tag,Integer number, int drawableId, Class clazz, String url){
        this.tag=tag;
        this.number=number;
        this.drawableId=drawableId;
        this.clazz=clazz;
        this.url=url;
    }

    /**
     * Plain entry: hotRes stays 0, and number and intent stay null.
     */
    public CWUtilityToolDTO(String tag, int drawableId, Class clazz, String url) {
        this.tag=tag;
        this.drawableId=drawableId;
        this.clazz=clazz;
        this.url=url;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getHotRes() {
        return hotRes;
    }

    public void setHotRes(int hotRes) {
        this.hotRes = hotRes;
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
