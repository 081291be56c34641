/*
 * Builds the home tab from a single institution-detail request keyed by the user's selected cities
 * and group ID. The response fills the banner slideshow, four lists of clickable text rows and two
 * counters. bindView looks up every view and then calls loadData, so the view fields are set
 * before show can run from the callback; loadData can be called again later to refresh the same
 * views. Banner and shortcut taps go through GoProtocolProcessUtils, notices open the bid
 * announcement screen, and hot brands and hot prices open the vehicle list with a keyword or a
 * price filter. The slideshow plays only while the fragment is resumed and not hidden.
 */
package com.beldetor.business.fragment.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.activity.home.CWBidAnnouncementActivity;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.home.InstitutionMobileGetDetailRequst;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.entity.common.CWIndexShortcutModel;
import com.beldetor.business.entity.home.BannerListEntity;
import com.beldetor.business.entity.home.InstitutionMobileGetDetailV3;
import com.beldetor.business.entity.home.InstitutionMobileGetDetailV3HotBrand;
import com.beldetor.business.entity.home.InstitutionMobileGetDetailV3HotPrice;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.util.GoProtocolProcessUtils;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.SlideShowView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

/**
 * 首页（主页标签 0）：机构的轮播图、公告、快捷入口、热门品牌、热门价格，以及所选城市的拍卖会数和成交记录数
 * （PriceService.getInstitutionMobileGetDetailV3）。轮播图和快捷入口的链接交给 GoProtocolProcessUtils，
 * 公告打开竞价公告，热门品牌 / 热门价格打开带该条件的车源列表。
 */
public class CWIndexFragment extends CWCommontBaseFragment {
    private SlideShowView slideViewBanners;
    /**
     * Containers that show clears and refills on every load; each row in them is a TextView built
     * by addItem.
     */
    private LinearLayout llNotice, llShortcut, llHotBrand, llHotPrice;
    private TextView tvAuctionCount, tvSucCount;

    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_index;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindView() {
        slideViewBanners = (SlideShowView) findViewById(R.id.slideViewBanners);
        llNotice = (LinearLayout) findViewById(R.id.llNotice);
        llShortcut = (LinearLayout) findViewById(R.id.llShortcut);
        llHotBrand = (LinearLayout) findViewById(R.id.llHotBrand);
        llHotPrice = (LinearLayout) findViewById(R.id.llHotPrice);
        tvAuctionCount = (TextView) findViewById(R.id.tvAuctionCount);
        tvSucCount = (TextView) findViewById(R.id.tvSucCount);
        // Loading starts here rather than in initData, because show writes into the view fields
        // assigned just above.
        loadData();
    }

