/*
 * Summarizes one message category for a list view: its code, id, name, unread count, and the time
 * and title of its first message. It implements Serializable, so its fields, all strings and ints,
 * can be written with Java serialization.
 */
package com.beldetor.business.entity.user;

import java.io.Serializable;

public class PushMessageTypeGetList implements Serializable {

    /**
     * The code is text, so the public-message category is the string "1"; comparing it with the
     * number 1 requires the string form.
     */
    private String code;// Code (1:公共消息;2:交易消息;4:履约消息)
    private int pushMessageTypeID; // 消息类型ID
    private String pushMessageTypeName;/// 消息类型名称
    /**
     * Defaults to 0, so an entry that was never filled in reads as having no unread messages.
     */
    private int noReadedCount;// 未阅读数量
    private String firstMessageTime;// 第一条消息时间
    private String firstMessageTitle;// 第一条消息标题

    public void setCode(String code) {
        this.code = code;
    }

    public void setPushMessageTypeName(String pushMessageTypeName) {
        this.pushMessageTypeName = pushMessageTypeName;
    }

    public void setNoReadedCount(int noReadedCount) {
        this.noReadedCount = noReadedCount;
    }

    public void setFirstMessageTime(String firstMessageTime) {
        this.firstMessageTime = firstMessageTime;
    }

    public void setFirstMessageTitle(String firstMessageTitle) {
        this.firstMessageTitle = firstMessageTitle;
    }

    public String getCode() {
        return code;
    }

    public String getPushMessageTypeName() {
        return pushMessageTypeName;
    }

    public int getNoReadedCount() {
        return noReadedCount;
    }

    public String getFirstMessageTime() {
        return firstMessageTime;
    }

    public String getFirstMessageTitle() {
        return firstMessageTitle;
    }

	public int getPushMessageTypeID() {
		return pushMessageTypeID;
	}

	public void setPushMessageTypeID(int pushMessageTypeID) {
		this.pushMessageTypeID = pushMessageTypeID;
	}

	/**
	 * Prints the code, name, unread count, first-message time and first-message title under the
	 * label PushMessageTypeGetListRequest; pushMessageTypeID is not part of the output.
	 */
	@Override
	public String toString() {
		return "PushMessageTypeGetListRequest{" +
				"code='" + code + '\'' +
				", pushMessageTypeName='" + pushMessageTypeName + '\'' +
				", noReadedCount=" + noReadedCount +
				", firstMessageTime='" + firstMessageTime + '\'' +
				", firstMessageTitle='" + firstMessageTitle + '\'' +
				'}';
	}
}
