/*
 * Describes one commission entry: a type code, a rate, and a start and end bound, all held as
 * boxed values.
 */
package com.beldetor.business.entity.auction;

public class CWAuctionServiceChargeRuleChildItem {

	/**
	 * CommissionType 佣金规则类型
	 * 1 值类型 2.区间类型
	 */
	private Integer commissionType;
	//佣金比例
	private Float commissionFeeValue;
	/**
	 * Like the type and rate, the bounds are boxed, so they stay null until set; unboxing a null
	 * into int throws NullPointerException. They are stored independently of the type code, and
	 * whether they are inclusive is not decided here.
	 */
	private Integer betweenStart;
	private Integer betweenEnd;

	public Integer getCommissionType() {
		return commissionType;
	}

	public void setCommissionType(Integer commissionType) {
		this.commissionType = commissionType;
	}

	/**
	 * Returns null if no rate was set, so callers doing arithmetic must check for null first.
	 */
	public Float getCommissionFeeValue() {
		return commissionFeeValue;
	}

	public void setCommissionFeeValue(Float commissionFeeValue) {
		this.commissionFeeValue = commissionFeeValue;
	}

	public Integer getBetweenStart() {
		return betweenStart;
	}

	public void setBetweenStart(Integer betweenStart) {
		this.betweenStart = betweenStart;
	}

	public Integer getBetweenEnd() {
		return betweenEnd;
	}

	public void setBetweenEnd(Integer betweenEnd) {
		this.betweenEnd = betweenEnd;
	}
}
