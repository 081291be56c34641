/*
 * Shows the progress of the dealer's certification review and adapts the screen to the stored
 * apply status. initData refreshes user info through CWGetUserInfoDealer and calls bindViews when
 * it returns; onRestart calls bindViews again. Status 1 shows the pending header, and status 2
 * colours both steps green and hides the second tip. Status 3 shows the rejected state and
 * requests the review remark from CWUserInfoService. The main button reopens the application form
 * when rejected, and otherwise goes to the main screen.
 */
package com.beldetor.business.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.dto.user.DealerCertificationApplyRequest;
import com.beldetor.business.util.CWGetUserInfoDealer;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

public class CWCertificationAuditActivity extends CWCommonBaseActivity implements View.OnClickListener {

    private TextView tvComplete;
    private TextView tvComplete2;
    private TextView tvTip;
    private TextView tvAudit;
    private TextView tvAudit2;
    private ImageView ivComplete;
    private ImageView ivAudit;
    private Button btnToUser;
    private Button btnLookCar;
    private TextView tvTip2;
    /**
     * Set in initData before any call that uses it, including the remark request started from
     * bindViews.
     */
    private CWUserInfoService cwUserInfoService;

    @Override
    protected int getContentView() {
        return R.layout.cw_certification_audit;
    }

    @Override
    protected void initData() {
        cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);

        // Views must be found before the user-info refresh starts, because its callback writes
        // into them through bindViews.
        initView();

        new CWGetUserInfoDealer(CWCertificationAuditActivity.this, new CWGetUserInfoDealer.Callback() {
            @Override
            public void callback() {
                bindViews();
            }
        }).updateUserInfo();
    }

    /**
     * 视图初始化
     */
    private void initView() {
        tvTip =(TextView)findViewById(R.id.tvTip);
        tvTip2 =(TextView)findViewById(R.id.tvTip2);
        tvComplete2 =(TextView)findViewById(R.id.tvComplete2);
        tvComplete =(TextView)findViewById(R.id.tvComplete);
        tvAudit2 =(TextView)findViewById(R.id.tvAudit2);
        tvAudit =(TextView)findViewById(R.id.tvAudit);
        ivComplete =(ImageView)findViewById(R.id.ivComplete);
        ivAudit =(ImageView)findViewById(R.id.ivAudit);
        btnToUser =(Button)findViewById(R.id.btnToUser);
        btnLookCar =(Button)findViewById(R.id.btnLookCar);

        btnLookCar.setOnClickListener(this);
        btnToUser.setOnClickListener(this);
    }

    /**
     * Left empty because the header depends on the apply status, which is only known once
     * bindViews runs.
     */
    @Override
    protected void bindView() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the stored user so the view reflects its status each time the activity comes
        // back to the foreground.
        bindViews();
    }

    /**
     * Works from the locally stored user, reloaded into account on each call; nothing is drawn
     * when doLoginProcess returns false.
     */
    protected void bindViews() {
        if (UserUtils.doLoginProcess(CWCertificationAuditActivity.this, CWLoginActivity.class)) {
            account = UserUtils.getCurrUser(this);

            // Assumes the stored account carries a dealer; a status other than 1, 2 or 3 leaves
            // the header and views as the layout defines them.
            int applyStatus = account.getDealer().getApplyStatus();
            switch (applyStatus){
                case 1:
                    new CWActivityHeaderHelper(CWCertificationAuditActivity.this).initHeader("认证审核中", true);
                    break;
                case 2:
                    new CWActivityHeaderHelper(CWCertificationAuditActivity.this).initHeader("完成认证", true);
                    //绿色
                    tvComplete2.setTextColor(getResources().getColor(R.color.c_00c853));
                    tvComplete.setBackgroundResource(R.drawable.cw_share_bg_circle_00c853);
                    ivComplete.setBackgroundColor(getResources().getColor(R.color.c_00c853));
                    //绿色
                    tvAudit2.setTextColor(getResources().getColor(R.color.c_00c853));
                    tvAudit.setBackgroundResource(R.drawable.cw_share_bg_circle_00c853);
                    ivAudit.setBackgroundColor(getResources().getColor(R.color.c_00c853));

                    tvTip.setText("恭喜您认证成功！");
                    tvTip2.setVisibility(View.GONE);
                    break;
                case 3:
                    new CWActivityHeaderHelper(CWCertificationAuditActivity.this).initHeader("认证已驳回", true);
                    // In the rejected state the only action left is the relabelled btnLookCar,
                    // which onClick then sends to the application form.
                    btnToUser.setVisibility(View.GONE);
                    btnLookCar.setText("修改信息");

                    tvTip.setText("您提交的认证资质未通过审核！");
                    // The remark is fetched only for rejections and shown in tvTip2 when it
                    // arrives.
                    updateDealerCertificationApplyByID();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnLookCar) {
            //看车
            if (UserUtils.doLoginProcess(CWCertificationAuditActivity.this, CWLoginActivity.class)) {
                // Checks status 3 again from account rather than from the button label, so the
                // branch follows what bindViews last loaded; a null account or dealer falls
                // through to the main screen.
                if(account != null && account.getDealer() != null &&
                        account.getDealer().getApplyStatus() == 3){
                    Bundle bundle = new Bundle();
                    // account is already known to be non-null in this branch, so this passes the
                    // logged-in user's ID.
                    bundle.putInt("dealerID", account!=null? account.getUserID():0);
                    intentActivity(CWCertificationApplicationActivity.class, bundle);
                }else {
                    Intent intent = new Intent(CWCertificationAuditActivity.this, CWMainActivity.class);
                    int currentId = 1;
                    intent.putExtra("currentId", currentId);
                    Utils.startIntent(CWCertificationAuditActivity.this, intent);
                }
            }
        } else if (id == R.id.btnToUser) {
            //结束当前Activity
            finish();
        }
    }

    /**
     * 认证失败 获取参数
     */
    private void updateDealerCertificationApplyByID() {
        // Avoids showing a dialog and starting a request once the activity is closing, since this
        // runs from the asynchronous user-info callback and from onRestart.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        progressDialog.show();
        DealerCertificationApplyRequest request = new DealerCertificationApplyRequest();
        // Falls back to dealer ID 0 when no account is loaded.
        request.setDealerID(account != null ? account.getUserID() : 0);
        cwUserInfoService.updateDealerCertificationApplyByID(request, new BussinessCallBack<DealerCertificationApplyRequest>() {
            @Override
            public void onBussinessException(int errorCode, String bussinessMessage) {
                Utils.toast(context, bussinessMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<DealerCertificationApplyRequest> responseInfo) {
                if (responseInfo.result != null) {
                    // Shows the returned applyRemark under a "提示：" line; a null result leaves
                    // tvTip2 unchanged.
                    tvTip2.setText("提示：\n" + Utils.isNull(responseInfo.result.getApplyRemark()));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog shown before the request is dismissed only here.
                progressDialog.dismiss();
            }
        });
    }
}
