/*
 * Shows a pulsing live-stream badge for an auction session and opens a WeChat mini program when it
 * is tapped. The constructor inflates the badge into the given container and hides it. Call
 * setAuctionSessionID and then start() to fetch the session's marketing details. If a positive
 * room ID comes back, the logo is loaded and the pulse starts, and onFinish shows the container
 * and passes the result to the listener. A tap fetches the public config, which supplies the mini
 * program id and edition, while the page path comes from the stored session data.
 */
package com.beldetor.business.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.beldetor.business.R;
import com.beldetor.business.dto.auction.GetSessionMarketingDetailRequest;
import com.beldetor.business.entity.auction.CaCheSessionModel;
import com.beldetor.business.entity.common.PublicConfig;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.ResponseInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jetbrains.annotations.NotNull;

/*****
 * 跳转小程序直播工具
 *
 */
public class CWMiniProgramLiveUtils {

    private Context mContext;
    private View mRoot;
    private ViewGroup mContainer;

    private OnListener mOnListener;
    public interface OnListener{
        void getSessionMarketingDetailCallback(CaCheSessionModel response);
    }

    private CWAuctionService mService;
    /**
     * Stays 0 unless set, and start() sends no request for any value of 0 or less.
     */
    private int auctionSessionID;
    public int getAuctionSessionID() {
        return auctionSessionID;
    }
    public void setAuctionSessionID(int auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }
    /**
     * Last fetched session, or null after an error or empty response; the click handler reads its
     * WeChat path and onFinish reads its room ID.
     */
    private CaCheSessionModel data;

    private RelativeLayout rlPic;
    private SimpleDraweeView sdvPic;

    public CWMiniProgramLiveUtils(@NotNull Context mContext, ViewGroup mContainer) {
        this.mContext = mContext;
        this.mContainer = mContainer;

        mService = ServiceUtils.getService(mContext, CWAuctionService.class);

        this.mContainer.removeAllViews();
        // With attachToRoot set to true, inflate returns the container itself, so mRoot is
        // mContainer and the lookups in init search the newly added children. The earlier
        // removeAllViews keeps a reused container from holding two copies of the layout.
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.cw_layout_miniprogram_live_view, this.mContainer, true);

        init();
    }

    public void start() {
        getSessionMarketingDetail();
    }

    /**
     * Only ends a running pulse; ending it fires onAnimationEnd, which puts the badge back to full
     * size.
     */
    public void goMiniProgramLive() {
        if (jumpAnimatorSet != null && jumpAnimatorSet.isRunning()) {
            jumpAnimatorSet.end();
        }
    }

    private void init() {
        // Hidden until a fetch returns a positive room ID; if start() sends no request, it stays
        // hidden.
        mContainer.setVisibility(View.GONE);

        rlPic = (RelativeLayout) mRoot.findViewById(R.id.rlPic);
        sdvPic = (SimpleDraweeView) mRoot.findViewById(R.id.sdvPic);

        rlPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The public config is fetched again on every tap, so the mini program id and
                // edition are never cached here.
                new CommonInfoHelper(mContext).getPublicConfig(true, new CommonInfoHelper.CommonCallback<PublicConfig>() {
                    @Override
                    public void report(ResponseInfo<PublicConfig> response) {
                        // With no config there is no id to launch with, so the user gets an alert
                        // and nothing is sent.
                        if (response == null || response.result == null) {
                            Utils.alert(mContext, "亲，数据异常，请关闭APP重试！");
                            return;
                        }

                        String WX_APP_ID = mContext.getResources().getString(R.string.weixin_app_id);
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = response.result.getWxLiveAppID(); // 填小程序原始id
                        req.path = data.getWxUrl(); // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = response.result.getWxLiveEdition();// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }
                });
            }
        });
    }

    private void getSessionMarketingDetail() {
        // Without a positive ID there is no request, no visibility change and no listener call.
        if (auctionSessionID <= 0) return;

        final GetSessionMarketingDetailRequest request = new GetSessionMarketingDetailRequest();
        request.setAuctionSessionID(auctionSessionID);
        mService.getSessionMarketingDetail(request, new BussinessCallBack<CaCheSessionModel>() {
            @Override
            public void onBussinessException(int statusCode, String errMsg) {
                data = null;
            }

            @Override
            public void onSuccess(ResponseInfo<CaCheSessionModel> response) {
                data = (response == null || response.result == null) ? null : response.result;

                // A null room ID or one of 0 or less means there is no live room, so the logo is
                // not set and no pulse starts.
                if (data != null && data.getRoomID() != null && data.getRoomID() > 0) {
                    sdvPic.setImageURI(Utils.getValidImagePath(mContext, data.getJgLogo(), 2));
                    jump();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // The same room ID test as onSuccess decides visibility, so a failed or empty
                // fetch leaves the badge hidden.
                mContainer.setVisibility((data != null && data.getRoomID() != null && data.getRoomID() > 0) ? View.VISIBLE :View.GONE);

                // The listener also gets null data, which lets the caller respond to a missing
                // live room.
                if (mOnListener != null) {
                    mOnListener.getSessionMarketingDetailCallback(data);
                }
            }
        });
    }

    /**
     * Kept so that a later jump() or goMiniProgramLive() can end the pulse that is already
     * running.
     */
    private AnimatorSet jumpAnimatorSet;
    private void jump() {
        // Ending the old set before building a new one stops two sets from animating the same view
        // when the details load more than once.
        if (jumpAnimatorSet != null && jumpAnimatorSet.isRunning()) {
            jumpAnimatorSet.end();
        }

        // Each cycle goes 0.8 → 1.0 → 0.8 over the 800 ms set duration, so the badge reaches full
        // size about halfway through, near 400 ms, and then shrinks again.
        float scale1 = 0.8F;
        float scale2 = 1F;
        float scale3 = 0.8F;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rlPic, "scaleX", scale1, scale2, scale3);
        // With infinite repeats the pulse runs until end() is called.
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rlPic, "scaleY", scale1, scale2, scale3);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        jumpAnimatorSet = new AnimatorSet();
        jumpAnimatorSet.play(scaleXAnimator).with(scaleYAnimator);
        jumpAnimatorSet.setDuration(800L);
        jumpAnimatorSet.start();
        jumpAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The pulse never rests at 1.0 on its own, so scale is reset here when the pulse
                // is ended.
                rlPic.setScaleX(1.0F);
                rlPic.setScaleY(1.0F);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setOnListener(OnListener onListener) {
        this.mOnListener = onListener;
    }
}
