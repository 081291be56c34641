/*
 * Summarizes a user's consumption history: overall amount and order counts, an ad image, a record
 * count and a list of per-service rows held in the inner ProductList class. The outer object and
 * each row are plain holders filled through setters; nothing here sums the rows into the totals,
 * so keeping them consistent is up to the caller.
 */
package com.beldetor.business.entity.treasure;

import java.util.List;

public class MyHistoryData {
	private Float totalAmount;//消费费用：元
	private Float totalOrderNum;//消费订单：笔数
	private Float totalNotPayOrderNum;//未支付订单：笔数
	/**
	 * Set on its own and not derived from productList, so it can differ from the list's size.
	 */
	private int listCount;//记录数
	private String imgUrl;//广告图片
	/**
	 * May be null; getProductList returns this same list reference, so changes made through it
	 * show up in this object.
	 */
	private List<ProductList> productList;

	public Float getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Float totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Float getTotalOrderNum() {
		return totalOrderNum;
	}

	public void setTotalOrderNum(Float totalOrderNum) {
		this.totalOrderNum = totalOrderNum;
	}

	public Float getTotalNotPayOrderNum() {
		return totalNotPayOrderNum;
	}

	public void setTotalNotPayOrderNum(Float totalNotPayOrderNum) {
		this.totalNotPayOrderNum = totalNotPayOrderNum;
	}

	public int getListCount() {
		return listCount;
	}

	public void setListCount(int listCount) {
		this.listCount = listCount;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public List<ProductList> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductList> productList) {
		this.productList = productList;
	}

	/**
	 * A non-static inner class, so each row holds a reference to its enclosing MyHistoryData and
	 * is created as outer.new ProductList().
	 */
	public class ProductList {

		private String orderUser;	//下单用户
		private String productNo;	//职能编号
		private String servicePriceName;	//服务名称
		/**
		 * Totals and their unpaid counterparts come in pairs of amount, points and percentage
		 * rate; none is computed from another here.
		 */
		private Float totalCount;	//消费费用：元
		private Float totalPoint;	//消费积分：分
		private Float totalRate;	//消费折扣：%
		private Float noPayCount;	//未消费费用：元
		private Float noPayPointCount;	//未消费积分：分
		private Float noPayRate;	//未消费折扣：%
		/**
		 * Returned exactly as stored; nothing here checks that it is a valid link.
		 */
		private String servicesOrderUrl;//PCAPP个人订单网址（有值则链接到该网址）
		
		public String getServicesOrderUrl() {
			return servicesOrderUrl;
		}

		public void setServicesOrderUrl(String servicesOrderUrl) {
			this.servicesOrderUrl = servicesOrderUrl;
		}

		public String getOrderUser() {
			return orderUser;
		}

		public void setOrderUser(String orderUser) {
			this.orderUser = orderUser;
		}

		public String getProductNo() {
			return productNo;
		}

		public void setProductNo(String productNo) {
			this.productNo = productNo;
		}

		public String getServicePriceName() {
			return servicePriceName;
		}

		public void setServicePriceName(String servicePriceName) {
			this.servicePriceName = servicePriceName;
		}

		public Float getTotalCount() {
			return totalCount;
		}

		public void setTotalCount(Float totalCount) {
			this.totalCount = totalCount;
		}

		public Float getTotalPoint() {
			return totalPoint;
		}

		public void setTotalPoint(Float totalPoint) {
			this.totalPoint = totalPoint;
		}

		public Float getTotalRate() {
			return totalRate;
		}

		public void setTotalRate(Float totalRate) {
			this.totalRate = totalRate;
		}

		public Float getNoPayCount() {
			return noPayCount;
		}

		public void setNoPayCount(Float noPayCount) {
			this.noPayCount = noPayCount;
		}

		public Float getNoPayPointCount() {
			return noPayPointCount;
		}

		public void setNoPayPointCount(Float noPayPointCount) {
			this.noPayPointCount = noPayPointCount;
		}

		public Float getNoPayRate() {
			return noPayRate;
		}

		public void setNoPayRate(Float noPayRate) {
			this.noPayRate = noPayRate;
		}

	}
}
