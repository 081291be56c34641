package com.beldetor.library.entity;

/**
 * 设备信息上报的返回数据（调用方不读取任何字段）
 */
public class ReturnAppInfo {
}
