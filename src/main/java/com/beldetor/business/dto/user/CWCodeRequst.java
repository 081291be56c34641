/*
 * Carries a dealer's sign-up: mobile number and password, the SMS code that goes with the mobile,
 * the institution joined and the home province and city.
 */
package com.beldetor.business.dto.user;

/**
 * 经销商注册请求
 */
public class CWCodeRequst {
    private String mobile;// 手机号
    private String password;// 密码
    private int institutionID;// 机构ID
    /**
     * Province and city are int IDs with no name beside them; unset they read 0.
     */
    private int provinceID;
    private int cityID;
    /**
     * The code received by SMS, kept as a string, so any leading zeros are kept.
     */
    private String code;// 短信验证码

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(int institutionID) {
        this.institutionID = institutionID;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
