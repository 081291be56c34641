/*
 * Holds one application record for a dealer-alliance direct-source request: when it was made, its
 * explanation, the approval status as a number with its text label, and the approval remark.
 */
package com.beldetor.business.dto.user;

/**
 * 经销联盟-直连车源先申请
 */
public class CWDdaGetPageList {
    private  String createTime ; //申请时间
    private  String remark ; //申请说明
    /**
     * The numeric status and applyStatusName are set independently, so nothing here keeps the
     * label in step with the code.
     */
    private  int applyStatus ; //审批状态
    private   String applyStatusName ; //审批状态说明
    private String applyRemark ;//审批说明

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyStatusName(String applyStatusName) {
        this.applyStatusName = applyStatusName;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApplyStatusName() {
        return applyStatusName;
    }

    public String getApplyRemark() {
        return applyRemark;
    }
}
