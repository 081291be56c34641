/*
 * Base of the form items: it holds a label, required flag, hint, preset text and preset tag, and
 * binds them onto a row layout. initCtrlView must run after setLayoutView; it fills the label and
 * required marker, shows etInput for EditInput and tvInput for every other item, keeps that view
 * as ctrlView, copies initTag onto it and only then calls the subclass's initListener. Subclasses
 * later read ctrlView's text or tag in getValue to build an InputResult.
 */
package com.beldetor.business.util.form;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;

import java.io.Serializable;

public abstract class CommonInputItem implements Serializable {
    private View layoutView;
    private String name;
    /**
     * "" means no preset text; initCtrlView only copies text that is not empty, so the hint stays
     * visible.
     */
    private String text = "";
    private String hint = "";
    /**
     * Copied onto the control's tag in initCtrlView; items that read the tag as their value, such
     * as the address inputs, then start with it as picked.
     */
    private Object initTag = null;
    private boolean isNecessary;//是否必填项
    private TextView ctrlView;//实际使用的文本输入控钏

    public CommonInputItem() {
    }

    public CommonInputItem(String name, boolean isNecessary) {
        this.name = name;
        this.isNecessary = isNecessary;
    }

    /**
     * 必须实现文件选择控钏初始化监听器方法
     */
    public abstract void initListener(Context context);

    /**
     * 必须实现根据不同规则进行计算值
     *
     * @param context
     */
    @Deprecated
    public abstract Object computerValue(Context context);
    /**
     * 必须实现根据不同规则进行计算值
     *
     * @param context
     */
    public abstract InputResult getValue(Context context);

    /**
     * 获取用户提示的文字
     *
     * @return
     */
    public String getHint() {
        // A hint set via setHint wins; otherwise "请输入" for typed input, "请选择" for
        // everything else.
        if (hint != null && !"".equals(hint))
            return hint;
        if (this instanceof EditInput)
            return "请输入";
        else
            return "请选择";
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Object getInitTag() {
        return initTag;
    }

    public void setInitTag(Object initTag) {
        this.initTag = initTag;
    }

    public boolean isNecessary() {
        return isNecessary;
    }

    public void setIsNecessary(boolean isNecessary) {
        this.isNecessary = isNecessary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextView getCtrlView() {
        return ctrlView;
    }

    public void setCtrlView(TextView ctrlView) {
        this.ctrlView = ctrlView;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public void setLayoutView(View layoutView) {
        this.layoutView = layoutView;
    }

    /**
     * 初始化赋值文本控件
     *
     * @param context
     */
    public void initCtrlView(Context context) {
        // Only EditInput items get the editable field and no visible arrow; every other item type
        // gets the read-only text view with the arrow.
        boolean isEditText = this instanceof EditInput;
        TextView tvName = (TextView) layoutView.findViewById(R.id.tvName);
        TextView tvNecessary = (TextView) layoutView.findViewById(R.id.tvNecessary);
        EditText etInput = (EditText) layoutView.findViewById(R.id.etInput);
        TextView tvInput = (TextView) layoutView.findViewById(R.id.tvInput);
        ImageView ivRightArrow = (ImageView) layoutView.findViewById(R.id.ivRightArrow);
        tvName.setText(getName());
        tvNecessary.setVisibility(isNecessary() ? View.VISIBLE : View.GONE);

        etInput.setHint(getHint());
        tvInput.setHint(getHint());

        tvInput.setVisibility(isEditText ? View.GONE : View.VISIBLE);
        etInput.setVisibility(isEditText ? View.VISIBLE : View.GONE);

       // Both fields get the preset text even though one is hidden; an empty text is skipped so
       // the hint shows.
       if(!"".equals(getText())){
           tvInput.setText(getText());
           etInput.setText(getText());
       }

        // INVISIBLE rather than GONE keeps the arrow's space, so edit rows line up with selector
        // rows.
        ivRightArrow.setVisibility(isEditText ? View.INVISIBLE : View.VISIBLE);
        setCtrlView(isEditText ? etInput : tvInput);
        // The tag is set before initListener so a listener can read the preset value at once.
        getCtrlView().setTag(initTag);
        // Called last because subclasses use getCtrlView, which is only set just above.
        initListener(context);
    }

}
