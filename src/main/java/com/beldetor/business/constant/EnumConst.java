/*
 * Groups small enums used across the app for result states, address levels, distribution and input
 * types, payment and refresh states, and follow-up outcomes. CarCheckType attaches a display label
 * to each constant. CarCheckStatus attaches both a numeric code and a label, with a static lookup
 * from code back to constant.
 */
package com.beldetor.business.constant;

public class EnumConst {
    public enum ResultType{
        ERROR,DEFAULT,NORMAL,
    }

    public enum AddressType{
        PROVINCE,CITY,AREA,STREET
    }

    public enum CheckingType {
        ASSESS,
    }

    /**
     * 分配Type
     */
    public enum DistributeType {
        ASSESS,
        DETECT,
        ORDER_DETECT,
    }

    public enum InputActionType {
        SINGLE_PICKER,
        TWO_NOT_RELATIVE_PICKER,
        INCOMING_TYPE_PICKER,
        REGION_PICKER,
        ACTIVITY_PICKER,
        SELECT_DATE,
        SELECT_SOURCE_TYPES,
        CHANAGE_CAR,
    }

    public enum AppType {
        GROUP
    }

    public enum ImageUploadStatus{
        UPLOADING,UPLOADED,FAIL,UN_UPLOAD;
    }

    public enum PayChannel {

        BALANCE_PAY,
        WEIXIN_PAY,
        ALIPAY

    }

    public enum PayStatus {
        HAS_PAID,
        PAYING,
        NON_PAYMENT
    }

    public enum FreshActionType {
        REFRESH,
        LOAD_MORE,
        NONE
    }

    public enum FollowUpType {
        CONTINUE,
        SUCCESS,
        FAIL,
    }

    public enum CarCheckType{
        REORGANIZE("整备审核"),//整备申请审核
        DETECT("检测中心审核")//检测申请审核
        ;

        private String text;

        CarCheckType(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public  enum  CarCheckStatus{
        HAS_APPLIED(1,"已申请"),
        DETECT_CENTER_CHECKING(2,"检测中心审核中"),
        REORGANIZE_REFUSE(3,"整备驳回"),
        MANAGER_CHECKING(4,"销售经理审核中"),
        DETECT_CENTER_REFUSE(5,"检测中心驳回"),
        REORGANIZE_REVIEW(6,"整备重新审核中"),
        MANAGER_REFUSE(7,"销售经理驳回"),

        /**
         * No constant has code 8, so looking up 8 returns null.
         */
        FINISH(9,"整备完成")
        ;

        private int code;
        private String text;

        CarCheckStatus(int code, String text) {
            this.code = code;
            this.text = text;
        }

        public int getCode() {
            return code;
        }

        public String getText() {
            return text;
        }

        /**
         * Overloads the built-in valueOf(String) with an int parameter. It scans values() in
         * declaration order and returns the first match, e.g. 5 gives DETECT_CENTER_REFUSE. It
         * returns null when no constant has the code, so callers must check for null.
         */
        public static CarCheckStatus valueOf(int code){
            for (CarCheckStatus mode : CarCheckStatus.values()) {
                if(mode.getCode() == code){
                    return mode;
                }
            }
            return null;
        }
    }

}
