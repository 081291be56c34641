/*
 * Claims a session card ticket for the current user through the auction service and keeps
 * per-user, per-session flags in shared preferences. receiveCardTicket shows a loading dialog and
 * sends the session and template IDs. On success, or on the already-received error code, it stores
 * the received flag and notifies the listener; other errors show an alert. Three flag pairs
 * (received, list shown, home shown) each build a key from a prefix, the current user ID and the
 * ticket's session ID. Every flag method reads the current user again, so with no user logged in
 * the setters write nothing and the getters return false.
 */
package com.beldetor.business.view.cardticketmarketing;

import android.content.Context;

import com.beldetor.business.dto.auction.ReceiveCardTicketRequest;
import com.beldetor.business.entity.auction.SessionCardTicket;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

public class CWHuoDongUtils {
    private Context mContext;
    private CWAccount mAccount;

    private CWAuctionService service;
    /**
     * Received-flag prefix. A full key is prefix + userID + "_" + sid, so user 7 and session 42
     * give HUODONG_SESSION_7_42.
     */
    public static String SHAREDPREFERENCES_CARDTICKET_MARKETING_PREFIX = "HUODONG_SESSION_";
    public static String SHAREDPREFERENCES_CARDTICKET_MARKETING_LIST_PREFIX = "HUODONG_SESSION_LIST_";
    public static String SHAREDPREFERENCES_CARDTICKET_MARKETING_HOME_PREFIX = "HUODONG_SESSION_HOME_";
    private LoadingDialog progressDialog;
    private SessionCardTicket mSessionCardTicket;

    /**
     * Called only after the received flag has been stored, both on a fresh claim and on the
     * already-received error.
     */
    public interface OnCloseListener {
        void onReceived(SessionCardTicket sessionCardTicket);
    }

    private OnCloseListener mOnCloseListener;

    public void setOnCloseListener(OnCloseListener mOnCloseListener) {
        this.mOnCloseListener = mOnCloseListener;
    }

    public CWHuoDongUtils(Context mContext, SessionCardTicket mSessionCardTicket) {
        this.mContext = mContext;
        this.mSessionCardTicket = mSessionCardTicket;

        // This first lookup is not relied on: every flag method overwrites mAccount with a fresh
        // lookup before building its key.
        mAccount = UserUtils.getCurrUser(this.mContext);

        this.service = (CWAuctionService) ServiceUtils.getService(this.mContext, CWAuctionService.class);
    }

    /**
     * Does nothing for a null ticket. The loading dialog is created on the first call and reused
     * by later calls.
     */
    public void receiveCardTicket() {
        if (mSessionCardTicket == null) return;

        if (progressDialog == null) {
            progressDialog = Utils.createProgressDialog(mContext, "领取中...");
        }
        progressDialog.show();

        ReceiveCardTicketRequest request = new ReceiveCardTicketRequest();
        request.setAuctionSessionID(Utils.toString(mSessionCardTicket.getSid()));
        request.setCardTicketTemplateID(Utils.toString(mSessionCardTicket.getCardTicketTemplateID()));

        service.receiveCardTicket(request, new BussinessCallBack<Integer>() {
            @Override
            public void onBussinessException(int errCode, String message) {
                // The server's already-received reply is handled like success, so the local flag
                // matches the server and the caller still switches to its received state.
                if (errCode == -10120) {//-10120 用户已经领取
                    setReceived();
                    if (mOnCloseListener != null) {
                        mOnCloseListener.onReceived(mSessionCardTicket);
                    }
                } else {
                    // Falls back to a generic retry text when the server message is not a valid
                    // string.
                    message = !Utils.stringIsValid(message) ? "错误，请重试！" : message;
                    Utils.alert(mContext, message);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                setReceived();

                if (mOnCloseListener != null) {
                    mOnCloseListener.onReceived(mSessionCardTicket);
                }
            }

            @Override
            public void onFinish() {
                // Dismisses the shared loading dialog in the finish callback, separate from the
                // success and error branches.
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Key layout must match hasReceived exactly, or a stored claim would never be found.
     */
    public void setReceived() {
        mAccount = UserUtils.getCurrUser(mContext);
        if (mAccount != null) {
            String key = SHAREDPREFERENCES_CARDTICKET_MARKETING_PREFIX + mAccount.getUserID() + "_" + mSessionCardTicket.getSid();
            CWSharedPreferencesUtils.putBoolean(mContext, key, true);
        }
    }

    /**
     * Returns false without a logged-in user; otherwise returns the stored boolean for this user
     * and session.
     */
    public boolean hasReceived() {
        mAccount = UserUtils.getCurrUser(mContext);
        if (mAccount != null) {
            String key = SHAREDPREFERENCES_CARDTICKET_MARKETING_PREFIX + mAccount.getUserID() + "_" + mSessionCardTicket.getSid();
            return CWSharedPreferencesUtils.getBoolean(mContext, key);
        }

        return false;
    }


    /**
     * Same key scheme as the received flag but with the LIST prefix, so list display is tracked
     * apart from claiming.
     */
    public void setListShowed() {
        mAccount = UserUtils.getCurrUser(mContext);
        if (mAccount != null) {
            String key = SHAREDPREFERENCES_CARDTICKET_MARKETING_LIST_PREFIX + mAccount.getUserID() + "_" + mSessionCardTicket.getSid();
            CWSharedPreferencesUtils.putBoolean(mContext, key, true);
        }
    }

    public boolean hasListShowed() {
        mAccount = UserUtils.getCurrUser(mContext);
        if (mAccount != null) {
            String key = SHAREDPREFERENCES_CARDTICKET_MARKETING_LIST_PREFIX + mAccount.getUserID() + "_" + mSessionCardTicket.getSid();
            return CWSharedPreferencesUtils.getBoolean(mContext, key);
        }

        return false;
    }


    /**
     * Same key scheme with the HOME prefix, tracked apart from both the received and list flags.
     */
    public void setHomeShowed() {
        mAccount = UserUtils.getCurrUser(mContext);
        if (mAccount != null) {
            String key = SHAREDPREFERENCES_CARDTICKET_MARKETING_HOME_PREFIX + mAccount.getUserID() + "_" + mSessionCardTicket.getSid();
            CWSharedPreferencesUtils.putBoolean(mContext, key, true);
        }
    }

    public boolean hasHomeShowed() {
        mAccount = UserUtils.getCurrUser(mContext);
        if (mAccount != null) {
            String key = SHAREDPREFERENCES_CARDTICKET_MARKETING_HOME_PREFIX + mAccount.getUserID() + "_" + mSessionCardTicket.getSid();
            return CWSharedPreferencesUtils.getBoolean(mContext, key);
        }

        return false;
    }
}
