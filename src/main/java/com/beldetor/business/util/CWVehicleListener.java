/*
 * Turns a tap on one action button of an auction vehicle row into the matching action, which is
 * fixed at construction by lisType, one of the LIS_ constants. onClick switches on that code. Most
 * branches build an Intent carrying the row's auctionItemID, often with the session ID, and open a
 * screen. Many open it for a result, casting the context to Activity. The confirm-pickup,
 * give-up-deal and delayed-pickup paths instead call CWUserInfoService around the shared progress
 * dialog and may ask a CWAuctionStatusVehicleActivity host to refresh. LIS_MORE sizes and places a
 * popup of further actions.
 */
package com.beldetor.business.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.beldetor.business.activity.auction.CWAVActionAlert;
import com.beldetor.business.activity.auction.CWAVDetailPriceRecords2Activity;
import com.beldetor.business.activity.auction.CWAVDetailPriceRecordsActivity;
import com.beldetor.business.activity.auction.CWArbitrationOfInstructionsActivity;
import com.beldetor.business.activity.auction.CWAuctionDetailMatchingActivity;
import com.beldetor.business.activity.auction.CWAuctionStatusVehicleActivity;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.activity.auction.CWPackageAuctionDetailActivity;
import com.beldetor.business.activity.common.CWCommonWebActivity;
import com.beldetor.business.activity.user.CWCashDepositActivity;
import com.beldetor.business.activity.user.CWCertificationApplicationActivity;
import com.beldetor.business.activity.user.CWCertificationAuditActivity;
import com.beldetor.business.activity.user.CWOrderMultiPhotoActivity;
import com.beldetor.business.activity.user.CWPickCarEntrustActivity;
import com.beldetor.business.activity.user.CWTiCheMaActivity;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.CWAuctionItemDealDelayedRequest;
import com.beldetor.business.dto.user.CWAuctionItemDealSucceedRequest;
import com.beldetor.business.dto.user.DealJgArbitrateCreateRequest;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.CWCommomDialog;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * One instance serves one button, so the same row usually gets several listeners with different
 * lisType values.
 */
public class CWVehicleListener implements View.OnClickListener{
	/**
	 * Action codes passed as lisType; each selects one case in onClick, and any other value does
	 * nothing.
	 */
	public static final int LIS_SUREYIJINGTICHE = 1;
	public static final int LIS_ASCAMOUNT = 2;
	public static final int LIS_PENALTY = 3;
	public static final int LIS_PAYTRANSFERDEPOSIT = 4;
	public static final int LIS_APPLYTRANSFER = 5;
	public static final int LIS_BIDS = 6;
	public static final int LIS_ARBITRATIONLIST = 7;
	public static final int LIS_GIVEUPDEAL = 8;
	public static final int LIS_MATCHING = 9;
	public static final int LIS_ARBITRATION = 10;
	public static final int LIS_CONFIRMTAKECAR = 11;
	public static final int LIS_TRANSFERDATAUPLOAD = 12;
	public static final int LIS_CHONGXUANGUOHU = 13;
	public static final int LIS_MORE = 14;
	public static final int LIS_VEHICLEDETAIL = 15;
	public static final int LIS_TICHEMA = 16;


	/**
	 * Host context; most branches cast it to Activity without checking, so these actions need an
	 * Activity host.
	 */
	private	Context			mContext;

	/**
	 * Row data read when the button is tapped rather than copied, so later changes to this object
	 * are seen by the next click.
	 */
	private CWASCarGetPageListComplete car;
	/**
	 * Only forwarded to the detail screens by LIS_VEHICLEDETAIL; stays 0 unless setPageSource is
	 * called first.
	 */
	private int pageSource;

	/**
	 * Created in the constructor; the network methods recreate it or the service if either has
	 * become null.
	 */
	private LoadingDialog progressDialog;
	private CWUserInfoService userInfoService;
	private int	lisType;
	/**
	 * Captured once at construction, so the certification prompt in goVehicleDetail uses the
	 * account current at that time.
	 */
	private CWAccount account; 
	/**
	 * Holds only the popup from the most recent LIS_MORE click.
	 */
	private CWAVActionAlert actionAlert;
	
	public void setPageSource(int pageSource) {
		this.pageSource = pageSource;
	}

