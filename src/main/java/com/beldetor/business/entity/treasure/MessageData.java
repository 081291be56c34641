/*
 * Describes one push message: its time, a numeric type, a title and content. For some types the
 * content is JSON text that still has to be parsed.
 */
package com.beldetor.business.entity.treasure;

/**
 * 推送消息
 */
public class MessageData {
    private String pushTime;
    /**
     * A boxed Integer that may be null. Compare it with equals, or check for null before unboxing
     * it into a switch.
     */
    private Integer messageType;// 1、2、3、6 的内容为 JSON 文本
    private String messageContent;
    private String title;

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
