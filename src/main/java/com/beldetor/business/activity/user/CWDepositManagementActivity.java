/*
 * Shows a dealer's deposit balances loaded from the user-info service and sends taps on each row
 * to the matching list, history, application or recharge screen. initData binds the views, creates
 * the service and request if they are missing, and then fetches the data. onRestart fetches again,
 * so the numbers refresh when the user comes back from another screen. The last successful result
 * is kept in userDealerDeposit, and the phone/recharge row reads it to choose between dialing the
 * institution and opening recharge. The header's right button opens a popup menu for refund
 * application and refund history.
 */
package com.beldetor.business.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.CWUserDealerDepositRequest;
import com.beldetor.business.dto.user.DealerDepositWithdrawCreateRequest;
import com.beldetor.business.entity.user.CWUserDealerDeposit;
import com.beldetor.business.util.PopupWindowUtil;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 保证金管理
 */
public class CWDepositManagementActivity extends CWCommonBaseActivity implements OnClickListener {
	
	/**
	 * Created lazily in initData and used by every network call here, so it must exist before
	 * getUserDealerDeposit or dealerDepositWithdrawCreate runs.
	 */
	private CWUserInfoService cwUserInfoService;
	
	/**
	 * Reused for every fetch; only the user ID is written into it before each call.
	 */
	private CWUserDealerDepositRequest request;
	/**
	 * Holds the last non-null fetch result. It is null until the first success, and it keeps its
	 * old value when a later fetch fails or returns a null result.
	 */
	private CWUserDealerDeposit userDealerDeposit;
	
	private TextView tvSecurity, tvEnsureAmount, tvPhone, tvNationalEnsureAmount, tvTransferDeposit, tvVipEnsureAmount, tvDepositRemark;
	private LinearLayout llTemporary, llIn, llInApplication, llHistoricalRecord, llInstitution, llVip, llTransferDeposit, llTransferDepositContent, llVipEnsureAmount;
	private ImageView ivPhone;
	private LinearLayout llRecharge;
	
	/** 提现申请 */
	private CWParamsRequest<DealerDepositWithdrawCreateRequest> cwLoginRequest;
	private DealerDepositWithdrawCreateRequest dealerDepositWithdrawCreateRequest;
	
	@Override
	protected int getContentView() {
		return R.layout.cw_activity_security_management;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-fetches whenever the activity comes back to the foreground, so balances changed on
		// recharge or list screens show up without recreating the activity.
		getUserDealerDeposit();
	}

	@Override
	protected void initData() {
		// Views must be bound before the fetch, because the success callback writes straight into
		// these fields.
		initView();
		
		if (cwUserInfoService == null){
			cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
		}
		if (request == null){
			request = new CWUserDealerDepositRequest();
		}
		
		getUserDealerDeposit();
	}

