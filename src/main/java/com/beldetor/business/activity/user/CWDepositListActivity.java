/*
 * Shows a paged list of ledger rows (remark, signed amount, trade number, time) for the account
 * and for the deposit type passed in the Intent, filtered by an all/income/expense choice from a
 * popup under the title. initData picks the header title from the deposit type. bindView finds the
 * views, starts the first load, builds the popup and arrow animations, and sets up the refresh
 * view and a row adapter that owns its own list. loadData keeps one paged request whose page
 * number it advances or resets, and its callback fills that list and updates the header and footer
 * 500 ms later. Choosing a popup row stores its position as the filter and reloads page 1, while
 * the arrow beside the title turns as the popup opens and closes.
 */
package com.beldetor.business.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.user.CWUserDealerDepositListRequest;
import com.beldetor.business.entity.user.CWUserDealerDepositGetPageList;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.view.CustomFooterView;
import com.beldetor.business.view.pupup.DepositFromTopPopup;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.basepopup.BasePopupWindow;
import com.beldetor.library.view.xrefreshview.XRefreshView;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWDepositListActivity extends CWCommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tvTitle;
    private RelativeLayout layoutTitle;
    private ImageView ivArrow;
    private CWUserInfoService userInfoService;
    private DepositFromTopPopup mSlideFromTopPopup;
    private XRefreshView xRefreshview;
    private RecyclerView rv;
    private RecyclerViewCommonAdapter<CWUserDealerDepositGetPageList> commonRefreshAdapter;
    private CWParamsPageRequest<CWUserDealerDepositListRequest> request;
    private CWUserDealerDepositListRequest subRequest;
    private DynamicBox box;
    private RotateAnimation showArrowAnima, dismissArrowAnima;
    /**
     * Decided in each onFinish; when true, the footer is put into its completed state.
     */
    private boolean noMoreData = false;
    private int amountType = 0;//流水类型0=全部1=仅收入2=仅支出
    private int depositType = -1;//1=机构保证金，3=VIP保证金
    /**
     * Prefix for both the header and the filter title; empty when depositType is neither 1 nor 3.
     */
    private String title;


    @Override
    protected int getContentView() {
        return R.layout.cw_activity_deposit_list;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra keeps -1, which selects the empty title and is still sent as the deposit
        // type in every request.
        if (intent != null) {
            if (intent.hasExtra("depositType"))
                depositType = intent.getIntExtra("depositType", -1);
        }
        switch (depositType) {
            case 1:
                title = "机构保证金明细";
                break;
            case 3:
                title = "VIP保证金明细";
                break;
            default:
                title = "";
        }
    }

    @Override
    protected void bindView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        layoutTitle = (RelativeLayout) findViewById(R.id.layoutTitle);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        xRefreshview = (XRefreshView) findViewById(R.id.xRefreshview);
        rv = (RecyclerView) findViewById(R.id.rv);


        // First load of page 1 with the current filter. tvTitle must already be found at this
        // point, because loadData writes the filter label into it.
        loadData(EnumConst.FreshActionType.NONE);
        mSlideFromTopPopup = new DepositFromTopPopup(context, this);
        mSlideFromTopPopup.setOnDismissListener(onDismissListener);

        buildShowArrowAnima();
        // Must follow buildShowArrowAnima, because it sets fill-after on showArrowAnima and that
        // object must already exist.
        buildDismissArrowAnima();


        // Tapping the box's retry view reloads page 1 with the current filter.
        box = new DynamicBox(this, xRefreshview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(EnumConst.FreshActionType.NONE);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.getItemAnimator().setAddDuration(0);
        rv.getItemAnimator().setChangeDuration(0);
        rv.getItemAnimator().setMoveDuration(0);
        rv.getItemAnimator().setRemoveDuration(0);

        xRefreshview.setPinnedTime(1000);
        xRefreshview.setMoveForHorizontal(true);
        xRefreshview.setPullLoadEnable(true);
        xRefreshview.setAutoLoadMore(true);

        // These calls come last in this setup. Load-more is started by releasing a pull-up rather
        // than automatically, and pulling up stays enabled after the list is marked complete.
        xRefreshview.setPinnedTime(800);
        xRefreshview.setMoveForHorizontal(true);
        xRefreshview.setPullLoadEnable(true);
        xRefreshview.setAutoLoadMore(false);
        xRefreshview.enableReleaseToLoadMore(true);
        xRefreshview.enableRecyclerViewPullUp(true);
        xRefreshview.enablePullUpWhenLoadCompleted(true);

        // Refresh is handled in the no-argument onRefresh. The boolean variant and the release and
        // header-move callbacks do nothing.
        xRefreshview.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                loadData(EnumConst.FreshActionType.REFRESH);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadData(EnumConst.FreshActionType.LOAD_MORE);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });

        // The adapter owns its row list, which loadData's callback clears and fills through
        // getDatas().
        rv.setAdapter(commonRefreshAdapter = new RecyclerViewCommonAdapter<CWUserDealerDepositGetPageList>(context, R.layout.cw_item_deposit, new ArrayList<CWUserDealerDepositGetPageList>()) {

            @Override
            public void convert(CommonViewHolder holder, CWUserDealerDepositGetPageList model, int position) {
                holder.setText(R.id.tvName, Utils.toString(model.getRemark()));

                final TextView tvAmount = (TextView) holder.getView(R.id.tvAmount);
                // Positive amounts show in green with a leading plus. Zero and negative amounts
                // show in dark red with no plus added, so an amount of 0 takes the red branch.
                if (model.getAmount() > 0)
                    tvAmount.setTextColor(getContext().getResources().getColor(R.color.c_00c853));
                else
                    tvAmount.setTextColor(getContext().getResources().getColor(R.color.dark_red));

                if (model.getAmount() > 0)
                    tvAmount.setText("+" + FloatUtils.formatFloatPrice(model.getAmount()) + "元");
                else
                    tvAmount.setText(FloatUtils.formatFloatPrice(model.getAmount()) + "元");

                holder.setText(R.id.tvTradeNo, "流水号：" + Utils.toString(model.getTradeNo()));
                holder.setText(R.id.tvTradeTime, Utils.formatSeriousDateString2(model.getTradeTime()));
            }
        });

        commonRefreshAdapter.setCustomLoadMoreView(new CustomFooterView(this));

        CWActivityHeaderHelper mCWActivityHeaderHelper = new CWActivityHeaderHelper(this);
        mCWActivityHeaderHelper.initHeader(title, true);

        tvTitle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The arrow turns only when the popup is not already open, but showPopupWindow is called
        // either way, anchored to the title bar.
        if (v.getId() == R.id.tvTitle) {
            if (!mSlideFromTopPopup.isShowing())
                startShowArrowAnima();
            mSlideFromTopPopup.showPopupWindow(layoutTitle);
        }
    }

    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }

        // Turns the arrow back before the popup closes, then keeps the base class's dismiss
        // decision.
        @Override
        public boolean onBeforeDismiss() {
            startDismissArrowAnima();
            return super.onBeforeDismiss();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's position becomes the filter value, so popup rows 0, 1 and 2 map to
        // all, income only and expense only.
        amountType = position;
        loadData(EnumConst.FreshActionType.NONE);
        mSlideFromTopPopup.dismiss();
    }

    private void loadData(final EnumConst.FreshActionType action) {
        // Any amountType outside 0 to 2 leaves the title text as it was.
        switch (amountType) {//流水类型0=全部1=仅收入2=仅支出
            case 0:
                tvTitle.setText(title + "(全部)");
                break;
            case 1:
                tvTitle.setText(title + "(仅收入)");
                break;
            case 2:
                tvTitle.setText(title + "(仅支出)");
                break;
        }

        if (action == EnumConst.FreshActionType.NONE) {
            progressDialog.show();
        }
        // The service is fetched on first use, because bindView calls loadData before anything
        // else sets it.
        if (userInfoService == null) userInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        if (request == null) request = new CWParamsPageRequest<>();
        if (subRequest == null) subRequest = new CWUserDealerDepositListRequest();
        subRequest.setAmountType(amountType);//0=全部1=仅收入2=仅支出
        subRequest.setDepositType(depositType);
        subRequest.setUserID(account.getUserID());
        // LOAD_MORE moves to the next page and NONE or REFRESH go back to page 1; for example,
        // after pages 1 and 2 a load-more requests page 3.
        if (action != EnumConst.FreshActionType.NONE && action != EnumConst.FreshActionType.REFRESH) {
            request.setPageNo(request.getPageNo() + 1);
        } else {
            request.setPageNo(1);
        }
        request.setParam(subRequest);
        userInfoService.getUserDealerDepositGetPageList(request, new BussinessCallBack<List<CWUserDealerDepositGetPageList>>() {
            // Rows in the successful response; -1 while none has arrived.
            private int pageSize = -1;

            @Override
            public void onSuccess(ResponseInfo<List<CWUserDealerDepositGetPageList>> responseInfo) {
                pageSize = responseInfo != null && responseInfo.result != null ? responseInfo.result.size() : 0;
                // Page 1 replaces all rows, which covers a filter change as well as a pull-down
                // refresh.
                if (request.getPageNo() == 1) commonRefreshAdapter.getDatas().clear();
                if (responseInfo != null && Utils.listIsValid(responseInfo.result)) {
                    commonRefreshAdapter.getDatas().addAll(responseInfo.result);
                }
                // Rows show at once here, and onFinish notifies the adapter again after its delay.
                commonRefreshAdapter.notifyDataSetChanged();
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(context, errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
                // box receives the row count the adapter holds after this response.
                box.show(commonRefreshAdapter.getDatas().size(), false, false);
                // A first page with fewer than 10 rows ends paging, as does a later page that
                // returned fewer than 10 rows.
                noMoreData = request.getPageNo() == 1 ? commonRefreshAdapter.getDatas().size() < 10 : pageSize >= 0 && pageSize < 10;
                // With 6 rows after page 1, noMoreData is true. If a later page fails, pageSize
                // stays at -1 and noMoreData is false. Page 1 also closes the pull-down header,
                // and both branches wait 500 ms before they touch the footer.
                if (request.getPageNo() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xRefreshview.stopRefresh();
                            if (noMoreData) {
                                xRefreshview.setLoadComplete(true);
                            } else {
                                xRefreshview.stopLoadMore();
                            }

                            commonRefreshAdapter.notifyDataSetChanged();
                        }
                    }, 500L);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (noMoreData) {
                                xRefreshview.setLoadComplete(true);
                            } else {
                                xRefreshview.stopLoadMore();
                            }
                            commonRefreshAdapter.notifyDataSetChanged();
                        }
                    }, 500L);
                }
                // A failed load-more of page 4 puts the cursor back to 3, so the next pull asks
                // for page 4 again. A cursor at 1 is never lowered.
                if (pageSize < 0 && action == EnumConst.FreshActionType.LOAD_MORE && request.getPageNo() > 1) {
                    request.setPageNo(request.getPageNo() - 1);
                }
            }
        });
    }


    private void buildShowArrowAnima() {
        if (showArrowAnima != null) return;
        // Turns the arrow from 0 to 180 degrees about its centre over 450 ms, easing in and out.
        showArrowAnima = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f); // 设置动画
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void buildDismissArrowAnima() {
        // Keeps the arrow at 180 degrees after the show animation ends, so it stays flipped while
        // the popup is open.
        showArrowAnima.setFillAfter(true);
        if (dismissArrowAnima != null) return;
        // Reverse turn from 180 back to 0 degrees, held at its final frame.
        dismissArrowAnima = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f); // 设置动画
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private void startShowArrowAnima() {
        if (ivArrow == null) return;
        // Clearing first stops any running arrow animation, so the new one starts from its own
        // first frame.
        ivArrow.clearAnimation();
        ivArrow.startAnimation(showArrowAnima);
    }

    private void startDismissArrowAnima() {
        if (ivArrow == null) return;
        ivArrow.clearAnimation();
        ivArrow.startAnimation(dismissArrowAnima);
    }


}
