/*
 * Shows a bottom-anchored, full-screen dialog with a single text field where the user enters a
 * subscription name, pre-filled from the name given to newInstance. The layout slides up when
 * created, and onViewCreated wires the widgets, after which the clear icon tracks whether the
 * field holds text. Tapping OK trims the input and rejects an empty value with a toast; otherwise
 * it hands the name to the listener set through setListener and closes the dialog. Closing always
 * plays the slide-down animation before the real dismissal, and touches outside the content are
 * swallowed, so only the close and OK buttons end the dialog.
 */
package com.beldetor.business.fragment.auction;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.Utils;

/**
 * Description：消息订阅输入名称框
 */
public class CWPrivateCustomFragment extends DialogFragment implements View.OnClickListener {

    private View mRootView;

    /**
     * Holds the initial name read from the arguments; after a successful submit it holds the
     * trimmed value that was sent to the listener.
     */
    private String name;
    private String deceiveRemark = "";

    private EditText etName;
    private ImageView ivClearSearch;
    private TextView tvOk;
    private LinearLayout llPrivateCustom;
    private OnClickListener mListener;
    /**
     * True while the slide-down animation runs, so repeated dismiss calls return early and the
     * animation and the real dismissal each happen once.
     */
    private boolean isAnimation = false;

    /**
     * 与activity回调接口
     */
    public interface OnClickListener {
        /**
         * Called from submit with this dialog and the trimmed, non-empty name; the dialog starts
         * closing right after the call returns.
         */
        void click(DialogFragment dialogFragment, String name);
    }

    /**
     * The name travels in the arguments bundle under the key "name" so it is kept if the fragment
     * is recreated; onCreateView reads it back.
     */
    public static CWPrivateCustomFragment newInstance(String name) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("name", name);
        CWPrivateCustomFragment frag = new CWPrivateCustomFragment ();
        frag.setArguments(fragmentArgs);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard request is delayed by 100 ms so the dialog window can show before etName,
        // which initLayout has focused, asks for input.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                //调用软键盘
                inputManager.showSoftInput(etName, 0);
            }
        }, 100);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this call comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        name = getArguments().getString("name");
        mRootView = inflater.inflate(R.layout.cw_dialog_private_custom, container, false);
        AnimationUtils.slideToUp(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindLayout(view);// 控件定义区
        setDeceiveDetail();
        initLayout();// 界面设置
    }

    @Override
    public void onClick(View view) {
        // llPrivateCustom also uses this listener but matches no branch, so a tap on the container
        // is consumed and does nothing.
        int id = view.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.tvOk) {
            submit();
        } else if (id == R.id.ivClearSearch) {
            etName.setText("");
        }
    }

    @Override
    public void dismiss() {
        if (isAnimation) {
            return;
        }
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                // Calls DialogFragment's own dismiss, because calling dismiss() here would
                // re-enter this override.
                CWPrivateCustomFragment.super.dismiss();
            }
        });
    }

    private void bindLayout(View view) {

        llPrivateCustom = (LinearLayout) view.findViewById(R.id.llPrivateCustom);

        etName = (EditText) view.findViewById(R.id.etName);
        ivClearSearch = (ImageView) view.findViewById(R.id.ivClearSearch);
        tvOk = (TextView) view.findViewById(R.id.tvOk);
        // Only ivClose gets its listener here; tvOk, ivClearSearch and llPrivateCustom get theirs
        // in initLayout.
        view.findViewById(R.id.ivClose).setOnClickListener(this);
    }

    private void initLayout() {

        //输入框右侧图标
        ivClearSearch.setVisibility(View.INVISIBLE);

        // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift when the
        // icon appears after the first character.
        Utils.isFastDoubleClick(tvOk);
        tvOk.setOnClickListener(this);
        ivClearSearch.setOnClickListener(this);
        //获取焦点
        etName.setFocusable(true);
        etName.setFocusableInTouchMode(true);
        etName.requestFocus();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                //输入变化时切换清除按钮
                if (Utils.stringIsValid(s.toString())) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                } else {
                    ivClearSearch.setVisibility(View.INVISIBLE);
                }
            }
        });
        llPrivateCustom.setOnClickListener(this);

        // setText triggers afterTextChanged, so a pre-filled name also makes the clear icon
        // visible, and the cursor is then placed at the end of the text.
        if (Utils.stringIsValid(name)) {
            etName.setText(Utils.toString(name));
            etName.setSelection(etName.getText().length());
        }
    }

    private void submit() {
        // Trimming first means whitespace-only input counts as empty and gets the toast instead of
        // reaching the listener.
        name = etName.getText().toString().trim();

        if (Utils.stringIsNullOrEmpty(name)) {
            Utils.toast(getActivity(), "亲，请填写订阅名称！");
            return;
        }

        // The listener is optional; without one, a valid submit only closes the dialog.
        if (mListener != null) {
            mListener.click(this, name);
        }
        dismiss();
    }

    private void setDeceiveDetail() {
        try {
            deceiveRemark += android.os.Build.MODEL + ",";
        } catch (Exception ex) {
        }

        try {
            deceiveRemark += android.os.Build.VERSION.SDK_INT + ",";
        } catch (Exception ex) {
        }

        try {
            deceiveRemark += android.os.Build.VERSION.RELEASE;
        } catch (Exception ex) {
        }
    }

    /**
     * 设置事件监听器
     */
    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

     @Override
    public void onStart() {
        super.onStart();
         Window window = getDialog().getWindow();
         WindowManager.LayoutParams params = window.getAttributes();
         // The window fills the screen at bottom gravity with a transparent background, so only
         // the inflated layout is visible.
         params.gravity = Gravity.BOTTOM;
         params.width = WindowManager.LayoutParams.MATCH_PARENT;
         params.height = WindowManager.LayoutParams.MATCH_PARENT;
         window.setAttributes(params);
         window.setBackgroundDrawable(new ColorDrawable(0x00000000));
         // 使得点击对话框外部不消失对话框
         window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
             @Override
             public boolean onTouch(View view, MotionEvent motionEvent) {
                 return true;
             }
         });
    }
}
