/*
 * Hosts CWProvinceSelectFragment and adds a 切换 header button that opens CWAuctionProvinceActivity
 * for a result. The Province_Change preference links the two screens. Its name is sent as
 * provinceName, and after an OK result it is read again to look up that province's cities. Those
 * cities are turned into CWCityALLByAuctionPlace entries and returned to the caller as
 * selectedCities, and then this screen finishes.
 */
package com.beldetor.business.activity.auction;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.user.CWAddressRequest;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.user.CWAddress;
import com.beldetor.business.fragment.auction.CWProvinceSelectFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价大厅的“省份”：省份拍卖会列表（CWProvinceSelectFragment，点一行进入该省的场次）。标题栏右侧“切换”进入省份切换
 * （CWAuctionProvinceActivity），切换成功后把该省的城市作为 "selectedCities" 交回竞价大厅。
 */
public class CWProvinceSelectActivity extends CWCommonBaseActivity {
    /**
     * The only request code that onActivityResult handles.
     */
    private static final int REQUEST_PROVINCE = 1;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_auction_session;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.llContent, new CWProvinceSelectFragment()).commit();
    }

    @Override
    protected void bindView() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 省份列表此时已建好它的标题栏（不带返回），这里加上右侧的“切换”
        new CWActivityHeaderHelper(this).initHeader("省份选择", false, "切换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is parsed again on each tap. If parsing yields null, an empty
                // provinceName is sent.
                CWAddress province = JSON.parseObject(CWSharedPreferencesUtils.getValue(context, "Province_Change"), CWAddress.class);
                startActivityForResult(new Intent(context, CWAuctionProvinceActivity.class)
                        .putExtra("provinceName", province != null ? province.getName() : ""), REQUEST_PROVINCE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results other than OK are ignored.
        if (requestCode != REQUEST_PROVINCE || resultCode != Activity.RESULT_OK) return;
        // After an OK result, the preference is expected to hold the chosen province, because
        // province is used without a null check.
        CWAddress province = JSON.parseObject(CWSharedPreferencesUtils.getValue(context, "Province_Change"), CWAddress.class);
        CWAddressRequest request = new CWAddressRequest();
        request.setCode(province.getCode());
        ServiceUtils.getService(context, CWUserInfoService.class).getCityByPID(request, new BussinessCallBack<List<CWAddress>>() {
            @Override
            public void onSuccess(ResponseInfo<List<CWAddress>> response) {
                ArrayList<CWCityALLByAuctionPlace> cities = new ArrayList<>();
                if (response != null && response.result != null) {
                    // Each city keeps its code and name; the third field is set to an empty
                    // string.
                    for (CWAddress city : response.result) cities.add(new CWCityALLByAuctionPlace(city.getCode(), city.getName(), ""));
                }
                // A null result still returns OK, with an empty city list.
                setResult(Activity.RESULT_OK, new Intent().putExtra("selectedCities", cities));
                finish();
            }

            @Override
            public void onBussinessException(int code, String message) {
                // On failure only a toast appears; no result is set and the screen stays open.
                Utils.toast(context, message);
            }
        });
    }
}
