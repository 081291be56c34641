/*
 * Serializable rule bean extending CWListType. It carries a numeric type, a name, a single message
 * and a list of message lines, all as plain storage with no validation.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;
import java.util.List;

/**
 * One service-charge rule. type 1 and 2 show message, type 3 the lines of jtMessage.
 */
public class CWAuctionServiceChargeRuleChild extends CWListType implements Serializable {
    private int type; // 规则类型
    private String name; // 名称
    private String message; // 说明
    /**
     * Null until setJtMessage is called. The setter keeps the caller's list reference rather than
     * a copy, so later changes to that list show through getJtMessage.
     */
    private List<String> jtMessage; // 阶梯说明

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getJtMessage() {
        return jtMessage;
    }

    public void setJtMessage(List<String> jtMessage) {
        this.jtMessage = jtMessage;
    }
}
