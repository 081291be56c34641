/*
 * Fetches the institution's pending tips from the server and shows at most one matching popup on
 * the given activity. popupWindowToRemind sends the request. Its callback stores the response in
 * dataSourceOfTips and walks the tip types in server order. Each init*Layout handler reads that
 * shared response and returns true only when it has put up its dialog, which stops the walk.
 * Dialogs are built lazily, kept in fields and reused by later calls; release dismisses whichever
 * exist. Every handler and dialog callback first checks isFinishOfActivity, so nothing is shown
 * on, or launched from, a finishing or destroyed activity.
 */
package com.beldetor.business.util.auction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionStatusVehicleActivity;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.activity.common.CWCommonWebActivity;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.activity.user.CWCertificationApplicationActivity;
import com.beldetor.business.activity.user.CWCertificationAuditActivity;
import com.beldetor.business.backstage.SysApplication;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.dto.common.CWInstitutionTipsRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.auction.CWSiteAppNotice;
import com.beldetor.business.entity.auction.SessionCardTicket;
import com.beldetor.business.entity.common.CWInstitutionTips;
import com.beldetor.business.entity.common.CWInstitutionTipsType;
import com.beldetor.business.entity.common.CWInstitutionTipsXieYi;
import com.beldetor.business.entity.home.InstitutionMobileGetDetailV3Ticket;
import com.beldetor.business.entity.user.CWInstitutionSubClickPublicConfig;
import com.beldetor.business.util.GoProtocolProcessUtils;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.view.CWSiteNoticeDialog;
import com.beldetor.business.view.cardticketmarketing.CWHuoDongUtils;
import com.beldetor.business.view.cardticketmarketing.CWHuodongDialog;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.business.webapi.common.CYP2Service;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.helper.CommonNetworksHelper;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.CWCommomDialog;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒处理
 */
public class CWASRemindPopupUtils {
    /**
     * Host activity. It is used for every dialog, intent, preference and resource lookup, and its
     * lifecycle state gates all UI work through isFinishOfActivity.
     */
    private Activity act;
    /**
     * User read once at construction. It supplies the user ID in the notice preference key and the
     * dealer apply status for the certification dialog, and it may be null.
     */
    private CWAccount account;

    /**
     * Last server response. It is written by the tips callback and read by every init*Layout
     * handler, which return false while it is null.
     */
    private CWInstitutionTips dataSourceOfTips;
    private CWCommomDialog dialogOfXieYi;
    private CWCommomDialog dialogOfUserAuthentication;
    private CWCommomDialog dialogOfSubscribe;
    private CWSiteNoticeDialog dialogOfSiteNoticeOfImg;
    private CWCommomDialog dialogOfSiteNoticeOfTxt;
    /**
     * The notice the image dialog was built for. It is compared by reference to decide whether
     * that dialog and its listener must be rebuilt.
     */
    private CWSiteAppNotice siteNoticeOfImg;
    /**
     * The notice and preference key of the text dialog currently shown. Its single shared listener
     * reads these fields at click time, so they are updated before each show.
     */
    private CWSiteAppNotice siteNoticeOfTxt;
    private String siteNoticeKeyOfTxt;
    private CWAuctionService auctionService;
    private CYP2Service cyp2Service;
    /**
     * Card-ticket dialog and helper, each built once from the first ticket seen. The helper
     * records whether the home popup was already shown or received.
     */
    private CWHuodongDialog huodongDialog;
    private CWHuoDongUtils huoDongUtils;

    /**
     * Services are looked up once here and reused by each request this object makes.
     */
    public CWASRemindPopupUtils(Activity act) {
        this.act = act;
        this.account = UserUtils.getCurrUser(act);

        auctionService = ServiceUtils.getService(act, CWAuctionService.class);
        cyp2Service = ServiceUtils.getService(act, CYP2Service.class);
    }

