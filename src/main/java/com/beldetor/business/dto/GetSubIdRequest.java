package com.beldetor.business.dto;

/**
 * Request of CWCommonService.getSubIdList; it carries no fields.
 */
public class GetSubIdRequest {
}
