/*
 * Lets a dealer ask for a refund of a security deposit. initData builds the list of refund types:
 * the normal type always, and the VIP type only when the dealer's isVip flag is 1. It then wires
 * the views and the picker, and fetches the dealer's deposit amounts. The chosen type's id is
 * stored as the tag on tvDepositType, and both the picker callback and the fetch callback read
 * that tag to show the matching refundable amount. Confirming shows an alert; on OK, a withdraw
 * request is posted with the type and remark, and success closes the screen.
 */
package com.beldetor.business.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.CWUserDealerDepositRequest;
import com.beldetor.business.dto.user.DealerDepositWithdrawCreateRequest;
import com.beldetor.business.entity.user.CWUserDealerDeposit;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.contrarywind.interfaces.IPickerViewData;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 保证金退款
 */
public class CWDepositRefundActivity extends CWCommonBaseActivity implements View.OnClickListener {
    /**
     * Created lazily in getUserDealerDeposit and used by dealerDepositWithdrawCreate without a
     * null check, so the fetch must run first, which initData ensures.
     */
    private CWUserInfoService cwUserInfoService;

    private TextView tvSecurity;//保证金总额
    private TextView tvDepositAmount;//退款保证金额
    private LinearLayout llDepositType;
    private TextView tvDepositType;//保证金退款类型

    private TextView tvConfirm;//确定
    private EditText etIntro; //退押说明

    /**
     * Built once on the first submit, wrapping dealerDepositWithdrawCreateRequest, so later
     * submits only refresh the inner request's fields.
     */
    private CWParamsRequest<DealerDepositWithdrawCreateRequest> cwLoginRequest;
    private DealerDepositWithdrawCreateRequest dealerDepositWithdrawCreateRequest;
    private CWUserDealerDepositRequest getRequest;
    /**
     * Latest deposit amounts from the server; null until the fetch succeeds, and while null,
     * picking a type sets only the type label.
     */
    private CWUserDealerDeposit userDealerDeposit;

    /**
     * Picker source; list positions are the picker's options1 index, so the order here decides
     * which type each wheel row means.
     */
    private List<DepositType> depositTypeList = new ArrayList<>();
    private OptionsPickerView pvCustomOptions;

    /**
     * Picker item pairing the type id sent to the server with the label shown on the wheel.
     */
    public class DepositType implements IPickerViewData {
        /**
         * Ids 1 and 3 are the only values the confirm and submit paths accept as a chosen type.
         */
        public static final int DEPOSIT_TYPE_NORMAL = 1;
        public static final int DEPOSIT_TYPE_VIP = 3;
        private int id;
        private String name;

        public DepositType() {
        }

        public DepositType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        //这里返回的是选项条目文字
        @Override
        public String getPickerViewText() {
            return getName();
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_deposit_refund;
    }

    @Override
    protected void initData() {
        // Cleared first so a repeated initData does not add duplicate types.
        depositTypeList.clear();
        depositTypeList.add(new DepositType(DepositType.DEPOSIT_TYPE_NORMAL, "本机构保证金"));
        if (account != null && account.getDealer() != null)
            if (account.getDealer().getIsVip() == 1)
                depositTypeList.add(new DepositType(DepositType.DEPOSIT_TYPE_VIP, "VIP保证金"));

        // The list must be complete before initView, because createDepositTypeDialog reads its
        // size to decide on preselection.
        initView();
        getUserDealerDeposit();
    }

