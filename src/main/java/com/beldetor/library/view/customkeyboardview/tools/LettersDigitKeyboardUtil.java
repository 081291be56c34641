/*
 * Drives a KeyboardView with a letters-and-digits layout and writes its keys into one EditText.
 * Key codes arrive in actionListener.onKey: delete removes the selection or the character before
 * the cursor, done hides the panel and hands the whole text to OnKeyBoardClick, and any other code
 * is inserted as a character in place of the selection. showKeyboard and hideKeyboard only toggle
 * the visibility of the supplied views.
 */
package com.beldetor.library.view.customkeyboardview.tools;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.beldetor.library.R;

/**
 * 字母数字键盘（如VIN输入）：在KeyboardView上显示R.xml.keyboard_letters_digits，按键写入EditText的光标处，
 * 删除键删光标前一个字符，确定键收起键盘并回调OnKeyBoardClick.onClickOk。
 * llKeyboard是键盘所在的整个区域，tvClose点击收起键盘。
 */
public class LettersDigitKeyboardUtil {
    private final Activity mActivity;
    private final View llKeyboard;
    private final KeyboardView keyboardView;
    private final EditText editText;
    private OnKeyBoardClick onKeyBoardClick;

    public LettersDigitKeyboardUtil(Activity activity, View llKeyboard, View tvClose, KeyboardView keyboardView, EditText editText) {
        this.mActivity = activity;
        this.llKeyboard = llKeyboard;
        this.keyboardView = keyboardView;
        this.editText = editText;

        keyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_letters_digits));
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
    }

    public void setOnKeyBoardClick(OnKeyBoardClick onKeyBoardClick) {
        this.onKeyBoardClick = onKeyBoardClick;
    }

    public void showKeyboard() {
        llKeyboard.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        // Only the outer area is hidden; showKeyboard makes both it and the KeyboardView visible
        // again.
        llKeyboard.setVisibility(View.GONE);
    }

    /**
     * 输入框获得焦点时不弹出系统输入法，并收起已弹出的
     */
    public void hideSoftInputMethod(EditText et) {
        // Focusing the field then leaves the system keyboard closed, and any one already open for
        // this field's window is hidden.
        et.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    private final KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // Selection offsets are -1 when the field has no selection, so both are clamped to 0;
            // a reversed selection is put in order with min and max below.
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start != end) {
                    editable.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    // With a collapsed cursor, deletes the one character before it: text AB with
                    // the cursor at 2 becomes A. At position 0 nothing happens.
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
                if (onKeyBoardClick != null) {
                    onKeyBoardClick.onClickOk(editable.toString());
                }
            } else {
                // Any other key code is taken as a character: with AB and B selected (1 to 2), the
                // key whose code is the char value of C gives AC.
                editable.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    public interface OnKeyBoardClick {
        void onClickOk(String str);
    }
}
