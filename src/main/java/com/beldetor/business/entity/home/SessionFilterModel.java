package com.beldetor.business.entity.home;

/**
 * Session filter entry of InstitutionMobileGetDetailV3; no caller reads its fields yet.
 */
public class SessionFilterModel {
}
