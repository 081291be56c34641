/*
 * Collects the photo groups shown on an auction detail as five separate lists of
 * CWASDetailCarKeyValue rows, one per image category. Each getter and setter stores and returns
 * the same list reference, with no copying or null handling.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;
import java.util.List;

/**
 * 拍卖详情-车辆图片
 *
 */
public class CWASDetailCarPhotos extends CWListType implements Serializable {
    private List<CWASDetailCarKeyValue> carImg;// 车辆图片
    private List<CWASDetailCarKeyValue> wgJianCeImg;// 外观检测图片
    private List<CWASDetailCarKeyValue> nsJianCeImg;// 内饰检测图片
    /**
     * Like the other four lists, this one stays null until its setter runs. Callers must check
     * each list for null before iterating it, because an auction may fill only some of the
     * categories.
     */
    private List<CWASDetailCarKeyValue> gjJianCeImg;
    private List<CWASDetailCarKeyValue> qtJianCeImg;// 其他检测图片

    public List<CWASDetailCarKeyValue> getCarImg() {
        return carImg;
    }

    public void setCarImg(List<CWASDetailCarKeyValue> carImg) {
        this.carImg = carImg;
    }

    public List<CWASDetailCarKeyValue> getWgJianCeImg() {
        return wgJianCeImg;
    }

    public void setWgJianCeImg(List<CWASDetailCarKeyValue> wgJianCeImg) {
        this.wgJianCeImg = wgJianCeImg;
    }

    public List<CWASDetailCarKeyValue> getNsJianCeImg() {
        return nsJianCeImg;
    }

    public void setNsJianCeImg(List<CWASDetailCarKeyValue> nsJianCeImg) {
        this.nsJianCeImg = nsJianCeImg;
    }

    public List<CWASDetailCarKeyValue> getGjJianCeImg() {
        return gjJianCeImg;
    }

    public void setGjJianCeImg(List<CWASDetailCarKeyValue> gjJianCeImg) {
        this.gjJianCeImg = gjJianCeImg;
    }

    public List<CWASDetailCarKeyValue> getQtJianCeImg() {
        return qtJianCeImg;
    }

    public void setQtJianCeImg(List<CWASDetailCarKeyValue> qtJianCeImg) {
        this.qtJianCeImg = qtJianCeImg;
    }
}