    /**
     * 按用户所选城市（重新）加载；主页在用户城市改变时（ACTION_USER_CITY）也调用
     */
    public void loadData() {
        // The city IDs are copied into a new ArrayList for the request, and the group ID is sent
        // as its decimal string.
        InstitutionMobileGetDetailRequst subRequest = new InstitutionMobileGetDetailRequst(new ArrayList<>(UserHelper.getCitiesID(context)));
        subRequest.setInstitutionID(String.valueOf(UserHelper.getGroupID(context)));
        CWParamsRequest<InstitutionMobileGetDetailRequst> request = new CWParamsRequest<>();
        request.setParam(subRequest);
        ServiceUtils.getService(context, PriceService.class).getInstitutionMobileGetDetailV3(request, new BussinessCallBack<InstitutionMobileGetDetailV3>() {
            @Override
            public void onSuccess(ResponseInfo<InstitutionMobileGetDetailV3> info) {
                // The update is skipped if the response arrives after the fragment has been
                // detached, or if it carries no result.
                if (info != null && info.result != null && isAdded()) {
                    show(info.result);
                }
            }

            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(context, message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 同WorkbenchActivity：显示时轮播，离开前台或隐藏（切换标签）时停止
        if (!isHidden()) slideViewBanners.restartPlay();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            slideViewBanners.stopPlay();
        } else {
            slideViewBanners.restartPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        slideViewBanners.stopPlay();
    }

    private void show(InstitutionMobileGetDetailV3 detail) {
        // When listIsValid rejects the banner list, the slideshow keeps whatever an earlier load
        // gave it, unlike the text sections below, which are always cleared.
        if (Utils.listIsValid(detail.getBannerList())) {
            final String[] images = new String[detail.getBannerList().size()];
            // Parallel arrays: images[i] and urls[i] come from the same banner, so the clicked
            // position indexes straight into urls.
            final String[] urls = new String[images.length];
            for (int i = 0; i < images.length; i++) {
                BannerListEntity banner = detail.getBannerList().get(i);
                images[i] = banner.getLocalPath();
                urls[i] = banner.getToHref();
            }
            slideViewBanners.setView(images);
            slideViewBanners.setUrl(urls);
            slideViewBanners.setOnPageItemClickListener((v, position) -> GoProtocolProcessUtils.processGo(context, urls[position]));
        }

        // Each section is cleared before it is refilled so a reload does not append duplicates; a
        // null list leaves that section empty.
        llNotice.removeAllViews();
        if (detail.getNoticeList() != null) {
            for (String notice : detail.getNoticeList()) {
                // Every notice row opens the same announcement screen; the notice text itself is
                // not passed on.
                addItem(llNotice, notice, v -> startActivity(new Intent(context, CWBidAnnouncementActivity.class)));
            }
        }
        llShortcut.removeAllViews();
        if (detail.getShortcutList() != null) {
            for (CWIndexShortcutModel shortcut : detail.getShortcutList()) {
                addItem(llShortcut, shortcut.getShortcutName(), v -> GoProtocolProcessUtils.processGo(context, shortcut.getShortcuUrl()));
            }
        }
        llHotBrand.removeAllViews();
        if (detail.getHotBrandList() != null) {
            for (InstitutionMobileGetDetailV3HotBrand brand : detail.getHotBrandList()) {
                // The brand name is sent as a free-text keyword, not as a brand ID.
                addItem(llHotBrand, brand.getBrandName(), v -> startActivity(new Intent(context, CWAuctionVehicleActivity.class)
                        .putExtra("keyWord", brand.getBrandName())));
            }
        }
        llHotPrice.removeAllViews();
        if (detail.getHotPriceList() != null) {
            for (InstitutionMobileGetDetailV3HotPrice price : detail.getHotPriceList()) {
                addItem(llHotPrice, price.getName(), v -> openPrice(price));
            }
        }
        tvAuctionCount.setText("拍卖会：" + detail.getInstitutionAuctionCount() + "场");
        tvSucCount.setText("成交记录：" + detail.getLmpSucCount() + "条");
    }

    /**
     * 车源列表带上价格条件，形式同价格筛选（CWAVCarPriceFilterFragment）：单位万，上限10000即不限
     */
    private void openPrice(InstitutionMobileGetDetailV3HotPrice price) {
        // Builds one price filter, sent under selectedCarPriceFilters. Start and end are divided
        // by 10000, and an end of 0 or less becomes the 10000 upper bound. Example: start 50000
        // and end 100000 give "5-10"; start 200000 and end 0 give "20-10000".
        CWCommonFilter filter = new CWCommonFilter();
        filter.setTitle(price.getName());
        filter.setValue1(price.getStart() / 10000 + "-" + (price.getEnd() > 0 ? price.getEnd() / 10000 : 10000));
        filter.setViewType(11);
        filter.setSelectorType(SelectHelper.SelectorType.SALE_PRICE);
        ArrayList<CWCommonFilter> filters = new ArrayList<>();
        filters.add(filter);
        startActivity(new Intent(context, CWAuctionVehicleActivity.class).putExtra("selectedCarPriceFilters", filters));
    }

    /**
     * Rows in a horizontal container share its width equally (width 0, weight 1) and are centred.
     * Rows in a vertical container fill the width and are start-aligned. Padding is 12dp converted
     * to pixels.
     */
    private void addItem(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        int padding = DisplayUtil.dip2px(context, 12);
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(parent.getOrientation() == LinearLayout.HORIZONTAL ? Gravity.CENTER : Gravity.START);
        item.setTextColor(getResources().getColor(R.color.font_color_blank));
        item.setText(Utils.toString(text));
        item.setOnClickListener(listener);
        parent.addView(item, parent.getOrientation() == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
