/*
 * Adds a queried user ID and a group ID to the paging fields inherited from CWPageRequest.
 */
package com.beldetor.business.dto.models;

import com.beldetor.business.dto.common.CWPageRequest;

public class RecordRequest extends CWPageRequest {
    private String queryUserID;
    /**
     * An unset groupID reads as 0, since it is a primitive int.
     */
    private int groupID;


    public String getQueryUserID() {
        return queryUserID;
    }

    public void setQueryUserID(String queryUserID) {
        this.queryUserID = queryUserID;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }
}
