/*
 * Bean for a push's extra fields. It is Serializable, so it can be put in an Intent or Bundle, and
 * fb is a nullable Integer.
 */
package com.beldetor.business.util.jpush;

import java.io.Serializable;

/**
 * 推送附加字段（JSON）解析后的消息：msg 为提示文字，fb 为跳转类型（见 PushIntentUtil）。
 */
public class JPushMessage implements Serializable {
    private String msg;
    private Integer fb;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getFb() {
        return fb;
    }

    public void setFb(Integer fb) {
        this.fb = fb;
    }
}
