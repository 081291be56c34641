/*
 * Shows a full-screen, bottom-anchored confirmation dialog for a bid equal to the latest price
 * plus the increment. It fetches the commission, platform fee and total for that bid from the
 * auction service, displays them, and submits the bid on confirm. The arguments are read in
 * onCreateView, the fee request runs from onViewCreated, and the confirm button gets its click
 * listener only after that request succeeds. Confirming refreshes the public config, then posts
 * the bid. A successful bid reports the fetched totals to the listener, and every bid response
 * closes the dialog through the slide-out animation.
 */
package com.beldetor.business.fragment.auction;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.auction.CWAuctionBidPriceRequest;
import com.beldetor.business.dto.auction.CWAuctionComputeActRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.auction.AuctionComputeAct;
import com.beldetor.business.entity.common.PublicConfig;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.entity.CommonNetworksInfo;
import com.beldetor.library.entity.TotalCountData;
import com.beldetor.library.helper.CommonNetworksHelper;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.ArithUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

public class CWAVDetailAutomaticOfNormalFragment extends DialogFragment implements View.OnClickListener {

	private LinearLayout llCustomPrice;
	
	/**
	 * Optional bid-success callback. When it is null, a successful bid still shows its toast and
	 * closes the dialog, but nothing is notified.
	 */
	private OnClickListener mListener;
	
	private ImageView ivClose;
	private TextView tvMyPrice, tvMyCommission, tvMyServicePrice, tvMyHeShouPrice, tvIntro;
	private TextView tvOk;//确定
	private TextView tvMsg;//最高价提示语
	private View mRootView;
	
	private CWAuctionService service;
	/**
	 * subRequest is the payload wrapped by request. auctionBidPrice mutates subRequest in place,
	 * so request always carries the latest field values without being rebuilt.
	 */
	private CWAuctionBidPriceRequest subRequest;
	private CWParamsRequest<CWAuctionBidPriceRequest> request;
	/**
	 * The fee-computation payload and its wrapper. They are created once and reused, and only the
	 * bid price and item id are rewritten on each fetch.
	 */
	private CWAuctionComputeActRequest auctionBidPriceRequest;
	private CWParamsRequest<CWAuctionComputeActRequest> commissionRequest;

	private LoadingDialog progressDialog;
	private CWAccount account;
	
	private int pageSource = 0;
	private int type = -1;
	private int auctionItemID;
	/**
	 * Zero or less disables the above-guide-price warning in onViewCreated.
	 */
	private float newCarGuidedPrice;//新车指导价
	private float newPrice = 0, plusPrice = 0;//最新价格 + 加价幅度
	private String deceiveRemark = "";
	/**
	 * Stays null until the fee request returns a non-null result. onClick refuses to submit while
	 * it is null, and the success listener reads totals from it.
	 */
	private AuctionComputeAct auctionComputeAct;

	/**
	 * Set while the slide-out animation runs, so repeated dismiss calls during that time are
	 * ignored instead of starting a second animation.
	 */
	private boolean isAnimation = false;
	