    /**
     * Dismisses every cached dialog and clears the ValueConst flag. Each dismiss sits in its own
     * try block, so one failure, such as a dialog that was never built and is still null, does not
     * stop the remaining dismisses.
     */
    public void release() {
        // The flag is cleared before the dismisses, so it is reset even when no dialog exists.
        ValueConst.USE_CWASREMINDPOPUPUTILS = false;

        try {
            dialogOfXieYi.dismiss();
        } catch (Exception ex) {
        }

        try {
            dialogOfSiteNoticeOfImg.dismiss();
        } catch (Exception ex) {
        }

        try {
            dialogOfSiteNoticeOfTxt.dismiss();
        } catch (Exception ex) {
        }

        try {
            dialogOfUserAuthentication.dismiss();
        } catch (Exception ex) {
        }

        try {
            dialogOfSubscribe.dismiss();
        } catch (Exception ex) {
        }

        try {
            huodongDialog.dismiss();
        } catch (Exception ex) {
        }
    }

    /**
     * Entry point. It is asynchronous, and nothing is shown until the server callback runs. It
     * does nothing if the activity is already finishing.
     */
    public void popupWindowToRemind() {
        if (isFinishOfActivity()) {
            return;
        }

        CWInstitutionTipsRequest mainRequest = new CWInstitutionTipsRequest();
        mainRequest.setInstitutionID(UserUtils.getGroupID(act));
        // Reports the notification permission: 1 when notifications are enabled for the app, 2
        // otherwise.
        mainRequest.setPushAuthority(Utils.isNotificationEnabled(SysApplication.getInstance()) ? 1 : 2);

        CWParamsRequest<CWInstitutionTipsRequest> request = new CWParamsRequest<>();
        request.setParam(mainRequest);

        // Only onSuccess acts on the result; business errors and onFinish are ignored, so a failed
        // request shows nothing.
        cyp2Service.getInstitutionTips(request, new BussinessCallBack<CWInstitutionTips>() {
            @Override
            public void onSuccess(ResponseInfo<CWInstitutionTips> responseInfo) {
                // The response is kept in the field rather than passed along, because each handler
                // reads its own section of it, such as the agreement list, the site notice or the
                // ticket info.
                dataSourceOfTips = (responseInfo != null ? responseInfo.result : null);
                if (dataSourceOfTips == null) {
                    return;
                }

                // No tip types means no popup, even if other sections of the response are filled.
                if (!Utils.listIsValid(dataSourceOfTips.getTipsTypeList())) {
                    return;
                }

                // 只处理弹框
                for (CWInstitutionTipsType item : dataSourceOfTips.getTipsTypeList()) {
                    // Types are tried in list order. A handler returning true ends the walk, so at
                    // most one popup appears per call. A handler returning false, for example a
                    // once-only notice already seen, lets the next type try. Example: the list [2,
                    // 4] with the notice already seen skips 2 and shows the certification dialog.
                    // Unknown types fall through the switch and are skipped.
                    switch (item.getTipsType()) {
                        case 1://1-协议确认
                            if (initXieYiLayout(item)) {
                                return;
                            }
                            break;
                        case 2://2-网站app公告
                            if (initSiteAppNoticeLayout()) {
                                return;
                            }
                            break;
                        case 3://3-卡券营销
                            if (initCardTicketLayout()) {
                                return;
                            }
                            break;
                        case 4://4-提醒会员认证
                            if (initUserCertificationLayout(item)) {
                                return;
                            }
                            break;
                        case 5://5-提醒会员服务费
                            if (initUserServiceFeeLayout(item)) {
                                return;
                            }
                            break;
                        case 6://6-提醒订阅
                            if (initUserSubscribeLayout(item)) {
                                return;
                            }
                            break;
                    }
                }
            }

            @Override
            public void onBussinessException(int errCode, String errMsg) {
            }

            @Override
            public void onFinish() {
                super.onFinish();


            }
        });
    }

