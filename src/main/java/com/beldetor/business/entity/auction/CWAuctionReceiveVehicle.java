/*
 * Holds one bidding update for an auction item in short-named fields, each with a plain getter and
 * setter and no logic. The status and level fields take the codes listed beside them, but the
 * class accepts any int.
 */
package com.beldetor.business.entity.auction;

public class CWAuctionReceiveVehicle {
	
	private int aid; // AuctionItem ID
	private float bp; // 出价价格
	/**
	 * The bidder's id is kept here and the display name in dn, and the two are set separately, so
	 * nothing ensures they describe the same user.
	 */
	private int did; // 出价用户ID
	private float ca; // 当前价格
	private float sa; // 起拍价
	private String mt; // 现场标题
	private int bpt; // 竞拍状态（1：正在竞拍，2：暂停，3：提醒）
	private int ac; // 现场ac（ 竞拍状态 1：已创建（可取消），2：已流拍，3：竞拍中（不可取消），4：已成交）
	
	/**
	 * Both levels start at 0, the no-alert value, until a setter is called.
	 */
	private int rl; // reminderLevel 提醒级别（0：不提醒，1：成交或流拍，2：接近成交或流拍）
	private int wl; // warningLevel 警告级别（0：不警告，1：成交或流拍，2：接近成交或流拍）
	private int ist; // itemInformationScrollTop 信息滚动模式

	private String dn; // 出价人
	
	
	
	
	public int getAid() {
		return aid;
	}
	public void setAid(int aid) {
		this.aid = aid;
	}
	public float getBp() {
		return bp;
	}
	public void setBp(float bp) {
		this.bp = bp;
	}
	public int getDid() {
		return did;
	}
	public void setDid(int did) {
		this.did = did;
	}
	public float getCa() {
		return ca;
	}
	public void setCa(float ca) {
		this.ca = ca;
	}
	public float getSa() {
		return sa;
	}
	public void setSa(float sa) {
		this.sa = sa;
	}
	public String getMt() {
		return mt;
	}
	public void setMt(String mt) {
		this.mt = mt;
	}
	public int getBpt() {
		return bpt;
	}
	public void setBpt(int bpt) {
		this.bpt = bpt;
	}
	public int getAc() {
		return ac;
	}
	public void setAc(int ac) {
		this.ac = ac;
	}
	public int getRl() {
		return rl;
	}
	public void setRl(int rl) {
		this.rl = rl;
	}
	public int getWl() {
		return wl;
	}
	public void setWl(int wl) {
		this.wl = wl;
	}
	public int getIst() {
		return ist;
	}
	public void setIst(int ist) {
		this.ist = ist;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	
}
