package com.beldetor.business.entity.home;

/**
 * Hot price range entry of InstitutionMobileGetDetailV3; no caller reads its fields yet.
 */
public class InstitutionMobileGetDetailV3HotPrice {
}
