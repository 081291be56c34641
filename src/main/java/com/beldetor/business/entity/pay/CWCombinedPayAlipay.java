/*
 * Two-field result holder for a combined payment request; an unset success reads 0, the failure
 * code.
 */
package com.beldetor.business.entity.pay;

public class CWCombinedPayAlipay {
	private String orderStr; 	//加密后的订单信息
	private int success;		//0表示失败/-1网络异常 1表示成功
	public String getOrderStr() {
		return orderStr;
	}
	public void setOrderStr(String orderStr) {
		this.orderStr = orderStr;
	}
	public int getSuccess() {
		return success;
	}
	public void setSuccess(int success) {
		this.success = success;
	}
	
}