	@Override
	protected void bindView() {
		CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(this);
		headerHelper.initHeader("保证金管理", true, "操作", this);
		// The popup is built once here and reused by each tap on the header's right button.
		quickMenusView = new QuickMenusView(this);
	}
	
	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.tvTitleRight){
			quickMenusView.show(v);
		}
		
		else if (v.getId() == R.id.llCallPhone){
			// The phone number is dialed only when data has loaded and the online-pay flag is
			// exactly 0. A null result or any other flag value, such as 1, opens recharge instead.
			if (userDealerDeposit != null && userDealerDeposit.getIsOnLinePayDeposit() == 0){
				String phone = userDealerDeposit.getInstitutionTel();
				Utils.call(context, phone);
			} else{
				goCashDeposit();
			}
		} else if (v.getId() == R.id.llOnlinetopUp){
			goCashDeposit();
		}
		
		else if(v.getId() == R.id.llNationalEnsureAmount){
			Intent intent = new Intent(this, CWTemporaryDepositListActivity.class);
			// The depositType extra is the value the target list screen receives; this screen
			// sends 0 here, 1 for the institution row and 3 for the VIP row.
			intent.putExtra("depositType", 0);
			Utils.startIntent(this, intent);
		}
		
		else if (v.getId() == R.id.llHistoricalRecord) {
			startActivity(new Intent(context, CWDepositHistoricalRecordActivity.class));
		} 
		
		else if (v.getId() == R.id.llInApplication) {
			startActivity(new Intent(context, CWInApplicationActivity.class));
		} 
		
		else if (v.getId() == R.id.llInstitution) {
			Intent intent = new Intent(context, CWDepositListActivity.class);
			intent.putExtra("depositType", 1);
			Utils.startIntent(context, intent);
		} 
		
		else if (v.getId() == R.id.llVipEnsureAmount) {
			Intent intent = new Intent(context, CWDepositListActivity.class);
			intent.putExtra("depositType", 3);
			Utils.startIntent(context, intent);
		} 
		
		else if (v.getId() == R.id.llTransferDepositContent) {
			Intent intent = new Intent(context, CWTransferDepositListActivity.class);
			Utils.startIntent(context, intent);
		}
	}

	private void initView() {
		tvSecurity = (TextView) findViewById(R.id.tvSecurity);
		tvEnsureAmount = (TextView) findViewById(R.id.tvEnsureAmount);
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		
		tvNationalEnsureAmount = (TextView) findViewById(R.id.tvNationalEnsureAmount);
		llTemporary = (LinearLayout) findViewById(R.id.llTemporary);
		
		llIn = (LinearLayout) findViewById(R.id.llIn);
		llInApplication = (LinearLayout) findViewById(R.id.llInApplication);
		llHistoricalRecord = (LinearLayout) findViewById(R.id.llHistoricalRecord);
		ivPhone = (ImageView) findViewById(R.id.ivPhone);
		
		llInApplication.setOnClickListener(this);
		llHistoricalRecord.setOnClickListener(this);
		
		llInstitution = (LinearLayout) findViewById(R.id.llInstitution);
		llVip = (LinearLayout) findViewById(R.id.llVip);
		llVipEnsureAmount = (LinearLayout) findViewById(R.id.llVipEnsureAmount);
		tvVipEnsureAmount = (TextView) findViewById(R.id.tvVipEnsureAmount);
		tvDepositRemark = (TextView) findViewById(R.id.tvDepositRemark);
		llTransferDeposit = (LinearLayout) findViewById(R.id.llTransferDeposit);
		llTransferDepositContent = (LinearLayout) findViewById(R.id.llTransferDepositContent);
		tvTransferDeposit = (TextView) findViewById(R.id.tvTransferDeposit);
		
		// The remark line is shown only for the customized app build that CustomizedConfigHelp
		// reports.
		if (CustomizedConfigHelp.isSpecialAppOfFive()){
			tvDepositRemark.setVisibility(View.VISIBLE);
		} else {
			tvDepositRemark.setVisibility(View.GONE);
		}
		
		// These optional sections start hidden; the fetch callback shows each one only when its
		// flag in the result equals 1.
		llTemporary.setVisibility(View.GONE);
		llTransferDeposit.setVisibility(View.GONE);
		llVip.setVisibility(View.GONE);
		
		findViewById(R.id.llCallPhone).setOnClickListener(this);
		findViewById(R.id.llOnlinetopUp).setOnClickListener(this);
		findViewById(R.id.llNationalEnsureAmount).setOnClickListener(this);
		llInstitution.setOnClickListener(this);
		llVipEnsureAmount.setOnClickListener(this);
		llTransferDepositContent.setOnClickListener(this);
	}
	
	private void getUserDealerDeposit(){
		// The dialog is dismissed in the callback's onFinish, not in onSuccess or
		// onBussinessException.
		progressDialog.show();
		request.setUserID(account.getUserID());
		cwUserInfoService.getUserDealerDeposit(request, new BussinessCallBack<CWUserDealerDeposit>() {
			@Override public void onBussinessException(int errCode, String errMsg) {
				Utils.toast(context, errMsg);
			}
    	
			@Override
			public void onSuccess(ResponseInfo<CWUserDealerDeposit> responseInfo) {
				// With a null result, the views and userDealerDeposit are left exactly as they
				// were.
				if (responseInfo.result != null){
					userDealerDeposit = responseInfo.result;
					
					tvSecurity.setText(FloatUtils.formatAmount(userDealerDeposit.getDepositTotal()));
					tvEnsureAmount.setText(FloatUtils.formatAmount(userDealerDeposit.getDepositBuy()));
					
					// Flag 1 hides the llIn section and labels the row as online recharge with an
					// arrow icon. Any other value shows llIn and puts the institution phone number
					// in the label with a phone icon.
					if (userDealerDeposit.getIsOnLinePayDeposit() == 1){
						llIn.setVisibility(View.GONE);
						tvPhone.setText("在线充值");
						ivPhone.setImageResource(R.mipmap.cw_right_in);
					} else {
						llIn.setVisibility(View.VISIBLE);
						String phone = userDealerDeposit.getInstitutionTel();
						tvPhone.setText("充值方式请联系送拍机构客户" + phone);
						ivPhone.setImageResource(R.mipmap.cw_icon_phone);
					}
					
					// Each optional section follows the same pattern: visible only when its flag
					// equals 1, and its amount text is set only then. A section that gets hidden
					// keeps its old text, but the user cannot see it.
					boolean isTemporaryVisiable = userDealerDeposit.getIsKuaJiGouDeposit() == 1;
					llTemporary.setVisibility(isTemporaryVisiable ? View.VISIBLE : View.GONE);
					if (isTemporaryVisiable) tvNationalEnsureAmount.setText(FloatUtils.formatAmount(userDealerDeposit.getDepositBuyAll()));
					
					boolean isTransfer = userDealerDeposit.getIsGhbzjDeposit() == 1;
					llTransferDeposit.setVisibility(isTransfer ? View.VISIBLE : View.GONE);
					if (isTransfer) tvTransferDeposit.setText(FloatUtils.formatAmount(userDealerDeposit.getDepositTransfer()));
					
					boolean isVip = userDealerDeposit.getIsDepositVip() == 1;
					llVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
					if (isVip) tvVipEnsureAmount.setText(FloatUtils.formatAmount(userDealerDeposit.getDepositVip()));
				}
			}

    		@Override public void onFinish() {
    			super.onFinish();
    			progressDialog.dismiss();
    		}
		});
	}
	
    /**
     * 去充值
     */
    private void goCashDeposit(){
    	Intent intent = new Intent(CWDepositManagementActivity.this, CWCashDepositActivity.class);
    	// The recharge screen receives payType 1 from both the phone row and the online top-up
    	// row.
    	intent.putExtra("payType", 1);
    	startActivity(intent);
    }
    
    /******************************************** 更多操作(提现申请/提现记录) *******************************************/
    private QuickMenusView quickMenusView;
    /**
     * A full-screen popup menu with two actions. The header button shows it, and it closes after
     * any tap inside it.
     */
    private class QuickMenusView extends PopupWindow implements OnClickListener {
        private Context mContext;
        private TextView tvApplicationRefundDeposit, tvHistoricalRecord;
        private PopupWindowUtil popupWindowUtil;
        private View parentView;
        private LinearLayout ll;

        public QuickMenusView(Context context) {
            super(context);
            mContext = context;
            initView(mContext);
            setPop();
        }
        
        @Override
        public void onClick(View v) {
	         // The ll container and any other view only fall through to the dismiss call below, so
	         // tapping the popup's backdrop closes it.
	         if (v.getId() == R.id.tvApplicationRefundDeposit) {
	        	 startActivity(new Intent(CWDepositManagementActivity.this, CWDepositRefundActivity.class));
	         } else if (v.getId() == R.id.tvHistoricalRecord) {
	            intentActivity(CWRefundDepositHistoricalRecordActivity.class);
	         } else if (v.getId() == R.id.ll) {
	         } else{
	         }
	         // Runs after every branch, so the menu closes whether or not a new screen was
	         // started.
	         dismiss();
	    }
        
        private void initView(Context context) {
            // The guard keeps the layout from being inflated twice, so listeners are attached only
            // once.
            if (parentView == null) {
                parentView = View.inflate(context, R.layout.pop_deposit_list, null);
                this.setContentView(parentView);
    
                tvApplicationRefundDeposit = (TextView) parentView.findViewById(R.id.tvApplicationRefundDeposit);
                tvHistoricalRecord = (TextView) parentView.findViewById(R.id.tvHistoricalRecord);
                ll = (LinearLayout) parentView.findViewById(R.id.ll);
                
                tvApplicationRefundDeposit.setOnClickListener(this);
                tvHistoricalRecord.setOnClickListener(this);
                ll.setOnClickListener(this);
            }
        }

        private void setPop() {
            // The popup covers the whole window. Focusable, outside-touchable and a non-null
            // transparent background together let Back or an outside tap close it.
            this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            this.setOutsideTouchable(true);
        }

        public void show(View view) {
            if (popupWindowUtil == null) popupWindowUtil = new PopupWindowUtil();
            // The 15dp value, converted to pixels for the current screen, is subtracted from
            // position[0], the x coordinate, so it moves the popup left, not down.
            int offsetY = DisplayUtil.dip2px(this.mContext, 15.0F);
            // The utility returns an [x, y] array for the content view next to the anchor. With
            // TOP|START gravity, showAtLocation treats those values as offsets from the window's
            // top-left corner.
            int[] position = popupWindowUtil.calculatePopWindowPos(view, parentView);
            position[0] = position[0] - offsetY;
            this.showAtLocation(view, Gravity.TOP | Gravity.START, position[0], position[1]);
        }
    }
    
    /** 提现申请  */
    private void dealerDepositWithdrawCreate(){
    	// Submits a withdraw request for the current dealer and shows the result as a toast.
    	progressDialog.show();
    	// Both request objects are created once and reused. setParam runs only when the wrapper is
    	// created, so the wrapper keeps pointing at the same inner request whose dealer ID is
    	// updated on each call.
    	if (dealerDepositWithdrawCreateRequest == null) dealerDepositWithdrawCreateRequest = new DealerDepositWithdrawCreateRequest();
    	if (cwLoginRequest == null) {
    		cwLoginRequest = new CWParamsRequest<DealerDepositWithdrawCreateRequest>();
    		cwLoginRequest.setParam(dealerDepositWithdrawCreateRequest);
    	}
    	// If account is null, the dealer ID is not set, and any ID from an earlier call stays in
    	// the reused request.
    	if (account != null) dealerDepositWithdrawCreateRequest.setDealerID(account.getUserID());
    	
    	cwUserInfoService.dealerDepositWithdrawCreate(cwLoginRequest, new BussinessCallBack<Integer>() {
			@Override
			public void onBussinessException(int errCode, String errMsg) {
				Utils.toast(CWDepositManagementActivity.this, errMsg);
			}

			@Override
			public void onSuccess(ResponseInfo<Integer> responseInfo) {
				// Success is reported only for a non-null result of 0 or more. A negative or null
				// result shows no message, and only the dialog is dismissed in onFinish.
				if (responseInfo.result != null && responseInfo.result >= 0){
					Utils.toast(CWDepositManagementActivity.this, "申请成功！");
				}
			}

			@Override public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
		});
    }
}
