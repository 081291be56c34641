/*
 * Holds the figures for a combined payment on one auction item within a session: a payment type
 * code, several float amounts and two int flags. Every field has a plain getter and setter. No
 * amount is computed here or checked against another, so relations such as the deposit net of the
 * transfer fee must be worked out by the caller before setting.
 */
package com.beldetor.business.entity.auction;

public class CWGetCombinedPayDetail {
	private int auctionItemID;
	private int auctionSessionID;
	/**
	 * Any int is accepted; the class defines no values for this type code.
	 */
	private int combinedPayType;
	private float scAmount;
	private float transferFee;
	/**
	 * These are floats, so large amounts lose precision past about seven significant digits.
	 */
	private float transferShAmount;
	private float depositAmount;//支付保证金(如果是定金还需要减去转让费)
	private float payAmount;//支付总计(如果是定金还需要减去转让费)
	private float transferDeposit;//定金/转让费
	private float jmTransferDeposit;
	/**
	 * These flags are ints, not booleans, and they start at 0 until set.
	 */
	private int isKjg;
	private int isTiCheCode;
	
	public int getIsTiCheCode() {
		return isTiCheCode;
	}

	public void setIsTiCheCode(int isTiCheCode) {
		this.isTiCheCode = isTiCheCode;
	}

	public int getIsKjg() {
		return isKjg;
	}

	public void setIsKjg(int isKjg) {
		this.isKjg = isKjg;
	}

	public float getJmTransferDeposit() {	
		return jmTransferDeposit;
	}

	public void setJmTransferDeposit(float jmTransferDeposit) {
		this.jmTransferDeposit = jmTransferDeposit;
	}

	public int getAuctionSessionID() {
		return auctionSessionID;
	}

	public void setAuctionSessionID(int auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	}


	public int getCombinedPayType() {
		return combinedPayType;
	}

	public void setCombinedPayType(int combinedPayType) {
		this.combinedPayType = combinedPayType;
	}

	public int getAuctionItemID() {
		return auctionItemID;
	}

	public void setAuctionItemID(int auctionItemID) {
		this.auctionItemID = auctionItemID;
	}

	public float getScAmount() {
		return scAmount;
	}

	public void setScAmount(float scAmount) {
		this.scAmount = scAmount;
	}

	public float getTransferFee() {
		return transferFee;
	}

	public void setTransferFee(float transferFee) {
		this.transferFee = transferFee;
	}

	public float getTransferShAmount() {
		return transferShAmount;
	}

	public void setTransferShAmount(float transferShAmount) {
		this.transferShAmount = transferShAmount;
	}

	public float getDepositAmount() {
		return depositAmount;
	}

	public void setDepositAmount(float depositAmount) {
		this.depositAmount = depositAmount;
	}

	public float getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(float payAmount) {
		this.payAmount = payAmount;
	}

	public float getTransferDeposit() {
		return transferDeposit;
	}

	public void setTransferDeposit(float transferDeposit) {
		this.transferDeposit = transferDeposit;
	}


}
