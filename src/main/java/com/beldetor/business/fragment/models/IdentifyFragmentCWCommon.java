/*
 * Lets the user look up a vehicle configuration from a VIN that is either typed into the input box
 * or filled in from a recognised photo. Tapping the scan icon starts the inherited photo flow. The
 * picture comes back through report, which uploads it for recognition and writes the returned VIN
 * into the box. Tapping the query text posts the VIN with the current user's identity, and a
 * positive task id opens the configuration screen. Both requests share one lazily created loading
 * dialog, which each callback's onFinish dismisses.
 */
package com.beldetor.business.fragment.models;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.photo.CWCommonBasePhotoFragment;
import com.beldetor.business.activity.tool.chexingwuyou.CWCarConfigurationActivity;
import com.beldetor.business.dto.models.ResolveVinRequest;
import com.beldetor.business.dto.models.TaskStrRequest;
import com.beldetor.business.entity.models.AssessDrivingLicense;
import com.beldetor.business.webapi.common.models.ModelsService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

public class IdentifyFragmentCWCommon extends CWCommonBasePhotoFragment implements View.OnClickListener{
	
	private ImageView ivScanning;
	private EditText etVin;
	private TextView tvParsing;
	
	private CWAccount userNameInfo;
	private ModelsService service;
	
	/**
	 * Created on first use by either request and reused after that; it is shown before each call
	 * and dismissed in onFinish, whichever way the call ends.
	 */
	private LoadingDialog progressDialog;

	@Override
	protected int getContentView() {
		return R.layout.fragment_identify;
	}

	@Override
	protected void initData() {
        //vin码输入
        etVin = (EditText) findViewById(R.id.etVin);
        //扫描
        tvParsing = (TextView) findViewById(R.id.tvParsing);
        ivScanning = (ImageView) this.findViewById(R.id.ivScanning);

        // Read once here; parsingVin reads its login name, id and merchant id, so it must be
        // non-null by the time the query text is tapped.
        userNameInfo = UserUtils.getCurrUser(getActivity());
        service = ServiceUtils.getService(getActivity(), ModelsService.class);

        tvParsing.setOnClickListener(this);
        ivScanning.setOnClickListener(this);
	}

	@Override
	protected void bindView() {

	}

	@Override
	protected void initView() {

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tvParsing) { //立即查询
			parsingVin();
		} else if (view.getId() == R.id.ivScanning) {//扫描
			clickImage("", "行驶证识别", true, true);
			hasModel = false;
		}
	}
	
	/**
	 * 添加VIN查询任务
	 */
	private void parsingVin(){
        if (progressDialog == null) {
			progressDialog = Utils.createNotCanceledDialog(getActivity(), "加载中...");
		}

		ResolveVinRequest request = new ResolveVinRequest();
		request.setQueryUserName(userNameInfo.getUserLoginName());
		request.setQueryUserID(userNameInfo.getUserID() + "");
		request.setPersonMearchantID(Utils.toNumeric(userNameInfo.getBeldetorPersonMerchantID()));
		request.setUserType("Web");
		// Every space is removed, not only those at the ends, so " AB 12 3 " is sent as "AB123".
		request.setVin(etVin.getText().toString().trim().replace(" ", ""));
		progressDialog.show();
		service.getResolveVIN(request, new  BussinessCallBack<Integer>() {
			
			@Override
			public void onSuccess(ResponseInfo<Integer> responseInfo) {
				// Only a positive id opens the configuration screen; null or zero ends with just
				// the dialog being dismissed. The id travels as a string extra under
				// carModelNowWorryId, the same key RecordFragment uses for its rows.
				if(responseInfo.result != null && responseInfo.result > 0) {
					Intent intent = new Intent(getActivity(), CWCarConfigurationActivity.class);
					intent.putExtra("carModelNowWorryId", Utils.toString(responseInfo.result));
					startActivity(intent);
				}
			}
			
			@Override
			public void onBussinessException(int error, String desc) {
				Utils.toast(getActivity(), desc);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Sends resultpic on to recognition; the from argument is not used.
	 */
	@Override
	protected void report(String resultpic , String from) {
		getDrivingLicenseInfo(resultpic);
	}
	
	/**
	 * 行驶证扫描OCR识别
	 */
	protected void getDrivingLicenseInfo(String url){
		if (progressDialog == null) {
			progressDialog = Utils.createNotCanceledDialog(getActivity(), "加载中...");
		}
		progressDialog.show();

		// The picture path is first normalised by Utils.getValidImagePath and only then wrapped in
		// a TaskStrRequest.
		url = Utils.getValidImagePath(context, url, 1);
		service.getAssessDrivingLicenseInfo(new TaskStrRequest(url), new  BussinessCallBack<AssessDrivingLicense>() {
			
			@Override
			public void onSuccess(ResponseInfo<AssessDrivingLicense> responseInfo) {
				if(responseInfo.result != null){
					updatePartViewByData(responseInfo.result);
				}
			}
			
			@Override
			public void onBussinessException(int error, String desc) {
				Utils.toast(getActivity(), desc);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
		});
		
	}

	/***
	 * 填充行驶证识别数据到VIN输入框
	 */
	protected void updatePartViewByData(AssessDrivingLicense assessDrivingLicense) {
		if(assessDrivingLicense == null)
			return;

		// Overwrites whatever the user had typed and puts the cursor after the last character, so
		// the value can be checked and submitted straight away.
		etVin.setText(Utils.toString(assessDrivingLicense.getData().getItem().getVin()));
		etVin.setSelection(etVin.getText().length());
	}
}
