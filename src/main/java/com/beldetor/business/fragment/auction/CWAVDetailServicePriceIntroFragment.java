/*
 * Shows, as a full-screen dialog anchored to the bottom, either an auction commission rule (type
 * 1) or a service-charge rule (type 2) for one car. newInstance stores the type and car as
 * arguments, and onCreateView reads them back and inflates the sheet with a slide-up animation.
 * onViewCreated binds the views, gets the service and current account, and then picks the fetch by
 * type. Both fetch methods reuse one lazily built request, the same loading dialog and one
 * adapter, and tag each row with an item type before adding it. dismiss plays a slide-down
 * animation first and only then closes the dialog, using a flag to block repeat calls.
 */
package com.beldetor.business.fragment.auction;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.auction.CWAVDetailServicePriceIntroAdapter;
import com.beldetor.business.dto.auction.CWAuctionCommissionRuleRequest;
import com.beldetor.business.dto.auction.CWAuctionComputeActRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.auction.CWAuctionCommissionRule;
import com.beldetor.business.entity.auction.CWAuctionServiceChargeRule;
import com.beldetor.business.entity.auction.CWAuctionServiceChargeRuleChild;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

public class CWAVDetailServicePriceIntroFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Created in onCreateView as a dialog that cannot be cancelled. Each fetch shows it, and the
     * callback's onFinish hides it.
     */
    private LoadingDialog progressDialog;

    private CWAccount account;
    private CWASDetailComplete car;
    /**
     * Wraps subRequest and is built once. Both fetch methods reuse it, so the fields set on
     * subRequest just before a call decide what that call sends.
     */
    private CWParamsRequest<CWAuctionCommissionRuleRequest> request;
    private CWAuctionCommissionRuleRequest subRequest;
    private CWParamsRequest<CWAuctionCommissionRuleRequest> commissionRequest;
    private CWAuctionComputeActRequest auctionBidPriceRequest;

    private CWAuctionService service;

    /**
     * Stays -1 until read from the arguments. 1 loads the commission rule, 2 loads the
     * service-charge rule, and any other value loads nothing and leaves tvMsg empty.
     */
    private int type = -1;
    /**
     * True while the slide-down animation runs, so calls to dismiss() made meanwhile return at
     * once.
     */
    private boolean isAnimation = false;
    private View mRootView;

    private LinearLayout llCustomPrice;

    private ImageView ivClose;
    private RecyclerView recyclerView;
    private TextView tvMsg;

    private CWAVDetailServicePriceIntroAdapter adapter;

    /**
     * The Bundle carries type and car because fragment arguments are restored when the fragment is
     * recreated, and car must be Serializable for putSerializable.
     */
    public static CWAVDetailServicePriceIntroFragment newInstance(int type, CWASDetailComplete car) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("car", car);
        CWAVDetailServicePriceIntroFragment fragment = new CWAVDetailServicePriceIntroFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    ;

    /**
     * Window attributes are set here because the dialog's window exists by onStart. With full
     * width, full height and bottom gravity, plus a transparent background, only the inflated
     * layout shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // 背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This listener runs only for touches that no child view consumes. It closes the sheet
        // through the animated dismiss() and returns true so the touch goes no further.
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title feature must be dropped before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getArguments() is expected to be non-null, which holds when the fragment is built
        // through newInstance.
        type = getArguments().getInt("type");
        car = (CWASDetailComplete) getArguments().getSerializable("car");
        progressDialog = Utils.createNotCanceledDialog(getActivity(), "加载中...");
        mRootView = inflater.inflate(R.layout.cw_fragment_av_service_price_intro, container, false);

        AnimationUtils.slideToUp(mRootView);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindLayout(view);

        // service and account must be set before either fetch method runs, because both
        // dereference them.
        service = ServiceUtils.getService(getActivity(), CWAuctionService.class);
        account = UserUtils.getCurrUser(getActivity());

        llCustomPrice.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // For type 2 the text starts empty, and the response may later fill it with the server's
        // service-charge message.
        if (type == 1) {
            getAuctionCommissionRule();
            tvMsg.setText("查看佣金规则");
        } else if (type == 2) {
            getAuctionServiceChargeRule();
            tvMsg.setText("");
        } else {
            tvMsg.setText("");
        }
        tvMsg.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // Only the ivClose id is handled, so a click on llCustomPrice reaches this method but
        // changes nothing.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }

    }

    /**
     * Every close path, whether the close button or a touch outside, goes through this override.
     * For example, a second tap during the slide-down finds isAnimation true and returns, and
     * super.dismiss() runs once, after the animation ends.
     */
    @Override
    public void dismiss() {
        if (isAnimation)
            return;
        isAnimation = true;

        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                superDismiss();
            }
        });
    }

    /**
     * The animation listener calls this instead of dismiss(), because dismiss() is overridden here
     * and would start the slide-down again.
     */
    private void superDismiss() {
        super.dismiss();
    }

    public interface OnClickListener {
        void click(CWASDetailComplete car);
    }

    /**
     * Stores the callback that receives a car; this class only keeps the reference.
     */
    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    private OnClickListener mListener;

    /**
     * 绑定布局
     *
     * @param view
     */
    private void bindLayout(View view) {
        llCustomPrice = (LinearLayout) view.findViewById(R.id.llCustomPrice);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);

        // The adapter starts with an empty list that both fetch methods clear and refill. All
        // item-animation durations are zero, so the new rows appear at once without transitions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CWAVDetailServicePriceIntroAdapter(getActivity(), new ArrayList<>());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Sets the car's auction item ID and the current user's ID on the shared request, then shows
     * the loading dialog and asks for the commission rule.
     */
    private void getAuctionCommissionRule() {
        if (subRequest == null) {
            subRequest = new CWAuctionCommissionRuleRequest();
        }
        if (request == null) {
            request = new CWParamsRequest<>();
            request.setParam(subRequest);
        }

        subRequest.setAuctionItemID(car.getAuctionItemID());
        subRequest.setDealerID(account.getUserID());

        progressDialog.setMessage("获取中...");
        progressDialog.show();
        service.auctionCommissionRule(request, new BussinessCallBack<CWAuctionCommissionRule>() {

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                // On a business error the message is toasted and the list keeps whatever it showed
                // before.
                Utils.toast(getActivity(), errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<CWAuctionCommissionRule> resultInfo) {
                // A null result leaves the list untouched.
                if (resultInfo.result != null) {
                    CWAuctionCommissionRule commissionRule = resultInfo.result;
                    // Maps the commission type to the adapter's item type: 1 becomes 3, 2 becomes
                    // 1, 3 becomes 2. Any other value keeps the item type the object arrived with.
                    switch (commissionRule.getCommissionType()) {
                        case 1:
                            commissionRule.setItemType(3);
                            break;
                        case 2:
                            commissionRule.setItemType(1);
                            break;
                        case 3:
                            commissionRule.setItemType(2);
                            break;
                        default:
                            break;
                    }
                    // The list is replaced by this single rule rather than appended to.
                    adapter.getItems().clear();
                    adapter.getItems().add(commissionRule);
                    adapter.notifyDataSetChanged();
                }
            }

            // Hides the loading dialog that the fetch opened, after the base class's onFinish
            // work.
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends the same auction item ID and dealer ID as the commission request, but to the
     * service-charge endpoint.
     */
    private void getAuctionServiceChargeRule() {
        if (subRequest == null) {
            subRequest = new CWAuctionCommissionRuleRequest();
        }
        if (request == null) {
            request = new CWParamsRequest<>();
            request.setParam(subRequest);
        }

        subRequest.setAuctionItemID(car.getAuctionItemID());
        subRequest.setDealerID(account.getUserID());

        progressDialog.setMessage("获取中...");
        progressDialog.show();
        service.auctionServiceChargeRule(request, new BussinessCallBack<CWAuctionServiceChargeRule>() {

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(getActivity(), errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<CWAuctionServiceChargeRule> resultInfo) {
                if (resultInfo.result != null) {
                    CWAuctionServiceChargeRule serviceChargeRule = resultInfo.result;

                    // The list is cleared before the checks below, so old rows disappear even when
                    // the new charge list is empty or invalid.
                    adapter.getItems().clear();
                    // The server message replaces tvMsg only when valid; otherwise tvMsg keeps the
                    // empty text set in onViewCreated.
                    if (Utils.stringIsValid(serviceChargeRule.getServiceChargeMsg())) {
                        tvMsg.setText(Utils.toString(serviceChargeRule.getServiceChargeMsg()));
                    }
                    if (Utils.listIsValid(serviceChargeRule.getServiceChargeList())) {
                        // i numbers only children of types 1 to 3, and each numbered name gets a
                        // "、" before it and a "：" after it. For example, children of types 1, 4, 2
                        // named A, B, C become "1、A：", B as received, then "2、C：".
                        int i = 0;
                        for (CWAuctionServiceChargeRuleChild serviceChargeRuleChild : serviceChargeRule.getServiceChargeList()) {
                            // Type 1 maps to item type 6, 2 to 4 and 3 to 5. Children of other
                            // types are still added, with their name and item type as received.
                            switch (serviceChargeRuleChild.getType()) {
                                case 1:
                                    i++;
                                    serviceChargeRuleChild.setName(i + "、" + Utils.toString(serviceChargeRuleChild.getName()) + "：");
                                    serviceChargeRuleChild.setItemType(6);
                                    break;
                                case 2:
                                    i++;
                                    serviceChargeRuleChild.setName(i + "、" + Utils.toString(serviceChargeRuleChild.getName()) + "：");
                                    serviceChargeRuleChild.setItemType(4);
                                    break;
                                case 3:
                                    i++;
                                    serviceChargeRuleChild.setName(i + "、" + Utils.toString(serviceChargeRuleChild.getName()) + "：");
                                    serviceChargeRuleChild.setItemType(5);
                                    break;
                                default:
                                    break;
                            }
                            adapter.getItems().add(serviceChargeRuleChild);
                        }
                    }
                    // Called even when no children were added, so a cleared list is redrawn empty.
                    adapter.notifyDataSetChanged();
                }
            }

            // Closes the loading dialog opened before this request, after the base class's
            // onFinish work.
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }
}
