/*
 * One row of an application list: when it was made, its remark, a status code with its display
 * name, and the reviewer's note, each kept exactly as set.
 */
package com.beldetor.business.entity.user;

public class DdwGetPageList {
    private String createTime;//申请时间
    private String remark;//说明
    /**
     * The default 0 is none of 1, 2 or 3. applyStatusName is set on its own rather than derived
     * from this code, so the two can disagree if only one is updated.
     */
    private int applyStatus;//状态：1.申请中 2.申请通过 3.申请未通过
    private String applyStatusName;//状态名称
    private String applyRemark;//审核说明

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
