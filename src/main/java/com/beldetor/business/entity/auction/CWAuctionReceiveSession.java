/*
 * Pairs a session id with its title text as two plain fields with accessors.
 */
package com.beldetor.business.entity.auction;

public class CWAuctionReceiveSession {

	private int sid;
	/**
	 * 现场标题
	 */
	private String smt;

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public String getSmt() {
		return smt;
	}

	public void setSmt(String smt) {
		this.smt = smt;
	}
}
