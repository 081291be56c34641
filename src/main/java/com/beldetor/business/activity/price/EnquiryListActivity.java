/*
 * Displays a paged list of enquiries fetched through PriceService, with a filter panel and a sort
 * bar that both edit one shared EnquiryListRequest before reloading. onCreate wires the views and
 * builds the filter and sort helpers. It then issues the first load, which also creates the
 * request with descending order and enquiry status "0". Later loads reuse that request: a header
 * pull or any filter or sort change resets it to page 1 and replaces the rows, while a footer pull
 * derives the next page from how many rows the adapter already holds. The DynamicBox overlay
 * reflects the loading and error state around each call.
 */
package com.beldetor.business.activity.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.price.EnquiryAdapter;
import com.beldetor.business.dto.price.EnquiryListRequest;
import com.beldetor.business.dto.price.EnquiryQueryModel;
import com.beldetor.business.entity.price.EnquiryList;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.business.util.selector.Selector;
import com.beldetor.business.util.sorter.SortHelper;
import com.beldetor.business.util.sorter.Sorter;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.PullToRefreshView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class EnquiryListActivity extends Activity implements
        View.OnClickListener, SortHelper.OnItemSortListener,
        PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener,AdapterView.OnItemClickListener {
    private ListView lvEnquiryList;
    private LinearLayout layoutSort;

    private SortHelper sortHelper;
    private SelectHelper selectHelper;

    private boolean canLoadData = false;


    /**
     * Created by whichever of loadData, onClick or sort runs first; when built in this class,
     * query is the same object the request holds as its query model.
     */
    private EnquiryListRequest request;
    private EnquiryQueryModel query;
    /**
     * Backing list handed to the adapter; rows are changed through the adapter's clear and
     * addRows, not through this field.
     */
    private List<EnquiryList> list = new ArrayList<>();
    private EnquiryAdapter adapter;
    private DynamicBox box;
    private PriceService service;
    private PullToRefreshView refreshView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_enquiry_list);
        // Views must be looked up before the helpers below are built, since they receive
        // layoutSort and refreshView.
        init();
        service = ServiceUtils.getService(this, PriceService.class);

        // onClick reads the selectors back by index, so the order of these add calls fixes which
        // query field each one fills; reordering them would send values to the wrong fields.
        selectHelper = new SelectHelper(this, layoutSort, this);
        selectHelper
                .add(SelectHelper.SelectorType.CAR_BRAND)
                .add(SelectHelper.SelectorType.CAR_MODEL)
                .add(SelectHelper.SelectorType.CAR_YEAR)
                .add(SelectHelper.SelectorType.LI_CHENG)
                .add(SelectHelper.SelectorType.PAIFANG)
                .add(SelectHelper.SelectorType.CAR_COLOR)
                .add(SelectHelper.SelectorType.PRO_CITY);
        selectHelper.init();
        // The codes "1" to "3" become the order name sent to the server; the fourth entry, at
        // position 3, is not a sort but the button that opens the filter panel, as handled in
        // sort.
        sortHelper = new SortHelper(this, this)
                .add(Sorter.SorterType.DEFAULT, "1")
                .add(Sorter.SorterType.TIME, "2")
                .add(Sorter.SorterType.LI_CHENG, "3")
                .add(Sorter.SorterType.SELECT)
                .init();
        layoutSort.addView(sortHelper.gridView);

        adapter=new EnquiryAdapter(this, R.layout.item_enquiry_list,list);
        lvEnquiryList.setAdapter(adapter);

        // Tapping the overlay retries by taking the same path as a header pull, which reloads page
        // 1.
        box=new DynamicBox(this, refreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderRefresh(refreshView);
            }
        });
        lvEnquiryList.setOnItemClickListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        // Runs while request is still null, so this call creates the request with its initial
        // query settings and asks for page 1.
        loadData(PullToRefreshView.FreshActionType.NONE);
        ImageView ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivTitleBack.setVisibility(View.GONE);
        tvTitle.setText("4S店一手车源");
    }



    private void init() {
        layoutSort = (LinearLayout) findViewById(R.id.layoutSort);
        lvEnquiryList = (ListView) findViewById(R.id.lvEnquiryList);
        refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
    }

    @Override
    public void onClick(View v) {
        // Only the filter panel's commit button is handled: the panel closes, the selectors'
        // values are copied into the query and the list reloads from page 1.
        if (v.getId() == R.id.btnCommit) {
            selectHelper.showOrDismiss(false);
            if (request == null) {
                request = new EnquiryListRequest();
                query= new EnquiryQueryModel();
                request.setQueryModel(query);
                request.setPageNo(1);
            }
            List<Selector> selectors = selectHelper.getSelectors();
            // Index i follows the order the selector types were added in onCreate: brand, model,
            // year, mileage, emission standard, colour, then province and city.
            for (int i = 0; i < selectors.size(); i++) {
                Selector selector = selectors.get(i);
                switch (i) {
                    case 0:
                        request.getQueryModel().setBrandName(
                                selectHelper.computeNoEditedSelector(selector));
                        break;
                    case 1:
                        request.getQueryModel().setCarTypeName(
                                selectHelper.computeNoEditedSelector(
                                        selector, getResources().getStringArray(
                                                R.array.car_model)));
                        break;
                    case 2:
                        // Range selectors yield a two-element array of start and end, and each
                        // bound is passed through Utils.floatIsNull before it is stored.
                        Float carAge[] = selectHelper
                                .computeEditedSelector(selector);
                        request.getQueryModel().setCarAge_Start(
                                Utils.floatIsNull(carAge[0]));
                        request.getQueryModel().setCarAge_End(
                                Utils.floatIsNull(carAge[1]));
                        break;
                    case 3:
                        Float licheng[] = selectHelper
                                .computeEditedSelector(selector);
                        request.getQueryModel().setkM_Start(
                                Utils.floatIsNull(licheng[0]));
                        request.getQueryModel().setkM_End(
                                Utils.floatIsNull(licheng[1]));
                        break;
                    case 4:
                        request.getQueryModel().setEmissionStdName(
                                selectHelper.computeNoEditedSelector(
                                        selector));
                        break;
                    case 5:
                        request.getQueryModel().setColorName(
                                selectHelper.computeNoEditedSelector(
                                        selector));
                        break;
                    case 6:
                        request.getQueryModel().setProvinceName(
                                selectHelper.computeNoEditedSelector(
                                        selector));
                        break;
                }
            }
            // Rows are cleared at once so old results are not shown while the filtered page loads.
            adapter.clear();
            loadData(PullToRefreshView.FreshActionType.REFRESH);
        }
    }

    @Override
    public void sort(Sorter sorter, int position) {
        if (request == null) {
            request = new EnquiryListRequest();
            query= new EnquiryQueryModel();
            request.setQueryModel(query);
            request.setPageNo(1);
        }
        // Position 3 is the filter entry, so it toggles the filter window and does not reload.
        if (position == 3) {
            selectHelper.showOrDismiss(!selectHelper.window.isShowing());
        } else {
            // With no sort direction chosen, the order falls back to descending by code "1", the
            // same code the default sorter uses.
            if (sorter.getDefaultSort() == null) {
                request.getQueryModel().setOrderStyle("desc");
                request.getQueryModel().setOrderName("1");
            } else {
                // The enum name is lowercased, so the server receives "asc" or "desc".
                request.getQueryModel().setOrderStyle(
                        sorter.isAsc() ? Sorter.SortStatus.ASC.name()
                                .toLowerCase()
                                : Sorter.SortStatus.DESC.name()
                                .toLowerCase());
                request.getQueryModel().setOrderName(sorter.getCode());
            }
            adapter.clear();
            loadData(PullToRefreshView.FreshActionType.REFRESH);
        }
    }


    /**
     * Uses a page size of 10, which the page arithmetic in the overload relies on.
     */
    public void loadData(final PullToRefreshView.FreshActionType action) {
        loadData(action, 10,0);
    }

    /**
     * Sets the page number from action, then sends the request; with NONE an existing request
     * keeps its current page number.
     */
    protected void loadData(final PullToRefreshView.FreshActionType action,
                            int pageSize, int search) {
        if(request==null){
            request=new EnquiryListRequest();
            query=new EnquiryQueryModel();
            query.setOrderStyle("desc");
            query.setEnquiryStatus("0");
            request.setQueryModel(query);
            request.setPageNo(1);
        }else{
            if(action== PullToRefreshView.FreshActionType.LOAD_MORE){
                // A full last page means more may exist. With 20 rows, 20 % 10 is 0 and page 3 is
                // requested; with 25 rows the remainder 5 shows the last page was short, so
                // loading stops with a toast. With 0 rows page 1 is requested. The divisor 10 must
                // match the page size.
                int num=adapter.getCount()%10;
                if(num!=0){
                    Utils.toast(this,"没有更多......");
                    refreshView.revert(PullToRefreshView.FreshActionType.NONE);
                    return;
                }
                request.setPageNo((adapter.getCount()/10)+1);
            }else if(action== PullToRefreshView.FreshActionType.REFRESH){
                request.setPageNo(1);
            }
        }

        request.setPageSize(pageSize);
        canLoadData=false;
        // Shows the overlay in its loading state, with the current row count, before the request
        // goes out.
        box.show(adapter.getCount(), true, false);
        service.getEnquiryData(request,new BussinessCallBack<List<EnquiryList>>() {
            @Override
            public void onSuccess(ResponseInfo<List<EnquiryList>> responseInfo) {
                // A null result leaves the list as it was and only clears the loading state.
                if(responseInfo.result==null){
                    box.show(adapter.getCount(), false, false);
                    return;
                }
                // Loading more appends the new page; any other action replaces the rows, because a
                // refresh returns page 1.
                if(action== PullToRefreshView.FreshActionType.LOAD_MORE){
                    adapter.addRows(responseInfo.result);
                }else{
                    adapter.clear();
                    adapter.addRows(responseInfo.result);
                }
                adapter.notifyDataSetChanged();
                box.show(adapter.getCount(), false, false);
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                // Shows the server's message and passes true as the last flag with the current row
                // count, putting the overlay into its error state.
                Utils.toast(EnquiryListActivity.this,errorMessage);
                box.show(adapter.getCount(),false,true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                canLoadData=true;
                refreshView.revert(PullToRefreshView.FreshActionType.NONE);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadData(PullToRefreshView.FreshActionType.LOAD_MORE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData(PullToRefreshView.FreshActionType.REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen receives the enquiry id under "numberId" and the end time under
        // "time".
        startActivity(new Intent(this, EnquiryDetailActivity.class)
                .putExtra("numberId", adapter.getItem(position).getEnquiryPriceID())
                .putExtra("time", adapter.getItem(position).getEndTime()));
    }
}
