/*
 * Shows agreement dialogs and records the user's agree or decline through saveAgreementRecord. One
 * dialog is for a GH session and two variants are for auction detail, one a Dialog and one a
 * DialogFragment. After a confirmed, successful save, a flag keyed by user ID and session or
 * version is stored in shared preferences, so the readed* methods can report it as read. Only one
 * tipDialog or tipFragmentOfDetail is kept at a time. A non-cancelable loading dialog is shown
 * during each request and dismissed in onFinish, and release() dismisses everything the instance
 * holds.
 */
package com.beldetor.business.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beldetor.business.dto.auction.SaveRecordRequest;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.auction.CWASHallGetPageListComplete;
import com.beldetor.business.fragment.auction.CWAVDetailBiddingIntroFragment;
import com.beldetor.business.view.CWBidInstructionsDialog;
import com.beldetor.business.view.CWBidInstructionsOfSessionDialog;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;
import org.xutils.ex.HttpException;

/**
 * Description: 动作上传报表
 */
public class CWAuctionRecordUtils {
    /**
     * 参数：家电下乡，传入3
     */
    public static final int AGREEMENTTYPE_GH_SESSION = 3;
    /**
     * 参数：注册协议，传入1
     */
    public static final int AGREEMENTTYPE_REGIEST = 1;

    /**
     * 参数：确定拍牌、取消拍牌，传入4
     */
    public static final int SURE_TICHE_CANCEL = 4;
    /**
     * 参数：参拍说明，传入2
     */
    public static final int AGREEMENTTYPE_AUCTION = 2;

    /**
     * Marks recordSession's agreementType parameter; it has no members and source retention, so it
     * restricts nothing at compile or run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AgreementType {

    }

    private Context mContext;

    private LoadingDialog progressDialog;

    /**
     * Read once in the constructor; every preference key depends on it, so a later login or logout
     * does not change this instance's keys.
     */
    private CWAccount mAccount;
    private CWAuctionService mService;

    private final String GH_BIDINSTRUCTIONS_SESSION = "GH_BIDINSTRUCTIONS_SESSION_";
    private Dialog tipDialog;
    private CWAVDetailBiddingIntroFragment tipFragmentOfDetail;
    private final String BID_INSTRUCTIONS_ = "BID_INSTRUCTIONS_";

    public CWAuctionRecordUtils(@NotNull Context context) {
        mContext = context;
        mAccount = UserUtils.getCurrUser(mContext);
        mService = ServiceUtils.getService(mContext, CWAuctionService.class);

        progressDialog = Utils.createNotCanceledDialog(mContext, "加载中...");
    }

    /**
     * Returns null for an empty ID or when no user with a positive ID is loaded. Example: user 42
     * and ID "7" give "GH_BIDINSTRUCTIONS_SESSION_42_7".
     */
    private String keyOfGHSession(String sessionId) {
        if (Utils.stringIsNullOrEmpty(sessionId))
            return null;
        if (mAccount != null && mAccount.getUserID() > 0) {
            return GH_BIDINSTRUCTIONS_SESSION + mAccount.getUserID() + "_" + Utils.toString(sessionId);
        }
        return null;
    }

    public boolean readedSessionOfGH(String sessionId) {
        String key = keyOfGHSession(sessionId);
        // No key means the item is reported as unread, so users without a positive ID always see
        // it as unread.
        if (Utils.stringIsNullOrEmpty(key))
            return false;

        boolean isRead = CWSharedPreferencesUtils.getBoolean(mContext, key);
        return isRead;
    }

    /**
     * 数字化家电下乡，对话框弹起
     *
     * @param hallItem
     */
    public void dialogSessionOfGH(CWASHallGetPageListComplete hallItem, OnAgreementRecord onAgreementRecord) {
        final String auctionSessionID = Utils.toString(hallItem.getAuctionSessionID());
        // The read flag is keyed by institution ID, while the server record at the call below is
        // sent with the auction session ID.
        final String key = keyOfGHSession(Utils.toString(hallItem.getInstitutionID()));

        // Dismisses any earlier dialog so only one instruction dialog is open.
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        tipDialog = new CWBidInstructionsOfSessionDialog(mContext, hallItem, new CWBidInstructionsOfSessionDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, CWASHallGetPageListComplete session, final boolean confirm) {
                // Both confirm and decline are sent to the server; only the stored flag depends on
                // confirm.
                if (progressDialog != null)
                    progressDialog.show();
                recordSession(auctionSessionID, AGREEMENTTYPE_GH_SESSION, null, confirm, false, new BussinessCallBack<Integer>() {
                    @Override
                    public void onSuccess(ResponseInfo<Integer> responseInfo) {
                        // A missing result counts as failure, and no flag is stored.
                        if (responseInfo == null || responseInfo.result == null) {
                            if (onAgreementRecord != null)
                                onAgreementRecord.onFail("失败！");
                            return;
                        }

                        // Only a confirmation is remembered; after a decline, readedSessionOfGH
                        // keeps returning false for this key.
                        if (confirm && Utils.stringIsValid(key)) {
                            CWSharedPreferencesUtils.putBoolean(mContext, key, true);
                        }

                        if (onAgreementRecord != null)
                            onAgreementRecord.onSuccess(confirm);
                    }

                    @Override
                    public void onBussinessException(int resultCode, String resultMessage) {
                        if (onAgreementRecord != null)
                            onAgreementRecord.onFail(!Utils.stringIsValid(resultMessage) ? "失败！" : resultMessage);
                    }

                    @Override
                    public void onFailure(HttpException error, String resultMessage) {
                        if (onAgreementRecord != null)
                            onAgreementRecord.onFail(!Utils.stringIsValid(resultMessage) ? "失败！" : resultMessage);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the loading dialog opened when the user answered.
                        super.onFinish();
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
            }
        });
        // The dialog is shown only for a live Activity; otherwise it is built and kept in
        // tipDialog but never shown.
        if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            tipDialog.show();
        }
    }