    /**
     * 处理 1-协议确认
     *
     * @param item
     */
    private boolean initXieYiLayout(final CWInstitutionTipsType item) {
        // Builds the agreement text with per-segment colour and click ranges and shows it in a
        // non-cancelable dialog. It returns false when there is no agreement list or building the
        // dialog throws.
        if (isFinishOfActivity()
                || dataSourceOfTips == null) {
            return false;
        }

        if (item == null) {
            return false;
        }

        if (!Utils.listIsValid(dataSourceOfTips.getXieYiList())) {
            return false;
        }

        // Each config records a [start, end) range into the text buffer. Every range is taken from
        // text.length() before and after its append, so the ranges stay correct only if appends
        // happen in exactly this order.
        try {
            // 协议添加点击事件
            final List<CWInstitutionSubClickPublicConfig> subClickPublicConfigList = new ArrayList<CWInstitutionSubClickPublicConfig>();
            List<CWInstitutionTipsXieYi> dataOfXieYi = dataSourceOfTips.getXieYiList();

            // 显示的文本内容
            StringBuffer text = new StringBuffer();

            // 协议描述
            int startIndex = text.length();
            // The tip message comes first, followed by a blank line and the lead-in phrase, all in
            // the neutral colour with no URL.
            text.append(Utils.toString(item.getTipsMsg()));
            text.append("\n\n");
            text.append("如您同意");
            int endIndex = text.length();
            // 协议描述 配置
            CWInstitutionSubClickPublicConfig tempConfig = new CWInstitutionSubClickPublicConfig();
            tempConfig.setStartIndex(startIndex);
            tempConfig.setEndIndex(endIndex);
            tempConfig.setColorId(R.color.c_454545);
            tempConfig.setUrl(null);
            subClickPublicConfigList.add(tempConfig);

            // i counts agreements so separators can be chosen. Every agreement after the first
            // gets a separator, and the last one in a list of two or more is joined with "和"
            // instead of a space. Example: agreements A, B, C give 《A》 《B》和《C》; a single agreement
            // A gives just 《A》.
            int i = 0;
            for (CWInstitutionTipsXieYi item2 : dataOfXieYi) {
                // False for a one-item list, so a sole agreement gets neither "和" nor a space.
                boolean isFinal = (i == dataOfXieYi.size() - 1 && dataOfXieYi.size() > 1);
                if (isFinal) {
                    // “和”
                    startIndex = text.length();
                    text.append("和");
                    endIndex = text.length();

                    tempConfig = new CWInstitutionSubClickPublicConfig();
                    tempConfig.setStartIndex(startIndex);
                    tempConfig.setEndIndex(endIndex);
                    tempConfig.setColorId(R.color.c_454545);
                    tempConfig.setUrl(null);
                    subClickPublicConfigList.add(tempConfig);
                } else if (i > 0) {
                    // 空格
                    text.append(" ");
                }

                // "名称"
                startIndex = text.length();
                // The brackets are inside the range, so they share the agreement's orange colour
                // and its click target.
                text.append("《");
                text.append(Utils.toString(item2.getName()));
                text.append("》");
                endIndex = text.length();

                tempConfig = new CWInstitutionSubClickPublicConfig();
                tempConfig.setStartIndex(startIndex);
                tempConfig.setEndIndex(endIndex);
                tempConfig.setColorId(R.color.font_color_orange);
                // Only agreement names carry a URL; every other segment has a null URL, and its
                // clickable span does nothing.
                tempConfig.setUrl(item2.getUrl());
                subClickPublicConfigList.add(tempConfig);

                i++;
            }

            // "的全部内容，请点击“同意”开始使用我们的产品和服务"
            startIndex = text.length();
            text.append("的全部内容，请点击“同意”开始使用我们的产品和服务");
            endIndex = text.length();
            // "的全部内容，请点击“同意”开始使用我们的产品和服务" 配置
            tempConfig = new CWInstitutionSubClickPublicConfig();
            tempConfig.setStartIndex(startIndex);
            tempConfig.setEndIndex(endIndex);
            tempConfig.setColorId(R.color.c_454545);
            tempConfig.setUrl(null);
            subClickPublicConfigList.add(tempConfig);


            // A 15sp size span covers the whole text. Then each recorded range gets a colour span
            // plus a CusClickableSpan, in list order.
            Spannable content = new SpannableString(text.toString());
            // 设置整体字体大小
            content.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(act, 15)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (CWInstitutionSubClickPublicConfig item2 : subClickPublicConfigList) {
                // 设置字体颜色
                content.setSpan(new ForegroundColorSpan(item2.getColorId()), item2.getStartIndex(), item2.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 使之可以点击，后期通过判断是否有url
                content.setSpan(new CusClickableSpan(item2.getColorId(), item2.getUrl()), item2.getStartIndex(), item2.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The listener is created once and reused for every later show; only the title,
            // content and buttons are reset below.
            if (dialogOfXieYi == null) {
                dialogOfXieYi = new CWCommomDialog(act, new CWCommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isYes) {
                        if (isFinishOfActivity()) {
                            return;
                        }

                        try {
                            // Agree sends the acceptance to the server without waiting for the
                            // result. Disagree reports the app as backstage, then after a 300 ms
                            // delay runs Utils.clearTrack2 and finishes the activity.
                            if (isYes) {
                                saveUserDealerXieYi();
                            } else {
                                CommonNetworksHelper.addAppDeviceInfo(SysApplication.getInstance(), CommonNetworksHelper.AppStatus.BACKSTAGE);

                                // 延迟后清理并退出
                                Handler mHandler = new Handler();
                                // The Handler is created on the thread running the click, and the
                                // cleanup and finish are posted to that thread's looper.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.clearTrack2(act);


                                        try {
                                            act.finish();
                                        } catch (Exception ex) {
                                        }
                                    }
                                }, 300);
                            }
                        } catch (Exception ex) {

                        }
                    }
                });
            }

