/*
 * Bottom-sheet dialog for entering a price for a car, either typed through a custom number
 * keyboard or picked from a grid of quick increments. newInstance packs type and car into the
 * arguments, onCreateView reads them, and onViewCreated wires the views. Typed text must parse as
 * a number divisible by 100. setKeyBoardView recolours the keyboard's OK key only when that
 * validity changes. The OK key and a grid pick both hand type, car, a price and an increment to
 * the listener given to setListener. dismiss plays a slide-down animation before the dialog
 * closes.
 */
package com.beldetor.business.fragment.helpsell;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.auction.CWASDetailAmountAdapter;
import com.beldetor.business.entity.auction.CWASDetailAmount;
import com.beldetor.business.entity.helpsell.CWYgcCarDetail;
import com.beldetor.business.view.keyboard.CWKeyboardUtil;
import com.beldetor.business.view.keyboard.CWNumberKeyBoardView;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.DisplayUtil;

import java.util.ArrayList;

public class CWSelpSellCustomFragment extends DialogFragment implements View.OnClickListener{

    //======== 视图======//
    private LinearLayout llCustomPrice;
    private TextView tvMsg;
    private ImageView ivClose;
    private LinearLayout llQuickPrice;
    private TextView tvQuickMsg;
    private GridView gvQuick;

    private EditText etPrice;

    private CWNumberKeyBoardView keyBoardView;

    //======== 数据 ========//
    private CWASDetailAmountAdapter adapter;

    //======== 事件 ========//
    private OnClickListener mListener;

    private boolean isAnimation = false;
    private View mRootView;
    /**
     * Null until the first setKeyBoardView call, so that call always sets the OK background. Later
     * comparisons use != on autoboxed results, which Boolean.valueOf returns as the shared TRUE
     * and FALSE instances.
     */
    private Boolean lastCustomPriceOK;

    //======== 参数 ========//
    private int type = -1;
    private CWYgcCarDetail car;
    /**
     * Passing values through arguments lets them survive fragment recreation. The car must be
     * Serializable for putSerializable.
     */
    public static CWSelpSellCustomFragment newInstance(int type, CWYgcCarDetail car) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("car", car);
        CWSelpSellCustomFragment fragment = new CWSelpSellCustomFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Set in onStart because the dialog window exists by then. The window is pinned to the
        // bottom at full width with a transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        window.setBackgroundDrawable(new ColorDrawable(0x00000000));//是给对话框的最底层的REAL

        //如果只需要点击任何下方弹窗其它地方的时候隐藏只需要这一句，最省事
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before the
        // inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        type = getArguments().getInt("type");
        car = (CWYgcCarDetail) getArguments().getSerializable("car");

        mRootView = inflater.inflate(R.layout.cw_fragment_av_detail_custom_amount, container, false);
        AnimationUtils.slideToUp(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout(view);

        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //关闭
        if (id == R.id.ivClose) {
            dismiss();
        }
        //点击自定义价格：不做处理
    }

