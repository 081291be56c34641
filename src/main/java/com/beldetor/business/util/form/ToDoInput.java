/*
 * Turns a form row into a plain click target: initListener attaches the caller's OnClickListener
 * to the control view. Both value readers return null, so the row adds no value and no validation.
 */
package com.beldetor.business.util.form;

import android.content.Context;
import android.view.View;

public class ToDoInput extends CommonInputItem {

    private View.OnClickListener onClickListener;

    public ToDoInput(String name, boolean necessary, View.OnClickListener onClickListener) {
        super(name, necessary);
        this.onClickListener = onClickListener;
    }

    @Override
    public InputResult getValue(Context context) {
        return null;
    }

    @Override
    public Object computerValue(Context context) {
        return null;
    }

    @Override
    public void initListener(Context context) {
        getCtrlView().setOnClickListener(onClickListener);
    }
}
