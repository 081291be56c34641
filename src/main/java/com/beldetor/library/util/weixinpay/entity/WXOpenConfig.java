/*
 * Holds a remote configuration as a list of groups, each with a type, an id and two int flags for
 * whether WeChat payment is open, all reached through plain getters and setters.
 */
package com.beldetor.library.util.weixinpay.entity;

import java.util.List;

/**
 * 远程配置：各集团是否开放微信支付（fastjson 解析）
 */
public class WXOpenConfig {

    /**
     * Stays null until setGroups is called.
     */
    private List<Group> groups;

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public static class Group {
        /**
         * Both int flags start at 0 when never set, which is not 1 and so reads as not open.
         */
        private String type;
        private String id;
        private int openOfWeiBao;//微包车是否开放微信支付，1开放
        private int openOfService;//平台服务是否开放微信支付，1开放

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOpenOfWeiBao() {
            return openOfWeiBao;
        }

        public void setOpenOfWeiBao(int openOfWeiBao) {
            this.openOfWeiBao = openOfWeiBao;
        }

        public int getOpenOfService() {
            return openOfService;
        }

        public void setOpenOfService(int openOfService) {
            this.openOfService = openOfService;
        }
    }
}
