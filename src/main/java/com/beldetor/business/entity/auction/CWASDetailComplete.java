/*
 * Carries one auction car's detail state as private fields behind plain getters and setters with
 * no validation or derived values, so any rule linking two fields is kept by the code that sets
 * them. A setter changes only its own field, so updating one price or flag leaves related fields
 * as they were. It implements Serializable without a serialVersionUID, so Java derives one from
 * the class shape, and adding, removing or retyping a field makes earlier serialized forms fail to
 * read. Fields of CWListType are written only if that class is itself serializable; otherwise its
 * no-argument constructor runs on reading.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆详情: the auction car of the detail pages (拍卖详情), as AIGetDetail / DbpAIGetDetail answer
 * it. Prices and fees are in yuan, times are text parsed by CWASStateTransition, and the int flags
 * read 1 for yes. The local* fields are worked out on the phone: countdown, status text, warning
 * lamp and rank line of the header. Live pushes (CWAuctionReceiveVehicle) update the price fields
 * in place. It travels in Bundles, so every field must stay serializable.
 */
public class CWASDetailComplete extends CWListType implements Serializable {
    /**
     * Stays 0 when never set, as do all int fields here, so an object built without a server
     * answer reads as car 0 rather than as missing.
     */
    private int auctionItemID; // 拍卖车辆ID
    private int auctionSessionID; // 场次ID
    /**
     * Stored as given; nothing here checks that it names a real car, and 0 is also the value when
     * the answer carries none.
     */
    private int nextAuctionItemID; // 下一辆车ID
    private int institutionID; // 机构ID
    private String sessionName; // 场次名称
    private String shortName; // 场次简称
    /**
     * Kept apart from carList, so nothing ties it to carList.size(): a count of 3 with a null or
     * empty list is a state this class allows.
     */
    private int carCount; // 打包车辆数
    /**
     * The getter returns this same list, so items added or removed through it change this object;
     * for a Bundle to carry the object, the runtime list class and each CWASCarGetPageListComplete
     * must serialize.
     */
    private List<CWASCarGetPageListComplete> carList; // 打包拍车辆
    private String carName; // 车辆名称
    private String no; // 车辆编号
    private String vin; // 车架号
    private String plate; // 车牌所在地
    /**
     * Dates stay text as sent; any date arithmetic needs parsing elsewhere, since this class does
     * none.
     */
    private String plateFirstDate; // 上牌日期
    private int km; // 里程
    private String primaryImgPath; // 列表图片
    private String primaryImgPathPC; // 详情图片
    private String videoId; // 视频ID
    /**
     * Yuan amounts here are float, which holds about seven significant digits: above 1,048,576 the
     * step between values is 0.125, so 1234567.89f is stored as 1234567.875 and the fen digit is
     * lost.
     */
    private float newCarPrice; // 新车指导价
    private int auctionType; // 拍卖类型
    private String auctionTypeName; // 拍卖类型名称
    private int auctionStatus; // 拍卖状态
    /**
     * The four stage times and nowTime are raw text; string comparison orders them correctly only
     * when both use one fixed-width format, so reliable comparison means parsing first.
     */
    private String apStartTime; // 预展开始时间
    private String apEndTime; // 预展结束时间
    private String mpStartTime; // 竞价开始时间
    private String mpEndTime; // 竞价结束时间
    /**
     * Server clock at answer time: a countdown taken as mpEndTime minus nowTime, e.g. 10:05:00
     * minus 10:03:30 giving 90 seconds, does not depend on the phone's own clock being right.
     */
    private String nowTime; // 服务器当前时间
    /**
     * Code and name are separate fields, so setting one does not refresh the other; a status
     * change from a push needs both set.
     */
    private int aucitonTimeStatus; // 竞拍时间状态
    private String aucitonTimeStatusName; // 竞拍时间状态名称
    private int showCjpApTs; // 常规拍预展提示
    private int showPriceType; // 起拍价展示方式
    /**
     * The price fields are independent: nothing here keeps minPrice at or below curPrice and
     * maxPrice, so a live update that sets curPrice leaves maxPrice and bidPrice as they were
     * until they are set too.
     */
    private float minPrice; // 起拍价
    private float maxPrice; // 当前最高价
    private float curPrice; // 当前价
    /**
     * As a base for the next bid, 50000 plus an increment of 500 gives 50500, which float holds
     * exactly because values of this size step by 1/256.
     */
    private float bidPrice; // 出价基准价
    private float lastLpPrice; // 上次流拍最高价
    private float lastSucPrice; // 上次成交价
    /**
     * The single increment and the quick-increment list are separate values; nothing here requires
     * fareIncreaseAmount to be one of the list's entries.
     */
    private float fareIncreaseAmount; // 加价幅度
    /**
     * Elements are boxed Float, so one may be null, and unboxing a null element, e.g. into the
     * float parameter of the CWASDetailAmount constructor, throws NullPointerException.
     */
    private List<Float> fareIncreaseAmountList; // 快捷加价幅度
    /**
     * Reads 0 both when unset and when the server sends 0, so a check against a dealer's own ID
     * cannot tell those cases apart.
     */
    private int curDealerID; // 当前领先的经销商ID
    /**
     * The my* amounts are stored as sent and are not recomputed when myBidPrice changes, so buy
     * price, commission and service fee stay as the last answer gave them until set again.
     */
    private float myBidPrice; // 我的出价
    /**
     * Kept apart from localCjpMpPriceRankIntro, so changing the rank does not rewrite that text;
     * the intro line shows the old rank until it is set again.
     */
    private int myBidPriceRank; // 我的出价排名
    private float myBuyPrice; // 我的买价
    private float myCommission; // 我的佣金
    private float myPoundage; // 我的平台服务费
    private int bidPriceType; // 出价类型
    private int bidPriceCount; // 出价次数
    private int mpBidCount; // 竞价次数
    /**
     * The count fields change only through their setters; nothing here adds one after a bid or
     * takes one off surplusCount, so each stays at the last server value.
     */
    private int apBidPriceSurplusCount; // 预展剩余出价次数
    private int surplusCount; // 剩余出价次数
    /**
     * hitsCount, subscribeCount and collectCount have no lower bound here: setting count minus one
     * on a count of 0 stores -1.
     */
    private int hitsCount; // 围观次数
    private int subscribeCount; // 提醒次数
    private int collectCount; // 关注次数
    /**
     * Toggling the flag does not touch collectCount, so a local follow has to set both to stay
     * consistent, e.g. 0 and 12 becoming 1 and 13.
     */
    private int isCollect; // 是否关注
    /**
     * Same as isCollect: isSubscribe and subscribeCount are set independently.
     */
    private int isSubscribe; // 是否提醒
    /**
     * The server's lamp value and localWarningLampLocation are separate fields; neither setter
     * derives one from the other.
     */
    private int warningLamp; // 警示灯
    private int ct; // 佣金类型
    private float cfv; // 佣金金额
    private int showGhfType; // 过户费展示方式
    /**
     * Transfer fees arrive as text, not float, so they are shown as the server formats them and
     * would need parsing before any arithmetic.
     */
    private String bsta; // 市内过户费
    private String wqta; // 外迁过户费
    /**
     * The flag and cRule are set separately, so a flag of 1 with cRule still null is a state this
     * class permits; reading rule details needs a null check on cRule itself.
     */
    private int isCRule; // 是否有佣金规则
    /**
     * When set, this object and scRule are written with the rest, so a rule class that does not
     * serialize makes writing this object throw NotSerializableException.
     */
    private CWAuctionCommissionRule cRule; // 佣金规则
    /**
     * Same pairing for the service charge: isScRule does not guarantee scRule is non-null.
     */
    private int isScRule; // 是否有服务费规则
    private CWAuctionServiceChargeRule scRule; // 服务费规则
    /**
     * The status code and button text are independent fields; nothing here derives the label from
     * the code, so updating one after a deposit leaves the other as it was.
     */
    private int depositStatus; // 保证金状态
    private String depositBtnText; // 保证金按钮文字
    private int isBtnRobotDisabled; // 可取消机器人出价
    /**
     * disabledMsg and disabledTz are stored whatever isDisabledAuction says; nothing here clears
     * them when the flag is 0.
     */
    private int isDisabledAuction; // 禁止竞拍
    private String disabledMsg; // 禁止竞拍提示
    private int disabledTz; // 禁止竞拍的跳转
    /**
     * Likewise blackMessage is kept independent of isBlack and is not cleared when the flag is 0.
     */
    private int isBlack; // 黑名单
    private String blackMessage; // 黑名单提示
    private int isSzb; // 是否十字拍
    private String explainUrl; // 竞价说明地址
    /**
     * The version number is text, so ordering versions by string compares characters: '10' sorts
     * before '9', and numeric comparison needs parsing.
     */
    private String auctionExplainVersionNo; // 竞价说明版本号
    private int isActivity; // 是否有营销活动
    private String activityRemark; // 活动说明
    /**
     * 0 is what this field reads when no template is sent.
     */
    private int cardTicketTemplateID; // 卡券模板ID
    /**
     * As a boxed Float the amount can be null, distinct from 0; unboxing it while null, e.g.
     * assigning it to a float, throws NullPointerException.
     */
    private Float cardTicketAmount; // 卡券金额
    /**
     * Boxed like cardTicketAmount and failing the same way: comparing it with == to an int unboxes
     * it and throws if it is null.
     */
    private Integer discountType; // 优惠类型
    private String cardTicketRemark; // 卡券说明
    /**
     * The car-type flags are independent ints; nothing here makes isMkjg and isHKjg exclusive, so
     * both being 1 is a state the class permits.
     */
    private int isJsc; // 寄售车
    private int isTjc; // 特价车
    private int isWbpj; // 无保留价
    private int isAuthentication; // 认证车
    private int isMkjg; // 免跨机构服务费
    private int isHKjg; // 含跨机构服务费
    private int isBeldetorCheck; // 平台检测
    private int checkType; // 检测类型（2：235检测）
    /**
     * Each graded part has a show flag and an int level; the wg, ns and gj parts also carry a text
     * grade, zz has only a level, and zh carries a level name and description instead.
     */
    private int isSWG; // 是否显示外观等级
    private int wgCarLevel; // 外观等级
    /**
     * Grades stay text, so a score such as '8.5' is kept exactly as sent rather than rounded
     * through float.
     */
    private String wgGrade; // 外观分数
    private int isSNS; // 是否显示内饰等级
    private int nsCarLevel; // 内饰等级
    private String nsGrade; // 内饰分数
    private int isSGJ; // 是否显示骨架等级
    private int gjCarLevel; // 骨架等级
    private String gjGrade; // 骨架分数
    private int isSZZ; // 是否显示整装等级
    private int zzCarLevel; // 整装等级
    private int isSZH; // 是否显示综合等级
    private String zhCarLevelName; // 综合等级
    private String zhCarLevelDescribe; // 综合描述
    /**
     * These fields carry addresses only; the report, car info, images and standard configuration
     * they point to are fetched separately and are not part of this object or its serialized form.
     */
    private String carSkeletonUrl; // 检测报告地址
    private String carInfoJsonUrl; // 车辆信息JSON地址
    private String carImgJsonUrl; // 车辆图片JSON地址
    /**
     * imageSiteUrl is held apart from the image paths, so joining a site and a path into a full
     * address is left to the reader.
     */
    private String imageSiteUrl; // 图片站点地址
    private String carBzPzJsonUrl; // 标准配置JSON地址
    /**
     * Each show flag here (isShowBz, isWbBtn, isCpBtn) is independent of the text or URL it pairs
     * with, so a flag of 1 with a null URL is a state this class allows.
     */
    private int isShowBz; // 是否显示补充说明
    private String bzContent; // 补充说明
    private int isWbBtn; // 是否显示维保查询
    private String wbOrderUrl; // 维保报告地址
    private int isCpBtn; // 是否显示车谱查询
    private String cjUrl; // 车价地址
    private int isBackCarList; // 是否显示返回车辆列表
    private String chkContacts; // 看车联系人
    /**
     * Phone numbers are text, so leading zeros, plus signs and separators survive that a numeric
     * type would drop.
     */
    private String chkContactsTel; // 看车联系电话
    private String chkAddress; // 看车地址
    private String cyTel; // 车源电话
    private String iName; // 机构名称
    private String iTel; // 机构电话
    private String bankName; // 开户银行
    private String bankKhName; // 开户姓名
    /**
     * The account number is a String, so leading zeros and digit counts beyond long's 19 digits
     * are kept exactly.
     */
    private String bankNo; // 开户账号
    /**
     * A long has room far past any countdown, e.g. two days is 172800 seconds; the display text in
     * localSecondsName is not derived from it here, so each tick must set both.
     */
    private long localSeconds; // 本地倒计时秒数
    private String localSecondsName; // 本地倒计时显示
    /**
     * localStatus and localStatusName are set separately, like the server status pair, so a status
     * change has to update both.
     */
    private int localStatus; // 本地状态
    private String localStatusName; // 本地状态名称
    /**
     * Reads 0 until a caller sets it, whatever warningLamp holds.
     */
    private int localWarningLampLocation; // 警示灯位置
    private String localCjpMpPriceRankIntro; // 常规拍排名说明
    /**
     * Starts at 0 and changes only through its setter; any counting up or resetting between pushes
     * happens in the caller.
     */
    private int priceAnimateCount; // 价格动画次数
    /**
     * False on a new object, so the countdown runs until a caller sets it; like the local* fields
     * it is not transient, so serialization writes it and a restored object keeps both the flag
     * and the countdown values it had, which may be out of date by then.
     */
    private boolean disableCountDownTimer; // 停止倒计时

