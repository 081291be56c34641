/*
 * Holds the data shown for one car's detail view in the price-inquiry flow: listing facts, timing,
 * prices, the viewer's own bid and status, the bottom button's label and action code, and grouped
 * lists of configuration, paperwork and images. It extends CWListType and is Serializable, and it
 * has no logic beyond paired getters and setters that store and return values exactly as given,
 * plus a toString for text output. Nothing checks or converts values, so whoever fills it decides
 * their meaning, and readers must handle null strings and lists.
 */
package com.beldetor.business.entity.helpsell;

import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆详情
 *
 */
public class CWYgcCarDetail extends CWListType implements Serializable{
    private String wbMobileUrl; //小程序路径
    private String vin; //vin
    private String siteTel;//商家电话
    private int carID;//车ID
    private String primaryImgPathPC;//详情图片
    private String primaryImgPath;//列表图片
    private String plateFirstDate;//上牌日期
    /**
     * An int count of seconds, stored as set; nothing in this class counts it down, so it reflects
     * the moment the object was filled.
     */
    private int surplusSeconds; //结束时间剩余秒数
    /**
     * Prices are float and default to 0.0 when never set, which reads the same as a real zero
     * price.
     */
    private float reservedPrice;//保留价
    /**
     * An unset field keeps Java's default 0, which is the "no" code, so a detail built without
     * calling the setter reads as not yet quoted.
     */
    private int isShowInquiryPrice;//是否报过价 0：否  1：是
    private float newCarPrice;//新车指导价
    private String carName;//车名称
    private String plate;//牌照归属地 例如"北京"
    private int km;//里程
    private String imageSiteUrl;//图片站点地址
    private String carCityName;//城市
    private String inquiryEndTime;//结果截止时间显示格式
    private String carDetail;//车描述
    /**
     * Unset, the default 0 equals the inquiry code, so a missing value cannot be told apart from
     * that state; 10 and 20 are the only other codes listed.
     */
    private int inquiryStatus;//0=询价 20=出局 10=领先
    private String inquiryStatusName;//询价 状态平局 已出局
    private float myBidPrice;//我的出价
    private String btnName;//底部按钮
    /**
     * The default 0 is the modify-submitted-price code, so other actions must be set explicitly;
     * btnName carries the matching label separately and nothing here keeps the two in step.
     */
    private int btnOperate;//btnOperate: 0= 修改已提交价格 1= 提交我的询价，2=加价，3=上传部分资料
    /**
     * Each list setter keeps the caller's reference and each getter returns that same reference,
     * so later changes by either side show up in this object; any list never set stays null.
     */
    private List<BzCarConfig> bzPeiZhi;//标准配置
    /**
     * Java serialization of this object also writes every list and its elements, so BzCarConfig,
     * CWASDetailCarKeyValue and the List types used must be serializable for it to succeed.
     */
    private List<CWASDetailCarKeyValue> jiChu;//基础
    private List<CWASDetailCarKeyValue> shouXu;//手续
    private List<String> gzPeiZhi;//改装配置
    private List<String> xzPeiZhi;//选装配置
    private List<CWASDetailCarKeyValue> carImg;//车图片
    private String cpMobileUrl;//vin查询大陆车架号h5地址
    private List<CWASDetailCarKeyValue> jianCeImg;//检测图片


    public String getWbMobileUrl() {
        return wbMobileUrl;
    }

    public void setWbMobileUrl(String wbMobileUrl) {
        this.wbMobileUrl = wbMobileUrl;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getSiteTel() {
        return siteTel;
    }

    public void setSiteTel(String siteTel) {
        this.siteTel = siteTel;
    }

    public void setCarID(int carID) {
        this.carID = carID;
    }

    public void setPrimaryImgPathPC(String primaryImgPathPC) {
        this.primaryImgPathPC = primaryImgPathPC;
    }

    public String getCpMobileUrl() {
        return cpMobileUrl;
    }

    public void setCpMobileUrl(String cpMobileUrl) {
        this.cpMobileUrl = cpMobileUrl;
    }

    public void setPrimaryImgPath(String primaryImgPath) {
        this.primaryImgPath = primaryImgPath;
    }

    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }

    public void setSurplusSeconds(int surplusSeconds) {
        this.surplusSeconds = surplusSeconds;
    }

    public void setReservedPrice(float reservedPrice) {
        this.reservedPrice = reservedPrice;
    }

    public void setIsShowInquiryPrice(int isShowInquiryPrice) {
        this.isShowInquiryPrice = isShowInquiryPrice;
    }

