/*
 * Shows the user's payment orders in a pull-to-refresh list that loads ten rows per page. The
 * first load and every header pull ask for page 1 and replace the rows. A footer pull works out
 * the next page from the current row count and appends the rows. A DynamicBox wraps the list to
 * show loading, empty and error states, and its retry click runs a header refresh. The list
 * reloads page 1 whenever the screen restarts.
 */
package com.beldetor.business.activity.tool.weibao;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.weibao.WeibaoQueryRecordsAdapter;
import com.beldetor.business.dto.pay.PaymentOrderPageListRequest;
import com.beldetor.business.entity.pay.PayMentOrderPageList;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.common.pay.PayService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.PullToRefreshView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 维保查询记录
 */
public class CWWeibaoQueryRecordsActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {
    private PullToRefreshView refreshView;
    private ListView lvRecordsList;
    private WeibaoQueryRecordsAdapter adapter;
    private DynamicBox box;
    private CWAccount userNameInfo;
    private PayService service;
    /**
     * Created on the first load and reused afterwards. Later loads change only its page number.
     */
    private PaymentOrderPageListRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibao_query_records);

        new CWActivityHeaderHelper(this).initHeader("维保查询记录", true);
        userNameInfo = UserUtils.getCurrUser(this);
        service = ServiceUtils.getService(this, PayService.class);

        refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
        lvRecordsList = (ListView) findViewById(R.id.lvRecordsList);
        adapter = new WeibaoQueryRecordsAdapter(this, R.layout.item_weibao_queryrecords, new ArrayList<PayMentOrderPageList>());
        lvRecordsList.setAdapter(adapter);

        box = new DynamicBox(this, refreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderRefresh(refreshView);
            }
        });

        lvRecordsList.setOnItemClickListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        loadData(PullToRefreshView.FreshActionType.NONE);
    }


    public void loadData(PullToRefreshView.FreshActionType freshActionType) {
        // The page size is fixed at 10, and the load-more arithmetic in the overload also assumes
        // 10.
        loadData(freshActionType, 10);
    }

    protected void loadData(final PullToRefreshView.FreshActionType action, final int pageSize) {
        if (request == null) {
            request = new PaymentOrderPageListRequest();
            // The request is keyed by the current user's merchant id, so a stored user is needed
            // before the first load.
            request.setMemberShipID(Utils.toString(userNameInfo.getBeldetorPersonMerchantID()));
            request.setQueryStatus("");
            request.setPageNo(1);
            request.setPageSize(pageSize);
        } else {
            if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
                // A row count that is not a multiple of 10 means the last page was short, so there
                // is nothing more. With 23 rows it stops. With 20 rows it asks for page 20 / 10 +
                // 1 = 3.
                if (adapter.getCount() % 10 != 0) {
                    Utils.toast(this, "没有更多......");
                    refreshView.revert(PullToRefreshView.FreshActionType.NONE);
                    return;
                }
                request.setPageNo(adapter.getCount() / 10 + 1);
            } else if (action == PullToRefreshView.FreshActionType.REFRESH) {
                // REFRESH restarts at page 1. A later call with NONE keeps whatever page was last
                // used.
                request.setPageNo(1);
            }
        }

        //显示加载状态
        box.show(adapter.getCount(), true, false);

        service.getPaymentOrderPageList(request, new BussinessCallBack<List<PayMentOrderPageList>>() {
            @Override
            public void onBussinessException(int errorCode, String errorMsg) {
                Utils.toast(CWWeibaoQueryRecordsActivity.this, errorMsg);
                box.show(adapter.getCount(), false, true);
            }

            @Override
            public void onSuccess(ResponseInfo<List<PayMentOrderPageList>> responseInfo) {
                // A null result leaves the rows as they were and only updates the box state.
                if (responseInfo.result == null) {
                    box.show(adapter.getCount(), false, false);
                    return;
                }

                // Load more appends the page. Any other action replaces all rows, so a refresh
                // drops the pages loaded earlier.
                if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
                    adapter.addRows(responseInfo.result);

                } else {
                    adapter.clear();
                    adapter.addRows(responseInfo.result);
                }
                adapter.notifyDataSetChanged();
                box.show(adapter.getCount(), false, false);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Runs after success or failure, so the pull indicator always returns to its
                // resting state.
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
    protected void onRestart() {
        super.onRestart();

        // Coming back to this screen reloads from page 1, so changes made on other screens appear.
        loadData(PullToRefreshView.FreshActionType.REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
