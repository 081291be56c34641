/*
 * Describes one vehicle image by a single path string and a string no, both stored as given and
 * null until set.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;

/**
 * 车辆图片集合
 *
 */
public class CWASDetailImg extends CWListType implements Serializable {
    private String primaryImgPathPC;//主要路径
    /**
     * Kept as a String rather than a number, so leading zeros or non-digit values pass through
     * unchanged.
     */
    private String no;

    public String getPrimaryImgPathPC() {
        return primaryImgPathPC;
    }

    public void setPrimaryImgPathPC(String primaryImgPathPC) {
        this.primaryImgPathPC = primaryImgPathPC;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
