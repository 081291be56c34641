/*
 * Maps a row of the local group_all table through xUtils annotations. Each row describes one
 * group: a numeric id, full and short names, an ERP name, a web API URL, token and session
 * strings, and logo, PC and mobile URLs. Values are plain strings with no validation, and every
 * accessor just reads or replaces a field.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "group_all")
public class GroupAll extends EntityBase {

    @Column(name = "groupID")
    private int groupID;
    @Column(name = "groupFullName")
    private String groupFullName;
    @Column(name = "groupShortName")
    private String groupShortName;
    /**
     * The column name keeps the field's mixed case, erP_Name, and the accessors follow it as
     * getErP_Name and setErP_Name.
     */
    @Column(name = "erP_Name")
    private String erP_Name;
    /**
     * Stored as given; nothing here checks that this or the other URL fields are well formed, so
     * callers must handle null or empty values.
     */
    @Column(name = "webApiUrl")
    private String webApiUrl;
    @Column(name = "tokenGroup")
    private String tokenGroup;
    @Column(name = "sessionIDGroup")
    private String sessionIDGroup;
    @Column(name = "groupLogoUrl")
    private String groupLogoUrl;
    @Column(name = "groupPCUrl")
    private String groupPCUrl;
    @Column(name = "groupMobileUrl")
    private String groupMobileUrl;

    /**
     * Written out because declaring the two-argument constructor removes Java's implicit
     * no-argument one, which reflective instance creation needs.
     */
    public GroupAll(){}

    /**
     * Fills only the id and the ERP name; all other fields of this class stay null, and groupID is
     * not checked.
     */
    public GroupAll(int groupID, String erP_Name) {
        this.groupID = groupID;
        this.erP_Name = erP_Name;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getGroupFullName() {
        return groupFullName;
    }

    public void setGroupFullName(String groupFullName) {
        this.groupFullName = groupFullName;
    }

    public String getGroupShortName() {
        return groupShortName;
    }

    public void setGroupShortName(String groupShortName) {
        this.groupShortName = groupShortName;
    }

    public String getErP_Name() {
        return erP_Name;
    }

    public void setErP_Name(String erP_Name) {
        this.erP_Name = erP_Name;
    }

    public String getWebApiUrl() {
        return webApiUrl;
    }

    public void setWebApiUrl(String webApiUrl) {
        this.webApiUrl = webApiUrl;
    }

    public String getTokenGroup() {
        return tokenGroup;
    }

    public void setTokenGroup(String tokenGroup) {
        this.tokenGroup = tokenGroup;
    }

    public String getSessionIDGroup() {
        return sessionIDGroup;
    }

    public void setSessionIDGroup(String sessionIDGroup) {
        this.sessionIDGroup = sessionIDGroup;
    }

    public String getGroupLogoUrl() {
        return groupLogoUrl;
    }

    public void setGroupLogoUrl(String groupLogoUrl) {
        this.groupLogoUrl = groupLogoUrl;
    }

    public String getGroupPCUrl() {
        return groupPCUrl;
    }

    public void setGroupPCUrl(String groupPCUrl) {
        this.groupPCUrl = groupPCUrl;
    }

    public String getGroupMobileUrl() {
        return groupMobileUrl;
    }

    public void setGroupMobileUrl(String groupMobileUrl) {
        this.groupMobileUrl = groupMobileUrl;
    }
}
