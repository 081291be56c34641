/*
 * Shows car brands grouped by letter, with a letter side bar for jumping and an "other brand"
 * footer that opens a dialog. loadData fills BrandAdapter from CommonInfoHelper.getCarBrands,
 * inserting one header row per group. A tap on a real brand opens SeriesChoiceActivity, and when
 * that chain returns a selection the same result intent is forwarded to this activity's caller
 * before it closes.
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
import com.beldetor.business.adapter.BrandAdapter;
import com.beldetor.business.constant.ActivityCallbackCode;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CWCarBrandGroup;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.LetterSideBar;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class BrandChoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private CommonInfoHelper commonInfoHelper;
    private ListView listView;
    private LinearLayout layoutOtherBrand;
    private TextView tvOtherBrand;
    private BrandAdapter carBrandAdapter;
    /**
     * Compared by id while rows load to preselect the matching brand; ids of 0 or less never
     * match.
     */
    private CWCarBrand currCarBrand;
    private CarOtherTypeDialog carOtherTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandchoice);

        commonInfoHelper = new CommonInfoHelper(this);
        listView = (ListView) findViewById(R.id.listView);
        LetterSideBar letterSideBar = (LetterSideBar) findViewById(R.id.sideBar);
        TextView tvCurFlag = (TextView) findViewById(R.id.tvCurFlag);

        //header
        CWActivityHeaderHelper activityHeaderHelper = new CWActivityHeaderHelper(this, true);
        activityHeaderHelper.initHeader("品牌", true, "", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        carOtherTypeDialog = new CarOtherTypeDialog(this, "请选择其他品牌", null, null, null, null);

        layoutOtherBrand = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_sub_title, null);
        tvOtherBrand = (TextView) layoutOtherBrand.findViewById(R.id.tvInfoName);
        tvOtherBrand.setText("其他品牌");
        tvOtherBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carOtherTypeDialog.show();
            }
        });
        // The footer sits after all adapter rows, at position getCount(), which onItemClick relies
        // on to ignore it.
        listView.addFooterView(layoutOtherBrand);

        loadData();

        letterSideBar.setTextView(tvCurFlag);
        letterSideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = 0;
                // With no adapter the position stays 0 and the list jumps to the top; a result of
                // -1 means no row starts with the touched letter and is skipped below.
                if (carBrandAdapter != null) {
                    position = carBrandAdapter
                            .getPositionForSection(s.charAt(0));
                }

                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }

    private void loadData() {
        // The adapter and click listener are made only on the first load; later calls append to
        // the same adapter.
        if(carBrandAdapter == null){
            carBrandAdapter = new BrandAdapter(this, R.layout.item_car_brand, new ArrayList<CWCarBrand>());
            listView.setAdapter(carBrandAdapter);
            listView.setOnItemClickListener(this);
        }

        commonInfoHelper.getCarBrands(new CommonInfoHelper.CommonCallback<List<CWCarBrandGroup>>() {
            @Override
            public void report(ResponseInfo<List<CWCarBrandGroup>> response) {
                // A null response or empty result leaves the list as it was, showing only the
                // footer.
                if (response == null || !Utils.listIsValid(response.result)) {
                    return;
                }

                for (CWCarBrandGroup carBrandGroup : response.result) {
                    // Each group gets a header row with id 0 and the group name; onItemClick
                    // ignores rows with id 0 or less, so headers cannot be selected.
                    carBrandAdapter.addRow(new CWCarBrand(0, null, carBrandGroup.getGroupName()));

                    List<CWCarBrand> brands = carBrandGroup.getValues();
                    if (Utils.listIsValid(brands)) {
                        for (CWCarBrand brand : brands) {
                            carBrandAdapter.addRow(brand);
                            if(currCarBrand != null && currCarBrand.getId() > 0 && currCarBrand.getId() == brand.getId()){
                                // getCount() - 1 is the row just added: with a group header at 0
                                // followed by two brands, a match on the second brand checks
                                // position 2 and scrolls there.
                                carBrandAdapter.setCheckedPos(carBrandAdapter.getCount() -1, false);
                                listView.smoothScrollToPosition(carBrandAdapter.getCheckedPos());
                            }
                        }

                    }
                }
                // The list is refreshed once after all groups are added rather than after each
                // row.
                carBrandAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards the footer: with 10 adapter rows the footer tap arrives as position 10 and is
        // ignored here.
        if (position < carBrandAdapter.getCount()) {
            CWCarBrand cwCarBrand = carBrandAdapter.getItem(position);
            if(cwCarBrand.getId() > 0) {
                carBrandAdapter.setCheckedPos(position);

                Intent intent = new Intent(BrandChoiceActivity.this, SeriesChoiceActivity.class);
                intent.putExtra("selectedCarBrand", cwCarBrand);
                startActivityForResult(intent, ValueConst.ACTIVITY_CODES.ACTIVITY_100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case ActivityCallbackCode.ACTIVITY_100:
                // Only a result code of ACTIVITY_100 counts as a finished selection; any other
                // result leaves this screen open for another choice.
                if(resultCode == ValueConst.ACTIVITY_CODES.ACTIVITY_100){
                    if(data.hasExtra("carBrand")){
                        carBrand = (CWCarBrand)data.getSerializableExtra("carBrand");
                    }
                    if(data.hasExtra("carSeries")){
                        carSeries = (CarSeries)data.getSerializableExtra("carSeries");
                    }
                    if(data.hasExtra("carModel")){
                        carModel = (CarModel)data.getSerializableExtra("carModel");
                    }
                    if(data.hasExtra("otherType")){
                        otherType = data.getIntExtra("otherType", 0);
                    }
                    // The child's intent is passed on unchanged, so the caller receives the same
                    // carBrand, carSeries, carModel and otherType extras read above.
                    setResult(ValueConst.ACTIVITY_CODES.ACTIVITY_100, data);
                    finish();
                }
                break;
            default:break;
        }
    }
}
