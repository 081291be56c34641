/*
 * Describes one dealer card ticket (coupon) row with plain getters and setters and no logic. Most
 * fields use wrapper types such as Integer and Float, which stay null until set.
 * dealerCardTicketID, isSync, sendCount, isCanUsed and isBtnCancel are primitive ints that read 0
 * when unset, and code that unboxes a null wrapper getter into an int fails with a
 * NullPointerException. cardTicketType, usedStatus and cardTicketStatus each sit beside a matching
 * name field, and nothing here keeps a code and its name in step.
 */
package com.beldetor.business.entity.user;

public class CWDealerCardTicketListItem {
    /**
     * A primitive int, unlike the other IDs, so a row without an ID reads 0 rather than null.
     */
    private int  dealerCardTicketID;
    private Integer    institutionID;
    private Integer    dealerID;
    private Integer    beldetorPersonMerchantID;
    private Integer    cardTicketTemplateID;
    private String     cardTicketNo;        //优惠券卡号
    /**
     * The type is a String, while other codes such as discountType and cardTicketUseType are
     * Integer, so comparisons against it need equals rather than ==.
     */
    private String     cardTicketType;      //优惠券类型
    private String     cardTicketTypeName;      //优惠券类型名称
    private String     cardTicketName;     //优惠券名称
    /**
     * Amount as a Float, where null means unset and unboxing it into a float without a null check
     * throws. As a binary float, an amount like 0.1 is held only approximately.
     */
    private Float      cardTicketAmount;
    /**
     * The deadline type is a String and the effective time an Integer; this class does not work
     * out startTime or endTime from them.
     */
    private String     cardTicketEffectiveTimeType; //截止时间类型
    private Integer    cardTicketEffectiveTime;
    private String     cardTicketRemark;
    /**
     * All times here are Strings, so the class does not parse them, check that startTime comes
     * before endTime, or compare them with usedTime.
     */
    private String     startTime;                   //开始时间
    private String     endTime;                     //结束时间
    private String     createTime;
    /**
     * Creator, sender and updater IDs are Strings while dealerID and usedDeaerID are Integer, so
     * the two kinds cannot be compared without conversion.
     */
    private String     createUserID;
    /**
     * usedStatus and cardTicketStatus are two separate Integer codes; setting one never changes
     * the other or its name field.
     */
    private Integer    usedStatus;           //使用状态
    private String     usedStatusName;
    private Integer    cardTicketStatus;     //卡券状态
    private String     cardTicketStatusName;
    private String     sendTime;             //发卡时间
    private String     sendUserID;           //发卡人
    private String     usedTime;             //使用时间
    /**
     * usedDeaerID is independent of dealerID; nothing here sets one from the other, so the two may
     * differ.
     */
    private Integer    usedDeaerID;
    private String     updateTime;
    private String     updateUserID;
    /**
     * Only 1 and 2 are listed here, and 10, 20, 30 and 40 for cardTicketUseType below, but the
     * setters accept any Integer, including null.
     */
    private Integer    discountType;            //减免金额类型，1=原价，2=暗拍底价
    private Integer    cardTicketUseType;       //优惠券应用模块，10=拍卖，20=竞拍，30.后市场，40=其他
    /**
     * Integer, so it can be null, unlike the int auctionSessionID of the session and vehicle
     * records.
     */
    private Integer    auctionSessionID;
    /**
     * isSync, isCanUsed and isBtnCancel are int flags rather than booleans, so any int is accepted
     * and an unset object reads 0.
     */
    private int        isSync;
    /**
     * A primitive int, so an unset value reads 0, the same as a count of zero.
     */
    private int        sendCount;//发卡数量
	private String     cardTicketInstitutionName;        //发卡机构名称
    private String     sendUserName;       //发卡人
    /**
     * dealerName, mobile and dealerInstitutionName are plain Strings filled in by the caller, not
     * looked up from dealerID here.
     */
    private String     dealerName;            //商家名称
    private String     mobile;            //商家电话
    private String     dealerInstitutionName;   //商家所在城市
    private int        isCanUsed;
    private int        isBtnCancel;

    public int getDealerCardTicketID() {
        return dealerCardTicketID;
    }

    public void setDealerCardTicketID(int dealerCardTicketID) {
        this.dealerCardTicketID = dealerCardTicketID;
    }

    public Integer getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(Integer institutionID) {
        this.institutionID = institutionID;
    }

    public Integer getDealerID() {
        return dealerID;
    }

    public void setDealerID(Integer dealerID) {
        this.dealerID = dealerID;
    }

    public Integer getBeldetorPersonMerchantID() {
        return beldetorPersonMerchantID;
    }