    public void setNewCarPrice(float newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public void setImageSiteUrl(String imageSiteUrl) {
        this.imageSiteUrl = imageSiteUrl;
    }

    public void setCarCityName(String carCityName) {
        this.carCityName = carCityName;
    }

    public void setInquiryEndTime(String inquiryEndTime) {
        this.inquiryEndTime = inquiryEndTime;
    }

    public void setCarDetail(String carDetail) {
        this.carDetail = carDetail;
    }

    public void setInquiryStatus(int inquiryStatus) {
        this.inquiryStatus = inquiryStatus;
    }

    public void setInquiryStatusName(String inquiryStatusName) {
        this.inquiryStatusName = inquiryStatusName;
    }

    public void setMyBidPrice(float myBidPrice) {
        this.myBidPrice = myBidPrice;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setBtnOperate(int btnOperate) {
        this.btnOperate = btnOperate;
    }

    public int getCarID() {
        return carID;
    }

    public String getPrimaryImgPathPC() {
        return primaryImgPathPC;
    }

    public String getPrimaryImgPath() {
        return primaryImgPath;
    }

    public String getPlateFirstDate() {
        return plateFirstDate;
    }

    public int getSurplusSeconds() {
        return surplusSeconds;
    }

    public float getReservedPrice() {
        return reservedPrice;
    }

    public int getIsShowInquiryPrice() {
        return isShowInquiryPrice;
    }

    public float getNewCarPrice() {
        return newCarPrice;
    }

    public String getCarName() {
        return carName;
    }

    public String getPlate() {
        return plate;
    }

    public int getKm() {
        return km;
    }

    public String getImageSiteUrl() {
        return imageSiteUrl;
    }

    public String getCarCityName() {
        return carCityName;
    }

    public String getInquiryEndTime() {
        return inquiryEndTime;
    }

    public String getCarDetail() {
        return carDetail;
    }

    public int getInquiryStatus() {
        return inquiryStatus;
    }

    public String getInquiryStatusName() {
        return inquiryStatusName;
    }

    public float getMyBidPrice() {
        return myBidPrice;
    }

    public String getBtnName() {
        return btnName;
    }

    public int getBtnOperate() {
        return btnOperate;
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

    public List<CWASDetailCarKeyValue> getCarImg() {
        return carImg;
    }

    public void setCarImg(List<CWASDetailCarKeyValue> carImg) {
        this.carImg = carImg;
    }

    public List<CWASDetailCarKeyValue> getJianCeImg() {
        return jianCeImg;
    }

    public void setJianCeImg(List<CWASDetailCarKeyValue> jianCeImg) {
        this.jianCeImg = jianCeImg;
    }

    public List<BzCarConfig> getBzPeiZhi() {
        return bzPeiZhi;
    }

    public void setBzPeiZhi(List<BzCarConfig> bzPeiZhi) {
        this.bzPeiZhi = bzPeiZhi;
    }

    /**
     * Builds one line of text by string concatenation: lists print through their own toString, so
     * element output depends on BzCarConfig and CWASDetailCarKeyValue, and null fields print as
     * null. The label reads YgcDarDetail, and wbMobileUrl, vin, siteTel and cpMobileUrl are left
     * out, so this text never shows them.
     */
    @Override
    public String toString() {
        // Example: carID 7 with a null carName gives text beginning YgcDarDetail{carID=7 and
        // containing carName='null', so a quoted null looks just like the string "null".
        return "YgcDarDetail{" +
                "carID=" + carID +
                ", primaryImgPathPC='" + primaryImgPathPC + '\'' +
                ", primaryImgPath='" + primaryImgPath + '\'' +
                ", plateFirstDate='" + plateFirstDate + '\'' +
                ", surplusSeconds=" + surplusSeconds +
                ", reservedPrice=" + reservedPrice +
                ", isShowInquiryPrice=" + isShowInquiryPrice +
                ", newCarPrice=" + newCarPrice +
                ", carName='" + carName + '\'' +
                ", plate='" + plate + '\'' +
                ", km=" + km +
                ", imageSiteUrl='" + imageSiteUrl + '\'' +
                ", carCityName='" + carCityName + '\'' +
                ", inquiryEndTime='" + inquiryEndTime + '\'' +
                ", carDetail='" + carDetail + '\'' +
                ", inquiryStatus=" + inquiryStatus +
                ", inquiryStatusName='" + inquiryStatusName + '\'' +
                ", myBidPrice=" + myBidPrice +
                ", btnName='" + btnName + '\'' +
                ", btnOperate=" + btnOperate +
                ", jiChu=" + jiChu +
                ", shouXu=" + shouXu +
                ", gzPeiZhi=" + gzPeiZhi +
                ", xzPeiZhi=" + xzPeiZhi +
                ", carImg=" + carImg +
                ", jianCeImg=" + jianCeImg +
                ", bzPeiZhi=" + bzPeiZhi +
                '}';
    }
}