	public CWVehicleListener(Context context, int lisType, CWASCarGetPageListComplete car){
		this.mContext 	= context;
		this.lisType 	= lisType;
		this.car 		= car;
		
		this.account 	= UserUtils.getCurrUser(mContext);

		progressDialog 	= Utils.createProgressDialog(mContext, "加载中...");
		userInfoService = ServiceUtils.getService(mContext, CWUserInfoService.class);
	}

	@Override
	public void onClick(View view) {
		view.getId();
		switch (lisType) {
			case LIS_SUREYIJINGTICHE://确定提车
				// With transfer open, pickup confirmation is handed to the transfer web page in
				// mode 1, and the early return skips the local confirm alert.
				if(car.getIsOpenTransfer() == 1) {//开启了运拍 先进行运拍交易
					//运拍交互
					((Activity) mContext).startActivityForResult(new Intent(mContext, CWCommonWebActivity.class)
									.putExtra("url", new AuctionHtmlModel(mContext).getTransfer(car.getAuctionItemID(), 1)),
							220);

					return;
				}
				
				// Both texts warn that arbitration is no longer possible; the non-special text
				// adds that the platform service fee is not refunded once paid.
				String content = CustomizedConfigHelp.isSpecialAppOfFive()?
						"确认提车后，车辆将正常成交，无法再使用仲裁。请确认是否继续操作？":
						"确认提车后，车辆将正常成交，无法再使用仲裁。车辆支付平台服务费后不予退还。请确认是否继续操作？";
				
				Utils.fullAlert(mContext, content, new Utils.AlertFullCallback() {
					@Override
					public void okAlert() {
						sureYiJingTiChe(car);

					}

					@Override
					public void cancelAlert() {
						// Cancelling records a session event for the item as a string with code 4;
						// errors are ignored by the empty callback.
						new CWAuctionRecordUtils(mContext).recordSession(Utils.toString(Integer.valueOf(car.getAuctionItemID())), 4, null, false, true,
								new BussinessCallBack<Integer>()
								{
									@Override
									public void onBussinessException(final int errorOrientation,final String errorMessage)
									{

									}
								});
					}
				});
				
				break;
			case LIS_ASCAMOUNT://缴纳服务费
				//运拍交互
				if(car.getIsOpenTransfer() == 1) {//开启了运拍 先进行运拍交易
					((Activity) mContext).startActivityForResult(new Intent(mContext, CWCommonWebActivity.class)
									.putExtra("url", new AuctionHtmlModel(mContext).getTransfer(car.getAuctionItemID(), 2)),
							220);

					return;
				}

				Intent ascIntent = new Intent(mContext, CWCashDepositActivity.class);
				// The customized payType 4 and plain payType 8 match the values sureYiJingTiChe
				// uses for its own fee payment, so both routes open the same kind of payment.
				ascIntent.putExtra("payType", CustomizedConfigHelp.isGuangHuiCustomization(mContext)?4:8);
				ascIntent.putExtra("auctionItemID", car.getAuctionItemID());
				ascIntent.putExtra("auctionSessionID", car.getAuctionSessionID());
				ascIntent.putExtra("ascAmount", car.getAscAmount());

				((Activity)mContext).startActivityForResult(ascIntent,211);
				break;
			case LIS_PENALTY://克罚缴纳
				// The penalty reuses the deposit payment screen with payType 6 and passes the
				// penalty under the same ascAmount key; no session ID is sent.
				Intent penaltyIntent = new Intent(mContext, CWCashDepositActivity.class);
				penaltyIntent.putExtra("payType", 6);
				penaltyIntent.putExtra("auctionItemID", car.getAuctionItemID());
				penaltyIntent.putExtra("ascAmount", car.getPenaltyAmount());

				((Activity)mContext).startActivityForResult(penaltyIntent,211);
				break;
			case LIS_PAYTRANSFERDEPOSIT://运拍交互 缴纳运拍保证金
				// The transfer deposit goes through the same payment screen with payType 7 and
				// shares request code 211 with the other payments.
				Intent payTransferDepositIntent = new Intent(mContext, CWCashDepositActivity.class);
				payTransferDepositIntent.putExtra("payType", 7);
				payTransferDepositIntent.putExtra("auctionItemID", car.getAuctionItemID());
				payTransferDepositIntent.putExtra("auctionSessionID", car.getAuctionSessionID());
				payTransferDepositIntent.putExtra("ascAmount", car.getTransferDeposit());

				((Activity)mContext).startActivityForResult(payTransferDepositIntent,211);
				break;
			// getTransfer modes used in this switch: 1 pickup, 2 service fee, 3 apply, 4 reselect;
			// all return to the host with request code 220.
			case LIS_APPLYTRANSFER://运拍交互 申请运拍
				((Activity) mContext).startActivityForResult(new Intent(mContext, CWCommonWebActivity.class)
						.putExtra("url", new AuctionHtmlModel(mContext).getTransfer(car.getAuctionItemID(), 3)),
						220);
				break;
			case LIS_BIDS://出价记录
				// The customization flag picks which price-record screen opens; it is started
				// without a result.
				Intent bidsIntent = CustomizedConfigHelp.isGuangHuiCustomization(mContext)?
						new Intent(mContext,CWAVDetailPriceRecords2Activity.class):
						new Intent(mContext,CWAVDetailPriceRecordsActivity.class);
				bidsIntent.putExtra("auctionItemID",car.getAuctionItemID());
				bidsIntent.putExtra("auctionSessionID", car.getAuctionSessionID());
				bidsIntent.putExtra("auctionItem", Utils.toString(car.getCarName()));
				bidsIntent.putExtra("aucitonTimeStatus", car.getAucitonTimeStatus());
				mContext.startActivity(bidsIntent);
				break;
			// Shares request code 210 with LIS_ARBITRATION, so the host handles both the same way.
			case LIS_ARBITRATIONLIST://仲裁单列表
				((Activity) mContext).startActivityForResult(new Intent(mContext, CWCommonWebActivity.class)
								.putExtra("url", new AuctionHtmlModel(mContext).getArbitrationinfo(car.getAuctionItemID())),
						210);
				break;
			case LIS_GIVEUPDEAL://放弃成交
				giveUpDeal(car);
				break;
			case LIS_MATCHING://重新匹配
				Intent matchingIntent = new Intent(this.mContext,CWAuctionDetailMatchingActivity.class)
									.putExtra("auctionItemID",car.getAuctionItemID())
									.putExtra("auctionSessionID", car.getAuctionSessionID())
									.putExtra("auctionItem", Utils.toString(car.getCarName()));
									
				// The only branch that checks for an Activity; any other context starts the screen
				// plainly and no result comes back.
				if (mContext instanceof Activity) {
					((Activity) mContext).startActivityForResult(matchingIntent,214);
				} else {
					mContext.startActivity(matchingIntent);
				}
				
				break;
			case LIS_ARBITRATION://仲裁
				// The explanation URL comes from the row data, not from AuctionHtmlModel.
				Intent arbitrationIntent = new Intent(mContext, CWArbitrationOfInstructionsActivity.class).
												putExtra("auctionItemID", car.getAuctionItemID())
												.putExtra("url", car.getExplainUrl());
				((Activity) mContext).startActivityForResult(arbitrationIntent, 210);
				break;
			case LIS_CONFIRMTAKECAR://确认提车委托
				Intent takeCarIntent = new Intent(mContext, CWPickCarEntrustActivity.class).
												putExtra("auctionItemID", car.getAuctionItemID());
				((Activity) mContext).startActivityForResult(takeCarIntent,211);
				break;
			case LIS_TRANSFERDATAUPLOAD://提交运拍资料
				// Started without a result, so the host is not told when upload ends.
				mContext.startActivity(new Intent(mContext, CWOrderMultiPhotoActivity.class)
												   .putExtra("auctionItemID", car.getAuctionItemID()));
				break;
			case LIS_CHONGXUANGUOHU://重新选择过户
				((Activity) mContext).startActivityForResult(new Intent(mContext, CWCommonWebActivity.class)
								.putExtra("url", new AuctionHtmlModel(mContext).getTransfer(car.getAuctionItemID(), 4)),
						220);

				break;
			case LIS_MORE://更多
				// Counts the extra buttons the popup will show; each flag equal to 1 adds one, and
				// the first assignment works because the count starts at 0.
				int buttonNum = 0;
				if (car.getIsBtnTcCode() == 1) buttonNum = 1;
				if (car.getIsBtnSuc() == 1) buttonNum += 1;
				if (1 == car.getIsBtnAscAmount()) buttonNum += 1;
				if (car.getIsBtnPenalty() == 1) buttonNum += 1;
				if (1 == car.getIsBtnGhbzj()) buttonNum += 1;
				if (car.getIsBtnSqgh() == 1) buttonNum += 1;
				if (car.getIsBtnBidLog() == 1) buttonNum += 1;
				if (car.getIsBtnZcd() == 1) buttonNum += 1;
				if (car.getIsBtnFqcj() == 1) buttonNum += 1;
				if (car.getIsBtnCuohe() == 1) buttonNum += 1;
				if (car.getIsBtnWyzc() == 1) buttonNum += 1;
				if (1 == car.getIsBtnWttc()) buttonNum += 1;
				if (car.getIsBtnUpTrImg() == 1) buttonNum += 1;
				if (car.getIsBtnCxgh() == 1) buttonNum += 1;
				
				boolean isUp = true;
				// With more than three buttons, the popup height is estimated as 45dp per button
				// beyond three, at least 100dp. Example at density 2 with six buttons: 135dp is
				// 270px; with a 1920px screen and the view top at 1700, the 220px below is not
				// enough, so isUp stays true.
				if (buttonNum > 3) {
					int height = DisplayUtil.dip2px(mContext, 45) * (buttonNum - 3);
					if (height < DisplayUtil.dip2px(mContext, 100)) height = DisplayUtil.dip2px(mContext, 100);
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					int viewY = location[1];
					if (DisplayUtil.getScreenHeight(mContext) - viewY > height) {
						isUp = false;
					} else {
						isUp = true;
					}
				} else {
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					if (DisplayUtil.getScreenHeight(mContext) / 2 > location[1]) {
						isUp = false;
					} else {
						isUp = true;
					}
				}
				
				// Parameters are handed over through static state before the popup is built, and
				// gravity is read back from the static mIsUp rather than from the local isUp.
				CWAVActionAlert.initParams(view, car, isUp);
				actionAlert = new CWAVActionAlert(mContext);
				actionAlert.setBackground(0);
				
				if (CWAVActionAlert.mIsUp) {
					actionAlert.setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				} else {
					actionAlert.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				actionAlert.showPopupWindow(view);
				
				break;
			case LIS_VEHICLEDETAIL://车辆详情
				goVehicleDetail(car, pageSource);
				break;
			case LIS_TICHEMA://提车码
				Intent takePasswordIntent = new Intent(mContext, CWTiCheMaActivity.class)
						.putExtra("auctionItemID", car.getAuctionItemID());
				mContext.startActivity(takePasswordIntent);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Opens the detail screen only for item types 1 and 9; other types and null rows do nothing.
	 * When an item cannot be viewed, it shows a certification prompt.
	 */
	public void goVehicleDetail(CWASCarGetPageListComplete item, int pageSource){
		boolean flag = true;
		
		// A null item or any other item type clears flag, and both later branches require flag, so
		// nothing happens.
		if(item == null || (item.getItemType() != 1 && item.getItemType() != 9)){
			flag = false;
		}

		// The certification prompt appears when the ID is 0 or less or showPriceType is 1.
		// Example: itemType 9 with auctionItemID 0 shows the dialog.
		if(flag && item != null && item.getAuctionItemID() > 0 && item.getShowPriceType() != 1){
			// Package items open the package detail screen; both screens use request code 214, the
			// same as LIS_MATCHING.
			if(item.getDaBaoPaiType() == 1) {
				((Activity) mContext).startActivityForResult(new Intent(mContext, CWPackageAuctionDetailActivity.class)
								.putExtra("auctionItemID",item.getAuctionItemID())
								.putExtra("auctionSessionID", item.getAuctionSessionID())
								.putExtra("pageSource", pageSource)
						, 214);
			} else {
				((Activity) mContext).startActivityForResult(new Intent(mContext, CWAuctionVehicleDetailActivity.class)
								.putExtra("auctionItemID",item.getAuctionItemID())
								.putExtra("auctionSessionID", item.getAuctionSessionID())
								.putExtra("pageSource", pageSource)
						, 214);
			}
		}else if(flag){
			CWCommomDialog dialog = new CWCommomDialog(mContext, new CWCommomDialog.OnCloseListener() {
				@Override
				public void onClick(Dialog dialog, boolean confirm) {
					if(confirm){
						// Status 1 to 3 opens the audit screen. Status 0, any unlisted status, or
						// a missing account or dealer opens the application screen.
						if(account != null && account.getDealer() != null) {
							switch (account.getDealer().getApplyStatus()) {
								case 0:
									mContext.startActivity(new Intent(mContext, CWCertificationApplicationActivity.class));
									break;
								case 1:
								case 2:
								case 3:
									mContext.startActivity(new Intent(mContext, CWCertificationAuditActivity.class));
									break;
								default:
									mContext.startActivity(new Intent(mContext, CWCertificationApplicationActivity.class));
									break;
							}
						} else {
							mContext.startActivity(new Intent(mContext, CWCertificationApplicationActivity.class));
						}
					}
				}
			});

			// Not cancelable, so only the two buttons close it, and only the positive one
			// navigates.
			dialog.setTitle("会员认证升级")
					.setContent("        未完成会员认证的用户，将不能参与竞价购车，请您及时完成会员认证升级，以免错过竞价时机！")
					.setNegativeButton("关闭")
					.setPositiveButton("去认证")
					.setCancelable(false);

			dialog.show();
		}
	}
	
	/**
	 * Shows a confirm dialog quoting the penalty. On confirm it posts an arbitrate-create request
	 * with operateType 1 for the item.
	 */
	private void giveUpDeal(final CWASCarGetPageListComplete car) {
		if (car == null) {
			Utils.alert(mContext, "车辆信息错误！");
			return;
		}
		
		// Formats the penalty for the message text only; the request sends just the item ID.
		String penalty = FloatUtils.removeEndZeroOfDecimals(car.getPenalty());
	
		CWCommomDialog dialog = new CWCommomDialog(mContext, new CWCommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				if(confirm){
					if(progressDialog == null) progressDialog = Utils.createProgressDialog(mContext, "加载中...");
					progressDialog.show();
					if(userInfoService == null) userInfoService = ServiceUtils.getService(mContext, CWUserInfoService.class);

					CWParamsRequest<DealJgArbitrateCreateRequest> request = new CWParamsRequest<DealJgArbitrateCreateRequest>();
					DealJgArbitrateCreateRequest params = new DealJgArbitrateCreateRequest();
					params.setOperateType(1);
					params.setAuctionItemID(car.getAuctionItemID());
					request.setParam(params);
					userInfoService.auctionItemDealJgArbitrateCreate(request, new BussinessCallBack<Integer>() {
						@Override
						public void onBussinessException(final int errorOrientation,final String errorMessage)
						{
							Utils.alert(mContext, Utils.toString(errorMessage));
						}
						
						@Override
						public void onSuccess(final ResponseInfo<Integer> response)
						{
							// Only a non-null result above 0 counts as success; null, 0 or
							// negative shows the failure alert.
							if (null != response && null != response.result && response.result > 0) {
								Utils.alert(mContext, "操作成功！", new Utils.AlertCallback() {
									@Override
									public void afterAlert() {
										// Only a CWAuctionStatusVehicleActivity host is refreshed;
										// other hosts just see the alert.
										if(mContext instanceof CWAuctionStatusVehicleActivity){
	    									((CWAuctionStatusVehicleActivity) mContext).refresh();
										}
									}
								});
							} else {
								Utils.alert(mContext, "操作失败！");
							}
						}
						
						@Override
						public void onFinish() {
							super.onFinish();
							// Hides the progress dialog shown before the request; the isShowing
							// check avoids dismissing one that is not visible.
							if (progressDialog != null && progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					});
				}
			}
		});
			
		dialog.setTitle("温馨提示")
				.setContent("        此车辆放弃成交您需交纳违约金" + penalty + "元，您确定放弃成交吗？")
				.setNegativeButton("取消")
				.setPositiveButton("确定")
				.setCancelable(false);

		// Shows the dialog only on a live Activity, and exceptions from show are caught and
		// printed, so in those cases the dialog just does not appear.
		if (mContext != null && mContext instanceof Activity
				&& !((Activity) mContext).isFinishing()
				&& !((Activity) mContext).isDestroyed()) {
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	//确定已经提车
	private void sureYiJingTiChe(final CWASCarGetPageListComplete car){
		// Posts the deal-succeed request for the row's item. Once it succeeds, it offers or opens
		// fee payment, or confirms and refreshes the host.
		if(progressDialog == null) progressDialog = Utils.createProgressDialog(mContext, "加载中...");
		progressDialog.show();
		if(userInfoService == null) userInfoService = ServiceUtils.getService(mContext, CWUserInfoService.class);
		
		// The request carries only the item ID; the amounts used afterwards come from the row
		// data.
		CWAuctionItemDealSucceedRequest request = new CWAuctionItemDealSucceedRequest();
		request.setAuctionItemID(car.getAuctionItemID());
		userInfoService.auctionItemDealSucceed(request, new BussinessCallBack<Integer>() {
			@Override
			public void onBussinessException(final int errorOrientation,final String errorMessage)
			{
				// Errors appear as a toast here, while giveUpDeal shows an alert.
				Utils.toast(mContext, errorMessage);
			}
			
			@Override
			public void onSuccess(final ResponseInfo<Integer> response)
			{
				if(null != response && null != response.result && response.result > 0){
					// In the customized path, a service fee above 0 prompts for immediate payment
					// with payType 4; declining only refreshes the host. A zero fee shows the
					// success alert.
					if(CustomizedConfigHelp.isGuangHuiCustomization(mContext)){
						//广惠定制：服务费大于0时询问是否立即支付
						if(car.getAscAmount() > 0){
							Utils.fullAlert(mContext, "确认已提车成功，是否立即支付平台服务费"+car.getAscAmount()+"元？", new Utils.AlertFullCallback() {
								@Override
								public void okAlert() {
									Intent ascIntent = new Intent(mContext, CWCashDepositActivity.class);
									ascIntent.putExtra("payType", 4);
									ascIntent.putExtra("auctionItemID", car.getAuctionItemID());
									ascIntent.putExtra("auctionSessionID", car.getAuctionSessionID());
									ascIntent.putExtra("ascAmount", car.getAscAmount());
									((Activity)mContext).startActivityForResult(ascIntent, 211);
								}
								@Override
								public void cancelAlert(){
									if(mContext instanceof CWAuctionStatusVehicleActivity){
										((CWAuctionStatusVehicleActivity) mContext).refresh();
									}
								}
							});
						}else {
							Utils.alert(mContext, "确认已提车成功！", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									if(mContext instanceof CWAuctionStatusVehicleActivity){
    									((CWAuctionStatusVehicleActivity) mContext).refresh();
									}
								}
							});
						}
					}else{
						// A result of 2 skips the success alert and opens payment directly with
						// payType 8; any other positive value confirms and refreshes.
						if(response.result == 2){//缴纳服务费
						Intent ascIntent = new Intent(mContext, CWCashDepositActivity.class).
													putExtra("payType", 8)
												    .putExtra("auctionItemID", car.getAuctionItemID())
												    .putExtra("auctionSessionID", car.getAuctionSessionID())
												    .putExtra("ascAmount", car.getAscAmount());
							((Activity)mContext).
							startActivityForResult(ascIntent, 211);
						}else {
							Utils.alert(mContext, "确认已提车成功！", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									if(mContext instanceof CWAuctionStatusVehicleActivity){
										((CWAuctionStatusVehicleActivity) mContext).refresh();
									}
								}
							});
						}
					}
				}else{
					// Reached when the response or its result is null, or the result is 0 or less.
					Utils.alert(mContext, "确认已提车失败！");
				}
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});
	}
	
	@SuppressWarnings("unused")
	private void yanShiTiChe(int auctionItemID) {
		// Posts the delayed-pickup request for the given ID using the same progress dialog and
		// service as the other requests.
		if(progressDialog == null) progressDialog = Utils.createProgressDialog(mContext, "加载中...");
		progressDialog.show();
		if(userInfoService == null) userInfoService = ServiceUtils.getService(mContext, CWUserInfoService.class);
		
		CWAuctionItemDealDelayedRequest request = new CWAuctionItemDealDelayedRequest();
		request.setAuctionItemID(auctionItemID);
		userInfoService.auctionItemDealDelayedSucceed(request, new BussinessCallBack<Integer>() {
			@Override
			public void onBussinessException(final int errorOrientation,final String errorMessage)
			{
				Utils.toast(mContext, errorMessage);
			}
			
			@Override
			public void onSuccess(final ResponseInfo<Integer> response)
			{
				String message = "";
				// Success and failure both end in an alert that refreshes the host, unlike the
				// other requests, which refresh only on success.
				if (null != response && null != response.result && response.result > 0) {
					message = "延时提车成功！";
				} else {
					message = "延时提车失败！";
				}
				
				Utils.alert(mContext, message, new Utils.AlertCallback() {
					@Override
					public void afterAlert() {
						if(mContext instanceof CWAuctionStatusVehicleActivity){
							((CWAuctionStatusVehicleActivity) mContext).refresh();
						}
					}
				});
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});
	}
}
