/*
 * Backs a single-choice field that works in two modes, picked by whether a values array is
 * present. With values, the selection is read from the control view's tag; without values, the
 * trimmed text itself is the answer. The SingleActionType constructor fills items and values from
 * ValueConst presets, while the other constructors take them from the caller. initListener passes
 * both arrays and the view to SelectorHelper.singleChoiceDialog. getValue returns an InputResult,
 * and computerValue returns the raw value or null after a toast.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

import java.util.Arrays;

public class SingleChoiceInput extends CommonInputItem {

    private String[] items;
    private Object[] values;
    private SingleActionType type;

    private boolean valuesNullable = true;

    public SingleChoiceInput(String name, boolean necessary, SingleActionType type) {
        super(name, necessary);
        this.type = type;
        if (!valuesNullable && (values == null || values.length == 0)) {
            values = SelectorHelper.singleValues(items);
        }
        // Presets: INCOMING_TYPE_PICKER pairs its labels with the codes "1", "2" and "3", so it
        // always reads the tag. NETWORK_INCOMING_TYPES derives its values with
        // SelectorHelper.defaultStringValues. PURPOSE_LEVELS_PICKER uses the day values from
        // ValueConst.
        switch (type) {
            case INCOMING_TYPE_PICKER:
                setItems(ValueConst.INCOMING_TYPES);
                setValues(new String[]{"1", "2", "3"});
                break;

            case NETWORK_INCOMING_TYPES:
                setItems(ValueConst.NETWORK_INCOMING_TYPES);
                setValues(SelectorHelper.defaultStringValues(ValueConst.NETWORK_INCOMING_TYPES));
                break;

            case PURPOSE_LEVELS_PICKER:
                setItems(ValueConst.PURPOSE_LEVELS);
                setValues(ValueConst.PURPOSE_LEVELS_DAYS);
                break;
        }

    }

    public SingleChoiceInput(String name, boolean necessary, String[] items, boolean valuesNullable) {
        super(name, necessary);
        this.valuesNullable = valuesNullable;

        this.items = items;
        // With valuesNullable false, a missing values array is replaced by one derived from the
        // items. When that result is non-empty, the field moves into tag mode.
        if (!valuesNullable && (values == null || values.length == 0)) {
            values = SelectorHelper.singleValues(items);
        }
    }

    public SingleChoiceInput(String name, boolean necessary, String[] items, Object[] values) {
        super(name, necessary);
        this.items = items;
        this.values = values;
        if (!valuesNullable && (values == null || values.length == 0)) {
            values = SelectorHelper.singleValues(items);
        }
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public Object[] getValues() {
        return values;
    }

    /**
     * Takes a String[] although the field is an Object[]; the array is stored as given.
     */
    public void setValues(String[] values) {
        this.values = values;
    }


    @Override
    public String toString() {
        return "SingleChoiceInput{" +
                "items=" + Arrays.toString(items) +
                ", values=" + Arrays.toString(values) +
                '}';
    }

    @Override
    public InputResult getValue(Context context) {
        super.setText(getCtrlView().getText().toString().trim());
        Object selected = super.getCtrlView().getTag();
        // Text mode: with no values, the shown text is the answer, checked only for emptiness.
        if (values == null || values.length == 0) {
            if (!Utils.stringIsValid(getText())) {
                if (isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    return new InputResult(EnumConst.ResultType.ERROR);
                } else
                    return new InputResult(EnumConst.ResultType.DEFAULT);
            } else {
                return new InputResult(EnumConst.ResultType.NORMAL, getText());
            }
        } else {
            // Tag mode: the text is ignored and only the tag decides, so text shown with no tag
            // still counts as empty.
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

    }

    @Override
    public Object computerValue(Context context) {
        super.setText(super.getCtrlView().getText().toString().trim());
        if (values == null || values.length == 0) {
            if (isNecessary() && !Utils.stringIsValid(super.getText())) {
                Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                return null;
            } else {
                return super.getText();
            }

        } else {
            Object o = super.getCtrlView().getTag();
            if (o == null) {
                if (isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    return null;
                } else
                    return o;
            } else
                return (String) o;
        }


    }

    @Override
    public void initListener(Context context) {
        SelectorHelper.singleChoiceDialog(context, items, values, super.getCtrlView());
    }


    public enum SingleActionType {
        INCOMING_TYPE_PICKER, NETWORK_INCOMING_TYPES, PURPOSE_LEVELS_PICKER
    }

}
