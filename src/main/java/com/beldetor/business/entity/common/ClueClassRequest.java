/*
 * A paged request that adds one free-form filter string, strWhere, to the paging fields inherited
 * from CWPageRequest.
 */
package com.beldetor.business.entity.common;

import com.beldetor.business.dto.common.CWPageRequest;

public class ClueClassRequest extends CWPageRequest {
    private String strWhere;

    public ClueClassRequest() {
        super();
    }

    public ClueClassRequest(String strWhere) {
        super();
        this.strWhere = strWhere;
    }

    public String getStrWhere() {
        return strWhere;
    }

    public void setStrWhere(String strWhere) {
        this.strWhere = strWhere;
    }
}
