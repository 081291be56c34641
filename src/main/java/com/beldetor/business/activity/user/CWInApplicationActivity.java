/*
 * Builds a deposit-application screen where the user enters an amount, picks an offline payment
 * type from a popup shown from the top, attaches payment-proof images and submits them through
 * CWUserInfoService. initData prepares the single upload category, the service, the popup and the
 * arrow animations before bindView turns each category into an UploadFileManageView inside
 * llImage. Tapping an add button or an existing image records position and childPosition, and the
 * overridden report later uses them to append or replace an entry in that view. onClick switches
 * the payment type, opens the popup and sends the request, and the popup's dismiss listener
 * rotates the arrow back.
 */
package com.beldetor.business.activity.user;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.photo.CWBasePhotoActivity;
import com.beldetor.business.dto.auction.CWArbitrateDetailModel;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.CWDealerDepositApplyCreateRequest;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.view.pupup.PrePaidFromTopPopup;
import com.beldetor.business.view.uploadfileview.UploadFile;
import com.beldetor.business.view.uploadfileview.UploadFileManageView;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.basepopup.BasePopupWindow.OnDismissListener;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWInApplicationActivity extends CWBasePhotoActivity implements
		OnClickListener,OnItemClickListener  {

	private PrePaidFromTopPopup prePaidFromTopPopup;
	
	private CWUserInfoService userInfoService;
	private LinearLayout llImage;
	private EditText etPrice;
	private List<CWArbitrateDetailModel> arbitrateDetailModelList = new ArrayList<CWArbitrateDetailModel>();
	/**
	 * Index of the UploadFileManageView inside llImage, which equals its index in
	 * arbitrateDetailModelList because bindView adds them in list order.
	 */
	private int position;//当前图片位置
	/**
	 * -1 tells report to append a new file; 0 or more tells it to overwrite the entry at that
	 * index.
	 */
	private int childPosition = -1;//当前条目位置
	
	private int offlinePayType = 2;//(1:支付宝,2:微信,3:网银转账,4:其他)
	
	private CWParamsRequest paramsRequest;
	
	private ImageView ivArrow;
	private LinearLayout llPrePaidClick;
	
	private RotateAnimation showArrowAnima;	//箭头显示动画
	private RotateAnimation dismissArrowAnima;	//箭头关闭动画
	
	@Override
	protected void initData() {
		hasModel = false;
		hasMask = false;
		skipCropPicture = true;
		
		new CWActivityHeaderHelper(this).initHeader("存入申请", true);
		
		// Clearing first keeps the list at exactly one category if initData runs again; bindView
		// creates one upload view per entry, so submit can read child 0.
		arbitrateDetailModelList.clear();
		arbitrateDetailModelList.add(new CWArbitrateDetailModel("付款凭证"));
		
		userInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
		
		prePaidFromTopPopup = new PrePaidFromTopPopup(context, this);
		prePaidFromTopPopup.setOnDismissListener(onDismissListener);
		
		// Order matters: buildDismissArrowAnima calls setFillAfter on showArrowAnima, which is
		// still null unless buildShowArrowAnima has run first.
		buildShowArrowAnima();
		buildDismissArrowAnima();
	}
	
	@Override
	protected int getContentView() {
		return R.layout.cw_activity_in_application;
	}

	@Override
	protected void bindView() {
		findViewById(R.id.btnSubmit).setOnClickListener(this);
		findViewById(R.id.llPrePaidClick).setOnClickListener(this);
		
		
		etPrice = (EditText)findViewById(R.id.etPrice);
		llImage = (LinearLayout)findViewById(R.id.llImage);
		ivArrow = (ImageView)findViewById(R.id.ivArrow);
		llPrePaidClick = (LinearLayout)findViewById(R.id.llPrePaidClick);
		
		// Emptying llImage first keeps child indexes equal to list indexes, which
		// getChildAt(position) relies on.
		llImage.removeAllViews();
		for (int i = 0; i < arbitrateDetailModelList.size(); i++) {
			
			UploadFileManageView uploadFileManageView = new UploadFileManageView(context, i, 2, 3);
			uploadFileManageView.setTitleName(arbitrateDetailModelList.get(i).getCategoryName());
			uploadFileManageView.setOnItemClickListener(this);
			uploadFileManageView.setEditTextVisibility(View.GONE);
			uploadFileManageView.setSplitLineVisibility(View.GONE);
			
			uploadFileManageView.setAddFileClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tag is read as the category index; resetting childPosition makes the
					// next report append rather than replace.
					position = (Integer) v.getTag();
					childPosition = -1;
					clickImage();
				}
			});
			
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			llImage.addView(uploadFileManageView, lp);
		}
	}

	@Override
	protected void report(String httpFileUrl, String localFilePath) {
		// Example: tapping add on category 0 gives position 0 and childPosition -1, so a new
		// UploadFile is appended; tapping the second image gives childPosition 1, so that entry is
		// fetched and updated in place.
		UploadFileManageView uploadFileManageView = (UploadFileManageView) llImage.getChildAt(position);
		UploadFile uploadFile = null;
		if (childPosition >= 0) {
			uploadFile = (UploadFile) uploadFileManageView.getDataList().get(childPosition);
		} else {
			uploadFile = new UploadFile();
		}
		
		if(Utils.stringIsValid(localFilePath)){
			uploadFile.setState(1);
			uploadFile.setLocalFilePath(localFilePath);
		}
		
		// Checked after the local path, so when both are valid the state ends at 3 with both
		// fields set; when neither is valid the file is still added or updated with no state set
		// here.
		if(Utils.stringIsValid(httpFileUrl)){
			uploadFile.setState(3);
			uploadFile.setUrl(httpFileUrl);
		}
		
		if (childPosition >= 0) {
			uploadFileManageView.updateData(uploadFile, childPosition);
		} else {
			uploadFileManageView.addData(uploadFile);
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int childPos, long id) {
		// childPos is kept so report can replace the entry the user opened; delete uses the viewer's index.
		position = (Integer) view.getTag();
		childPosition = childPos;
		// Final so the delete callback acts on the same view that was tapped.
		final UploadFileManageView uploadFileManageView = (UploadFileManageView) llImage.getChildAt(position);
		clickImage(uploadFileManageView.getDataList(), childPosition,new PhotoDeleteCallBack() {
			
			@Override
			public void delete(int deletePosition) {
				uploadFileManageView.deleteFile(deletePosition);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.llPrePaidClick){
			// The rotation starts only when the popup is closed, so a second tap does not restart
			// it; showPopupWindow is still called either way.
			if (!prePaidFromTopPopup.isShowing()) {
				startShowArrowAnima();
			}
			prePaidFromTopPopup.showPopupWindow(llPrePaidClick);
		}else if(v.getId()==R.id.llWeChat){
			findViewById(R.id.llWeChat1).setVisibility(View.VISIBLE);
			findViewById(R.id.llAlipay1).setVisibility(View.GONE);
			findViewById(R.id.llBankTransfer1).setVisibility(View.GONE);
			findViewById(R.id.llOther1).setVisibility(View.GONE);
			offlinePayType = 2;
			prePaidFromTopPopup.dismiss();
		}else if(v.getId()==R.id.llAlipay){
			findViewById(R.id.llWeChat1).setVisibility(View.GONE);
			findViewById(R.id.llAlipay1).setVisibility(View.VISIBLE);
			findViewById(R.id.llBankTransfer1).setVisibility(View.GONE);
			findViewById(R.id.llOther1).setVisibility(View.GONE);
			offlinePayType = 1;
			prePaidFromTopPopup.dismiss();
		}else if(v.getId()==R.id.llBankTransfer){
			findViewById(R.id.llWeChat1).setVisibility(View.GONE);
			findViewById(R.id.llAlipay1).setVisibility(View.GONE);
			findViewById(R.id.llBankTransfer1).setVisibility(View.VISIBLE);
			findViewById(R.id.llOther1).setVisibility(View.GONE);
			offlinePayType = 3;
			prePaidFromTopPopup.dismiss();
		}else if(v.getId()==R.id.llOther){
			findViewById(R.id.llWeChat1).setVisibility(View.GONE);
			findViewById(R.id.llAlipay1).setVisibility(View.GONE);
			findViewById(R.id.llBankTransfer1).setVisibility(View.GONE);
			findViewById(R.id.llOther1).setVisibility(View.VISIBLE);
			offlinePayType = 4;
			prePaidFromTopPopup.dismiss();
		}else if(v.getId() == R.id.btnSubmit){
			// An empty amount and one that fails to parse both end with the same prompt and no
			// request.
			if(Utils.stringIsNullOrEmpty(etPrice.getText().toString())){
				Utils.toast(context, "请输入您需要充值的金额！");
				return;
			}
			
			float amount = 0.0f;
			try {
				amount = Utils.toFloat(etPrice.getText().toString());
			} catch (Exception e) {					
				Utils.toast(context, "请输入您需要充值的金额！");
				return;
			}
			
			// Child 0 is the only upload view, the payment-proof category; at least one image URL
			// is required.
			UploadFileManageView uploadFileManageView = (UploadFileManageView) llImage.getChildAt(0);
			if (!Utils.listIsValid(uploadFileManageView.getImageUrlList()))
			{	
				Utils.toast(context, "请上传付款凭证!");
				return;
			}
			
			// The request object is created once and reused across submits; only its param is
			// replaced each time.
			if (paramsRequest == null) {
				paramsRequest = new CWParamsRequest<Object>();
			} 

			CWDealerDepositApplyCreateRequest model = new CWDealerDepositApplyCreateRequest();
			model.setDealerID(account.getUserID());
			model.setOfflinePayType(offlinePayType);
			model.setAmount(amount);
			model.setImgList(uploadFileManageView.getImageUrlList());
			paramsRequest.setParam(model);
			// Shown before the call and dismissed in onFinish so it closes whether the call
			// succeeds or fails.
			progressDialog.show();
			
			userInfoService.dealerDepositApplyCreate(paramsRequest, new BussinessCallBack<Integer>() {

				@Override
				public void onBussinessException(int errorCode, String errorMessage) {
					Utils.toast(context, errorMessage);
				}

				@Override
				public void onSuccess(ResponseInfo<Integer> resultInfo) {
					// Only a non-null result of 0 or more closes the screen; any other result
					// leaves it open without a message.
					if(resultInfo.result != null && resultInfo.result >= 0){
						Utils.toast(context, "提交成功！");
						finish();
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					progressDialog.dismiss();
				}
			});
		}
	}
	
	// 弹窗消失
	private OnDismissListener onDismissListener = new OnDismissListener() {
		@Override
		public void onDismiss() {

		}

		@Override
		public boolean onBeforeDismiss() {
			// The arrow turns back before the popup closes; the super result is returned
			// unchanged, so dismissal proceeds as it would without this listener.
			startDismissArrowAnima();
			return super.onBeforeDismiss();
		}
	};
	
	private void buildShowArrowAnima() {
		// Guarded so repeated calls reuse the existing animation.
		if (showArrowAnima != null) {
			return;
		}
		// Turns the arrow from 0 to 180 degrees around its own centre over 450 ms.
		showArrowAnima = new RotateAnimation(0, 180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		showArrowAnima.setDuration(450);
		showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
	}

	private void buildDismissArrowAnima() {
		// fillAfter keeps the arrow flipped once the show rotation ends; the dismiss rotation also
		// fills after, so it rests back at 0.
		showArrowAnima.setFillAfter(true);
		if (dismissArrowAnima != null) {
			return;
		}
		dismissArrowAnima = new RotateAnimation(180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		dismissArrowAnima.setDuration(450);
		dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
		dismissArrowAnima.setFillAfter(true);
	}

	private void startShowArrowAnima() {
		if (ivArrow == null) {
			return;
		}
		// Clearing first lets a new rotation replace one still running instead of waiting for it.
		ivArrow.clearAnimation();
		ivArrow.startAnimation(showArrowAnima);
	}

	private void startDismissArrowAnima() {
		if (ivArrow == null) {
			return;
		}
		ivArrow.clearAnimation();
		ivArrow.startAnimation(dismissArrowAnima);
	}

}
