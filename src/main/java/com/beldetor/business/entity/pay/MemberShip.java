/*
 * Stores a member's identity, level, points, deposit, available query count and service price as
 * plain properties with no logic.
 */
package com.beldetor.business.entity.pay;

public class MemberShip {
	private int memberID;
	private String memberName;
	private String memberShipLevel;
	/**
	 * Wrapper types here may be null when a value was never supplied, unlike memberID, which reads
	 * 0.
	 */
	private Integer currentPoint;
	/**
	 * The field starts with a capital letter, yet the accessors are getCurrentDeposit and
	 * setCurrentDeposit, so bean-style readers see a property named currentDeposit.
	 */
	private Float CurrentDeposit;
	private Float enabledQueryNum;
	//显示检测费用
	private Float servicePrice; 
	public int getMemberID() {
		return memberID;
	}
	public void setMemberID(int memberID) {
		this.memberID = memberID;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getMemberShipLevel() {
		return memberShipLevel;
	}
	public void setMemberShipLevel(String memberShipLevel) {
		this.memberShipLevel = memberShipLevel;
	}
	public Integer getCurrentPoint() {
		return currentPoint;
	}
	public void setCurrentPoint(Integer currentPoint) {
		this.currentPoint = currentPoint;
	}
	public Float getCurrentDeposit() {
		return CurrentDeposit;
	}
	public void setCurrentDeposit(Float currentDeposit) {
		CurrentDeposit = currentDeposit;
	}
	public Float getEnabledQueryNum() {
		return enabledQueryNum;
	}
	public void setEnabledQueryNum(Float enabledQueryNum) {
		this.enabledQueryNum = enabledQueryNum;
	}
	public Float getServicePrice() {
		return servicePrice;
	}
	public void setServicePrice(Float servicePrice) {
		this.servicePrice = servicePrice;
	}
	
	
	
}
