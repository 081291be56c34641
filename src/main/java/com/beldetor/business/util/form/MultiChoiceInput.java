/*
 * Backs a multi-choice field whose selection is read from the control view's tag, not from its
 * text. initListener hands the name, labels, values and view to SelectorHelper.multiChoiceDialog.
 * getValue wraps the tag in an InputResult, and computerValue returns it as a String, or null
 * after a toast.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class MultiChoiceInput extends CommonInputItem {
    /**
     * Both arrays are passed unchanged to the dialog in initListener.
     */
    private String[] items, values;

    public MultiChoiceInput(String name, boolean necessary, String[] items, String[] values) {
        super(name, necessary);
        this.items = items;
        this.values = values;
    }


    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    @Override
    public InputResult getValue(Context context) {
        // The text is stored in the shared text state but plays no part in the check; only the tag
        // decides the outcome.
        super.setText(getCtrlView().getText().toString().trim());
        Object selected = super.getCtrlView().getTag();
        if (selected == null) {
            if (isNecessary()) {
                Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                return new InputResult(EnumConst.ResultType.ERROR);
            } else
                return new InputResult(EnumConst.ResultType.DEFAULT);
        } else {
            return new InputResult(EnumConst.ResultType.NORMAL, selected);
        }
    }


    @Override
    public String computerValue(Context context) {
        super.setText(super.getCtrlView().getText().toString().trim());

        Object selected = super.getCtrlView().getTag();
        if (selected == null) {
            if (isNecessary()) {
                Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                return null;
            } else
                return "";
        } else {
            // The cast requires the tag to be a String; a tag of any other type throws
            // ClassCastException.
            return (String) selected;
        }
    }

    @Override
    public void initListener(Context context) {
        SelectorHelper.multiChoiceDialog(context, super.getName(), items, values, getCtrlView());
    }
}
