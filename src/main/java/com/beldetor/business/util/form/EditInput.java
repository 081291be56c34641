/*
 * Wraps a free-text form field: initListener applies the input type and a length cap to the bound
 * EditText, and the two readers validate its trimmed text. Both getValue and computerValue first
 * copy the trimmed control text into the shared text state, then check for emptiness and, if
 * patterns are set, require at least one full match. getValue reports the outcome as an
 * InputResult of ERROR, DEFAULT or NORMAL. computerValue returns the text itself, or null after a
 * toast.
 */
package com.beldetor.business.util.form;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.library.util.Utils;

import java.util.regex.Pattern;

public class EditInput extends CommonInputItem {

    /**
     * Defaults to plain text and reaches the EditText only in initListener, so a later
     * setInputType needs another initListener call to take effect.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Character cap, default 100, enforced through an InputFilter.LengthFilter. It limits typing
     * only and is not checked again when the value is read.
     */
    private int maxTextLength = 100;
    /**
     * Alternatives: the text passes if any one pattern matches the whole string. Null or an empty
     * array means there is no format check.
     */
    private Pattern[] pattern;

    public EditInput(String name, boolean necessary) {
        super(name, necessary);
    }

    public EditInput(String name, boolean necessary, int maxTextLength) {
        super(name, necessary);
        this.maxTextLength = maxTextLength;
    }

    public EditInput(String name, boolean necessary, int maxTextLength, int inputType) {
        super(name, necessary);
        this.inputType = inputType;
        this.maxTextLength = maxTextLength;
    }

    public EditInput(String name, boolean necessary, int maxTextLength, int inputType, Pattern... pattern) {
        super(name, necessary);
        this.inputType = inputType;
        this.maxTextLength = maxTextLength;
        this.pattern = pattern;
    }

    public EditInput(String name, boolean necessary, int maxTextLength, Pattern... pattern) {
        super(name, necessary);
        this.maxTextLength = maxTextLength;
        this.pattern = pattern;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getMaxTextLength() {
        return maxTextLength;
    }

    public void setMaxTextLength(int maxTextLength) {
        this.maxTextLength = maxTextLength;
    }

    public Pattern[] getPattern() {
        return pattern;
    }

    public void setPattern(Pattern[] pattern) {
        this.pattern = pattern;
    }

    @Override
    public InputResult getValue(Context context) {
        // Trimming first makes a field of only spaces reach the validity check as an empty string.
        super.setText(getCtrlView().getText().toString().trim());
        if (!Utils.stringIsValid(getText())) {
            // An empty optional field yields DEFAULT with no value, so callers can tell a blank
            // field from a real entry.
            if (isNecessary()) {
                Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                return new InputResult(EnumConst.ResultType.ERROR);
            } else
                return new InputResult(EnumConst.ResultType.DEFAULT);
        } else {
            if (pattern != null && pattern != null && pattern.length > 0) {
                for (Pattern regexPattern : pattern) {
                    // The pattern is matched against the upper-cased text, so a pattern like
                    // [A-Z]{3} accepts "abc" but not "abcd". The NORMAL result still carries the
                    // text as typed.
                    if (regexPattern.matcher(super.getText().toUpperCase()).matches())
                        return new InputResult(EnumConst.ResultType.NORMAL, getText());
                }
                // Reached only when none of the patterns matched.
                Utils.toast(context, "亲，" + super.getName() + "格式不对哦~ ");
                return new InputResult(EnumConst.ResultType.ERROR);
            } else
                return new InputResult(EnumConst.ResultType.NORMAL, getText());
        }
    }

    @Override
    public Object computerValue(Context context) {
        super.setText(super.getCtrlView().getText().toString().trim());
        // Unlike getValue, an optional field skips both the empty check and the pattern check, and
        // returns whatever text is there, even empty.
        if (isNecessary()) {
            if (!Utils.stringIsValid(super.getText())) {
                Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                return null;
            } else {
                if (pattern != null && pattern != null && pattern.length > 0) {
                    // Here the text is matched as typed, not upper-cased, so a case-sensitive
                    // pattern can pass in getValue and fail here.
                    for (Pattern regexPattern : pattern) {
                        if (regexPattern.matcher(super.getText()).matches())
                            return super.getText();
                    }
                    Utils.toast(context, "亲，" + super.getName() + "格式不对哦~ ");
                    return null;
                } else
                    return super.getText();
            }
        } else {
            return super.getText();
        }
    }

    @Override
    public void initListener(Context context) {
        if (super.getCtrlView() instanceof EditText) {
            EditText editText = (EditText) super.getCtrlView();
            editText.setInputType(getInputType());
            // setFilters replaces any filters already on the EditText, leaving only this length
            // filter.
            editText.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(getMaxTextLength())
            });
        }
    }
}