    private void initView() {
        tvSecurity = findViewById(R.id.tvSecurity);
        llDepositType = findViewById(R.id.llDepositType);
        tvDepositType = findViewById(R.id.tvDepositType);

        tvDepositAmount = findViewById(R.id.tvDepositAmount);
        etIntro = findViewById(R.id.etIntro);
        tvConfirm = findViewById(R.id.tvConfirm);

        tvSecurity.setText("--");
        tvDepositType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvCustomOptions.show();
            }
        });
        tvConfirm.setOnClickListener(this);

        createDepositTypeDialog();
    }

    private void createDepositTypeDialog() {
        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the wheel index into depositTypeList; the id goes into the tag so
                // confirm and submit can read the chosen type later.
                int id = depositTypeList.get(options1).getId();
                tvDepositType.setText(depositTypeList.get(options1).getName());
                tvDepositType.setTag(id);
                // The amount is filled only once deposit data has arrived; otherwise the fetch
                // callback fills it on return by reading the same tag.
                if (userDealerDeposit != null) {
                    if (id == DepositType.DEPOSIT_TYPE_NORMAL)
                        tvDepositAmount.setText(FloatUtils.formatAmount(userDealerDeposit.getDepositBuy()));
                    else if (id == DepositType.DEPOSIT_TYPE_VIP)
                        tvDepositAmount.setText(FloatUtils.formatAmount(userDealerDeposit.getDepositVip()));
                }
            }
        }).setTitleText("保证金退款类型")//标题
                .setContentTextSize(20)//设置滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的labels文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .build();
        // With only the normal type present (a non-VIP dealer), it is preselected and tagged, so
        // the user can confirm without opening the picker.
        if (depositTypeList.size() == 1) {
            pvCustomOptions.setSelectOptions(0);
            tvDepositType.setText(depositTypeList.get(0).getName());
            tvDepositType.setTag(depositTypeList.get(0).getId());
        }
        pvCustomOptions.setPicker(depositTypeList);
    }

    @Override
    protected void bindView() {
        new CWActivityHeaderHelper(this).initHeader("保证金退款", true, "历史记录", this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTitleRight) {
            intentActivity(CWRefundDepositHistoricalRecordActivity.class);
        } else if (v.getId() == R.id.tvConfirm) {
            // The tag is unset until a type is chosen; any value other than 1 or 3 counts as no
            // choice and leads to the toast below.
            int depositType = Utils.toNumeric(tvDepositType.getTag());
            if (depositType == DepositType.DEPOSIT_TYPE_NORMAL || depositType == DepositType.DEPOSIT_TYPE_VIP) {
                // The alert text depends on the dealer's institution ID and on a customization
                // check, which switches the stated payout time between 7 and 3 working days.
                String content = account != null && account.getDealer() != null && 65 == account.getDealer().getInstitutionID() ? "申请退还保证金请添加微信：13000000000，标注退会，办理退会手续。" : (CustomizedConfigHelp.isJiuYuHuiCustomization(this) ? "确认申请退还保证金（预计7个工作日内到账）" : "确认申请退还保证金（预计3个工作日内到账）");
                Utils.fullAlert(this, content, new Utils.AlertFullCallback() {
                    @Override
                    public void cancelAlert() {
                    }

                    @Override
                    public void okAlert() {
                        // The request is sent only after the user confirms; cancelling does
                        // nothing.
                        dealerDepositWithdrawCreate();
                    }
                });
            } else {
                Utils.toast(this, "亲，请选择保证金退款类型！");
            }
        }
    }

    private void getUserDealerDeposit() {
        // The dialog is dismissed in onFinish, which runs after either the success or the error
        // callback.
        progressDialog.show();
        if (cwUserInfoService == null)
            cwUserInfoService = ServiceUtils.getService(this, CWUserInfoService.class);

        if (getRequest == null)
            getRequest = new CWUserDealerDepositRequest();
        getRequest.setUserID(account.getUserID());

        cwUserInfoService.getUserDealerDeposit(getRequest, new BussinessCallBack<CWUserDealerDeposit>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(context, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<CWUserDealerDeposit> responseInfo) {
                if (responseInfo != null)
                    if (responseInfo.result != null) {
                        userDealerDeposit = responseInfo.result;
                        // The total is shown whatever the chosen type; the per-type amount below
                        // depends on the tag.
                        tvSecurity.setText(FloatUtils.formatAmount(userDealerDeposit.getDepositTotal()));

                        // With no tag yet (a VIP dealer who has not picked a type), unboxing the
                        // null tag throws and is swallowed. This leaves the amount blank until the
                        // picker sets it.
                        try {
                            int depositType = (Integer) tvDepositType.getTag();
                            if (depositType == DepositType.DEPOSIT_TYPE_NORMAL)
                                tvDepositAmount.setText(FloatUtils.formatAmount(userDealerDeposit.getDepositBuy()));
                            else if (depositType == DepositType.DEPOSIT_TYPE_VIP)
                                tvDepositAmount.setText(FloatUtils.formatAmount(userDealerDeposit.getDepositVip()));
                        } catch (Exception e) {
                        }
                    }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    private void dealerDepositWithdrawCreate() {
        // This runs from the alert callback, so the type is checked again with the same 1-or-3
        // rule as onClick.
        int depositType = Utils.toNumeric(tvDepositType.getTag());
        if (depositType != DepositType.DEPOSIT_TYPE_NORMAL && depositType != DepositType.DEPOSIT_TYPE_VIP) {
            Utils.toast(this, "亲，请选择保证金退款类型！");
            return;
        }

        progressDialog.show();

        if (dealerDepositWithdrawCreateRequest == null)
            dealerDepositWithdrawCreateRequest = new DealerDepositWithdrawCreateRequest();

        if (cwLoginRequest == null) {
            cwLoginRequest = new CWParamsRequest<DealerDepositWithdrawCreateRequest>();
            cwLoginRequest.setParam(dealerDepositWithdrawCreateRequest);
        }

        // The dealer ID comes from the account's user ID; if account is null, the reused request
        // keeps its previous value.
        if (account != null)
            dealerDepositWithdrawCreateRequest.setDealerID(account.getUserID());
        dealerDepositWithdrawCreateRequest.setDepositType(depositType);
        // The remark is optional; an empty trimmed string is sent as is.
        dealerDepositWithdrawCreateRequest.setRemark(etIntro.getText().toString().trim());

        cwUserInfoService.dealerDepositWithdrawCreate(cwLoginRequest, new BussinessCallBack<Integer>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(CWDepositRefundActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                if (responseInfo.result != null) {
                    // Any non-negative result counts as success; a null or negative result leaves
                    // the screen open without a message.
                    if (responseInfo.result >= 0) {
                        Utils.toast(CWDepositRefundActivity.this, "申请成功！");
                        finish();
                    }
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