    @Override
    public void dismiss() {
        // While the slide-down runs, further dismiss calls are ignored. The real DialogFragment
        // dismiss happens only when the animation finishes.
        if (isAnimation) return;
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                CWSelpSellCustomFragment.super.dismiss();
            }
        });
    }


    private void initLayout(View rootView) {
        llCustomPrice = (LinearLayout) rootView.findViewById(R.id.llCustomPrice);
        tvMsg = (TextView) rootView.findViewById(R.id.tvMsg);
        ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
        llQuickPrice = (LinearLayout) rootView.findViewById(R.id.llQuickPrice);
        tvQuickMsg = (TextView) rootView.findViewById(R.id.tvQuickMsg);
        gvQuick = (GridView) rootView.findViewById(R.id.gvQuick);

        etPrice = (EditText) rootView.findViewById(R.id.etPrice);

        keyBoardView = (CWNumberKeyBoardView) rootView.findViewById(R.id.keyboardView);

        // Both the quick-price row and the keyboard view start hidden. The quick grid's adapter is
        // also created empty below.
        llQuickPrice.setVisibility(View.GONE);

        tvMsg.setText("出价金额必须是100的倍数");
        tvQuickMsg.setText("快捷加价（在当前价基础上加价）");
        keyBoardView.setVisibility(View.GONE);

        final CWKeyboardUtil keyboardUtil = new CWKeyboardUtil(getActivity(), rootView);

        //数据
        adapter = new CWASDetailAmountAdapter(getActivity(), R.layout.cw_item_as_detail_amount, new ArrayList<CWASDetailAmount>());
        gvQuick.setNumColumns(3);
        gvQuick.setVerticalSpacing(DisplayUtil.dip2px(getActivity(), 8));
        gvQuick.setAdapter(adapter);

        //事件
        gvQuick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                float selectedIncrease = 0;
                float fareIncreaseAmount = adapter.getData().get(position).getFareIncreaseAmount();

                for (int i = 0; i < adapter.getItems().size(); i++) {
                    if(adapter.getData().get(i).getFareIncreaseAmount() == fareIncreaseAmount)
                        adapter.getData().get(i).setSelected(true);
                    else adapter.getData().get(i).setSelected(false);
                }
                adapter.notifyDataSetChanged();

                for (int i = 0; i < adapter.getItems().size(); i++) {
                    if(adapter.getData().get(i).isSelected()) {
                        selectedIncrease = adapter.getData().get(i).getFareIncreaseAmount();
                        break;
                    }
                }

                //设置
                float originPrice = getCurPrice();
                setResultWithFinish(originPrice, selectedIncrease);
            }
        });

        keyboardUtil.setOnOkClick(new CWKeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                // Re-validates with messages shown. Only a value that passes is parsed and sent,
                // with a zero increment.
                if (check(true)) {
                    float result = Float.parseFloat(etPrice.getText().toString());
                    setResultWithFinish(result, (float) 0);
                }
            }
        });
        keyboardUtil.setOnCancelClick(new CWKeyboardUtil.onCancelClick() {
            @Override
            public void onCancellClick() {
                //关闭弹窗
                dismiss();
            }
        });

        etPrice.setFocusable(true);
        etPrice.setFocusableInTouchMode(true);
        llCustomPrice.setOnClickListener(this);
        // Attaches the custom keyboard on every touch of the price field. Returning false lets the
        // EditText still handle the touch and take focus.
        etPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.attachTo(etPrice);
                return false;
            }
        });


        ivClose.setOnClickListener(this);

        etPrice.addTextChangedListener(etPriceWatcher);
        setKeyBoardView();
    }
    /**
     * The adapter is created empty in initLayout, so a redraw happens only if items were added by
     * then.
     */
    private void initData() {
        if (adapter.getItems().size() > 0) adapter.notifyDataSetChanged();

    }

    private float getCurPrice() {
        // A bid price of zero or below is reported as 0.
        return 0 < car.getMyBidPrice() ? car.getMyBidPrice() : 0;
    }

    TextWatcher etPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            setKeyBoardView();
        }
    };

    private void setResultWithFinish(float result, float fareIncrease) {
        // Does nothing without a listener. It does not dismiss the dialog either way.
        if (mListener != null) mListener.click(type, car, result, fareIncrease);
    }

    /**
     * isFocus decides whether failures update tvMsg. For example, "1500" passes, "150" fails
     * because 150 % 100 is 50, "100.5" fails, and "" fails to parse.
     */
    private boolean check(boolean isFocus) {
        String result = etPrice.getText().toString();
        float price = -1;
        try {
            price = Float.parseFloat(result);
        }
        catch (Exception ex) {
            if (isFocus) {
                tvMsg.setText("请输入有效金额哦！");
            }
            return false;
        }


        if (price % 100 != 0) {
            if (isFocus) {
                tvMsg.setText("出价金额必须是100的倍数");
            }
            return false;
        }

        return true;
    }

    private void setKeyBoardView()
    {
        // Called once at setup and after every text change, so the OK key colour follows the
        // field's validity.
        Boolean b = check(false);
        if (lastCustomPriceOK != b)
        {
            lastCustomPriceOK = b;
            int id = lastCustomPriceOK ? R.drawable.cw_bg_keyboard_ok_orange : R.drawable.cw_bg_keyboard_ok_gray;
            keyBoardView.setOKBackground(id);
        }
    }

    /**
     * Must be set before the user picks or confirms a price, or those actions have no effect.
     */
    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnClickListener {
        void click(int type, CWYgcCarDetail car, float result, float fareIncrease);
    }
}
