/*
 * Pairs the paging fields of CWPageRequest with one OwnerQueryModel of filters and sort settings,
 * which stays null until setQueryModel runs.
 */
package com.beldetor.business.dto.price;

import com.beldetor.business.dto.common.CWPageRequest;

public class OwnerPriceRequest extends CWPageRequest{
    private OwnerQueryModel queryModel;

    public OwnerQueryModel getQueryModel() {
        return queryModel;
    }

    public void setQueryModel(OwnerQueryModel queryModel) {
        this.queryModel = queryModel;
    }
}
