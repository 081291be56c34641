/*
 * Carries one commission rule: a numeric type code, a single message string and a list of further
 * message lines, each set and read as is.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;
import java.util.List;

public class CWAuctionCommissionRule extends CWListType implements Serializable {

	/**
	 * 佣金规则类型
	 * 1 值类型 2.区间类型
	 */
	private int commissionType;
	private String message;
	/**
	 * The getter returns this same list object, so changes made through it show up in the rule.
	 */
	private List<String> jtMessage;

	public int getCommissionType() {
		return commissionType;
	}

	public void setCommissionType(int commissionType) {
		this.commissionType = commissionType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<String> getJtMessage() {
		return jtMessage;
	}

	public void setJtMessage(List<String> jtMessage) {
		this.jtMessage = jtMessage;
	}
}