	/**
	 * The values are packed into the fragment arguments, which survive fragment recreation, so
	 * onCreateView reads them back instead of relying on fields.
	 */
	public static CWAVDetailAutomaticOfNormalFragment newInstance(int pageSource, int type, int auctionItemID, float newCarGuidedPrice, float newPrice, float plusPrice) {
		Bundle args = new Bundle();
		args.putInt("pageSource", pageSource);
		args.putInt("type", type);
		args.putInt("auctionItemID", auctionItemID);
		args.putFloat("newCarGuidedPrice", newCarGuidedPrice);
		args.putFloat("newPrice", newPrice);
		args.putFloat("plusPrice", plusPrice);
		CWAVDetailAutomaticOfNormalFragment fragment = new CWAVDetailAutomaticOfNormalFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	public void setListener(OnClickListener listener){
		mListener = listener;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.gravity = Gravity.BOTTOM;// 显示在底部
		windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(windowParams);
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));
		// The window is full screen, so touches that no child view handles reach the decor view
		// and close the dialog through the animated dismiss.
		window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				dismiss();
				return true;
			}
		});
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// These arguments are expected to come from newInstance. A missing auctionItemID falls
		// back to 0.
		pageSource = getArguments().getInt("pageSource");
		type = getArguments().getInt("type");
		auctionItemID = getArguments().getInt("auctionItemID", 0);
		newCarGuidedPrice = getArguments().getFloat("newCarGuidedPrice");
		newPrice = getArguments().getFloat("newPrice");
		plusPrice = getArguments().getFloat("plusPrice");

		// The loading dialog must exist before onViewCreated, because getAuctionComputeAct shows
		// it immediately.
		progressDialog = Utils.createNotCanceledDialog(getActivity(), "加载中...");
		
		mRootView = inflater.inflate(R.layout.cw_fragment_av_automatic_price_of_normal, container, false);

		AnimationUtils.slideToUp(mRootView);

		return mRootView;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		bindLayout(view);
		
		service = ServiceUtils.getService(getActivity(), CWAuctionService.class);
		
		account = UserUtils.getCurrUser(getActivity());
		
		if(subRequest == null){
			subRequest = new CWAuctionBidPriceRequest();
		}
		if(request == null){
			request = new CWParamsRequest<>();
			request.setParam(subRequest);
		}
		
		// The device text is appended to deceiveRemark here and sent later as the device detail of
		// the bid.
		setDeceiveDetail();

		getAuctionComputeAct();
		
		llCustomPrice.setOnClickListener(this);
		ivClose.setOnClickListener(this);

		//验证计算的出价是不是大于新车指导价
		if(newCarGuidedPrice > 0 && ArithUtils.add(newPrice, plusPrice) > newCarGuidedPrice){
			tvMsg.setText("您的出价已高于新车指导价哦！");
			tvMsg.setVisibility(View.VISIBLE);
		} else {
			tvMsg.setText("确认提示");
			tvMsg.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.ivClose){
			dismiss();
		} else if(id == R.id.tvOk){
			// A failed or empty fee fetch leaves auctionComputeAct null. Submitting would then
			// have no totals for the listener, so the user is asked to bid again.
			if(auctionComputeAct == null){
				Utils.toast(getActivity(), "获取佣金、平台服务费失败，请重新出价！");
				return;
			}
			// This progress dialog is dismissed by onFinish in auctionBidPrice's callback, not
			// here.
			progressDialog.setMessage("出价中...");
			progressDialog.show();

			new CommonInfoHelper(getActivity()).getPublicConfig(true, new CommonInfoHelper.CommonCallback<PublicConfig>() {
				@Override
				public void report(ResponseInfo<PublicConfig> responseInfo) {
					auctionBidPrice();
				}
			});
		}
	}
	
	@Override
	public void dismiss() {
		if(isAnimation){
			return;
		}
		isAnimation = true;

		AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
			@Override
			public void onFinish() {
				isAnimation = false;
				// Qualifying with the class name calls DialogFragment's dismiss. Calling the plain
				// method would re-enter this override, where isAnimation is already reset to
				// false, and start another animation.
				CWAVDetailAutomaticOfNormalFragment.super.dismiss();
			}
		});
	}
	
	private void bindLayout(View view){
		llCustomPrice = (LinearLayout) view.findViewById(R.id.llCustomPrice);
		ivClose = (ImageView) view.findViewById(R.id.ivClose);
		tvMyPrice = (TextView) view.findViewById(R.id.tvMyPrice);
		tvMyCommission = (TextView) view.findViewById(R.id.tvMyCommission);
		tvMyServicePrice = (TextView) view.findViewById(R.id.tvMyServicePrice);
		tvMyHeShouPrice = (TextView) view.findViewById(R.id.tvMyHeShouPrice);
		tvIntro = (TextView) view.findViewById(R.id.tvIntro);
		tvOk = (TextView) view.findViewById(R.id.tvOk);
		tvMsg = (TextView) view.findViewById(R.id.tvMsg);
	}
	
	/**
	 * 获取出价对应的佣金、平台服务费、合计价
	 */
	private void getAuctionComputeAct(){
		// Each call sets the bid to newPrice plus plusPrice on the reused payload, so the fee
		// figures match the price that auctionBidPrice later submits.
		if(auctionBidPriceRequest == null){
			auctionBidPriceRequest = new CWAuctionComputeActRequest();
		}
		auctionBidPriceRequest.setAuctionItemID(auctionItemID);
		auctionBidPriceRequest.setBidPrice(ArithUtils.add(newPrice, plusPrice));
		if(commissionRequest == null){
			commissionRequest = new CWParamsRequest<>();
			commissionRequest.setParam(auctionBidPriceRequest);
		}
		
		progressDialog.setMessage("获取佣金中...");
		progressDialog.show();
		
		service.getAuctionComputeAct(commissionRequest, new BussinessCallBack<AuctionComputeAct>() {

			@Override
			public void onSuccess(ResponseInfo<AuctionComputeAct> responseInfo) {
				// The handlers below use the activity for unit conversion and resources, so the
				// results are dropped once the fragment is detached or its activity is finishing.
				if(getActivity() == null){
					return;
				}
				if(getActivity().isFinishing()){
					return;
				}

				// Returning here leaves auctionComputeAct null and tvOk without a listener, so the
				// dialog can then only be closed.
				if(responseInfo == null || responseInfo.result == null){
					return;
				}

				auctionComputeAct = responseInfo.result;

				// The number part gets 18sp in orange and the unit suffix gets 16sp in the darker
				// color. For a formatted price "10.5", characters 0 to 4 are the number and the
				// two unit characters follow.
				String myPrice = ArithUtils.floatPrice(ArithUtils.add(newPrice, plusPrice));
				String myShowPrice = myPrice + "万元";
				SpannableString ssMyPrice = new SpannableString(myShowPrice);
				//设置字体大小
				ssMyPrice.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getActivity(), 18)), 0, myPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssMyPrice.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getActivity(), 16)), myPrice.length(), myShowPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				//设置字体颜色
				ssMyPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_orange)), 0, myPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssMyPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_333333)), myPrice.length(), myShowPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvMyPrice.setText(ssMyPrice);

				// Commission and fee are shown in yuan, while the bid and total above carry the
				// ten-thousand-yuan unit.
				tvMyCommission.setText(FloatUtils.removeEndZeroOfDecimals(auctionComputeAct.getMyCommission()) + "元");
				tvMyServicePrice.setText(FloatUtils.removeEndZeroOfDecimals(auctionComputeAct.getMyPoundage()) + "元");

				//我的合计价
				String myHeShou = ArithUtils.floatPrice(auctionComputeAct.getMyBuyPrice());
				String myShowHeShou = myHeShou + "万元";
				SpannableString ssMyHeShou = new SpannableString(myShowHeShou);
				//设置字体大小
				ssMyHeShou.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getActivity(), 18)), 0, myHeShou.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssMyHeShou.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getActivity(), 16)), myHeShou.length(), myShowHeShou.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				//设置字体颜色
				ssMyHeShou.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_orange)), 0, myHeShou.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssMyHeShou.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_333333)), myHeShou.length(), myShowHeShou.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvMyHeShouPrice.setText(ssMyHeShou);

				// The coupon line appears only when the server flag equals 1 and the amount is
				// present and positive. Otherwise the line is hidden.
				boolean visibility = auctionComputeAct.getIsShowCoupon() == 1 && auctionComputeAct.getCouponAmount() != null && auctionComputeAct.getCouponAmount() > 0;
				tvIntro.setVisibility(visibility ? View.VISIBLE : View.GONE);
				if(visibility) {
					String economizeStr = "可用券抵扣服务费" + Utils.toString(responseInfo.result.getCouponAmount());
					String economizeShowStr = economizeStr + "元";
					SpannableString ssEconomize = new SpannableString(economizeShowStr);
					ssEconomize.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getActivity(), 14)), 0, "可用券抵扣服务费".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ssEconomize.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_999999)), 0, "可用券抵扣服务费".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ssEconomize.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_orange)), "可用券抵扣服务费".length(), economizeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ssEconomize.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_999999)), economizeStr.length(), economizeShowStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvIntro.setText(ssEconomize);
				}

				Utils.isFastDoubleClick(tvOk);
				// This is the only place the confirm button is wired, which guarantees fee figures
				// are on screen before a bid can be sent.
				tvOk.setOnClickListener(CWAVDetailAutomaticOfNormalFragment.this);
			}
			
			@Override
			public void onBussinessException(int errorCode, String errorMsg) {
				Utils.alert(getActivity(), Utils.toString(errorMsg));
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// Closes the loading dialog shown before the request, on the success and the error
				// path alike.
				progressDialog.dismiss();
			}
		});
	}
	
	/**
	 * 提交出价
	 */
	private void auctionBidPrice(){
		CommonNetworksInfo info = CommonNetworksHelper.getCommonNetworksInfo(getActivity());
		
		// Every bid field is rewritten on each submission from the current fragment state. Only
		// the IP and city depend on the network info lookup.
		subRequest.setDealerID(account.getUserID());
		subRequest.setAuctionItemID(auctionItemID);
		subRequest.setBidPrice(ArithUtils.add(newPrice, plusPrice));
		subRequest.setBidPriceType(type);
		subRequest.setDeviceType(1);
		subRequest.setDeviceTypeDetail(deceiveRemark);
		subRequest.setSourceType(pageSource);
		if(info != null){
			subRequest.setIp(info.getClientIP());
			subRequest.setCityName(info.getCityName());
		}else{
			subRequest.setIp("");
			subRequest.setCityName("");
		}
		
		service.auctionBidPrice(request, new BussinessCallBack<Integer>() {

			@Override
			public void onSuccess(ResponseInfo<Integer> responseInfo) {
				boolean isSuccess = false;
				String successMsg = "";
				// Only a positive integer result counts as a successful bid. A null response or
				// result counts as a failure.
				if(responseInfo != null && responseInfo.result != null && responseInfo.result > 0){
					successMsg = "您出价成功!";
					isSuccess = true;
				}else{
					successMsg = "您出价失败!";
					isSuccess = false;
				}
				// A non-empty error message in the response tag replaces the default toast text,
				// whether the bid succeeded or failed.
				if(getUserTag() instanceof TotalCountData){
					TotalCountData errorInfo = (TotalCountData) getUserTag();
					if(errorInfo != null && Utils.stringIsValid(errorInfo.getErrorMsg())){
						successMsg = errorInfo.getErrorMsg();
					}
				}
				Utils.toast(getActivity(), successMsg);
				
				if(isSuccess && mListener != null){
					// The totals passed on come from the earlier fee computation, not from the bid
					// response.
					mListener.click(auctionItemID, auctionComputeAct.getMyBuyPrice(), auctionComputeAct.getMyCommission(), auctionComputeAct.getMyPoundage());
				}
				dismiss();
			}
			
			@Override
			public void onBussinessException(int errorCode, String errorMsg) {
				// Code -100 opens a separate failure dialog that carries the server message. Every
				// other code shows a plain alert, and the bid dialog stays open.
				if (errorCode == -100) {
					CWAVAutomaticPriceFailFragment.newInstance(errorMsg).show(getActivity().getSupportFragmentManager(), "failDialog");
				} else {
					Utils.alert(getActivity(), Utils.toString(errorMsg));
				}
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
		});
	}
	
	/**
	 * Builds the value as model, SDK level and release joined by commas, for example "Pixel,28,9".
	 * Each part sits in its own try block, so a failure in one part does not drop the others. The
	 * text is appended to whatever deceiveRemark already holds.
	 */
	private void setDeceiveDetail(){
		try {
			deceiveRemark += android.os.Build.MODEL + ",";
		} catch (Exception e) {
		}
		try {
			deceiveRemark += android.os.Build.VERSION.SDK_INT + ",";
		} catch (Exception e) {
		}
		try {
			deceiveRemark += android.os.Build.VERSION.RELEASE;
		} catch (Exception e) {
		}
	}

	/**
	 * Called with the item id, the total price, the commission and the service fee of a successful
	 * bid.
	 */
	public interface OnClickListener{
		void click(int auctionItemID, float price, float commission, float serviceFees);
	}
	
}
