/*
 * Abstract base for query objects, holding a sort field and direction, a keyword, and region and
 * sub ids taken from an Account. The account-taking constructors read getRegionId and getSubId
 * once at construction, so the query keeps those values even if the account is changed later.
 */
package com.beldetor.business.dto;

import com.beldetor.library.entity.Account;

/**
 * 公共Query
 */
public abstract class CommonQuery {

	private String subId;
	private String regionId;
	private String orderName;
	private String orderStyle;
	private String keyWord;

	public CommonQuery() {

	}

	public CommonQuery(String orderName, String orderStyle) {
		this.orderName = orderName;
		this.orderStyle = orderStyle;
	}

	/**
	 * A null account is accepted and leaves regionId and subId null; orderName and orderStyle also
	 * stay null with this constructor.
	 */
	public CommonQuery(Account account) {
		if (account != null) {
			this.regionId = account.getRegionId();
			this.subId = account.getSubId();
		}
	}

	public CommonQuery(String orderName, String orderStyle, Account account) {
		this.orderName = orderName;
		this.orderStyle = orderStyle;
		if (account != null) {
			this.regionId = account.getRegionId();
			this.subId = account.getSubId();
		}
	}

	public String getOrderStyle() {
		return orderStyle;
	}

	public void setOrderStyle(String orderStyle) {
		this.orderStyle = orderStyle;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

}
