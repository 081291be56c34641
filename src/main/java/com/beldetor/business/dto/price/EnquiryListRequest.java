/*
 * Combines the paging fields of CWPageRequest with one EnquiryQueryModel holding filter and sort
 * settings, and the model stays null until set.
 */
package com.beldetor.business.dto.price;

import com.beldetor.business.dto.common.CWPageRequest;

public class EnquiryListRequest extends CWPageRequest {
    private EnquiryQueryModel queryModel;

    public EnquiryQueryModel getQueryModel() {
        return queryModel;
    }

    public void setQueryModel(EnquiryQueryModel queryModel) {
        this.queryModel = queryModel;
    }
}
