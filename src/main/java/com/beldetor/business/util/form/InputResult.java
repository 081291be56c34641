/*
 * Holds a form field's outcome: a ResultType plus the value when the type marks it usable. The
 * one-argument constructor leaves the value null.
 */
package com.beldetor.business.util.form;

import com.beldetor.business.constant.EnumConst;

/**
 * 表单项的取值结果：type 说明是否出错、未填（DEFAULT）或正常，result 为正常时的值。
 */
public class InputResult {
    private EnumConst.ResultType type;
    private Object result;

    public InputResult(EnumConst.ResultType type) {
        this(type, null);
    }

    public InputResult(EnumConst.ResultType type, Object result) {
        this.type = type;
        this.result = result;
    }

    public EnumConst.ResultType getType() {
        return type;
    }

    public Object getResult() {
        return result;
    }
}
