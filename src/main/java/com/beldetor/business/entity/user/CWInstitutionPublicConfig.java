/*
 * Groups an institution's public settings: a switch for sending mobile messages and a list of
 * agreement entries held as CWInstitutionSubPublicConfig objects.
 */
package com.beldetor.business.entity.user;

import java.util.List;

public class CWInstitutionPublicConfig {
	
	/**
	 * 1 sends and 2 does not; an unset object reads 0, which is neither.
	 */
	private int isOpenMobileMsg;//是否发送手机提示短信：1.发送 2.不发送
	private List<CWInstitutionSubPublicConfig> xieYiList;//协议信息212.竞拍出账协议；213.代办协议；245.经纪人协议
	public int getIsOpenMobileMsg() {
		return isOpenMobileMsg;
	}
	public void setIsOpenMobileMsg(int isOpenMobileMsg) {
		this.isOpenMobileMsg = isOpenMobileMsg;
	}
	public List<CWInstitutionSubPublicConfig> getXieYiList() {
		return xieYiList;
	}
	public void setXieYiList(List<CWInstitutionSubPublicConfig> xieYiList) {
		this.xieYiList = xieYiList;
	}
	

}