    public int getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public int getAuctionSessionID() {
        return auctionSessionID;
    }

    public void setAuctionSessionID(int auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }

    public int getNextAuctionItemID() {
        return nextAuctionItemID;
    }

    public void setNextAuctionItemID(int nextAuctionItemID) {
        this.nextAuctionItemID = nextAuctionItemID;
    }

    public int getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(int institutionID) {
        this.institutionID = institutionID;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    /**
     * Returns the stored list itself, or null if it was never set; callers iterating it handle
     * null.
     */
    public List<CWASCarGetPageListComplete> getCarList() {
        return carList;
    }

    public void setCarList(List<CWASCarGetPageListComplete> carList) {
        this.carList = carList;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getPlateFirstDate() {
        return plateFirstDate;
    }

    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public String getPrimaryImgPath() {
        return primaryImgPath;
    }

    public void setPrimaryImgPath(String primaryImgPath) {
        this.primaryImgPath = primaryImgPath;
    }

    public String getPrimaryImgPathPC() {
        return primaryImgPathPC;
    }

    public void setPrimaryImgPathPC(String primaryImgPathPC) {
        this.primaryImgPathPC = primaryImgPathPC;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public float getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(float newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public int getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(int auctionType) {
        this.auctionType = auctionType;
    }

    public String getAuctionTypeName() {
        return auctionTypeName;
    }

    public void setAuctionTypeName(String auctionTypeName) {
        this.auctionTypeName = auctionTypeName;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public String getApStartTime() {
        return apStartTime;
    }

    public void setApStartTime(String apStartTime) {
        this.apStartTime = apStartTime;
    }

    public String getApEndTime() {
        return apEndTime;
    }

    public void setApEndTime(String apEndTime) {
        this.apEndTime = apEndTime;
    }

    public String getMpStartTime() {
        return mpStartTime;
    }

    public void setMpStartTime(String mpStartTime) {
        this.mpStartTime = mpStartTime;
    }

    public String getMpEndTime() {
        return mpEndTime;
    }

    public void setMpEndTime(String mpEndTime) {
        this.mpEndTime = mpEndTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public int getAucitonTimeStatus() {
        return aucitonTimeStatus;
    }

    public void setAucitonTimeStatus(int aucitonTimeStatus) {
        this.aucitonTimeStatus = aucitonTimeStatus;
    }

    public String getAucitonTimeStatusName() {
        return aucitonTimeStatusName;
    }

    public void setAucitonTimeStatusName(String aucitonTimeStatusName) {
        this.aucitonTimeStatusName = aucitonTimeStatusName;
    }

    public int getShowCjpApTs() {
        return showCjpApTs;
    }

    public void setShowCjpApTs(int showCjpApTs) {
        this.showCjpApTs = showCjpApTs;
    }

    public int getShowPriceType() {
        return showPriceType;
    }

    public void setShowPriceType(int showPriceType) {
        this.showPriceType = showPriceType;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public float getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(float curPrice) {
        this.curPrice = curPrice;
    }

    public float getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(float bidPrice) {
        this.bidPrice = bidPrice;
    }

    public float getLastLpPrice() {
        return lastLpPrice;
    }

    public void setLastLpPrice(float lastLpPrice) {
        this.lastLpPrice = lastLpPrice;
    }

    public float getLastSucPrice() {
        return lastSucPrice;
    }

    public void setLastSucPrice(float lastSucPrice) {
        this.lastSucPrice = lastSucPrice;
    }

    public float getFareIncreaseAmount() {
        return fareIncreaseAmount;
    }

    public void setFareIncreaseAmount(float fareIncreaseAmount) {
        this.fareIncreaseAmount = fareIncreaseAmount;
    }

    /**
     * Returns the list itself, null until set; each element may be null too, see the field.
     */
    public List<Float> getFareIncreaseAmountList() {
        return fareIncreaseAmountList;
    }

    public void setFareIncreaseAmountList(List<Float> fareIncreaseAmountList) {
        this.fareIncreaseAmountList = fareIncreaseAmountList;
    }

    public int getCurDealerID() {
        return curDealerID;
    }

    public void setCurDealerID(int curDealerID) {
        this.curDealerID = curDealerID;
    }

    public float getMyBidPrice() {
        return myBidPrice;
    }

    public void setMyBidPrice(float myBidPrice) {
        this.myBidPrice = myBidPrice;
    }

    public int getMyBidPriceRank() {
        return myBidPriceRank;
    }

    public void setMyBidPriceRank(int myBidPriceRank) {
        this.myBidPriceRank = myBidPriceRank;
    }

    public float getMyBuyPrice() {
        return myBuyPrice;
    }

    public void setMyBuyPrice(float myBuyPrice) {
        this.myBuyPrice = myBuyPrice;
    }

    public float getMyCommission() {
        return myCommission;
    }

    public void setMyCommission(float myCommission) {
        this.myCommission = myCommission;
    }

    public float getMyPoundage() {
        return myPoundage;
    }

    public void setMyPoundage(float myPoundage) {
        this.myPoundage = myPoundage;
    }

    public int getBidPriceType() {
        return bidPriceType;
    }

    public void setBidPriceType(int bidPriceType) {
        this.bidPriceType = bidPriceType;
    }

    public int getBidPriceCount() {
        return bidPriceCount;
    }

    public void setBidPriceCount(int bidPriceCount) {
        this.bidPriceCount = bidPriceCount;
    }

    public int getMpBidCount() {
        return mpBidCount;
    }

    public void setMpBidCount(int mpBidCount) {
        this.mpBidCount = mpBidCount;
    }

    public int getApBidPriceSurplusCount() {
        return apBidPriceSurplusCount;
    }

    public void setApBidPriceSurplusCount(int apBidPriceSurplusCount) {
        this.apBidPriceSurplusCount = apBidPriceSurplusCount;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public int getHitsCount() {
        return hitsCount;
    }

    public void setHitsCount(int hitsCount) {
        this.hitsCount = hitsCount;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getWarningLamp() {
        return warningLamp;
    }

    public void setWarningLamp(int warningLamp) {
        this.warningLamp = warningLamp;
    }

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public float getCfv() {
        return cfv;
    }

    public void setCfv(float cfv) {
        this.cfv = cfv;
    }

    public int getShowGhfType() {
        return showGhfType;
    }

    public void setShowGhfType(int showGhfType) {
        this.showGhfType = showGhfType;
    }

    public String getBsta() {
        return bsta;
    }

    public void setBsta(String bsta) {
        this.bsta = bsta;
    }

    public String getWqta() {
        return wqta;
    }

    public void setWqta(String wqta) {
        this.wqta = wqta;
    }

    public int getIsCRule() {
        return isCRule;
    }

    public void setIsCRule(int isCRule) {
        this.isCRule = isCRule;
    }

    /**
     * Returns cRule as stored, null when none was set, whatever isCRule holds.
     */
    public CWAuctionCommissionRule getcRule() {
        return cRule;
    }

    public void setcRule(CWAuctionCommissionRule cRule) {
        this.cRule = cRule;
    }

    public int getIsScRule() {
        return isScRule;
    }

    public void setIsScRule(int isScRule) {
        this.isScRule = isScRule;
    }

    /**
     * Returns scRule as stored; null is possible even when isScRule is 1.
     */
    public CWAuctionServiceChargeRule getScRule() {
        return scRule;
    }

    public void setScRule(CWAuctionServiceChargeRule scRule) {
        this.scRule = scRule;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getDepositBtnText() {
        return depositBtnText;
    }

    public void setDepositBtnText(String depositBtnText) {
        this.depositBtnText = depositBtnText;
    }

    public int getIsBtnRobotDisabled() {
        return isBtnRobotDisabled;
    }

    public void setIsBtnRobotDisabled(int isBtnRobotDisabled) {
        this.isBtnRobotDisabled = isBtnRobotDisabled;
    }

    public int getIsDisabledAuction() {
        return isDisabledAuction;
    }

    public void setIsDisabledAuction(int isDisabledAuction) {
        this.isDisabledAuction = isDisabledAuction;
    }

    public String getDisabledMsg() {
        return disabledMsg;
    }

    public void setDisabledMsg(String disabledMsg) {
        this.disabledMsg = disabledMsg;
    }

    public int getDisabledTz() {
        return disabledTz;
    }

    public void setDisabledTz(int disabledTz) {
        this.disabledTz = disabledTz;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public String getBlackMessage() {
        return blackMessage;
    }

    public void setBlackMessage(String blackMessage) {
        this.blackMessage = blackMessage;
    }

    public int getIsSzb() {
        return isSzb;
    }

    public void setIsSzb(int isSzb) {
        this.isSzb = isSzb;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public String getAuctionExplainVersionNo() {
        return auctionExplainVersionNo;
    }

    public void setAuctionExplainVersionNo(String auctionExplainVersionNo) {
        this.auctionExplainVersionNo = auctionExplainVersionNo;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public String getActivityRemark() {
        return activityRemark;
    }

    public void setActivityRemark(String activityRemark) {
        this.activityRemark = activityRemark;
    }

    public int getCardTicketTemplateID() {
        return cardTicketTemplateID;
    }

    public void setCardTicketTemplateID(int cardTicketTemplateID) {
        this.cardTicketTemplateID = cardTicketTemplateID;
    }

    /**
     * May return null; assign it to a Float, or check for null before using it as a float.
     */
    public Float getCardTicketAmount() {
        return cardTicketAmount;
    }

    public void setCardTicketAmount(Float cardTicketAmount) {
        this.cardTicketAmount = cardTicketAmount;
    }

    /**
     * May return null, as getCardTicketAmount can.
     */
    public Integer getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public String getCardTicketRemark() {
        return cardTicketRemark;
    }

    public void setCardTicketRemark(String cardTicketRemark) {
        this.cardTicketRemark = cardTicketRemark;
    }

    public int getIsJsc() {
        return isJsc;
    }

    public void setIsJsc(int isJsc) {
        this.isJsc = isJsc;
    }

    public int getIsTjc() {
        return isTjc;
    }

    public void setIsTjc(int isTjc) {
        this.isTjc = isTjc;
    }

    public int getIsWbpj() {
        return isWbpj;
    }

    public void setIsWbpj(int isWbpj) {
        this.isWbpj = isWbpj;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public int getIsMkjg() {
        return isMkjg;
    }

    public void setIsMkjg(int isMkjg) {
        this.isMkjg = isMkjg;
    }

    public int getIsHKjg() {
        return isHKjg;
    }

    public void setIsHKjg(int isHKjg) {
        this.isHKjg = isHKjg;
    }

    public int getIsBeldetorCheck() {
        return isBeldetorCheck;
    }

    public void setIsBeldetorCheck(int isBeldetorCheck) {
        this.isBeldetorCheck = isBeldetorCheck;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public int getIsSWG() {
        return isSWG;
    }

    public void setIsSWG(int isSWG) {
        this.isSWG = isSWG;
    }

    public int getWgCarLevel() {
        return wgCarLevel;
    }

    public void setWgCarLevel(int wgCarLevel) {
        this.wgCarLevel = wgCarLevel;
    }

    public String getWgGrade() {
        return wgGrade;
    }

    public void setWgGrade(String wgGrade) {
        this.wgGrade = wgGrade;
    }

    public int getIsSNS() {
        return isSNS;
    }

    public void setIsSNS(int isSNS) {
        this.isSNS = isSNS;
    }

    public int getNsCarLevel() {
        return nsCarLevel;
    }

    public void setNsCarLevel(int nsCarLevel) {
        this.nsCarLevel = nsCarLevel;
    }

    public String getNsGrade() {
        return nsGrade;
    }

    public void setNsGrade(String nsGrade) {
        this.nsGrade = nsGrade;
    }

    public int getIsSGJ() {
        return isSGJ;
    }

    public void setIsSGJ(int isSGJ) {
        this.isSGJ = isSGJ;
    }

    public int getGjCarLevel() {
        return gjCarLevel;
    }

    public void setGjCarLevel(int gjCarLevel) {
        this.gjCarLevel = gjCarLevel;
    }

    public String getGjGrade() {
        return gjGrade;
    }

    public void setGjGrade(String gjGrade) {
        this.gjGrade = gjGrade;
    }

    public int getIsSZZ() {
        return isSZZ;
    }

    public void setIsSZZ(int isSZZ) {
        this.isSZZ = isSZZ;
    }

    public int getZzCarLevel() {
        return zzCarLevel;
    }

    public void setZzCarLevel(int zzCarLevel) {
        this.zzCarLevel = zzCarLevel;
    }

    public int getIsSZH() {
        return isSZH;
    }

    public void setIsSZH(int isSZH) {
        this.isSZH = isSZH;
    }

    public String getZhCarLevelName() {
        return zhCarLevelName;
    }

    public void setZhCarLevelName(String zhCarLevelName) {
        this.zhCarLevelName = zhCarLevelName;
    }

    public String getZhCarLevelDescribe() {
        return zhCarLevelDescribe;
    }

    public void setZhCarLevelDescribe(String zhCarLevelDescribe) {
        this.zhCarLevelDescribe = zhCarLevelDescribe;
    }

    public String getCarSkeletonUrl() {
        return carSkeletonUrl;
    }

    public void setCarSkeletonUrl(String carSkeletonUrl) {
        this.carSkeletonUrl = carSkeletonUrl;
    }

    public String getCarInfoJsonUrl() {
        return carInfoJsonUrl;
    }

    public void setCarInfoJsonUrl(String carInfoJsonUrl) {
        this.carInfoJsonUrl = carInfoJsonUrl;
    }

    public String getCarImgJsonUrl() {
        return carImgJsonUrl;
    }

    public void setCarImgJsonUrl(String carImgJsonUrl) {
        this.carImgJsonUrl = carImgJsonUrl;
    }

    public String getImageSiteUrl() {
        return imageSiteUrl;
    }

    public void setImageSiteUrl(String imageSiteUrl) {
        this.imageSiteUrl = imageSiteUrl;
    }

    public String getCarBzPzJsonUrl() {
        return carBzPzJsonUrl;
    }

    public void setCarBzPzJsonUrl(String carBzPzJsonUrl) {
        this.carBzPzJsonUrl = carBzPzJsonUrl;
    }

    public int getIsShowBz() {
        return isShowBz;
    }

    public void setIsShowBz(int isShowBz) {
        this.isShowBz = isShowBz;
    }

    public String getBzContent() {
        return bzContent;
    }

    public void setBzContent(String bzContent) {
        this.bzContent = bzContent;
    }

    public int getIsWbBtn() {
        return isWbBtn;
    }

    public void setIsWbBtn(int isWbBtn) {
        this.isWbBtn = isWbBtn;
    }

    public String getWbOrderUrl() {
        return wbOrderUrl;
    }

    public void setWbOrderUrl(String wbOrderUrl) {
        this.wbOrderUrl = wbOrderUrl;
    }

    public int getIsCpBtn() {
        return isCpBtn;
    }

    public void setIsCpBtn(int isCpBtn) {
        this.isCpBtn = isCpBtn;
    }

    public String getCjUrl() {
        return cjUrl;
    }

    public void setCjUrl(String cjUrl) {
        this.cjUrl = cjUrl;
    }

    public int getIsBackCarList() {
        return isBackCarList;
    }

    public void setIsBackCarList(int isBackCarList) {
        this.isBackCarList = isBackCarList;
    }

    public String getChkContacts() {
        return chkContacts;
    }

    public void setChkContacts(String chkContacts) {
        this.chkContacts = chkContacts;
    }

    public String getChkContactsTel() {
        return chkContactsTel;
    }

    public void setChkContactsTel(String chkContactsTel) {
        this.chkContactsTel = chkContactsTel;
    }

    public String getChkAddress() {
        return chkAddress;
    }

    public void setChkAddress(String chkAddress) {
        this.chkAddress = chkAddress;
    }

    public String getCyTel() {
        return cyTel;
    }

    public void setCyTel(String cyTel) {
        this.cyTel = cyTel;
    }

    public String getiName() {
        return iName;
    }

    public void setiName(String iName) {
        this.iName = iName;
    }

    public String getiTel() {
        return iTel;
    }

    public void setiTel(String iTel) {
        this.iTel = iTel;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankKhName() {
        return bankKhName;
    }

    public void setBankKhName(String bankKhName) {
        this.bankKhName = bankKhName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    /**
     * Returns the countdown seconds as last set; this class does not decrement it over time.
     */
    public long getLocalSeconds() {
        return localSeconds;
    }

    public void setLocalSeconds(long localSeconds) {
        this.localSeconds = localSeconds;
    }

    public String getLocalSecondsName() {
        return localSecondsName;
    }

    /**
     * Setting the text leaves localSeconds unchanged; the two are kept in step only by the caller.
     */
    public void setLocalSecondsName(String localSecondsName) {
        this.localSecondsName = localSecondsName;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public String getLocalStatusName() {
        return localStatusName;
    }

    public void setLocalStatusName(String localStatusName) {
        this.localStatusName = localStatusName;
    }

    public int getLocalWarningLampLocation() {
        return localWarningLampLocation;
    }

    public void setLocalWarningLampLocation(int localWarningLampLocation) {
        this.localWarningLampLocation = localWarningLampLocation;
    }

    public String getLocalCjpMpPriceRankIntro() {
        return localCjpMpPriceRankIntro;
    }

    public void setLocalCjpMpPriceRankIntro(String localCjpMpPriceRankIntro) {
        this.localCjpMpPriceRankIntro = localCjpMpPriceRankIntro;
    }

    public int getPriceAnimateCount() {
        return priceAnimateCount;
    }

    /**
     * Takes any int, including negatives; no bound is checked.
     */
    public void setPriceAnimateCount(int priceAnimateCount) {
        this.priceAnimateCount = priceAnimateCount;
    }

    public boolean isDisableCountDownTimer() {
        return disableCountDownTimer;
    }

    /**
     * Only stores the flag; it stops nothing by itself, since this class holds no timer.
     */
    public void setDisableCountDownTimer(boolean disableCountDownTimer) {
        this.disableCountDownTimer = disableCountDownTimer;
    }
}
