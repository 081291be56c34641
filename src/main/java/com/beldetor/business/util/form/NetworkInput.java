/*
 * Backs form fields whose choices come from one of several selector dialogs, chosen by a
 * NetworkInputType. initListener maps the type to a SelectorHelper dialog and hands it the control
 * view. getValue and computerValue then read the choice back from that view's tag, and the trimmed
 * text is kept only in the shared text state. A required field with no tag gets a toast and an
 * error result, or null from computerValue.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class NetworkInput extends CommonInputItem {
    /**
     * Fixed at construction. It selects both the dialog in initListener and the branch in
     * computerValue.
     */
    private NetworkInputType type;

    public NetworkInput(String name, boolean necessary, NetworkInputType type) {
        super(name, necessary);
        this.type = type;
    }

    @Override
    public void initListener(Context context) {
        // ADDRESS_PICKER has no case here, so no dialog is attached for that type.
        switch (type) {
            case REGION_PICKER:
                SelectorHelper.regionChoiceDialog(context, super.getCtrlView());
                break;
            case BRAND_UNIT_PICKER:
                SelectorHelper.brandUnitChioceDialog(context, getCtrlView());
                break;
            case DEPARTMENT_PICKER:
                SelectorHelper.departmentChioceDialog(context, getCtrlView());
                break;
            case COLOR_PICKER:
                SelectorHelper.carColorChioceDialog(context, getCtrlView());
                break;
            case PURPOSE_CLASS_PICKER:
                SelectorHelper.purposeClassChioceDialog(context, getCtrlView());
                break;
            case CAR_TYPE_PICKER:
                SelectorHelper.carTypeChioceDialog(context, getCtrlView());
                break;
        }
    }

    @Override
    public InputResult getValue(Context context) {
        super.setText(getCtrlView().getText().toString().trim());
        // getValue ignores the type: every type is checked the same way, by whether the tag is
        // set.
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
    public Object computerValue(Context context) {
        super.setText(getCtrlView().getText().toString().trim());
        // Each case repeats the same tag check. A required field with no tag shows a toast and
        // returns null, while an optional one returns the tag even when it is null. So null comes
        // back both for an error and for an empty optional field.
        switch (type) {
            case REGION_PICKER:
                Object o = getCtrlView().getTag();
                if (o == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    return null;
                }
                return o;
            case BRAND_UNIT_PICKER:
                Object o1 = getCtrlView().getTag();
                if (o1 == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    return null;
                }
                return o1;
            case DEPARTMENT_PICKER:
                Object o2 = getCtrlView().getTag();
                if (o2 == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    return null;
                }
                return o2;
            case COLOR_PICKER:
                Object o3 = getCtrlView().getTag();
                if (o3 == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    return null;
                }
                return o3;
            case PURPOSE_CLASS_PICKER:
                Object o4 = getCtrlView().getTag();
                if (o4 == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    return null;
                }
                return o4;

            case CAR_TYPE_PICKER:
                Object o5 = getCtrlView().getTag();
                if (o5 == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    return null;
                }
                return o5;
        }
        // Reached for ADDRESS_PICKER, which has no case, so that type yields null without a toast.
        return null;
    }

    /**
     * Of the seven kinds, all except ADDRESS_PICKER have a dialog and a tag check above.
     */
    public enum NetworkInputType {
        REGION_PICKER, BRAND_UNIT_PICKER, DEPARTMENT_PICKER,
        COLOR_PICKER, ADDRESS_PICKER, PURPOSE_CLASS_PICKER, CAR_TYPE_PICKER
    }
}
