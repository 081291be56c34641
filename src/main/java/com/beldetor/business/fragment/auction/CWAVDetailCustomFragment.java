/*
 * Offers a bottom sheet where the bidder either taps a quick raise amount or types a custom bid on
 * a custom numeric keyboard, then hands the chosen values to the listener given to setListener.
 * Both type and car come from the arguments Bundle and are read back in onCreateView before the
 * layout is built. A quick raise passes the current price from getCurPrice plus the selected
 * raise. The keyboard's OK passes the typed price with a zero raise, but only after check(true)
 * accepts it. Every text change reruns check(false) to colour the keyboard's OK key orange or gray
 * without showing messages.
 */
package com.beldetor.business.fragment.auction;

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
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.view.keyboard.CWKeyboardUtil;
import com.beldetor.business.view.keyboard.CWNumberKeyBoardView;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;

import java.util.ArrayList;

/**
 * 自定义加价
 */
public class CWAVDetailCustomFragment extends DialogFragment implements View.OnClickListener {
    private ImageView ivClose;
    private TextView tvMsg;
    private TextView tvQuickMsg;
    private View mRootView;
    private EditText etPrice;
    private LinearLayout llQuickPrice;
    private GridView gvQuick;

    // 是否正在执行动画
    private boolean isAnimation = false;

    /**
     * Value given to newInstance, passed back unchanged to the listener.
     */
    private int type = -1;
    private CWASDetailComplete car;

    private LinearLayout llCustomPrice;

    private CWNumberKeyBoardView keyBoardView;
    private CWKeyboardUtil keyboardUtil;

    /**
     * Null until setKeyBoardView first runs, so the first call always sets the OK background;
     * after that the background changes only when validity flips.
     */
    private Boolean lastCustomPriceOK;

    private OnClickListener mListener;

    private CWASDetailAmountAdapter adapter;

