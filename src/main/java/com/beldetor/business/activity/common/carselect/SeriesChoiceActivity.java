/*
 * Lets the user pick a series of the brand passed in the Intent, then a model of that series, and
 * returns the choice to the caller. Series arrive in groups and are flattened into one list, with
 * a header row ahead of each group. Clicking a series fetches its models into a second list, and
 * clicking a model sets the result and finishes. A footer row opens CarOtherTypeDialog with the
 * brand preset; that dialog returns its own result with otherType 1.
 */
package com.beldetor.business.activity.common.carselect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.CarModelsAdapter;
import com.beldetor.business.adapter.CarSeriesAdapter;
import com.beldetor.business.constant.ActivityCallbackCode;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarModelGroup;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.entity.common.CarSeriesGroup;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 所选品牌（extra selectedCarBrand）的车系，点车系列出车型，点车型以结果码 100 带回 carBrand、carSeries、carModel、otherType。
 * 列表末尾“其他车系”手填车库中没有的车系和车型。
 */
public class SeriesChoiceActivity extends BaseActivity {
    private CommonInfoHelper commonInfoHelper;
    private CWCarBrand carBrand;
    /**
     * The series whose models are showing. It is set on each series click, guards against late
     * model responses, and goes into the result.
     */
    private CarSeries carSeries;
    private ListView lvModel;
    private CarSeriesAdapter seriesAdapter;
    private CarModelsAdapter modelsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_choice);
        // The header title and the series request both read this brand, so the caller has to pass
        // it.
        carBrand = (CWCarBrand) getIntent().getSerializableExtra("selectedCarBrand");
        commonInfoHelper = new CommonInfoHelper(this);
        new CWActivityHeaderHelper(this).initHeader(carBrand.getName(), true);

        ListView lvSeries = (ListView) findViewById(R.id.lvSeries);
        lvModel = (ListView) findViewById(R.id.lvModel);
        // Inflated without a parent and used as a footer. Its own click listener handles taps, not
        // the list's item listener.
        LinearLayout layoutOtherSeries = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_sub_title, null);
        TextView tvOtherSeries = (TextView) layoutOtherSeries.findViewById(R.id.tvInfoName);
        tvOtherSeries.setText("其他车系");
        tvOtherSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CarOtherTypeDialog(SeriesChoiceActivity.this, "请选择其他车系", carBrand, null, null, null).show();
            }
        });
        lvSeries.addFooterView(layoutOtherSeries);
        seriesAdapter = new CarSeriesAdapter(this, R.layout.item_car_series, new ArrayList<CarSeries>());
        lvSeries.setAdapter(seriesAdapter);
        // Models reuse the sub-title row layout and stay empty until a series is chosen.
        modelsAdapter = new CarModelsAdapter(this, R.layout.layout_sub_title, new ArrayList<CarModel>());
        lvModel.setAdapter(modelsAdapter);

        lvSeries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a footer added, the footer's position equals the adapter count, so
                // positions at or past it are the "其他车系" row. Rows whose id is not positive are
                // ignored too.
                if (position >= seriesAdapter.getCount() || seriesAdapter.getItem(position).getId() <= 0) return;
                seriesAdapter.setCheckedPos(position);
                loadModels(seriesAdapter.getItem(position));
            }
        });
        lvModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // otherType 0 marks a catalogue model, as opposed to 1 from CarOtherTypeDialog.
                // carSeries is the series whose models are showing.
                setResult(ActivityCallbackCode.ACTIVITY_100, new Intent().putExtra("carBrand", carBrand)
                        .putExtra("carSeries", carSeries).putExtra("carModel", modelsAdapter.getItem(position))
                        .putExtra("otherType", 0));
                finish();
            }
        });

        commonInfoHelper.getCarSeries(carBrand.getId(), carBrand.getName(), new CommonInfoHelper.CommonCallback<List<CarSeriesGroup>>() {
            @Override
            public void report(ResponseInfo<List<CarSeriesGroup>> response) {
                // A null or empty response leaves the list showing only the footer.
                if (response == null || !Utils.listIsValid(response.result)) return;
                for (CarSeriesGroup group : response.result) {
                    // Header rows carry only the group name and are added ahead of that group's
                    // series.
                    CarSeries header = new CarSeries();
                    header.setGroupName(group.getGroupName());
                    seriesAdapter.addRow(header);
                    if (group.getValues() != null) seriesAdapter.addRows(group.getValues());
                }
                seriesAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the old models at once, so they are not shown under the new series while the request
     * runs.
     */
    private void loadModels(final CarSeries series) {
        carSeries = series;
        modelsAdapter.getItems().clear();
        modelsAdapter.notifyDataSetChanged();
        lvModel.setVisibility(View.VISIBLE);
        commonInfoHelper.getCarModels(series.getId(), new CommonInfoHelper.CommonCallback<List<CarModelGroup>>() {
            @Override
            public void report(ResponseInfo<List<CarModelGroup>> response) {
                // Drops a response for a series the user has since left. Tapping series A and then
                // B makes carSeries B, so A's late reply fails the identity check.
                if (series != carSeries || response == null || !Utils.listIsValid(response.result)) return;
                for (CarModelGroup group : response.result) {
                    // Model groups are merged into one flat list without header rows.
                    if (group.getValues() != null) modelsAdapter.addRows(group.getValues());
                }
                modelsAdapter.notifyDataSetChanged();
            }
        });
    }
}
