/*
 * Address form item that opens an address chooser on its control and turns the tab-separated text
 * kept in the control's tag into the requested output. minType picks the chooser and resultType
 * picks the output. getValue reads the tag for the value, and also the trimmed visible text, which
 * SPACE_TAB returns instead.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class AddressInput extends CommonInputItem {

    /**
     * Default output: each tab in the tag becomes "$".
     */
    private AddressResultType resultType = AddressResultType.DOLLAR_DIVIDER;//结果文本格式
    /**
     * STREET opens addressChoiceDialog with the item's name; any other level opens the picker
     * limited to that level.
     */
    private EnumConst.AddressType minType = EnumConst.AddressType.STREET;//最小选择区域

    public AddressInput(String name, boolean isNecessary) {
        super(name, isNecessary);
    }

    public AddressInput(String name, boolean isNecessary, EnumConst.AddressType minType, AddressResultType resultType) {
        super(name, isNecessary);
        this.minType = minType;
        this.resultType = resultType;
    }

    @Override
    public void initListener(Context context) {
        if (minType == EnumConst.AddressType.STREET) {
            SelectorHelper.addressChoiceDialog(context, super.getName(), super.getCtrlView());
        } else {
            SelectorHelper.addressPickerChioceDialog(context, minType, super.getCtrlView());
        }
    }

    @Override
    public Object computerValue(Context context) {
        return null;
    }

    @Override
    public InputResult getValue(Context context) {
        super.setText(getCtrlView().getText().toString().trim());
        Object tag = super.getCtrlView().getTag();
        // No tag means nothing was picked: a required item shows a toast and gives ERROR, an
        // optional one gives DEFAULT with no value.
        if (tag == null) {
            if (isNecessary()) {
                Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                return new InputResult(EnumConst.ResultType.ERROR);
            }
            return new InputResult(EnumConst.ResultType.DEFAULT);
        }
        // The tag must be a String; for "A\tB\tC", DOLLAR_DIVIDER gives "A$B$C", TEXT gives "ABC",
        // ADDRESS_ID gives it unchanged, and SPACE_TAB gives the shown text.
        String addressText = (String) tag;
        switch (resultType) {
            case DOLLAR_DIVIDER:
                return new InputResult(EnumConst.ResultType.NORMAL, addressText.replace("\t", "$"));
            case SPACE_TAB:
                return new InputResult(EnumConst.ResultType.NORMAL, this.getText());
            case TEXT:
                return new InputResult(EnumConst.ResultType.NORMAL, addressText.replace("\t", ""));
            case ADDRESS_ID:
                return new InputResult(EnumConst.ResultType.NORMAL, addressText);
            default:
                return new InputResult(EnumConst.ResultType.NORMAL, addressText.replace("\t", "$"));
        }
    }

    /**
     * 地址返回类型
     */
    public enum AddressResultType {
        DOLLAR_DIVIDER, SPACE_TAB,TEXT,ADDRESS_ID
    }
}
