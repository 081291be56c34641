/*
 * Describes a filter category by an int type code plus three flags: whether it can be edited,
 * whether it needs a side bar, and whether it shows as check boxes. The public static ints from 1
 * to 23 name the category codes, one per filter kind.
 */
package com.beldetor.business.entity.common;

import java.io.Serializable;

/**
 * 描述:筛选条件类型
 */
public class CWCommonFilterType implements Serializable {
    /**
     * Sets needSideBar to false explicitly and leaves isCheckBox at its default false, so both
     * extra flags start off.
     */
    public CWCommonFilterType(int type, boolean canEdited) {
        this.type = type;
        this.canEdited = canEdited;
        this.needSideBar = false;
    }

    /**
     * Sets all four values at once; nothing checks that type matches one of the codes below.
     */
    public CWCommonFilterType(int type, boolean canEdited, boolean needSideBar, boolean isCheckBox) {
        this.type = type;
        this.canEdited = canEdited;
        this.needSideBar = needSideBar;
        this.isCheckBox = isCheckBox;
    }

    public boolean isCanEdited() {
        return canEdited;
    }

    public void setCanEdited(boolean canEdited) {
        this.canEdited = canEdited;
    }

    private boolean canEdited;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 筛选条件类型
     */
    //车辆品牌
    public static int CAR_BRAND = 1;
    //排放
    public static int PAIFANG = 2;
    //车龄
    public static int CAR_YEAR = 3;
    //里程
    public static int LI_CHENG = 4;
    //售价
    public static int SALE_PRICE = 5;
    //售价状态
    public static int PRICE_STATUS = 6;
    //库存状态
    public static int KUCUN_STATUS = 7;
    //库龄
    public static int LIBRARY_AGE = 8;
    //保留价
    public static int BAOLIUJIA = 9;
    //起拍价
    public static int QIPAIJIA = 10;
    //拍卖库存状态
    public static int AUCTION_KUCUN_STATUS = 11;
    //热门城市
    public static int HOTCITY = 12;
    //我的城市
    public static int MYCITY = 13;
    //车型
    public static int CAR_MODEL = 14;
    //车牌
    public static int CAR_PLATE = 15;
    //车辆级别
    public static int CAR_LEVEL = 16;

    //城市
    public static int CITY = 17;
    //全部城市
    public static int CITY_ALL = 18;
    //全部品牌
    public static int CAR_BRAND_ALL = 19;
    //车辆认证
    public static int CAR_CERTIFICATION = 20;
    //机构类型
    public static int INSTITUTION = 21;
    //国家
    public static int COUNTRY = 22;

    //品牌范围
    public static int CAR_BRAND_RANGE = 23;

    //是否需要侧边栏
    private boolean needSideBar;

    /**
     * Because the field is named isCheckBox, its accessors are isCheckBox and setCheckBox rather
     * than isIsCheckBox.
     */
    private boolean isCheckBox;

    public boolean isNeedSideBar() {
        return needSideBar;
    }

    public void setNeedSideBar(boolean needSideBar) {
        this.needSideBar = needSideBar;
    }

    /**
     * Both constructors assign type and there is no no-argument constructor, so every instance
     * carries the code its creator passed.
     */
    private int type;

    public boolean isCheckBox() {
        return isCheckBox;
    }

    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
    }
}
