/*
 * Maps numeric result codes to fixed entries, each carrying a description and a message text;
 * lookup by code is a linear scan over the constants.
 */
package com.beldetor.library.constant;

/**
 * 错误代码
 */
public enum ErrorCode {
	CWNetErrorCodeNormal(0, "正常", "正常"),
	UNKNOWN(-11111, "android本地错误", "请求报错"),

	CWNetErrorCodeDataCheckException(-10003, "数据校验异常", "数据校验异常"),
	CWNetErrorCodeForceHTTPS(-20002, "强制HTTPS", "请求失败,请稍后操作"),
	CWNetErrorCodeServerException(-10002, "程序开小差了", "程序开小差了"),
	CWNetErrorCodeSignatureFailure(-10010, "签名失败或签名不合法", "您的登录信息已失效，请重新登录"),
	CWNetErrorCodeSessionExpired(-10011, "会话过期或错误", "您的登录信息已失效，请重新登录");

	private int code;
	private String description;
	private String message;

	ErrorCode(int code, String description, String message) {
		this.code = code;
		this.description = description;
		this.message = message;
	}

	/**
	 * Overloads the implicit name-based valueOf and scans the constants in declaration order; an
	 * unlisted code such as -99999 returns null, so callers must null-check.
	 */
	public static ErrorCode valueOf(int code) {
		for (ErrorCode errorCode : values()) {
			if (errorCode.getCode() == code) {
				return errorCode;
			}
		}

		return null;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getMessage() {
		return message;
	}
}