    public static CWAVDetailCustomFragment newInstance(int type, CWASDetailComplete car) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("car", car);
        CWAVDetailCustomFragment fragment = new CWAVDetailCustomFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // A touch that reaches the decor view without being consumed by a child dismisses the
        // sheet with the slide-down animation.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both values must be read here, before onViewCreated runs initLayout, which calls
        // car.getAucitonTimeStatus().
        type = getArguments().getInt("type");
        car = (CWASDetailComplete) getArguments().getSerializable("car");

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
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.llCustomPrice) {

        }
    }

    @Override
    public void dismiss() {
        // Repeated calls during the slide-down return early; the real DialogFragment.dismiss runs
        // once, in the animation's onFinish.
        if (isAnimation) return;
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                CWAVDetailCustomFragment.super.dismiss();
            }
        });
    }


    private void initLayout(View view) {
        llCustomPrice = (LinearLayout) view.findViewById(R.id.llCustomPrice);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        llQuickPrice = (LinearLayout) view.findViewById(R.id.llQuickPrice);
        tvQuickMsg = (TextView) view.findViewById(R.id.tvQuickMsg);
        gvQuick = (GridView) view.findViewById(R.id.gvQuick);
        etPrice = (EditText) view.findViewById(R.id.etPrice);
        keyBoardView = (CWNumberKeyBoardView) view.findViewById(R.id.keyboardView);

        // The quick-raise row is shown only for auction time status 4; any other status hides it.
        if (car.getAucitonTimeStatus() == 4) {
            llQuickPrice.setVisibility(View.VISIBLE);
        } else {
            llQuickPrice.setVisibility(View.GONE);
        }
        tvMsg.setText("出价金额必须是100的倍数");
        tvQuickMsg.setText("快捷加价（在当前价基础上加价）");

        // The custom keyboard starts hidden and is shown through keyboardUtil.attachTo(etPrice).
        keyBoardView.setVisibility(View.GONE);
        keyboardUtil = new CWKeyboardUtil(getActivity(), view);

        // Starts with an empty list; initData fills it from the car's raise amounts.
        adapter = new CWASDetailAmountAdapter(getActivity(), R.layout.cw_item_as_detail_amount, new ArrayList<CWASDetailAmount>());

        gvQuick.setNumColumns(3);
        gvQuick.setVerticalSpacing(DisplayUtil.dip2px(getActivity(), 8));
        gvQuick.setAdapter(adapter);
        // Marks every item whose raise equals the tapped one as selected and clears the rest, then
        // reads the first selected amount back. For example, tapping a 500 item sends
        // getCurPrice() and 500 to the listener; check is not run for quick raises.
        gvQuick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                float clickedAmount = adapter.getData().get(i).getFareIncreaseAmount();
                for (int k = 0; k < adapter.getItems().size(); k++) {
                    if (adapter.getData().get(k).getFareIncreaseAmount() == clickedAmount) {
                        adapter.getData().get(k).setSelected(true);
                    } else {
                        adapter.getData().get(k).setSelected(false);
                    }
                }

                adapter.notifyDataSetChanged();

                float fareIncreaseAmount = 0;
                for (int j = 0; j < adapter.getItems().size(); j++) {
                    if (adapter.getData().get(j).isSelected()) {
                        fareIncreaseAmount = adapter.getData().get(j).getFareIncreaseAmount();
                        break;
                    }
                }

                float curPrice = getCurPrice();
                setResultWithFinish(curPrice, fareIncreaseAmount);
            }
        });

        keyboardUtil.setOnOkClick(new CWKeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                // On failure, check(true) writes the reason to tvMsg. On success, etPrice is known
                // to parse, so the parseFloat below cannot throw.
                if (!check(true)) return;
                float price = Float.parseFloat(etPrice.getText().toString());
                // A quick amount of 0 tells the listener the first value is a typed bid, not a
                // base price.
                setResultWithFinish(price, 0);
            }
        });
        keyboardUtil.setOnCancelClick(new CWKeyboardUtil.onCancelClick() {
            @Override
            public void onCancellClick() {
                dismiss();
            }
        });

        etPrice.setFocusable(true);
        etPrice.setFocusableInTouchMode(true);

        llCustomPrice.setOnClickListener(this);

        // Touching the price field hides the quick-raise row and attaches the custom keyboard;
        // returning false lets the EditText still handle the touch as usual.
        etPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llQuickPrice.setVisibility(View.GONE);
                keyboardUtil.attachTo(etPrice);
                return false;
            }
        });
        ivClose.setOnClickListener(this);
        etPrice.addTextChangedListener(etPriceWatcher);
        // Runs once for the initial text so the OK key starts in the right colour; the watcher
        // keeps it current after that.
        setKeyBoardView();
    }

    private void initData() {
        // Wraps each raise amount from the car in a CWASDetailAmount for the grid. With no car or
        // no list, the keyboard is attached at once, so the sheet opens in custom-entry mode.
        if (car != null && Utils.listIsValid(car.getFareIncreaseAmountList())) {
            for (int i = 0; i < car.getFareIncreaseAmountList().size(); i++) {
                CWASDetailAmount item = new CWASDetailAmount(car.getFareIncreaseAmountList().get(i));
                adapter.getData().add(item);
            }

            if (adapter.getItems().size() > 0) {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (keyboardUtil != null) {
                keyboardUtil.attachTo(etPrice);
            }

        }
    }


    /**
     * Picks the price a quick raise builds on. Statuses 3 and 4 use the higher of max and min
     * price, and statuses 1 and 2 use the min price. Any other status uses the min price when the
     * auction type is 2, and otherwise the higher of the two. The result is then lifted to the
     * bidder's own last bid if that is higher. For example, status 3 with max 12000, min 10000 and
     * a last bid of 12500 gives 12500.
     */
    private float getCurPrice() {
        float currentPrice = 0;
        if (car.getAucitonTimeStatus() == 3 || car.getAucitonTimeStatus() == 4) {
            if (car.getMaxPrice() > car.getMinPrice()) {
                currentPrice = car.getMaxPrice();
            } else {
                currentPrice = car.getMinPrice();
            }

        } else if (car.getAucitonTimeStatus() == 1 || car.getAucitonTimeStatus() == 2) {
            currentPrice = car.getMinPrice();

        } else {
            if (car.getAuctionType() == 2) {
                currentPrice = car.getMinPrice();
            } else {
                if (car.getMaxPrice() > car.getMinPrice()) {
                    currentPrice = car.getMaxPrice();
                } else {
                    currentPrice = car.getMinPrice();
                }
            }
        }
        if (currentPrice < car.getMyBidPrice()) {
            currentPrice = car.getMyBidPrice();
        }
        return currentPrice;
    }


    /**
     * Only forwards to the listener; the sheet is not dismissed here.
     */
    private void setResultWithFinish(float customAmount, float quickAmount) {
        if (mListener != null) {
            mListener.click(type, car, customAmount, quickAmount);
        }
    }

    /**
     * 检查输入的金额
     */
    private boolean check(boolean isYes) {
        // isYes decides whether a failure message is written to tvMsg. The checks run in order:
        // the text must parse, be at least the car's min price, and be a multiple of 100. Outside
        // statuses 1 and 2 it must also be strictly above the bidder's last bid. With min 10000
        // and last bid 12000 in status 3, 12050 fails the multiple rule, 12000 fails the last-bid
        // rule and 12100 passes.
        String priceStr = etPrice.getText().toString();
        float price = 0;
        try {
            // An empty field or non-numeric text makes parseFloat throw, which counts as invalid.
            price = Float.parseFloat(priceStr);
        } catch (Exception e) {
            if (isYes)
                tvMsg.setText("请输入有效金额哦！");
            return false;
        }

        if (price < car.getMinPrice()) {
            if (isYes)
                tvMsg.setText("您的出价小于起拍价哦！");
            return false;

        } else if (price % 100 != 0) {
            if (isYes)
                tvMsg.setText("出价金额必须是100的倍数");
            return false;

        } else {
            if (car.getAucitonTimeStatus() != 1 && car.getAucitonTimeStatus() != 2 && car.getMyBidPrice() >= price) {
                if (isYes)
                    tvMsg.setText("您的本次出价小于您的上次出价哦！");
                return false;
            }
            return true;
        }

    }

    /**
     * Only afterTextChanged does work, recolouring the OK key once each edit is applied.
     */
    TextWatcher etPriceWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setKeyBoardView();
        }

    };

    private void setKeyBoardView() {
        // Validates silently. Autoboxing yields the cached Boolean.TRUE or Boolean.FALSE, so the
        // != below acts as a value comparison once lastCustomPriceOK is set.
        Boolean customPriceOK = check(false);
        if (lastCustomPriceOK != customPriceOK) {
            lastCustomPriceOK = customPriceOK;
            int resId = lastCustomPriceOK ? R.drawable.cw_bg_keyboard_ok_orange : R.drawable.cw_bg_keyboard_ok_gray;
            keyBoardView.setOKBackground(resId);
        }
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        /**
         * customAmount is the typed bid or, for a quick raise, the current price; quickAmount is
         * the selected raise, or 0 for a typed bid.
         */
        void click(int type, CWASDetailComplete car, float customAmount, float quickAmount);
    }
}
