/*
 * Shows the pickup code for one auction item. The item id comes from the intent, the detail is
 * fetched once, and then the screen shows a QR image, a pair-grouped code and the pickup contact
 * fields. updateViewByData runs from the callback's onFinish and reads only the detail field.
 * Every value falls back to empty text while detail is null. Pressing back always returns
 * RESULT_OK.
 */
package com.beldetor.business.activity.user;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.user.CWDealTiCheCodeDetailRequest;
import com.beldetor.business.entity.user.CWDealTiCheCodeDetail;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Hashtable;

/**
 * 提车码
 *
 */

public class CWTiCheMaActivity extends CWCommonBaseActivity implements View.OnClickListener{
	private ImageView ivTiCheMa;
	private TextView tvTiCheMa;
	private TextView tvContactUser;
	private TextView tvContactCall;
	private TextView tvContactMobile;
	private TextView tvContactStore;
	private TextView tvContactAddress;

	private CWUserInfoService cwUserInfoService;
	private CWDealTiCheCodeDetail detail;
	/**
	 * Stays 0 when the intent has no such extra, and 0 is still sent in the request.
	 */
	private int auctionItemID;

	@Override
	public void onBackPressed() {
		// The caller always gets RESULT_OK, whether or not the detail loaded.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected int getContentView() {
		return R.layout.cw_activity_tichema;
	}

	@Override
	protected void initData() {
		if (getIntent().hasExtra("auctionItemID")) {
			auctionItemID = getIntent().getIntExtra("auctionItemID", 0);
		}
	}

	@Override
	protected void bindView() {
		/** 创建加载进度条 **/
		progressDialog = Utils.createProgressDialog(this, "加载中...");
		// The dialog is created above this line and before getDealTiCheCodeDetail, which shows it
		// right away.
		cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);

		initView();
		getDealTiCheCodeDetail();

		CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(this);
		headerHelper.initHeader("提车码", true);
	}

	private void initView() {
		tvTiCheMa = (TextView) findViewById(R.id.tvTiCheMa);
		ivTiCheMa = (ImageView) findViewById(R.id.ivTiCheMa);
		tvContactUser = (TextView) findViewById(R.id.tvContactUser);
		tvContactCall = (TextView) findViewById(R.id.tvContactCall);
		tvContactMobile = (TextView) findViewById(R.id.tvContactMobile);
		tvContactStore =  (TextView) findViewById(R.id.tvContactStore);
		tvContactAddress = (TextView) findViewById(R.id.tvContactAddress);
		tvContactCall.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tvContactCall:
				// Before a detail has loaded, this dials an empty number string.
				Utils.call(context, detail != null ? Utils.toString(detail.getChkContactsTel()) : "");
				break;
		}
	}

	private void getDealTiCheCodeDetail() {
		progressDialog.show();

		CWDealTiCheCodeDetailRequest request = new CWDealTiCheCodeDetailRequest();
		request.setAuctionItemID(auctionItemID);

		cwUserInfoService.dealTiCheCodeDetail(request, new BussinessCallBack<CWDealTiCheCodeDetail>() {
			@Override
			public void onBussinessException(int errorCode, String erroMsg) {
				Utils.toast(context, erroMsg);
			}
			@Override
			public void onSuccess(ResponseInfo<CWDealTiCheCodeDetail> responseInfo) {
				if (responseInfo != null && responseInfo.result != null) {
					detail = responseInfo.result;
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();

				// Filling the views here, not in onSuccess, also covers the case where detail
				// stayed null.
				updateViewByData();
			}
		});
	}

	private void updateViewByData(){
		// An empty QR content makes createQRCodeBitmap return null, which clears the image. Empty
		// error-correction and margin strings add no hints, so zxing's defaults apply.
		Bitmap bitmap = createQRCodeBitmap(detail != null ? Utils.toString(detail.getQrCode()) : "", 800, 800,
				"UTF-8", "", "", Color.BLACK, Color.WHITE);
		ivTiCheMa.setImageBitmap(bitmap);

		String temp = "";
		if(detail != null){
			// A six-character code is split into pairs: "123456" gives "12-34-56". A hyphen
			// follows i=1 and i=3, and i=5 is skipped because i+1 equals the length. Codes of any
			// other length are shown unchanged.
			if(Utils.toString(detail.getTiCheCode()).length() == 6){
				int length = detail.getTiCheCode().length();
				for(int i = 0; i < length; i ++){
					temp += detail.getTiCheCode().charAt(i);
					if(i + 1 != length && (i + 1) % 2 == 0) {
						temp += "-";
					}
				}
			} else{
				temp = Utils.toString(detail.getTiCheCode());
			}
		}
		tvTiCheMa.setText(Utils.toString(temp));

		tvContactUser.setText("联系人：" + (detail != null ? Utils.toString(detail.getChkContacts()) : ""));
		tvContactMobile.setText("手机号：" + (detail != null ? Utils.toString(detail.getChkContactsTel()) : ""));
		tvContactStore.setText("门店名称：" + (detail != null ? Utils.toString(detail.getInstitutionCarSourceName()) : ""));
		tvContactAddress.setText("提车地址：" + (detail != null ? Utils.toString(detail.getChkAddress()) : ""));
	}

	/**
	 * 生成二维码Bitmap
	 * @param content		内容
	 * @param width			宽度
	 * @param height		高度
	 * @param characterSet	字符集
	 * @param errorCorrection 纠错等级
	 * @param margin		边框距离
	 * @param colorBlack	黑色色块
	 * @param colorWhite	白色色块
	 * <p/>
	 * 纠错等级:
	 * L = ~7% correction
	 * M = ~15% correction
	 * Q = ~25% correction
	 * H = ~30% correction
	 * @return 二维码图片，内容为空、尺寸非法或生成失败时返回null
	 */
	private Bitmap createQRCodeBitmap(String content, int width, int height,
									  String characterSet, String errorCorrection, String margin,
									  int colorBlack, int colorWhite) {
		// 字符串内容判空
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		// 宽和高>=0
		if (width < 0 || height < 0) {
			// Only negative sizes are rejected here.
			return null;
		}
		try {
			// 设置二维码参数
			Hashtable<EncodeHintType, String> qrParam = new Hashtable<EncodeHintType, String>();
			if (!TextUtils.isEmpty(characterSet)) {
				qrParam.put(EncodeHintType.CHARACTER_SET, characterSet); // 字符集
			}
			if (!TextUtils.isEmpty(errorCorrection)) {
				qrParam.put(EncodeHintType.ERROR_CORRECTION, errorCorrection); // 容错等级
			}
			if (!TextUtils.isEmpty(margin)) {
				qrParam.put(EncodeHintType.MARGIN, margin); // 白边
			}

			// 生成二维码矩阵信息
			BitMatrix matrix = new QRCodeWriter().encode(content,
					BarcodeFormat.QR_CODE, width, height, qrParam);

			// Pixels go in row-major order at y*width+x; in an 800-wide image, x=3, y=2 lands at
			// index 1603.
			int[] pixels = new int[width * height];// 像素信息数组
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// 读取二维码矩阵信息，再依次给像素信息数组element赋值即可
					if (matrix.get(x, y)) {
						pixels[y * width + x] = colorBlack;
					} else {
						pixels[y * width + x] = colorWhite;
					}
				}
			}

			// 创建二维码图片
			Bitmap qrBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			// The stride equals width, matching the row-major fill above.
			qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			return qrBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached after any exception, such as a zxing encoding failure, which is printed and then
		// swallowed.
		return null;
	}
}
