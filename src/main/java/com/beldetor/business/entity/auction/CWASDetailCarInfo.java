/*
 * Groups the vehicle-information part of an auction detail into lists: three lists of
 * CWASDetailCarKeyValue rows and two lists of plain strings. Each getter and setter stores and
 * returns the same list reference, with no copying or null handling.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;
import java.util.List;

/**
 * 拍卖详情-车辆信息
 */
public class CWASDetailCarInfo extends CWListType implements Serializable {
    private List<CWASDetailCarKeyValue> gjPeiZhi;//高级配置
    private List<CWASDetailCarKeyValue> jiChu;//基础参数
    private List<CWASDetailCarKeyValue> shouXu;//手续
    /**
     * Unlike the three key-value lists above, this list and xzPeiZhi hold bare strings, so an
     * entry has no item2, type or split flags. Like every list here, it stays null until set, so
     * callers must check before iterating.
     */
    private List<String> gzPeiZhi;
    private List<String> xzPeiZhi;

    public List<CWASDetailCarKeyValue> getGjPeiZhi() {
        return gjPeiZhi;
    }

    public void setGjPeiZhi(List<CWASDetailCarKeyValue> gjPeiZhi) {
        this.gjPeiZhi = gjPeiZhi;
    }

    public List<CWASDetailCarKeyValue> getJiChu() {
        return jiChu;
    }

    public void setJiChu(List<CWASDetailCarKeyValue> jiChu) {
        this.jiChu = jiChu;
    }

    public List<CWASDetailCarKeyValue> getShouXu() {
        return shouXu;
    }

    public void setShouXu(List<CWASDetailCarKeyValue> shouXu) {
        this.shouXu = shouXu;
    }

    public List<String> getGzPeiZhi() {
        return gzPeiZhi;
    }

    public void setGzPeiZhi(List<String> gzPeiZhi) {
        this.gzPeiZhi = gzPeiZhi;
    }

    public List<String> getXzPeiZhi() {
        return xzPeiZhi;
    }

    public void setXzPeiZhi(List<String> xzPeiZhi) {
        this.xzPeiZhi = xzPeiZhi;
    }
}
