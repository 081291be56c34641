/*
 * Describes one in-app notice: a code, a display style, the text, an image address, a target
 * address and how that address opens.
 */
package com.beldetor.business.entity.auction;

public class CWSiteAppNotice {

	/**
	 * 公告编号
	 */
	private String noticeCode;
	/**
	 * 公告展示样式
	 * (1：仅展示公共，2：展示公共+图片，3：展示公告+URL链接)
	 */
	private int noticeType;
	/**
	 * 公告展示内容
	 */
	private String message;
	/**
	 *
	 * 广告页图片Url
	 */
	private String imgUrl;
	/**
	 * 广告页打开URL
	 */
	private String noticeUrl;
	/**
	 * 0、APP内部分类 1、跳转内部新窗口 2、跳转外部网址
	 */
	private int urlType;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getNoticeCode() {
		return noticeCode;
	}

	public void setNoticeCode(String noticeCode) {
		this.noticeCode = noticeCode;
	}

	/**
	 * The style does not clear or require imgUrl or noticeUrl; the caller decides which fields to
	 * read for each style.
	 */
	public int getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getNoticeUrl() {
		return noticeUrl;
	}

	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}

	/**
	 * Starts at 0, the first listed code, if never set.
	 */
	public int getUrlType() {
		return urlType;
	}

	public void setUrlType(int urlType) {
		this.urlType = urlType;
	}
}
