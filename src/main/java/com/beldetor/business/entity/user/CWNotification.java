/*
 * Describes one notification message: its id, publish time, title, full text, target page and read
 * flag, each with a plain getter and setter.
 */
package com.beldetor.business.entity.user;

/**
 *通知消息.
 */
public class CWNotification {

    private int pushMessageID;// 消息ID
    private String pushTime;// 发布时间
    private String longMessage; //消息详情
    private String title;       //标题
    /**
     * Stored as given; this class does not check that it is a usable address.
     */
    private String goUrl;       //消息内容跳转页面
    /**
     * The read flag uses 1 and 2 rather than a boolean, so the default 0 means neither read nor
     * unread.
     */
    private int isReaded;       //是否阅读：1.已读 2.未读
    private int pid;

    public String getGoUrl() {
        return goUrl;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public int getPushMessageID() {
        return pushMessageID;
    }

    public void setPushMessageID(int pushMessageID) {
        this.pushMessageID = pushMessageID;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setLongMessage(String longMessage) {
        this.longMessage = longMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getLongMessage() {
        return longMessage;
    }

    public String getTitle() {
        return title;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public int getPid() {
        return pid;
    }
}
