/*
 * Describes the app's startup page: a code, a style, an image address, a target address and how
 * that address opens, all held as plain fields.
 */
package com.beldetor.business.entity.auction;

public class CWSiteAppStartupInfo {

	/**
	 * 启动页编号
	 */
	private String startupCode;
	/**
	 * 启动页样式
	 * (1：系统样式，2：图片页，3：广告页)
	 */
	private int startupType;
	/**
	 * 广告页图片Url
	 */
	private String imgUrl;
	/**
	 * 广告页打开URL
	 */
	private String startupUrl;
	/**
	 * 0、APP内部分类 1、跳转内部新窗口 2、跳转外部网址
	 */
	private int urlType;

	public String getStartupCode() {
		return startupCode;
	}

	public void setStartupCode(String startupCode) {
		this.startupCode = startupCode;
	}

	/**
	 * Style and addresses are independent, and nothing here blanks imgUrl or startupUrl for styles
	 * that do not use them.
	 */
	public int getStartupType() {
		return startupType;
	}

	public void setStartupType(int startupType) {
		this.startupType = startupType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getStartupUrl() {
		return startupUrl;
	}

	public void setStartupUrl(String startupUrl) {
		this.startupUrl = startupUrl;
	}

	public int getUrlType() {
		return urlType;
	}

	public void setUrlType(int urlType) {
		this.urlType = urlType;
	}
}
