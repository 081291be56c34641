package com.beldetor.business.entity.auction;

/**
 * Whether the dealer may bid: messageType 0 allows it, 1 asks for certification, 2 for a deposit,
 * 3 for a call to customer service at tel. message is the text shown.
 */
public class CWASDealerDepositValidate {
    private int messageType; // 校验结果类型
    private String message; // 提示内容
    private String tel; // 客服电话

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
