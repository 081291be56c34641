/*
 * Connects a page's CWNumberKeyBoardView to one EditText at a time. The constructor finds the
 * keyboard and routes its keys. Digits and dots are written at the cursor, delete removes text,
 * and ok and cancel go to the optional callbacks. attachTo picks the target field, hides the
 * system input method and shows the keyboard. Calling it again sends keys to the new field.
 */
package com.beldetor.business.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.beldetor.business.R;

/**
 * 让输入框改用页面里的数字键盘（rootView 中 id 为 keyboardView 的 CWNumberKeyBoardView）：
 * attachTo 时收起系统输入法并显示键盘，按键写入输入框，“确定”和“收起”交给回调。
 */
public class CWKeyboardUtil {

    public interface OnOkClick {
        void onOkClick();
    }

    public interface onCancelClick {
        void onCancellClick();
    }

    private Activity activity;
    private CWNumberKeyBoardView keyboardView;
    private EditText editText;
    private OnOkClick onOkClick;
    private onCancelClick onCancelClick;

    public CWKeyboardUtil(Activity activity, View rootView) {
        this.activity = activity;
        // rootView must contain a keyboardView of this type; the cast assumes it.
        keyboardView = (CWNumberKeyBoardView) rootView.findViewById(R.id.keyboardView);
        keyboardView.setOnKeyListener(new CWNumberKeyBoardView.OnKeyListener() {
            @Override
            public void onText(String text) {
                if (editText == null) return;
                Editable editable = editText.getText();
                // A missing selection reads as -1 and is raised to 0, so text then goes at the
                // start.
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                // The selection may run backwards, so min and max set the range. With no selection
                // this is an insert at the cursor.
                editable.replace(Math.min(start, end), Math.max(start, end), text);
            }

            @Override
            public void onDelete() {
                if (editText == null) return;
                Editable editable = editText.getText();
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                if (start != end) {
                    editable.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    editable.delete(start - 1, start);
                }
            }

            @Override
            public void onOk() {
                if (onOkClick != null) onOkClick.onOkClick();
            }

            @Override
            public void onCancel() {
                if (onCancelClick != null) onCancelClick.onCancellClick();
            }
        });
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    public void setOnCancelClick(onCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    public void attachTo(EditText editText) {
        this.editText = editText;
        // Keeps the system keyboard from opening when the field gains focus (API 21+).
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Also closes any system keyboard already open for this window.
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // Only shows the keyboard; hiding it is left to the cancel or ok callbacks.
        keyboardView.setVisibility(View.VISIBLE);
    }
}
