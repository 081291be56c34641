/*
 * Reports a dealer's deposit position: the total, bidding and frozen balances, the VIP and
 * transferable balances, several yes/no flags held as ints, and the institution phone. Each value
 * is stored as set. This class does not compute one balance from another, so depositTotal is not
 * checked against the other amounts.
 */
package com.beldetor.business.entity.user;

/*
 * 经销商保证金信息.
 */
public class CWUserDealerDeposit {

	/**
	 * Balances are float, so amounts beyond about seven significant digits are rounded; for
	 * example, 1234567.89 becomes 1234567.875.
	 */
	private float depositTotal;    //总保证金余额
	private float depositBuy;      //竞拍保证金余额
	private float depositBuyAll;      //竞拍冻结金额
	private int isOnLinePayDeposit;//是否在线支付保证金
	/**
	 * Because 0 means no, an object whose flag was never set reads as not allowed.
	 */
	private int isKuaJiGouDeposit;// 是否可以交纳跨机构保证金 0.不可以 1.可以
	private String institutionTel;// 机构电话
	private int isDepositVip;// 是否VIP保证金
	private float depositVip;// VIP保证金余额
	private float depositTransfer;// 可转账余额
	/**
	 * This flag has no note; like the other flags, it is an int that defaults to 0.
	 */
	private int isGhbzjDeposit;

	public int getIsGhbzjDeposit() {
		return isGhbzjDeposit;
	}

	public void setIsGhbzjDeposit(int isGhbzjDeposit) {
		this.isGhbzjDeposit = isGhbzjDeposit;
	}

	public float getDepositTransfer() {
		return depositTransfer;
	}

	public void setDepositTransfer(float depositTransfer) {
		this.depositTransfer = depositTransfer;
	}

	public float getDepositVip() {
		return depositVip;
	}

	public void setDepositVip(float depositVip) {
		this.depositVip = depositVip;
	}

	public int getIsDepositVip() {
		return isDepositVip;
	}

	public void setIsDepositVip(int isDepositVip) {
		this.isDepositVip = isDepositVip;
	}

	public int getIsKuaJiGouDeposit() {
		return isKuaJiGouDeposit;
	}

	public void setIsKuaJiGouDeposit(int isKuaJiGouDeposit) {
		this.isKuaJiGouDeposit = isKuaJiGouDeposit;
	}

	public String getInstitutionTel() {
		return institutionTel;
	}

	public void setInstitutionTel(String institutionTel) {
		this.institutionTel = institutionTel;
	}

	public float getDepositTotal() {
		return depositTotal;
	}

	public void setDepositTotal(float depositTotal) {
		this.depositTotal = depositTotal;
	}

	public float getDepositBuy() {
		return depositBuy;
	}

	public void setDepositBuy(float depositBuy) {
		this.depositBuy = depositBuy;
	}

	public float getDepositBuyAll() {
		return depositBuyAll;
	}

	public void setDepositBuyAll(float depositBuyAll) {
		this.depositBuyAll = depositBuyAll;
	}

	public int getIsOnLinePayDeposit() {
		return isOnLinePayDeposit;
	}

	public void setIsOnLinePayDeposit(int isOnLinePayDeposit) {
		this.isOnLinePayDeposit = isOnLinePayDeposit;
	}

}
