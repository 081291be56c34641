/*
 * Describes one consumption record for display, holding title, product number, order number,
 * amount and date purely as strings through setters and getters.
 */
package com.beldetor.business.entity.pay;

public class ConsumeRecordsMode {
	private String title;// 标题
	private String productNo; // 职能编号
	private String localOrderNo; // 订单号
	/**
	 * Amount and date are text, so callers must parse them before any arithmetic or date
	 * comparison.
	 */
	private String orderAmount; // 消费记录金额
	private String createDate; // 消费记录日期
	public void setTitle(String title){
		this.title = title;
	}
	public void setProductNo(String productNo){
		this.productNo = productNo;
	}
	public void setLocalOrderNo(String localOrderNo){
		this.localOrderNo = localOrderNo;
	}
	public void setOrderAmount(String orderAmount){
		this.orderAmount = orderAmount;
	}
	public void setCreateDate(String createDate){
		this.createDate = createDate;
	}
	public String getTitle(){
		return title;
	}
	public String getProductNo(){
		return productNo;
	}
	public String getLocalOrderNo(){
		return localOrderNo;
	}
	public String getOrderAmount(){
		return orderAmount;
	}
	public String getCreateDate(){
		return createDate;
	}
}
