/*
 * Lists messages for the current merchant, page by page, with pull-down refresh and pull-up
 * load-more. A single MessageRequest is built lazily and reused, and its page number is derived
 * from how many rows the adapter holds. Each result either replaces or extends the adapter's rows.
 * The DynamicBox reflects loading, content and error state from the row count, and its retry click
 * runs a header refresh. The callback's onFinish resets the pull view after every request.
 */
package com.beldetor.business.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.common.CWMessageAdapter;
import com.beldetor.business.dto.treasure.MessageRequest;
import com.beldetor.business.entity.treasure.MessageData;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.PullToRefreshView;
import com.beldetor.library.view.PullToRefreshView.FreshActionType;
import com.beldetor.library.view.PullToRefreshView.OnFooterRefreshListener;
import com.beldetor.library.view.PullToRefreshView.OnHeaderRefreshListener;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWMessageActivity extends BaseActivity implements OnFooterRefreshListener,OnHeaderRefreshListener, OnItemClickListener{
    private ListView lvData;
    private PullToRefreshView refreshView;

    //Service
    private PriceService service;
    /**
     * Backed by the list field; its row count is the source of the paging math in loadData.
     */
    private CWMessageAdapter adapter;
    /**
     * Created on the first load with the merchant id and page 1, then reused so later loads only
     * change page number and size.
     */
    private MessageRequest request;
    private UserNameInfo userNameInfo;
    /**
     * Overlay state is driven by show(count, loading, error); its click listener retries through
     * onHeaderRefresh.
     */
    private DynamicBox box;

    private boolean canLoadData = false;
    private List<MessageData> list = new ArrayList<MessageData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cw_activity_message);
        init();
    }

    private void init() {
        lvData = (ListView) this.findViewById(R.id.lvData);
        refreshView = (PullToRefreshView) findViewById(R.id.refreshView);

        service = ServiceUtils.getService(this, PriceService.class);
        // Must be non-null before the first loadData, which reads the merchant id from it.
        userNameInfo = UserNameService.getCurrentUser(this);
        adapter = new CWMessageAdapter(this, R.layout.item_message, list);
        lvData.setAdapter(adapter);

        box = new DynamicBox(this, refreshView,new OnClickListener() {

            @Override
            public void onClick(View v) {
                onHeaderRefresh(refreshView);
            }
        });

        // The first call finds request null, so page 1 is requested whatever the action.
        loadData(FreshActionType.NONE);

        lvData.setOnItemClickListener(this);

        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
    }

    public void loadData(final FreshActionType action){
        // Default page size of 10, matching the divisor used in the load-more math below.
        loadData(action, 10);
    }

    protected void loadData(final FreshActionType action,final int pageSize){
        if (request == null){
            request = new MessageRequest();
            request.setPersonMerchantID(userNameInfo.getPersonMerchantId());
            request.setPageNo(1);
        } else if (action == FreshActionType.LOAD_MORE){
            // A row count that is not a multiple of 10 means the last page came back short, so
            // nothing more is requested. For example, 25 rows gives 5, so a toast is shown and the
            // footer is reverted. With 20 rows the result is 0 and page 20/10+1 = 3 is requested.
            int num = adapter.getCount() % 10;
            if (num != 0){
                Utils.toast(this, "没有更多......");
                refreshView.revert(FreshActionType.NONE);
                return;
            }
            request.setPageNo(adapter.getCount() / 10 + 1);
        } else if (action == FreshActionType.REFRESH) {
            // Refresh restarts at page 1; a NONE action on a later call keeps the previous page
            // number.
            request.setPageNo(1);
        }

        request.setPageSize(pageSize);

        // Cleared while a request is in flight and set again in onFinish.
        canLoadData = false;
        // Puts the overlay in loading state with the current row count.
        box.show(adapter.getCount(), true, false);

        service.getMessageData(request, new BussinessCallBack<List<MessageData>>() {
            @Override
            public void onSuccess(ResponseInfo<List<MessageData>> responseInfo) {
                // A null result leaves the rows as they were and only clears the loading state.
                if (responseInfo.result != null){
                    // Load-more appends the new page; every other action replaces all rows.
                    if (action == FreshActionType.LOAD_MORE){
                        adapter.addRows(responseInfo.result);
                    } else {
                        adapter.clear();
                        adapter.addRows(responseInfo.result);
                    }
                    adapter.notifyDataSetChanged();
                }
                box.show(adapter.getCount(), false, false);
            }

            @Override
            public void onBussinessException(int errCode, String errMsg) {
                Utils.toast(CWMessageActivity.this, errMsg);
                // Same as success, except the error flag is set so the overlay can show a failure
                // state.
                box.show(adapter.getCount(), false, true);
            }

            @Override
            public void onFinish() {
                // Clears the loading flag and collapses the pull header or footer on both success
                // and error paths.
                super.onFinish();
                canLoadData = true;
                refreshView.revert(FreshActionType.NONE);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadData(FreshActionType.LOAD_MORE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData(FreshActionType.REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
