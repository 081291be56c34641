/*
 * Date form item: a tap opens a date chooser on the control, and the value is the trimmed text
 * shown there, not a tag. getValue gives NORMAL with that text, ERROR with a toast when required
 * and empty, and DEFAULT when optional and empty.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class DateInput extends CommonInputItem {
    public DateInput(String name, boolean isNecessary) {
        super(name, isNecessary);
    }

    @Override
    public void initListener(Context context) {
        SelectorHelper.dateChoiceDialog(context, getCtrlView());
    }

    @Override
    public InputResult getValue(Context context) {
        // The shown text is copied into the item's own text, so getText and a later initCtrlView
        // both see the picked date.
        super.setText(getCtrlView().getText().toString().trim());
        if (Utils.stringIsValid(this.getText())) {
            return new InputResult(EnumConst.ResultType.NORMAL, getText());
        } else if (isNecessary()) {
            Utils.toast(context,"亲，" + super.getName() + "不能为空哦~ ");
            return new InputResult(EnumConst.ResultType.ERROR);
        }else {
            return new InputResult(EnumConst.ResultType.DEFAULT);
        }
    }

    @Override
    public String computerValue(Context context) {
        // This reads the trimmed text currently shown in the ctrl view, and returns null when a
        // required date is missing.
        super.setText(getCtrlView().getText().toString().trim());
        if (isNecessary() && !Utils.stringIsValid(this.getText())) {
            Utils.toast(context,"亲，" + super.getName() + "不能为空哦~ ");
            return null;
        }
        return this.getText();
    }
}
