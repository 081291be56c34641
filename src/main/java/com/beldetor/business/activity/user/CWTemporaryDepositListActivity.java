/*
 * Shows the signed-in user's deposit records as a paged list, filtered by a status chosen from a
 * popup that drops down under the title. loadData builds each request from the shared fields
 * request, subRequest and stutus. Its callback fills the adapter's list and sets noMoreData, and
 * delayed runnables then read noMoreData to tell the refresh view whether more pages may be
 * pulled. Picking a popup row sets stutus, retitles the header and reloads from page one. Tapping
 * the title and closing the popup turn an arrow 180 degrees and back.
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
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.activity.auction.CWPackageAuctionDetailActivity;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.user.AuctionItemCollectionGetPageListRequest;
import com.beldetor.business.entity.user.AuctionItemCollectionGetPageList;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.view.CustomFooterView;
import com.beldetor.business.view.pupup.TemporaryDepositFromTopPopup;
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

/**
 * 保证金记录列表页
 *
 */
public class CWTemporaryDepositListActivity extends CWCommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private CWUserInfoService userInfoService ;//个人中心接口服务
    private XRefreshView xRefreshview;
    private RecyclerView rv;
    private RecyclerViewCommonAdapter<AuctionItemCollectionGetPageList> commonRefreshAdapter;
    private DynamicBox box;
    /**
     * Kept across loads so its page number serves as the paging cursor: reset to 1 for first and
     * filter loads, advanced for load-more, and stepped back when a later page fails.
     */
    private CWParamsPageRequest<AuctionItemCollectionGetPageListRequest> request;
    private AuctionItemCollectionGetPageListRequest subRequest;
    /**
     * Written in loadData's onFinish and read by the runnables it posts 500 ms later, which call
     * either setLoadComplete or stopLoadMore.
     */
    private boolean noMoreData = false;
    private TextView tvTitle;
    private ImageView ivArrow;
    private RotateAnimation dismissArrowAnima;
    private RelativeLayout layoutTitle;
    private RotateAnimation showArrowAnima;
    private TemporaryDepositFromTopPopup mSlideFromTopPopup;
    /**
     * Status filter sent with every request: 0 for all, and 1 to 4 as set in onItemClick, the same
     * codes the item switch in bindView shows.
     */
    private int stutus=0;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_deposit_list;
    }

    @Override
    protected void initData() {
        if (userInfoService == null) {
            userInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        }

        initView();
        // NONE shows the progress dialog and starts at page 1.
        loadData(EnumConst.FreshActionType.NONE);

        // The popup is given this activity, which implements both OnClickListener and
        // OnItemClickListener; row picks arrive in onItemClick below.
        mSlideFromTopPopup = new TemporaryDepositFromTopPopup(context, this);
        mSlideFromTopPopup.setOnDismissListener(onDismissListener);
        // Order matters: buildDismissArrowAnima calls setFillAfter on showArrowAnima, so
        // showArrowAnima must already exist.
        buildShowArrowAnima();
        buildDismissArrowAnima();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        layoutTitle = (RelativeLayout) findViewById(R.id.layoutTitle);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        xRefreshview = (XRefreshView) findViewById(R.id.xRefreshview);
        rv = (RecyclerView) findViewById(R.id.rv);
        tvTitle.setOnClickListener(this);
        // A pull-down refresh restarts at page 1, and a load-more asks for the next page number.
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
    }

    @Override
    protected void bindView() {
        CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(this);
        headerHelper.initHeader("保证金明细(全部)", true);
        // The box's retry click reloads page 1 with the dialog, as the first load does.
        box = new DynamicBox(this, xRefreshview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(EnumConst.FreshActionType.NONE);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        xRefreshview.setPinnedTime(1000);
        xRefreshview.setMoveForHorizontal(true);
        xRefreshview.setPullLoadEnable(true);
        xRefreshview.setAutoLoadMore(true);

        //去掉列表项动画
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.getItemAnimator().setAddDuration(0);
        rv.getItemAnimator().setChangeDuration(0);
        rv.getItemAnimator().setMoveDuration(0);
        rv.getItemAnimator().setRemoveDuration(0);

        // These calls override the earlier settings: the pinned time becomes 800 ms and auto
        // load-more is turned off, so a new page loads only when the user releases a pull-up at
        // the list's end.
        xRefreshview.setPinnedTime(800);
        xRefreshview.setMoveForHorizontal(true);
        xRefreshview.setPullLoadEnable(true);
        xRefreshview.setAutoLoadMore(false);
        xRefreshview.enableReleaseToLoadMore(true);
        xRefreshview.enableRecyclerViewPullUp(true);
        xRefreshview.enablePullUpWhenLoadCompleted(true);
        rv.setAdapter(commonRefreshAdapter = new RecyclerViewCommonAdapter<AuctionItemCollectionGetPageList>(context, R.layout.cw_item_temporary_deposit,
                new ArrayList<AuctionItemCollectionGetPageList>()) {
            @Override
            public void convert(CommonViewHolder viewHolder, AuctionItemCollectionGetPageList item, int position) {
                viewHolder.setText(R.id.tvName, Utils.toString(item.getRemark()));
                TextView tvAmount = (TextView)viewHolder.getView(R.id.tvAmount);
                tvAmount.setTextColor(getContext().getResources().getColor(R.color.c_ff7b04));
                tvAmount.setText(FloatUtils.formatFloatPrice(Float.valueOf(item.getAmount())) + "元");
                viewHolder.setText(R.id.tvRefundAmount, FloatUtils.formatFloatPrice(item.getReturnedAmount()) + "元");
                viewHolder.setText(R.id.tvRealPoundageAmount, FloatUtils.formatFloatPrice(item.getRealPoundageAmount()) + "元");
                viewHolder.setText(R.id.tvTradeNo, "流水号：" + Utils.toString(item.getTradeNo()));
                viewHolder.setText(R.id.tvTradeTime, Utils.formatSeriousDateString2(item.getCompleteTime()));
                // The right-hand block shows only when depositType is 0.
                viewHolder.setVisible(R.id.llRight, item.getDepositType() == 0);

                TextView tvStatus = (TextView) viewHolder.getView(R.id.tvStatus);
                View llRefundAmount  = viewHolder.getView(R.id.llRefundAmount);
                View llRealPoundageAmount  = viewHolder.getView(R.id.llRealPoundageAmount);
                //保证金状态
                switch (item.getStatus()) {
                    case 1:
                        tvStatus.setText("进行中");
                        tvStatus.setTextColor(getResources().getColor(R.color.c_ff7b04));
                        tvStatus.setBackgroundResource(R.drawable.cw_bg_border_fff3e8);
                        llRefundAmount.setVisibility(View.INVISIBLE);
                        llRealPoundageAmount.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvStatus.setText("待确认成交");
                        tvStatus.setTextColor(getResources().getColor(R.color.c_5fc0ff));
                        tvStatus.setBackgroundResource(R.drawable.cw_bg_border_e6f5ff);
                        llRefundAmount.setVisibility(View.INVISIBLE);
                        llRealPoundageAmount.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        tvStatus.setText("已退回");
                        tvStatus.setTextColor(getResources().getColor(R.color.c_9b9b9b));
                        tvStatus.setBackgroundResource(R.drawable.cw_bg_border_fff7e2);
                        llRefundAmount.setVisibility(View.VISIBLE);
                        llRealPoundageAmount.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvStatus.setText("待退款");
                        tvStatus.setTextColor(getResources().getColor(R.color.c_ffb600));
                        tvStatus.setBackgroundResource(R.drawable.cw_bg_border_fff3e8);
                        llRefundAmount.setVisibility(View.INVISIBLE);
                        llRealPoundageAmount.setVisibility(View.INVISIBLE);
                        break;
                }

            }
        });
        commonRefreshAdapter.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's list directly. daBaoPaiType 0 opens the
                // single-vehicle detail, and 1 opens the package detail, which also gets the
                // session id. Any other value opens nothing. Both pass pageSource 1.
                AuctionItemCollectionGetPageList bean = commonRefreshAdapter.getDatas().get(position);
                if (bean.getDaBaoPaiType() == 0) {
                    Intent intent = new Intent(CWTemporaryDepositListActivity.this, CWAuctionVehicleDetailActivity.class)
                            .putExtra("auctionItemID", bean.getAuctionItemID())
                            .putExtra("pageSource", 1);
                    startActivity(intent);
                }else if (bean.getDaBaoPaiType() == 1) {//打包拍
                    Intent intent = new Intent(CWTemporaryDepositListActivity.this, CWPackageAuctionDetailActivity.class)
                            .putExtra("auctionItemID", bean.getAuctionItemID())
                            .putExtra("auctionSessionID", bean.getAuctionSessionID())
                            .putExtra("pageSource", 1);
                    startActivity(intent);
                }

            }
        });
        //设置加载更多底部View
        commonRefreshAdapter.setCustomLoadMoreView(new CustomFooterView(this));
    }

    /**
     * 监听弹框消失
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }

        @Override
        public boolean onBeforeDismiss() {
            // The arrow turns back before the popup closes. This hook fires however the popup is
            // dismissed, including the dismiss() call in onItemClick.
            startDismissArrowAnima();
            return super.onBeforeDismiss();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTitle: {

                // The arrow turns only if the popup is not already open, so a repeat tap does not
                // replay it. showPopupWindow is still called either way.
                if (!mSlideFromTopPopup.isShowing()) {
                    startShowArrowAnima();
                }
                mSlideFromTopPopup.showPopupWindow(layoutTitle);
                break;
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0, and any position past 4, falls to default and selects all (status 0).
        switch (position) {
            default: {//全部
                stutus=0;
                tvTitle.setText("保证金明细(全部)");
                break;
            }
            case 1: {//进行中
                stutus=1;
                tvTitle.setText("保证金明细(进行中)");
                break;
            }
            case 2: {//待确认成交
                tvTitle.setText("保证金明细(待确认成交)");
                stutus=2;
                break;
            }
            case 3: {//待退款
                stutus=3;
                tvTitle.setText("保证金明细(待退款)");
                break;
            }
            case 4: {//已退回
                tvTitle.setText("保证金明细(已退回)");
                stutus=4;
                break;
            }
        }
        //刷新数据
        loadData(EnumConst.FreshActionType.NONE);
        // The reload is started before the dismiss. It uses NONE, so paging restarts at page 1
        // with the new stutus.
        mSlideFromTopPopup.dismiss();
    }


    /**
     * 加载保证金明细列表数据
     *
     * @param freshType
     */
    private void loadData(final EnumConst.FreshActionType freshType) {
        // Only first, retry and filter loads show the dialog; pull refresh and load-more rely on
        // the refresh view's own header and footer.
        if (freshType == EnumConst.FreshActionType.NONE) {
            progressDialog.show();
        }

        // Both objects are created lazily and reused, so the page number survives between
        // load-more calls.
        if (request == null) {
            request = new CWParamsPageRequest<AuctionItemCollectionGetPageListRequest>();
        }
        if (subRequest==null){
            subRequest=new AuctionItemCollectionGetPageListRequest();
        }
        subRequest.setStatus(stutus);
        subRequest.setUserID(account.getUserID());

        // For example, after page 2 has loaded, LOAD_MORE asks for page 3, while NONE or REFRESH
        // go back to page 1.
        if (freshType == EnumConst.FreshActionType.NONE || freshType == EnumConst.FreshActionType.REFRESH) {
            request.setPageNo(1);
        } else {
            request.setPageNo(request.getPageNo() + 1);
        }

        request.setParam(subRequest);
        // Rows returned by this request, or -1 while it has not succeeded.
        final int[] pageCount = {-1};

        userInfoService.getUserLsDepositGetPageList(request, new BussinessCallBack<List<AuctionItemCollectionGetPageList>>() {
            @Override
            public void onBussinessException(int errorCode, String erroMsg) {
                Utils.toast(context, erroMsg);
            }

            @Override
            public void onSuccess(ResponseInfo<List<AuctionItemCollectionGetPageList>> responseInfo) {
                // Page 1 replaces the list, and later pages append to it.
                if (request.getPageNo() == 1) {
                    commonRefreshAdapter.getDatas().clear();
                }

                // Once onSuccess is reached the count becomes 0 or more, even for an empty result.
                // This tells an empty success apart from a failure, which leaves it at -1.
                pageCount[0] = 0;
                if (responseInfo != null && Utils.listIsValid(responseInfo.result)) {
                    commonRefreshAdapter.getDatas().addAll(responseInfo.result);
                    pageCount[0] = responseInfo.result.size();
                }
                commonRefreshAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
                // The box chooses between its empty and content states from the total item count.
                box.show(commonRefreshAdapter.getDatas().size(), false, false);

                //本页不足10条时视为没有更多数据
                noMoreData = request.getPageNo() == 1 ? commonRefreshAdapter.getDatas().size() < 10
                        : pageCount[0] >= 0 && pageCount[0] < 10;

                // Page 1 also has to stop the pull-down header; later pages only settle the
                // footer. For example, if page 3 returns 7 rows, noMoreData is true and loading is
                // marked complete. If page 3 fails, the count stays -1, noMoreData is false and
                // the footer just stops.
                if (request.getPageNo() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xRefreshview.stopRefresh();

                            if (noMoreData)
                                xRefreshview.setLoadComplete(true);
                            else
                                xRefreshview.stopLoadMore();

                            commonRefreshAdapter.notifyDataSetChanged();
                        }
                    }, 500);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (noMoreData)
                                xRefreshview.setLoadComplete(true);
                            else
                                xRefreshview.stopLoadMore();

                            commonRefreshAdapter.notifyDataSetChanged();
                        }
                    }, 500);
                }
                // A later page that failed rolls the cursor back. For example, if page 3 fails,
                // the cursor returns to 2, and the next load-more asks for page 3 again.
                if (request.getPageNo() > 1 && pageCount[0] < 0) {
                    request.setPageNo(request.getPageNo() - 1);
                }
            }
        });
    }


    //rotate the arrow
    private void buildShowArrowAnima() {
        // Built only once; later calls keep the existing animation.
        if (showArrowAnima != null) {
            return;
        }
        // Turns the arrow from 0 to 180 degrees about its own centre over 450 ms.
        showArrowAnima = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void buildDismissArrowAnima() {
        // fillAfter leaves the arrow turned at 180 after the show animation ends. It is set here,
        // so this depends on buildShowArrowAnima having run first.
        showArrowAnima.setFillAfter(true);
        if (dismissArrowAnima != null) {
            return;
        }
        dismissArrowAnima = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private void startShowArrowAnima() {
        if (ivArrow == null) {
            return;
        }
        // Clearing first stops any rotation still running, so the new one starts from its own
        // start angle.
        ivArrow.clearAnimation();
        ivArrow.startAnimation(showArrowAnima);
    }

    private void startDismissArrowAnima() {
        if (ivArrow == null) {
            return;
        }
        ivArrow.clearAnimation();
        ivArrow.startAnimation(dismissArrowAnima);
    }
}
