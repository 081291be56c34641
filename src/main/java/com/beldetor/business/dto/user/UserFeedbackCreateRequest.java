/*
 * Carries one user feedback submission as a mutable bean: a user ID, a target object ID, a numeric
 * feedback type, text content and an image list, each with a plain getter and setter and no
 * validation.
 */
package com.beldetor.business.dto.user;

import java.util.List;

public class UserFeedbackCreateRequest {

    private int userID;           //	用户ID

    /**
     * As an int this starts at 0 when never set, so an unset target already reads as the 0 case
     * described beside it.
     */
    private int feedbackObjectID;   //	反馈对象ID , 为0时指留言

    private int feedbackType;       //	反馈类型 0 留言，1 车源问题反馈，2 平台问题反馈，3车商认定问题反馈

    private String feedbackContent; //	反馈内容

    /**
     * The setter keeps the caller's list itself, so later changes to that list show through
     * getImgList.
     */
    private List<String> imgList;    //	图片列表

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setFeedbackObjectID(int feedbackObjectID) {
        this.feedbackObjectID = feedbackObjectID;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public int getUserID() {
        return userID;
    }

    public int getFeedbackObjectID() {
        return feedbackObjectID;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
