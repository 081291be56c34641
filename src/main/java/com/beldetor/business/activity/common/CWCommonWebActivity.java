/*
 * Extends the shared web screen with two page actions and agreement logging. A "groupdetailspage"
 * action opens the embedded URL in a new instance of this screen. An "orderpay" action from a
 * transfer starts the cash deposit screen with request code 220. The reply to that request either
 * closes this screen with RESULT_OK or reopens the transfer page for the same auction item.
 * Agreement options read in setDefaultPararm drive the logging done in newPageCallback.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.beldetor.business.activity.user.CWCashDepositActivity;
import com.beldetor.business.util.CWAuctionRecordUtils;
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.util.Utils;
import com.tencent.smtt.sdk.WebView;

public class CWCommonWebActivity extends CommonX5WebActivity {
    private boolean isAgreementRecord;
    private int agreementType;
    private String businessId;
    private String versionNo;
    private boolean isAgree;
    private CWAuctionRecordUtils recordUtils;
    private int auctionItemID;
    @Override
    protected void setDefaultPararm() {
        super.setDefaultPararm();
        // Agreement options come from the launch intent. Without extras, logging is off, the type
        // is 0 and the id strings are null.
        isAgreementRecord=getIntent().getBooleanExtra("isAgreementRecord",false);
        businessId=getIntent().getStringExtra("businessId");
        agreementType=getIntent().getIntExtra("agreementType",0);
        versionNo=getIntent().getStringExtra("versionNo");
        isAgree=getIntent().getBooleanExtra("isAgree",false);

        recordUtils=new CWAuctionRecordUtils(this);
    }

    @Override
    public void actionCallback(String method, Uri uri) {
        super.actionCallback(method,uri);
        if("groupdetailspage".equals(method)){
            try {
                // Everything after the marker text in the full URI becomes the new page URL. When
                // the marker is absent the split yields one element and nothing opens.
                String[] newMethod = uri.toString().split("groupdetailspage&url=");
                if (newMethod.length > 1) {
                    Intent intent = new Intent(this, CWCommonWebActivity.class);
                    intent.putExtra("url", newMethod[1]);
                    intent.putExtra("isGoneTitle",false);
                    startActivity(intent);
                }
            } catch (Exception e) {
            }

        }else if("orderpay".equals(method)) {
            // from is normalised to trimmed lower case, so "Transfer " still matches.
            // auctionItemID is kept in a field so the reply handler can reuse it.
            String from = Utils.toString(uri.getQueryParameter("from")).trim().toLowerCase();
            auctionItemID = Utils.toNumeric(uri.getQueryParameter("auctionItemID"));
            int sourceType = Utils.toNumeric(uri.getQueryParameter("sourceType"));
            if ("transfer".equals(from)) {
                //转款支付
                Intent intent = new Intent(CWCommonWebActivity.this, CWCashDepositActivity.class).putExtra("payType", 8).putExtra("auctionItemID", auctionItemID);
                // Request code 220 ties this launch to onActivityResult below.
                Utils.startIntent(CWCommonWebActivity.this, intent, 220);
            }
        }
    }

    @Override
    public void newPageCallback(WebView webview, String newTitle) {
        super.newPageCallback(webview,newTitle);
        // Logs the agreement session whenever newPageCallback runs while logging is on; errors
        // reported to the callback are ignored.
        if(isAgreementRecord){
            //添加协议记录
            recordUtils.recordSession(businessId, agreementType, versionNo, isAgree, true
                    , new BussinessCallBack<Integer>() {

                        @Override
                        public void onBussinessException(int errorCode, String message) {
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // RESULT_OK from the payment screen is passed on to this screen's caller. Any other result
        // opens a fresh web screen on the transfer page, built by AuctionHtmlModel.getTransfer
        // with the stored auction item id, and closes this one.
        if (requestCode == 220) {
            if(resultCode== Activity.RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }else {
                Intent webIntent= new Intent(this, CWCommonWebActivity.class).putExtra("url",new AuctionHtmlModel(this).getTransfer(auctionItemID,4));
                startActivityForResult(webIntent,220);
                finish();
            }
        }
    }
}
