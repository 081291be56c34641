/*
 * Form item for one address level: a tap opens a chooser for addressType under parentId, and
 * getValue returns the control's tag as the picked value, with no conversion. A missing required
 * value is reported with an alert rather than a toast.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class AddressItemInput extends NetworkInput {

    private EnumConst.AddressType addressType;
    private int parentId;

    public AddressItemInput(String name, boolean isNecessary, EnumConst.AddressType addressType, int parentId) {
        // Always registered as the ADDRESS_PICKER network type.
        super(name, isNecessary, NetworkInputType.ADDRESS_PICKER);
        this.addressType = addressType;
        this.parentId = parentId;
    }

    @Override
    public Object computerValue(Context context) {
        return null;
    }

    @Override
    public InputResult getValue(Context context) {
        super.setText(getCtrlView().getText().toString().trim());
        Object tag = super.getCtrlView().getTag();
        if (tag == null) {
            if (isNecessary()) {
                Utils.alert(context, "亲，" + super.getName() + "不能为空哦~ ");
                return new InputResult(EnumConst.ResultType.ERROR);
            }
            return new InputResult(EnumConst.ResultType.DEFAULT);
        }

        // The tag is passed on as it is, whatever its type.
        return new InputResult(EnumConst.ResultType.NORMAL, tag);
    }

    @Override
    public void initListener(Context context) {
        SelectorHelper.addressItemChioceDialog(context, super.getCtrlView(), addressType, parentId);
    }


}
