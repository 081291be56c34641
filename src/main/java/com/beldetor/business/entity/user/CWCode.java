package com.beldetor.business.entity.user;

/**
 * 短信验证码结果
 */
public class CWCode {
}
