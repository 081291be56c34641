package com.beldetor.business.dto;

/**
 * Request carrying the current user's ID; CarIdRequest extends it.
 */
public class UserIdRequest {
    private String userId; // 用户ID

    public UserIdRequest() {
    }

    public UserIdRequest(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
