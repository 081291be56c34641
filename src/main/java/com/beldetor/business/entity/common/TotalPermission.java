/*
 * Maps one user's permissions from the local user_permission table: a user id, a super-manager
 * flag, and menu and button permissions, each stored as a single string. Two in-memory lists sit
 * beside these columns for the menu and button entries. Nothing in this class fills them from the
 * strings, so callers must set them.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户权限表
 */
@Table(name = "user_permission")
public class TotalPermission extends EntityBase {
    @Column(name = "userId")
    private String userId; //用户id
    @Column(name = "superManager")
    private int superManager;//是否超级管理员
    @Column(name = "menuPermissions")
    private String menuPermissions; //菜单权限
    @Column(name = "buttonPermissions")
    private String buttonPermissions; //按钮权限

    private List<String> menuList = new ArrayList<String>(); // 存放  menuPermissions 形成的菜单权限集合
    private List<String> buttonList = new ArrayList<String>(); // 存放 buttonPermissions 形成的按钮权限集合

    public List<String> getButtonList() {
        return buttonList;
    }

    /**
     * Replaces the list reference; passing null makes getButtonList return null instead of the
     * empty default.
     */
    public void setButtonList(List<String> buttonList) {
        this.buttonList = buttonList;
    }

    public List<String> getMenuList() {
        return this.menuList;
    }

    public void setMenuList(List<String> menuList) {
        this.menuList = menuList;
    }

    public int getSuperManager() {
        return superManager;
    }

    public void setSuperManager(int superManager) {
        this.superManager = superManager;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMenuPermissions() {
        return menuPermissions;
    }

    public void setMenuPermissions(String menuPermissions) {
        this.menuPermissions = menuPermissions;
    }

    public String getButtonPermissions() {
        return buttonPermissions;
    }

    public void setButtonPermissions(String buttonPermissions) {
        this.buttonPermissions = buttonPermissions;
    }

}
