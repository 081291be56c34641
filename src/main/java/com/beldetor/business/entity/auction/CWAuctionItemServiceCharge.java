/*
 * Holds the service-charge figures for one auction item as plain float fields with accessors.
 * Unlike its sibling entities, it neither extends CWListType nor implements Serializable.
 */
package com.beldetor.business.entity.auction;

public class CWAuctionItemServiceCharge{
	private int auctionItemID;
	private float scAmount;
	private float transferFee;
	/**
	 * Stored as supplied. The class does not compute depositAmount or payAmount from scAmount and
	 * transferFee; the caller must work these out before setting them.
	 */
	private float depositAmount;//支付保证金(如果是定金还需要减去转让费)
	private float payAmount;//支付总计(如果是定金还需要减去转让费)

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
}
