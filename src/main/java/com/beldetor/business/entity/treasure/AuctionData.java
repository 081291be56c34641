/*
 * Describes one joint auction institution: its full name and the address of its logo.
 */
package com.beldetor.business.entity.treasure;

/**
 * 联拍机构
 */
public class AuctionData {
    private String groupFullName;
    private String groupLogoUrl;

    public String getGroupFullName() {
        return groupFullName;
    }

    public void setGroupFullName(String groupFullName) {
        this.groupFullName = groupFullName;
    }

    public String getGroupLogoUrl() {
        return groupLogoUrl;
    }

    public void setGroupLogoUrl(String groupLogoUrl) {
        this.groupLogoUrl = groupLogoUrl;
    }
}
