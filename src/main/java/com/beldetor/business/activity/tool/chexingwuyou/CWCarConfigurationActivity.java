/*
 * Shows a car's standard configuration as a web page and lets the user identify the car model
 * again from that page. setDefaultPararm reads the carModelNowWorryId extra and points the
 * inherited web view at the URL that HtmlModel builds for it. When the page sends the
 * "searchcarmodel" command, the brand picker opens. Its result supplies a brand, series and model,
 * which go to the models service together with carModelNowWorryId. The page reloads when the
 * service reports a positive result.
 */
package com.beldetor.business.activity.tool.chexingwuyou;

import android.content.Intent;
import android.net.Uri;

import com.beldetor.business.activity.common.CommonX5WebActivity;
import com.beldetor.business.activity.common.carselect.BrandChoiceActivity;
import com.beldetor.business.dto.models.IdentificationRequest;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.util.html.local.impl.HtmlModel;
import com.beldetor.business.webapi.common.models.ModelsService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

/** 车型标准配置
 */
public class CWCarConfigurationActivity extends CommonX5WebActivity {

	/**
	 * Stays at its empty default unless the launching intent supplies it. It feeds both the page
	 * URL and, converted by Utils.toNumeric, the identification request.
	 */
	private String carModelNowWorryId = "";

	/**
	 * The three selections persist across picker results, so an extra missing from a later result
	 * leaves the earlier value in place.
	 */
	private CWCarBrand carBrand;
	private CarSeries carSeries;
	private CarModel carModel;
	
    private LoadingDialog progressDialog;
    private ModelsService service;
    
	@Override
	protected void setDefaultPararm() {
		super.setDefaultPararm();
		
		progressDialog = Utils.createProgressDialog(this, "加载中...");
        service = ServiceUtils.getService(this, ModelsService.class);
		
		Intent intent = getIntent();
		// The extra must be read before setUrl below, because the URL is built from this id.
		if(intent != null && intent.hasExtra("carModelNowWorryId"))	carModelNowWorryId = intent.getStringExtra("carModelNowWorryId");

		setDefaultTitle("车型标准配置");
    	this.setUrl(new HtmlModel(this).getCarStandardConfigure(carModelNowWorryId));
    }

	@Override
	public void actionCallback(String command, Uri uri) {
		super.actionCallback(command, uri);
		if("searchcarmodel".equals(command)){
			Intent intent = new Intent(this, BrandChoiceActivity.class);
			// Request code 100 must match the check in onActivityResult, or the picker's result is
			// ignored.
			startActivityForResult(intent, 100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选车页面以同一个码作为请求码和结果码
		if(requestCode==100&&resultCode==100&&data!=null){
			if(data.hasExtra("carBrand")) carBrand = (CWCarBrand)data.getSerializableExtra("carBrand");
			if(data.hasExtra("carSeries")) carSeries = (CarSeries)data.getSerializableExtra("carSeries");
			if(data.hasExtra("carModel")) carModel = (CarModel)data.getSerializableExtra("carModel");
			// The service is called only once brand, series and model are all known. If any is
			// still null, the result is kept but nothing is sent.
			if(carBrand!=null&&carSeries!=null&&carModel!=null){
				// Guards against showing a dialog that has not been created yet.
				if(progressDialog==null) progressDialog = Utils.createProgressDialog(this, "加载中...");
				IdentificationRequest identificationRequest = new IdentificationRequest();
		        identificationRequest.setBrandId(carBrand.getId());
		        identificationRequest.setBrandName(carBrand.getName());
		        identificationRequest.setModelID(carModel.getId());
		        identificationRequest.setModelName(carModel.getName());
		        identificationRequest.setSeriesID(carSeries.getId());
		        identificationRequest.setSeriesName(carSeries.getName());
		        // The catalog id is taken from the series group id, not from a field of its own.
		        identificationRequest.setCatalogID(Utils.toNumeric(carSeries.getGroupId()));
		        identificationRequest.setYear(carModel.getYear());
		        identificationRequest.setCarModelNowWorryId(Utils.toNumeric(carModelNowWorryId));
		        progressDialog.show();
				service.getCarModelIdentification(identificationRequest, new BussinessCallBack<Integer>() {
					
					@Override
					public void onSuccess(ResponseInfo<Integer> responseInfo) {
						// A null, zero or negative result leaves the current page as it is; only a
						// value above zero triggers the reload.
						if(responseInfo.result!=null && responseInfo.result>0)webView.reload();
					}
					@Override
					public void onFinish() {
						super.onFinish();
						// The dialog shown before the call is closed here rather than in
						// onSuccess.
						progressDialog.dismiss();
					}
					@Override
					public void onBussinessException(int code, String msg) {
						// A business error is only shown as a toast, and the page is not reloaded.
						Utils.toast(CWCarConfigurationActivity.this, msg);
					}
				});
			}
			
		}
	}
	
	
}
