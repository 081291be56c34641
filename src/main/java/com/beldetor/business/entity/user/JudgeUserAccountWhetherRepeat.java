/*
 * Result of an account-duplicate check: an int flag plus the institutions the account belongs to.
 * The list reference is stored and returned as is, so it may be null and is shared with whoever
 * set it.
 */
package com.beldetor.business.entity.user;

import java.util.List;

/**
 * 用户账号是否重复
 */
public class JudgeUserAccountWhetherRepeat {
    private int whetherRepeat;// 1.重复
    private List<Institution> institutionList;// 账号所在的机构

    public int getWhetherRepeat() {
        return whetherRepeat;
    }

    public void setWhetherRepeat(int whetherRepeat) {
        this.whetherRepeat = whetherRepeat;
    }

    public List<Institution> getInstitutionList() {
        return institutionList;
    }

    public void setInstitutionList(List<Institution> institutionList) {
        this.institutionList = institutionList;
    }
}
