/*
 * Switches between a keyword panel (llKeyword) and a results panel (llContent). Editing the text
 * shows the hot-keyword grid when the trimmed text is empty, and otherwise requests associate
 * suggestions on every change. The hot list is requested once when views are bound. Picking a
 * keyword or pressing search shows the results panel. The first search creates
 * CWAuctionVehicleFragment; later searches pass the keyword to that same fragment. Both keyword
 * lists use KeywordCallBack, which replaces the adapter's data with each response.
 */
package com.beldetor.business.activity.auction;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.adapter.auction.CWAuctionSearchAdapter;
import com.beldetor.business.adapter.auction.CWAuctionSearchKeywordAdapter;
import com.beldetor.business.dto.auction.AssociateKeywordGetListParamRequest;
import com.beldetor.business.dto.auction.HotCarKeywordGetListParamRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.auction.HotCarKeyword;
import com.beldetor.business.fragment.home.CWAuctionVehicleFragment;
import com.beldetor.business.view.ActivitySearchHeaderHelper;
import com.beldetor.business.view.SearchEditText;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索车源：输入前列出热门关键词，输入时列出联想词；点关键词或搜索后在下方列出所选城市中匹配的车辆
 * （extra sourceFrom 交给车辆列表）。
 */
public class CWAuctionSearchVehicleActivity extends CWCommonBaseActivity implements SearchEditText.OnSearchClickListener {
    /**
     * bindView uses this to request keywords, so it must be set before bindView runs.
     */
    private CWAuctionService auctionService;
    private SearchEditText etSeach;
    private View llKeyword;
    private View llContent;
    private RecyclerView rvHot;
    private RecyclerView rvAssociate;
    private CWAuctionSearchKeywordAdapter hotAdapter;
    private CWAuctionSearchAdapter associateAdapter;
    /**
     * Null until the first search, then reused by every later search.
     */
    private CWAuctionVehicleFragment vehicleFragment;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_auction_search_vehicle;
    }

    @Override
    protected void initData() {
        auctionService = ServiceUtils.getService(context, CWAuctionService.class);
    }

    @Override
    protected void bindView() {
        new ActivitySearchHeaderHelper(this).initHeader(true, false, "搜索品牌、车系", this, null);
        etSeach = (SearchEditText) findViewById(R.id.etSeach);
        llKeyword = findViewById(R.id.llKeyword);
        llContent = findViewById(R.id.llContent);
        rvHot = (RecyclerView) findViewById(R.id.rvHot);
        rvAssociate = (RecyclerView) findViewById(R.id.rvAssociate);

        hotAdapter = new CWAuctionSearchKeywordAdapter(new ArrayList<HotCarKeyword>(), context);
        // The tapped keyword is looked up by position in the adapter's current data, so its
        // keyword ID goes into the search.
        hotAdapter.setOnItemClick((parent, view, position, id) -> search(hotAdapter.getDatas().get(position)));
        // Hot keywords are shown in a three-column grid, and suggestions in a single column.
        rvHot.setLayoutManager(new GridLayoutManager(context, 3));
        rvHot.setAdapter(hotAdapter);
        associateAdapter = new CWAuctionSearchAdapter(context, new ArrayList<HotCarKeyword>());
        associateAdapter.setOnItemClick((parent, view, position, id) -> search(associateAdapter.getDatas().get(position)));
        rvAssociate.setLayoutManager(new LinearLayoutManager(context));
        rvAssociate.setAdapter(associateAdapter);

        etSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input counts as empty and shows the hot
                // list.
                String keyword = s.toString().trim();
                // Any edit returns to the keyword panel and hides the results, including the
                // setText made by search(HotCarKeyword).
                llKeyword.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
                rvHot.setVisibility(keyword.isEmpty() ? View.VISIBLE : View.GONE);
                rvAssociate.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
                // Suggestions are requested only for non-empty text. An empty box shows the hot
                // list that is already loaded.
                if (!keyword.isEmpty()) {
                    AssociateKeywordGetListParamRequest subRequest = new AssociateKeywordGetListParamRequest();
                    subRequest.setKeywordName(keyword);
                    subRequest.setTop(10);
                    CWParamsRequest<AssociateKeywordGetListParamRequest> request = new CWParamsRequest<>();
                    request.setParam(subRequest);
                    // A request goes out on every change, and each response replaces the
                    // suggestion list, so the one that arrives last is what stays.
                    auctionService.getAssociateKeywordGetList(request, new KeywordCallBack(associateAdapter));
                }
            }
        });

        // Hot keywords load once, with an empty parameter object.
        CWParamsRequest<HotCarKeywordGetListParamRequest> request = new CWParamsRequest<>();
        request.setParam(new HotCarKeywordGetListParamRequest());
        auctionService.getHotCarKeywordGetList(request, new KeywordCallBack(hotAdapter));
    }

    @Override
    public void onSearchClick(View view) {
        // A typed search has no keyword ID, so 0 is passed. Empty text is searched as well.
        search(etSeach.getText().toString().trim(), 0);
    }

    private void search(HotCarKeyword keyword) {
        // setText fires afterTextChanged, which shows the keyword panel and requests suggestions.
        // Calling it before search lets search hide that panel again; in the reverse order the
        // keyword panel would stay on top.
        etSeach.setText(Utils.toString(keyword.getKeywordName()));
        search(Utils.toString(keyword.getKeywordName()), keyword.getCarKeywordID());
    }

    private void search(String keyWord, int carKeywordID) {
        llKeyword.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        // On the first search, the keyword, its ID and this screen's sourceFrom extra (0 if
        // absent) become the fragment's arguments. Later searches call the fragment directly, so
        // sourceFrom stays as first given.
        if (vehicleFragment == null) {
            Bundle args = new Bundle();
            args.putString("keyWord", keyWord);
            args.putInt("carKeywordID", carKeywordID);
            args.putInt("sourceFrom", getIntent().getIntExtra("sourceFrom", 0));
            vehicleFragment = new CWAuctionVehicleFragment();
            vehicleFragment.setArguments(args);
            // The fragment goes into llContent, the container that was just made visible.
            getSupportFragmentManager().beginTransaction().add(R.id.llContent, vehicleFragment).commit();
        } else {
            vehicleFragment.search(keyWord, carKeywordID);
        }
    }

    /**
     * Each instance writes into the adapter it was given, so one class serves both the hot list
     * and the suggestion list.
     */
    private class KeywordCallBack extends BussinessCallBack<List<HotCarKeyword>> {
        private final RecyclerViewCommonAdapter<HotCarKeyword> adapter;

        KeywordCallBack(RecyclerViewCommonAdapter<HotCarKeyword> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onSuccess(ResponseInfo<List<HotCarKeyword>> info) {
            // The list is cleared before adding, so a null or empty result empties it instead of
            // keeping old entries.
            adapter.getDatas().clear();
            if (info != null && Utils.listIsValid(info.result)) adapter.getDatas().addAll(info.result);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onBussinessException(int code, String message) {
            // Only the server message is shown; the list keeps what it already had.
            Utils.toast(context, message);
        }
    }
}