            // The dialog cannot be cancelled, so the user must pick one of the two buttons.
            dialogOfXieYi
                    .setTitle("温馨提示")
                    .setContent(content)
                    .setNegativeButton("不同意并退出")
                    .setPositiveButton("同意")
                    .setCancelable(false);

            // The activity is checked again because the text building above takes time. If it is
            // finishing, nothing is shown and the method falls through to return false.
            if (!isFinishOfActivity()) {
                dialogOfXieYi.show();
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Click-and-colour span for one text segment. The colour is a colour resource ID that is
     * resolved at draw time.
     */
    private class CusClickableSpan extends ClickableSpan {
        private int mColorId;
        private String mUrl;

        /**
         * 文本中的一部分单独设置点击事件，
         * 所以需要知道颜色以及点击事件
         *
         * @param color
         * @param url
         */
        public CusClickableSpan(int color, String url) {
            // A null or empty url makes the segment display-only.
            mColorId = color;
            mUrl = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A click opens the URL in the shared web activity, passed as the "url" extra, only
            // while the activity is alive and the url is non-empty.
            if (isFinishOfActivity()) {
                return;
            }

            // 点击事件
            if (!Utils.stringIsNullOrEmpty(mUrl)) {
                // 打开协议页面
                Intent intent = new Intent(act, CWCommonWebActivity.class);
                intent.putExtra("url", mUrl);
                Utils.startIntent(act, intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The paint colour is resolved from the resource ID, and the underline is turned off.
            // This overrides the link styling a TextView applies to clickable spans; the step is
            // skipped once the activity is finishing.
            if (isFinishOfActivity()) {
                return;
            }
            // textView 会有一个默认的文本颜色，将其去掉
            ds.setColor(act.getResources().getColor(mColorId));
            ds.setUnderlineText(false);//去掉连接下划线
        }
    }

    /**
     * 处理 2-网站app公告
     */
    private boolean initSiteAppNoticeLayout() {
        // Shows the site notice as an image dialog when an image URL exists, otherwise as a text
        // dialog. It returns false for a missing or unknown notice, or when a type-1 notice was
        // already seen.
        if (isFinishOfActivity()
                || dataSourceOfTips == null) {
            return false;
        }

        try {
            CWSiteAppNotice siteAppNotice = dataSourceOfTips.getSiteAppNotice();
            if (siteAppNotice == null) {
                return false;
            }

            // Only notice types 1, 2 and 3 pass this check.
            if (siteAppNotice.getNoticeType() <= 0 || (siteAppNotice.getNoticeType() != 1 && siteAppNotice.getNoticeType() != 2 && siteAppNotice.getNoticeType() != 3)) {
                return false;
            }

            // A notice needs at least a message or an image URL; with neither there is nothing to
            // display.
            if (!Utils.stringIsValid(siteAppNotice.getMessage())
                    && !Utils.stringIsValid(siteAppNotice.getImgUrl())) {
                return false;
            }

            // The key is per user and per notice code, for example user 42 and code N7 give
            // MAIN_NOTICE_42_N7. When there is no account, 0 stands in for the user ID.
            final String sharedPreferencesKey = "MAIN_NOTICE_" + (account != null ? account.getUserID() : 0) + "_" + siteAppNotice.getNoticeCode();

            String content = Utils.toString(siteAppNotice.getMessage());
            // Type 3 shows a single confirm button and cannot be closed; type 2 shows close and
            // confirm.
            boolean onlyShowSureButton = siteAppNotice.getNoticeType() == 3; // 只显示“确定”按钮

            boolean canShow = false;
            // Only type 1 is limited to one showing, checked through the preference key. Types 2
            // and 3 show on every call even though the key is still written on dismissal.
            if (siteAppNotice.getNoticeType() == 1) {
                // 根据sharedPreferencesKey判断是否已经显示过
                boolean hasShowed = CWSharedPreferencesUtils.getBoolean(act, sharedPreferencesKey);
                if (!hasShowed) {
                    // 未显示过才显示
                    canShow = true;
                }
            } else if (siteAppNotice.getNoticeType() == 2 || siteAppNotice.getNoticeType() == 3) {
                canShow = true;
            }

            if (!canShow) {
                return false;
            }

            // The image URL takes priority; the message is used only when no image URL is present.
            if (Utils.stringIsValid(siteAppNotice.getImgUrl())) {
                // Reference comparison: a different notice object rebuilds the dialog. Its
                // listener captures siteAppNotice and sharedPreferencesKey, so a reused listener
                // would act on an old notice. The old dialog is dismissed first.
                if (dialogOfSiteNoticeOfImg == null || siteNoticeOfImg != siteAppNotice) {
                    // The dialog and this listener are rebuilt whenever the notice changes, so
                    // they keep the notice and preference key of the notice being shown.
                    if (dialogOfSiteNoticeOfImg != null) {
                        dialogOfSiteNoticeOfImg.dismiss();
                    }
                    siteNoticeOfImg = siteAppNotice;
                    dialogOfSiteNoticeOfImg = new CWSiteNoticeDialog(act, siteAppNotice, new CWSiteNoticeDialog.OnListener() {
                        @Override
                        public void go(Dialog dialog) {
                            // 跳转通用处理

                            if (isFinishOfActivity()) {
                                return;
                            }

                            try {
                                // The notice is marked as seen before navigating, so a type-1
                                // notice is not shown again even if navigation fails.
                                CWSharedPreferencesUtils.putBoolean(act, sharedPreferencesKey, true);

                                int urlType = siteAppNotice.getUrlType();
                                String noticeUrl = siteAppNotice.getNoticeUrl();
                                if (urlType == 2) {
                                    // 2-进入网站
                                    GoProtocolProcessUtils.processGoH5(act, noticeUrl);
                                } else if (urlType == 3) {
                                    // 3-外部链接
                                    GoProtocolProcessUtils.processGoOutSideH5(act, noticeUrl);
                                } else if (urlType == 1) {
                                    // 1-客户端指定页面
                                    if (noticeUrl.toLowerCase().startsWith("beldetor://gopage")) {
                                        GoProtocolProcessUtils.processGoPage(act, noticeUrl);
                                    }
                                }
                            } catch (Exception ex) {

                            }
                        }

                        @Override
                        public void close(Dialog dialog) {
                            // 关闭通用处理

                            if (isFinishOfActivity()) {
                                return;
                            }

                            try {
                                // Closing also marks the notice as seen, so for type 1 both
                                // buttons end future showings.
                                CWSharedPreferencesUtils.putBoolean(act, sharedPreferencesKey, true);
                            } catch (Exception ex) {

                            }
                        }
                    });
                }

                if (!isFinishOfActivity()) {
                    dialogOfSiteNoticeOfImg.show();
                    return true;
                }
            } else {
                // Unlike the image dialog, this one is built once. Its listener reads
                // siteNoticeOfTxt and siteNoticeKeyOfTxt when clicked, so it always acts on the
                // latest notice.
                if (dialogOfSiteNoticeOfTxt == null) {
                    dialogOfSiteNoticeOfTxt = new CWCommomDialog(act, new CWCommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean isYes) {
                            if (isFinishOfActivity()) {
                                return;
                            }

                            try {
                                // The seen flag is written for both buttons; only the confirm
                                // button navigates, using the same URL-type rules as the image
                                // dialog.
                                CWSharedPreferencesUtils.putBoolean(act, siteNoticeKeyOfTxt, true);

                                if (isYes) {
                                    int urlType = siteNoticeOfTxt.getUrlType();
                                    String noticeUrl = siteNoticeOfTxt.getNoticeUrl();
                                    if (urlType == 2) {
                                        // 2-进入网站
                                        GoProtocolProcessUtils.processGoH5(act, noticeUrl);
                                    } else if (urlType == 3) {
                                        // 3-外部链接
                                        GoProtocolProcessUtils.processGoOutSideH5(act, noticeUrl);
                                    } else if (urlType == 1) {
                                        // 1-客户端指定页面
                                        if (noticeUrl.toLowerCase().startsWith("beldetor://gopage")) {
                                            GoProtocolProcessUtils.processGoPage(act, noticeUrl);
                                        }
                                    }
                                }
                            } catch (Exception ex) {

                            }
                        }
                    });
                }

                // These fields must be set before show, because the shared listener reads them
                // when a button is pressed.
                siteNoticeOfTxt = siteAppNotice;
                siteNoticeKeyOfTxt = sharedPreferencesKey;
                dialogOfSiteNoticeOfTxt
                        .setTitle("提醒")
                        .setContent(content)
                        .setCancelable(false);
                // Both branches set setCanClose and the buttons every time, because the reused
                // dialog may still hold the layout of the previous notice type.
                if (onlyShowSureButton) {
                    dialogOfSiteNoticeOfTxt.setCanClose(false);
                    dialogOfSiteNoticeOfTxt.setOnlyShowPositiveButton("确定");
                } else {
                    dialogOfSiteNoticeOfTxt.setCanClose(true);
                    dialogOfSiteNoticeOfTxt.setNegativeButton("关闭").setPositiveButton("确定");
                }

                // On a finishing activity the dialog is configured but not shown, and false is
                // returned.
                if (!isFinishOfActivity()) {
                    dialogOfSiteNoticeOfTxt.show();
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * 处理 3-卡券营销
     */
    private boolean initCardTicketLayout() {
        // Shows the card-ticket marketing dialog once for the home screen. The feature is enabled
        // by a string resource and needs a positive ticket template ID.
        if (isFinishOfActivity()
                || dataSourceOfTips == null) {
            return false;
        }

        try {
            InstitutionMobileGetDetailV3Ticket ticketInfo = dataSourceOfTips.getTicketInfo();
            if (ticketInfo == null) {
                return false;
            }

            // 0-否/1-是
            boolean shouldShow = false;
            // The feature switch is read from app resources, and only the exact value "1" enables
            // it.
            String isCardTicketFlag = act.getString(R.string.use_cardticket_marketing);
            // A missing or zero template ID means no ticket to offer, and the next tip type is
            // tried.
            if ("1".equals(isCardTicketFlag) && ticketInfo.getCardTicketTemplateID() > 0) {
                shouldShow = true;
            }

            if (!shouldShow) {
                return false;
            }

            // The server ticket info is copied into the session-ticket shape that the helper and
            // dialog take.
            SessionCardTicket sessionCardTicket = new SessionCardTicket();
            sessionCardTicket.setIsActivity(ticketInfo.getCardTicketTemplateID() > 0 ? 1 : 0);
            sessionCardTicket.setCardTicketTemplateID(ticketInfo.getCardTicketTemplateID());
            sessionCardTicket.setCardTicketAmount(ticketInfo.getCardTicketAmount());
            sessionCardTicket.setDiscountType(ticketInfo.getDiscountType());
            sessionCardTicket.setCardTicketRemark(ticketInfo.getCardTicketRemark());
            sessionCardTicket.setSid(ticketInfo.getAuctionSessionID());

            // The helper is created only once, with the first ticket. Later calls reuse it and its
            // stored ticket, even if the server sends a different one.
            if (huoDongUtils == null) {
                huoDongUtils = new CWHuoDongUtils(act, sessionCardTicket);
            }

            // After the home popup has been shown once, the method returns false so another tip
            // type can be shown.
            if (huoDongUtils.hasHomeShowed()) {
                return false;
            }

            // The dialog and its listeners are also built only once, with the first ticket; later
            // shows reuse them.
            if (huodongDialog == null) {
                huodongDialog = new CWHuodongDialog(act, sessionCardTicket, new CWHuodongDialog.OnCloseListener() {
                    @Override
                    public void onReceived(Dialog dialog, boolean isTip, SessionCardTicket sessionCardTicket) {
                        // 立即领取

                        if (isFinishOfActivity()) {
                            return;
                        }

                        try {
                            // Receiving marks the ticket as received. The auction page opens and
                            // the dialog closes only when isTip is true; otherwise the dialog
                            // stays open.
                            huoDongUtils.setReceived();
                            // The auction page gets the ticket's session ID as a number and page
                            // source 18.
                            if (isTip) {
                                Utils.toast(act, "领取成功");

                                Intent intent = new Intent(act, CWAuctionVehicleActivity.class);
                                intent.putExtra("sessionId", Utils.toNumeric(sessionCardTicket.getSid()));
                                intent.putExtra("pageSource", 18);
                                Utils.startIntent(act, intent);

                                huodongDialog.dismiss();
                            }
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void toUse(Dialog dialog, SessionCardTicket sessionCardTicket) {
                        // 使用

                        if (isFinishOfActivity()) {
                            return;
                        }

                        try {
                            // Use always marks the ticket received, shows the success toast, opens
                            // the session's auction page and closes the dialog.
                            huoDongUtils.setReceived();

                            Utils.toast(act, "领取成功");

                            Intent intent = new Intent(act, CWAuctionVehicleActivity.class);
                            intent.putExtra("sessionId", Utils.toNumeric(sessionCardTicket.getSid()));
                            intent.putExtra("pageSource", 18);
                            Utils.startIntent(act, intent);

                            huodongDialog.dismiss();
                        } catch (Exception ex) {

                        }
                    }
                });

                huodongDialog.setActionTxtOfReceived("立即领取");
            }

            // The activity is not re-checked here, unlike the other handlers; any exception is
            // caught below and the method returns false.
            huodongDialog.show();
            // Marked as shown only after show() returns, so a throwing show leaves the popup
            // eligible for the next call.
            huoDongUtils.setHomeShowed();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * 处理 4-提醒会员认证
     *
     * @param item
     */
    private boolean initUserCertificationLayout(final CWInstitutionTipsType item) {
        // Shows the member-certification prompt with the tip message. Its confirm button routes by
        // the dealer's apply status.
        if (isFinishOfActivity()
                || dataSourceOfTips == null) {
            return false;
        }

        if (item == null) {
            return false;
        }

        try {
            if (dialogOfUserAuthentication == null) {
                dialogOfUserAuthentication = new CWCommomDialog(act, new CWCommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isYes) {
                        // "确定"按钮
                        if (isFinishOfActivity()) {
                            return;
                        }

                        if (isYes) {
                            try {
                                if (account != null
                                        && account.getDealer() != null) {
                                    // Status 0 or any unknown value opens the application page.
                                    // Statuses 1, 2 and 3 open the audit page. For example, status
                                    // 2 leads to the audit page.
                                    switch (account.getDealer().getApplyStatus()) {
                                        case 0:
                                            // 未申请
                                            act.startActivity(new Intent(act, CWCertificationApplicationActivity.class));
                                            break;
                                        case 1:
                                        case 2:
                                        case 3:
                                            // 1-已提交;2-审核中;3-已认证
                                            act.startActivity(new Intent(act, CWCertificationAuditActivity.class));
                                            break;
                                        default:
                                            act.startActivity(new Intent(act, CWCertificationApplicationActivity.class));
                                            break;
                                    }
                                } else {
                                    // With no account or no dealer record, the application page is
                                    // opened.
                                    act.startActivity(new Intent(act, CWCertificationApplicationActivity.class));
                                }
                            } catch (Exception ex) {

                            }
                        }
                    }
                });
            }

            // The leading spaces indent the first line of the message. The close button only
            // dismisses, because the listener acts only on confirm.
            dialogOfUserAuthentication
                    .setTitle("会员认证升级")
                    .setContent("        " + Utils.toString(item.getTipsMsg()))
                    .setNegativeButton("关闭")
                    .setPositiveButton("去认证")
                    .setCancelable(false);

            if (!isFinishOfActivity()) {
                dialogOfUserAuthentication.show();
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * 处理 5-提醒会员服务费
     *
     * @param item
     */
    private boolean initUserServiceFeeLayout(final CWInstitutionTipsType item) {
        // Service-fee reminder shown through Utils.fullAlert. There is no cached dialog field, so
        // release cannot dismiss it.
        if (isFinishOfActivity()
                || dataSourceOfTips == null) {
            return false;
        }

        if (item == null) {
            return false;
        }

        // Confirming opens the auction status vehicle list with sourceType 1 and sourceSubType 5;
        // cancel does nothing.
        Utils.fullAlert(act, "提示",
                Utils.toString(item.getTipsMsg()),
                "去处理", "取消", new Utils.AlertFullCallback() {
                    @Override
                    public void okAlert() {
                        if (isFinishOfActivity()) {
                            return;
                        }

                        try {
                            act.startActivity(new Intent(act, CWAuctionStatusVehicleActivity.class).putExtra("sourceType", 1).putExtra("sourceSubType", 5));
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void cancelAlert() {
                    }
                });

        // Returns true once the guards pass, without a final lifecycle check, so it always ends
        // the tip walk.
        return true;
    }

    /**
     * 处理 6-提醒订阅
     *
     * @param item
     */
    private boolean initUserSubscribeLayout(final CWInstitutionTipsType item) {
        // Shows the subscription prompt unless the customization check turns it off. Its confirm
        // button moves to main tab 2.
        if (isFinishOfActivity()
                || dataSourceOfTips == null) {
            return false;
        }

        try {
            // Under this customization the prompt is skipped with false, so the next tip type gets
            // a chance.
            if (CustomizedConfigHelp.isJiuYuHuiCustomization(act)) {
                // 把订阅入口去掉
                return false;
            }

            // Built once; title, content and buttons are reset each time before show.
            if (dialogOfSubscribe == null) {
                dialogOfSubscribe = new CWCommomDialog(act, new CWCommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isYes) {
                        if (isFinishOfActivity()) {
                            return;
                        }

                        if (isYes) {
                            try {
                                // Inside the main activity the tab is switched in place. From any
                                // other activity the main activity is started with currentId 2.
                                if (act instanceof CWMainActivity) {
                                    ((CWMainActivity) act).chooseTab(2);
                                } else {
                                    Utils.startIntent(act, new Intent(act, CWMainActivity.class).putExtra("currentId", 2));
                                }
                            } catch (Exception ex) {

                            }
                        }
                    }
                });
            }

            dialogOfSubscribe
                    .setTitle("车源订制升级")
                    .setContent("        " + Utils.toString(item.getTipsMsg()))
                    .setNegativeButton("关闭")
                    .setPositiveButton("去订制")
                    .setCancelable(false);

            if (!isFinishOfActivity()) {
                dialogOfSubscribe.show();
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Records the user's acceptance of the agreements on the server. Every callback is empty, so
     * the result and any error are ignored.
     */
    private void saveUserDealerXieYi() {
        auctionService.saveUserDealerXieYi(new BussinessCallBack<Integer>() {
            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {

            }

            @Override
            public void onBussinessException(int errCode, String errMsg) {
            }

            @Override
            public void onFinish() {
                super.onFinish();


            }
        });
    }

    /**
     * Shared guard for this class: true when there is no activity, or when it is finishing or
     * already destroyed.
     */
    private boolean isFinishOfActivity() {
        return act == null
                || act.isFinishing() || act.isDestroyed();
    }
}
