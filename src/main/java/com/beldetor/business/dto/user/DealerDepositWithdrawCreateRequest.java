/*
 * Carries a dealer's deposit withdrawal request: the dealer ID, bank name, card-holder name,
 * account number, an explanatory remark and the deposit type.
 */
package com.beldetor.business.dto.user;

/**
 * 保证金提取申请
 */
public class DealerDepositWithdrawCreateRequest {
    private Integer dealerID; //经销商ID
    private String bankName; //开户银行
    private String bankKhName;//持卡人姓名
    private String bankNo;//银行账号
    private String remark; //提现申请说明
    private Integer depositType; //保证金类型

    public Integer getDepositType() {
        return depositType;
    }

    public void setDepositType(Integer depositType) {
        this.depositType = depositType;
    }

    /**
     * Two setDealerID overloads exist, one taking Integer and one int; a call with an int argument
     * picks the int version, which autoboxes the value into the Integer field.
     */
    public void setDealerID(Integer dealerID) {
        this.dealerID = dealerID;
    }



    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankKhName(String bankKhName) {
        this.bankKhName = bankKhName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankKhName() {
        return bankKhName;
    }

    public String getBankNo() {
        return bankNo;
    }

    /**
     * Returns an int by unboxing the Integer field, so calling it before any setDealerID throws
     * NullPointerException.
     */
    public int getDealerID() {
        return dealerID;
    }
}
