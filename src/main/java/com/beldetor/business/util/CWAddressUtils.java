/*
 * Shows a full-screen two-wheel province and city picker and passes the chosen pair to an
 * OnWheelViewClick. The constructor starts the chain: province() loads jobShan, then asks city()
 * for the first province's cities. The first successful city response builds and shows the popup
 * through initView(). Later province scrolls call city() again, which refills jobShi, and shiCode
 * records which province that list belongs to. Confirm only goes through when shiCode matches the
 * selected province.
 */
package com.beldetor.business.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.beldetor.business.R;
import com.beldetor.business.dto.auction.PublicProvinceGetByIdRequest;
import com.beldetor.business.dto.user.CWAddressRequest;
import com.beldetor.business.entity.user.CWAddress;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWAddressUtils {
    private Context context;
    private WheelView wvoptionCity;
    private WheelView wvOptionProvince;
    private ArrayWheelAdapter shanAdapter;
    private ArrayWheelAdapter shiAdapter;
    private ArrayWheelAdapter xianAdapter;
    private List<CWAddress> jobShan = new ArrayList<>();
    private List<CWAddress> jobShi = new ArrayList<>();
    private List<CWAddress> jobXian = new ArrayList<>();
    /**
     * False until the first city response has built the popup; after that, city responses refresh
     * the city wheel instead of building a new popup.
     */
    private boolean isFirst = false;
    /**
     * Province code that the current jobShi contents were loaded for; set in city() and checked by
     * the confirm button.
     */
    private int shiCode;

    private CWUserInfoService CWUserInfoService;

    /**
     * click is assigned before province() starts the requests, so it is set by the time the user
     * can confirm; the popup itself appears later, once both requests succeed.
     */
    public CWAddressUtils(Context context, OnWheelViewClick click) {
        this.context = context;
        this.click = click;
        CWUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        province();
    }

    /**
     * Called once, from the first successful city() response, so both jobShan and jobShi are
     * already filled when the wheels are bound.
     */
    private void initView() {
        final PopupWindow popupWindow = new PopupWindow();
        final View wheelView = LayoutInflater.from(context).inflate(R.layout.cw_layout_bottom_wheel_option, null);
        final Button tvEnsure = (Button) wheelView.findViewById(R.id.btnSubmit);
        final Button tvCancel = (Button) wheelView.findViewById(R.id.btnCancel);
        tvCancel.setVisibility(View.GONE);
        tvEnsure.setTextColor(context.getResources().getColor(R.color.c_ff7b04));
        TextView tvType = (TextView) wheelView.findViewById(R.id.tvTitle);
        tvType.setText("选择城市");
        tvType.setTextColor(context.getResources().getColor(R.color.c_212121));
        wvOptionProvince = (WheelView) wheelView.findViewById(R.id.wv_option0);
        wvoptionCity = (WheelView) wheelView.findViewById(R.id.wv_option);
        wvOptionProvince.setVisibility(View.VISIBLE);
        wvoptionCity.setVisibility(View.VISIBLE);
        wvOptionProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Scrolling to a province only starts a request; the city wheel keeps the old list
                // until the matching response arrives.
                city(jobShan.get(index).getCode());
            }
        });
        shanAdapter = new ArrayWheelAdapter(jobShan);
        shiAdapter = new ArrayWheelAdapter(jobShi);
        xianAdapter = new ArrayWheelAdapter(jobXian);
        wvOptionProvince.setAdapter(shanAdapter);
        wvoptionCity.setAdapter(shiAdapter);
        wvOptionProvince.setCurrentItem(0);
        wvoptionCity.setCurrentItem(0);
        wvOptionProvince.setCyclic(false);
        wvoptionCity.setCyclic(false);
        tvEnsure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores the tap while the city list is empty or still belongs to a different
                // province. Example: the province wheel moves to an entry whose code differs from
                // shiCode, so nothing happens until city() stores that code.
                if (jobShi.isEmpty() || shiCode != jobShan.get(wvOptionProvince.getCurrentItem()).getCode()) {
                    return;
                }
                popupWindow.dismiss();
                click.onClick(v, jobShan.get(wvOptionProvince.getCurrentItem()), jobShi.get(wvoptionCity.getCurrentItem()));
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //点击空白处时，隐藏掉pop窗口
        wheelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches released above the ll_container area dismiss the popup; returning true
                // consumes every touch on the root view.
                int height = wheelView.findViewById(R.id.ll_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        try {
            popupWindow.setContentView(wheelView);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // The popup is anchored to the first child of the activity's content view; if context
            // is not an Activity the cast throws, the exception is printed, and no picker appears.
            popupWindow.showAtLocation(((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results are appended without clearing, and the first element is read straight away, so this
     * expects a non-empty list; business errors are dropped and no picker is shown.
     */
    public void province() {
        PublicProvinceGetByIdRequest request = new PublicProvinceGetByIdRequest();
        request.setIsPaiChuQuanGuo(0);
        CWUserInfoService.getProvince(request, new BussinessCallBack<List<CWAddress>>() {
            @Override
            public void onSuccess(ResponseInfo<List<CWAddress>> responseInfo) {
                if (null != responseInfo.result) {
                    jobShan.addAll(responseInfo.result);
                    city(responseInfo.result.get(0).getCode());
                }
            }

            @Override
            public void onBussinessException(int resultCode, String errMessage) {

            }
        });
    }

    public void city(final int id) {
        CWAddressRequest request = new CWAddressRequest();
        request.setCode(id);
        CWUserInfoService.getCityByPID(request, new BussinessCallBack<List<CWAddress>>() {
            @Override
            public void onSuccess(ResponseInfo<List<CWAddress>> responseInfo) {
                if (null != responseInfo.result) {
                    // The isFirst check comes first because wvOptionProvince is null until
                    // initView() runs. After that, a response for a province that is no longer
                    // selected is discarded, so during fast scrolling only the response for the
                    // current selection fills jobShi.
                    if (isFirst && id != jobShan.get(wvOptionProvince.getCurrentItem()).getCode()) {
                        return;
                    }
                    shiCode = id;
                    jobShi.clear();
                    jobShi.addAll(responseInfo.result);
                    if (isFirst) {
                        // A fresh adapter is bound over the refilled list and the selection is
                        // reset to the first city.
                        wvoptionCity.setAdapter(new ArrayWheelAdapter(jobShi));
                        wvoptionCity.setCurrentItem(0);
                    } else {
                        // The flag is set before initView() so that responses arriving later take
                        // the refresh branch.
                        isFirst = true;
                        initView();
                    }
                }
            }

            @Override
            public void onBussinessException(int resultCode, String errMessage) {

            }
        });
    }

    private OnWheelViewClick click;

    /**
     * Receives the confirm button view plus the selected province and city entries.
     */
    public interface OnWheelViewClick {
        void onClick(View view, CWAddress province, CWAddress city);
    }
}