    /**
     * Same scheme as keyOfGHSession but keyed by explanation version. Example: user 42 and version
     * "3" give "BID_INSTRUCTIONS_42_3", so a new version makes the dialog appear again.
     */
    public String keyOfAuctionDetail(String versionNo) {
        if (Utils.stringIsNullOrEmpty(versionNo))
            return null;
        if (mAccount != null && mAccount.getUserID() > 0) {
            return BID_INSTRUCTIONS_ + mAccount.getUserID() + "_" + Utils.toString(versionNo);
        }
        return null;
    }

    public boolean readedAuctionDetail(String versionNo) {
        String key = keyOfAuctionDetail(versionNo);
        if (Utils.stringIsNullOrEmpty(key))
            return false;

        boolean isRead = CWSharedPreferencesUtils.getBoolean(mContext, key);
        return isRead;
    }

    /**
     * 竞价协议，对话框弹起
     *
     * @param detailItem
     */
    public void dialogAuctionDetail(CWASDetailComplete detailItem, OnAgreementRecord onAgreementRecord) {
        final String auctionItemID = Utils.toString(detailItem.getAuctionItemID());
        final String auctionExplainVersionNo = Utils.toString(detailItem.getAuctionExplainVersionNo());
        final String key = keyOfAuctionDetail(auctionExplainVersionNo);
        // Returns silently when this version was already confirmed: no dialog, and
        // onAgreementRecord is never called.
        if (readedAuctionDetail(auctionExplainVersionNo))
            return;

        // The old dialog is dismissed only while the activity is alive; otherwise its reference is
        // simply replaced.
        if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
                tipDialog = null;
            }
        }
        tipDialog = new CWBidInstructionsDialog(mContext, detailItem, new CWBidInstructionsDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, CWASDetailComplete detailComplete, final boolean confirm) {
                if (progressDialog != null)
                    progressDialog.show();
                // Sends the item ID and version with isRead false.
                recordSession(auctionItemID, AGREEMENTTYPE_AUCTION, auctionExplainVersionNo, confirm, false, new BussinessCallBack<Integer>() {
                    @Override
                    public void onSuccess(ResponseInfo<Integer> responseInfo) {
                        if (responseInfo == null || responseInfo.result == null) {
                            if (onAgreementRecord != null)
                                onAgreementRecord.onFail("失败！");
                            return;
                        }

                        // Stores the flag that makes the next call return early at the
                        // readedAuctionDetail check.
                        if (confirm && Utils.stringIsValid(key)) {
                            CWSharedPreferencesUtils.putBoolean(mContext, key, true);
                        }

                        if (onAgreementRecord != null)
                            onAgreementRecord.onSuccess(confirm);
                    }

                    @Override
                    public void onBussinessException(int resultCode, String resultMessage) {
                        if (onAgreementRecord != null)
                            onAgreementRecord.onFail(!Utils.stringIsValid(resultMessage) ? "失败！" : resultMessage);
                    }

                    @Override
                    public void onFailure(HttpException error, String resultMessage) {
                        if (onAgreementRecord != null)
                            onAgreementRecord.onFail(!Utils.stringIsValid(resultMessage) ? "失败！" : resultMessage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
            }
        });
        // As in dialogSessionOfGH, the dialog is only shown when the context is a live Activity.
        if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            tipDialog.show();
        }
    }

    /**
     * 竞价协议，对话框弹起
     *
     * @param detailItem
     */
    public void dialogAuctionDetail2(CWASDetailComplete detailItem, OnAgreementRecord onAgreementRecord) {
        // Same flow as dialogAuctionDetail, but uses a DialogFragment, needs a FragmentActivity,
        // and records isRead as true.
        final String auctionItemID = Utils.toString(detailItem.getAuctionItemID());
        final String auctionExplainVersionNo = Utils.toString(detailItem.getAuctionExplainVersionNo());
        final String key = keyOfAuctionDetail(auctionExplainVersionNo);
        if (readedAuctionDetail(auctionExplainVersionNo))
            return;

        if (mContext != null && mContext instanceof FragmentActivity && !((FragmentActivity) mContext).isFinishing()) {
            if (tipFragmentOfDetail != null) {
                // Dismiss failures are ignored, and the reference is cleared anyway.
                try {
                    tipFragmentOfDetail.dismiss();
                } catch (Exception ex) {

                }
                tipFragmentOfDetail = null;
            }
        }
        tipFragmentOfDetail = CWAVDetailBiddingIntroFragment.newInstance(detailItem);
        tipFragmentOfDetail.setListener(new CWAVDetailBiddingIntroFragment.OnClickListener() {
            @Override
            public void clickReader(final boolean confirm, CWASDetailComplete hallItem) {
                if (progressDialog != null)
                    progressDialog.show();
                // isRead is true here, unlike the Dialog-based variants.
                recordSession(auctionItemID, AGREEMENTTYPE_AUCTION, auctionExplainVersionNo, confirm, true, new BussinessCallBack<Integer>() {
                    @Override
                    public void onSuccess(ResponseInfo<Integer> responseInfo) {
                        if (responseInfo == null || responseInfo.result == null) {
                            if (onAgreementRecord != null)
                                onAgreementRecord.onFail("失败！");
                            return;
                        }

                        if (confirm && Utils.stringIsValid(key)) {
                            CWSharedPreferencesUtils.putBoolean(mContext, key, true);
                        }

                        if (onAgreementRecord != null)
                            onAgreementRecord.onSuccess(confirm);
                    }

                    @Override
                    public void onBussinessException(int resultCode, String resultMessage) {
                        if (onAgreementRecord != null)
                            onAgreementRecord.onFail(!Utils.stringIsValid(resultMessage) ? "失败！" : resultMessage);
                    }

                    @Override
                    public void onFailure(HttpException error, String resultMessage) {
                        if (onAgreementRecord != null)
                            onAgreementRecord.onFail(!Utils.stringIsValid(resultMessage) ? "失败！" : resultMessage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
            }
        });
        if (mContext != null && mContext instanceof FragmentActivity && !((FragmentActivity) mContext).isFinishing()) {
            try {
                // show() can throw once the activity has saved its state; the fallback adds the
                // fragment with state loss allowed and under a different tag.
                tipFragmentOfDetail.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            } catch (Exception ex) {
                showAllowingStateLoss(((FragmentActivity) mContext).getSupportFragmentManager(), tipFragmentOfDetail, "tipFragmentOfDetail");
            }
        }
    }

    /**
     * Each dismissal has its own try, so a field that was never created does not stop the others.
     * Afterwards progressDialog is null, and callbacks still in flight skip it through their null
     * checks.
     */
    public void release() {
        try {
            progressDialog.dismiss();
            progressDialog = null;
        } catch (Exception ex) {

        }
        try {
            tipDialog.dismiss();
            tipDialog = null;
        } catch (Exception ex) {

        }
        try {
            tipFragmentOfDetail.dismiss();
            tipFragmentOfDetail = null;
        } catch (Exception ex) {

        }
    }

    /**
     * Adds the fragment only when it is neither added nor found by tag, and otherwise shows it.
     * The commit is skipped for a finishing activity, and executePendingTransactions applies it at
     * once.
     */
    private void showFragment(Fragment f, String tag) {
        try {
            if (mContext instanceof FragmentActivity) {
                FragmentActivity context = (FragmentActivity) mContext;
                FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
                if (!f.isAdded() && context.getSupportFragmentManager().findFragmentByTag(Utils.toString(tag)) == null) {
                    ft.add(f, tag);
                } else {
                    ft.show(f);
                }
                if (!context.isFinishing()) {
                    ft.commitAllowingStateLoss();
                    context.getSupportFragmentManager().executePendingTransactions();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets DialogFragment's private mDismissed and mShownByMe flags by reflection, the same flags
     * show() sets, and then adds the fragment with commitAllowingStateLoss. If either field is not
     * found, the error is printed and the transaction is still committed.
     */
    private void showAllowingStateLoss(FragmentManager manager, Fragment fragment, String tag) {
        try {
            try {
                Field field = DialogFragment.class.getDeclaredField("mDismissed");
                field.setAccessible(true);
                field.set(fragment, false);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            try {
                Field field = DialogFragment.class.getDeclaredField("mShownByMe");
                field.setAccessible(true);
                field.set(fragment, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(fragment, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 记录协议、确定与取消拍牌
     *
     * @param businessId
     * @param onFeedbackRequest
     */
    public void recordSession(String businessId, @AgreementType int agreementType, String versionNo, boolean isAgree, boolean isRead, BussinessCallBack<Integer> onFeedbackRequest) {
        // Booleans are sent as 1 or 0. versionNo may be null, as in the GH session path. The
        // result goes straight to the caller's callback.
        SaveRecordRequest request = new SaveRecordRequest();
        request.setAgreementType(agreementType);
        request.setBusinessID(businessId);
        request.setVersionNo(versionNo);
        request.setIsAgree(isAgree ? 1 : 0);
        request.setIsRead(isRead ? 1 : 0);

        mService.saveAgreementRecord(request, onFeedbackRequest);
    }

    /**
     * onSuccess receives the user's confirm choice; onFail receives the server message, or "失败！"
     * when that message is empty or the result is missing.
     */
    public interface OnAgreementRecord {
        void onSuccess(boolean isSure);

        void onFail(String msg);
    }
}
