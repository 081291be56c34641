/*
 * WeChat Pay parameters of a logistics payment: the app and merchant IDs, prepay ID, nonce,
 * timestamp and signature a client needs to start payment, plus an error code and description when
 * the order failed.
 */
package com.beldetor.business.entity.anjiwuliu;

/**
 * 微信支付参数
 */
public class WxPayParms {
    private String appid;
    /**
     * Fields keep their snake_case names, so getters such as getNonce_str carry the underscore
     * too.
     */
    private String nonce_str;
    /**
     * Named packageParms because package is a Java keyword and cannot be a field name.
     */
    private String packageParms;
    private String mch_id;
    private String prepay_id;
    private String sign;
    private String timestamp;
    /**
     * err_code and err_code_des are strings describing a failure; they stay null unless set.
     */
    private String err_code;
    private String err_code_des;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getPackageParms() {
        return packageParms;
    }

    public void setPackageParms(String packageParms) {
        this.packageParms = packageParms;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public void setErr_code_des(String err_code_des) {
        this.err_code_des = err_code_des;
    }
}
