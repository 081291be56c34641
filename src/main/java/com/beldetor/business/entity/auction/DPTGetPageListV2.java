package com.beldetor.business.entity.auction;

/**
 * Row of PriceService.getDPTGetPageListV2; no caller reads it yet.
 */
public class DPTGetPageListV2 {
}
