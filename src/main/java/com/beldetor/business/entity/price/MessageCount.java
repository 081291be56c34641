/*
 * Holds the number of unread messages.
 */
package com.beldetor.business.entity.price;

/**
 * 未读消息数
 */
public class MessageCount {
    /**
     * The count is a boxed Integer and is null when unset. Unboxing it without a null check throws
     * a NullPointerException.
     */
    private Integer messageCount;

    public Integer getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(Integer messageCount) {
        this.messageCount = messageCount;
    }
}