    public void setBeldetorPersonMerchantID(Integer beldetorPersonMerchantID) {
        this.beldetorPersonMerchantID = beldetorPersonMerchantID;
    }

    public Integer getCardTicketTemplateID() {
        return cardTicketTemplateID;
    }

    public void setCardTicketTemplateID(Integer cardTicketTemplateID) {
        this.cardTicketTemplateID = cardTicketTemplateID;
    }

    public String getCardTicketNo() {
        return cardTicketNo;
    }

    public void setCardTicketNo(String cardTicketNo) {
        this.cardTicketNo = cardTicketNo;
    }

    public String getCardTicketType() {
        return cardTicketType;
    }

    public void setCardTicketType(String cardTicketType) {
        this.cardTicketType = cardTicketType;
    }

    public String getCardTicketTypeName() {
        return cardTicketTypeName;
    }

    public void setCardTicketTypeName(String cardTicketTypeName) {
        this.cardTicketTypeName = cardTicketTypeName;
    }

    public String getCardTicketName() {
        return cardTicketName;
    }

    public void setCardTicketName(String cardTicketName) {
        this.cardTicketName = cardTicketName;
    }

    public Float getCardTicketAmount() {
        return cardTicketAmount;
    }

    public void setCardTicketAmount(Float cardTicketAmount) {
        this.cardTicketAmount = cardTicketAmount;
    }

    public String getCardTicketEffectiveTimeType() {
        return cardTicketEffectiveTimeType;
    }

    public void setCardTicketEffectiveTimeType(String cardTicketEffectiveTimeType) {
        this.cardTicketEffectiveTimeType = cardTicketEffectiveTimeType;
    }

    public Integer getCardTicketEffectiveTime() {
        return cardTicketEffectiveTime;
    }

    public void setCardTicketEffectiveTime(Integer cardTicketEffectiveTime) {
        this.cardTicketEffectiveTime = cardTicketEffectiveTime;
    }

    public String getCardTicketRemark() {
        return cardTicketRemark;
    }

    public void setCardTicketRemark(String cardTicketRemark) {
        this.cardTicketRemark = cardTicketRemark;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserID() {
        return createUserID;
    }

    public void setCreateUserID(String createUserID) {
        this.createUserID = createUserID;
    }

    public Integer getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(Integer usedStatus) {
        this.usedStatus = usedStatus;
    }

    public String getUsedStatusName() {
        return usedStatusName;
    }

    public void setUsedStatusName(String usedStatusName) {
        this.usedStatusName = usedStatusName;
    }

    public Integer getCardTicketStatus() {
        return cardTicketStatus;
    }

    public void setCardTicketStatus(Integer cardTicketStatus) {
        this.cardTicketStatus = cardTicketStatus;
    }

    public String getCardTicketStatusName() {
        return cardTicketStatusName;
    }

    public void setCardTicketStatusName(String cardTicketStatusName) {
        this.cardTicketStatusName = cardTicketStatusName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendUserID() {
        return sendUserID;
    }

    public void setSendUserID(String sendUserID) {
        this.sendUserID = sendUserID;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public Integer getUsedDeaerID() {
        return usedDeaerID;
    }

    public void setUsedDeaerID(Integer usedDeaerID) {
        this.usedDeaerID = usedDeaerID;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserID() {
        return updateUserID;
    }

    public void setUpdateUserID(String updateUserID) {
        this.updateUserID = updateUserID;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public Integer getCardTicketUseType() {
        return cardTicketUseType;
    }

    public void setCardTicketUseType(Integer cardTicketUseType) {
        this.cardTicketUseType = cardTicketUseType;
    }

    public Integer getAuctionSessionID() {
        return auctionSessionID;
    }

    public void setAuctionSessionID(Integer auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public String getCardTicketInstitutionName() {
        return cardTicketInstitutionName;
    }

    public void setCardTicketInstitutionName(String cardTicketInstitutionName) {
        this.cardTicketInstitutionName = cardTicketInstitutionName;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDealerInstitutionName() {
        return dealerInstitutionName;
    }

    public void setDealerInstitutionName(String dealerInstitutionName) {
        this.dealerInstitutionName = dealerInstitutionName;
    }

    public int getIsCanUsed() {
        return isCanUsed;
    }

    public void setIsCanUsed(int isCanUsed) {
        this.isCanUsed = isCanUsed;
    }


	/**
	 * Read and written as an int; the value is returned exactly as set, with no mapping to a
	 * boolean.
	 */
	public int getIsBtnCancel() {
		return isBtnCancel;
	}

	public void setIsBtnCancel(int isBtnCancel) {
		this.isBtnCancel = isBtnCancel;
	}
}
