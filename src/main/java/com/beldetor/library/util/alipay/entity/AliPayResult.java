/*
 * Holds one Alipay payment outcome, built from the SDK's result map. It copies the "resultStatus",
 * "result" and "memo" entries into fields and derives hasPaid from the status code.
 */
package com.beldetor.library.util.alipay.entity;

import android.text.TextUtils;

import java.util.Map;

/** 
 * 支付宝支付结果类
 */
public class AliPayResult {
	private String resultStatus;//支付结果，支付结果是支付宝处理完成后的一个结果值。支付接口通过对应的resultStatus来标识支付结果
	private String result;
	private String memo;
	private boolean hasPaid;//是否已支付该笔订单

	public AliPayResult(Map<String, String> rawResult) {
		// A null map leaves all strings null and hasPaid false.
		if (rawResult == null) {
			return;
		}

		// Keys other than the three known ones are ignored.
		for (String key : rawResult.keySet()) {
			if (TextUtils.equals(key, "resultStatus")) {
				resultStatus = rawResult.get(key);
			} else if (TextUtils.equals(key, "result")) {
				result = rawResult.get(key);
			} else if (TextUtils.equals(key, "memo")) {
				memo = rawResult.get(key);
			}
		}
		
		// Only the status "9000" counts as paid; TextUtils.equals returns false for a null status,
		// so a missing status also means unpaid.
		if(TextUtils.equals(resultStatus, "9000")) {
			hasPaid = true;
		} else {
			hasPaid = false;
		}

	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo=" + "{" + memo
				+ "};result={" + result + "}";
	}

	/**
	 * @return the resultStatus
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

	public boolean isHasPaid() {
		return hasPaid;
	}
	
	
}
