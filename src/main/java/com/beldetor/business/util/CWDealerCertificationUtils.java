/*
 * Shows the loading dialog and asks the user service for the dealer certification message. When
 * the request finishes, it either calls Callback.onFinish with FLOW_NORMAL at once, or first shows
 * a confirmation alert and passes FLOW_CHANGE_INSTITUTION on OK. The anonymous callback stores the
 * result in onSuccess and acts on it only in onFinish, after dismissing the dialog, so the
 * callback never runs unless onSuccess was reached.
 */
package com.beldetor.business.util;

import android.content.Context;

import com.beldetor.business.entity.user.CWDealerRzMsgModel;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 提交认证前取经销商认证提示（api/User/DealerRzMsg）：认证会让经销商转到新机构时先让用户确认，
 * 然后把提交流程类型交给回调。
 */
public class CWDealerCertificationUtils {
    /** 直接提交 */
    public static final int FLOW_NORMAL = 1;
    /** 用户已确认转到新机构后提交 */
    public static final int FLOW_CHANGE_INSTITUTION = 2;

    private Context context;
    /**
     * Optional; when null, the show and dismiss calls are skipped.
     */
    private LoadingDialog progressDialog;
    /**
     * Called without a null check in next, so it must be non-null whenever the request succeeds.
     */
    private Callback callback;

    public interface Callback {
        void onFinish(int postDataFlowType);
    }

    public CWDealerCertificationUtils(Context context, LoadingDialog progressDialog, Callback callback) {
        this.context = context;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    public void dealerRzMsg() {
        if (progressDialog != null) progressDialog.show();
        ServiceUtils.getService(context, CWUserInfoService.class).dealerRzMsg(new BussinessCallBack<CWDealerRzMsgModel>() {
            // These fields carry the outcome from onSuccess to onFinish, where it is acted on.
            private CWDealerRzMsgModel model;
            private boolean success;

            @Override
            public void onSuccess(ResponseInfo<CWDealerRzMsgModel> responseInfo) {
                success = true;
                // A success with an empty body still proceeds, and next treats a null model as the
                // direct flow 1.
                model = responseInfo != null ? responseInfo.result : null;
            }

            @Override
            public void onBussinessException(int code, String msg) {
                // A business error only shows the message; success stays false, so no flow is
                // started.
                Utils.toast(context, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // 先关掉加载框，回调里的提交会再打开它
                if (progressDialog != null) progressDialog.dismiss();
                if (success) next(model);
            }
        });
    }

    /**
     * 经销商还没看过转机构提示（isMsg 为 0）且服务端给了新机构时，先提示将从当前机构转到新机构，
     * 用户确认后以流程类型 2 提交；否则直接以流程类型 1 提交。
     */
    private void next(CWDealerRzMsgModel model) {
        if (model != null && model.getIsMsg() == 0 && Utils.stringIsValid(model.getNewInstitutionName())) {
            String message = "您当前所属机构为" + Utils.toString(model.getDealerInstitutionName())
                    + "，认证后将转到" + model.getNewInstitutionName() + "，是否继续？";
            Utils.fullAlert(context, message, new Utils.AlertFullCallback() {
                @Override
                public void okAlert() {
                    callback.onFinish(FLOW_CHANGE_INSTITUTION);
                }

                // Cancelling does nothing, so no flow type is passed and the submission stops
                // here.
                @Override
                public void cancelAlert() {
                }
            });
        } else {
            callback.onFinish(FLOW_NORMAL);
        }
    }
}
