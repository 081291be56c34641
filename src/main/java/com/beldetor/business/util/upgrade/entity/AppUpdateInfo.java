package com.beldetor.business.util.upgrade.entity;

/**
 * Reply of the update check (api/PublicData/AppIsUpdate); no caller reads a member of it.
 */
public class AppUpdateInfo {
}
