package com.beldetor.business.entity.price;

/**
 * 我的报价列表项：询价单、车辆和我的出价（字段同 EnquiryList）
 */
public class OwnerPriceList extends EnquiryList {
}
