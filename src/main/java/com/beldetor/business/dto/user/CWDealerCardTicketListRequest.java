/*
 * Adds a used-status filter to the fields inherited from CWPageRequest; as an Integer, it is null
 * when the caller sets none.
 */
package com.beldetor.business.dto.user;

import com.beldetor.business.dto.common.CWPageRequest;

public class CWDealerCardTicketListRequest extends CWPageRequest {
    private Integer usedStatus;

    public Integer getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(Integer usedStatus) {
        this.usedStatus = usedStatus;
    }
}
