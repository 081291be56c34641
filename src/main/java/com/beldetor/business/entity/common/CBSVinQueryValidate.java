package com.beldetor.business.entity.common;

/**
 * vin 查询结果实体
 */
public class CBSVinQueryValidate {}
