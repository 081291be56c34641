/*
 * Keeps track of where the detail page's video player sits and which overlays show around it.
 * getVideoPlayAuth fetches a play credential and starts playback in the header. The page then
 * drives the state through the collapse, expand, close, full-screen and back calls. Four flags
 * record that state and guard each move: the small window needs a playing, unpaused video that is
 * not full screen, and full screen needs a playing video. Each move reparents the one playerView
 * through moveTo, so it is never in two containers at once.
 */
package com.beldetor.business.util.auctionvideo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.beldetor.business.dto.auction.GetVideoPlayAuthRequest;
import com.beldetor.business.entity.auction.VideoPlayAuth;
import com.beldetor.business.view.BannerRefreshLayout;
import com.beldetor.business.view.videodrag.DragFrameLayout;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 车辆详情页头部视频：点播放后取播放凭证并在头部播放；页面向上收起时转到可拖动的小窗，
 * 点小窗全屏（横屏），返回键退出全屏，关掉小窗时暂停并回到头部。
 * 播放器本身是 AliyunVodPlayerView，这里只负责它所在的位置和各显示状态。
 */
public class CWAuctionVideoUtils {
    private final Activity activity;
    /** 收起头部时是否转为小窗播放 */
    private final boolean smallVideoEnable;
    private final FrameLayout flVideoContainer;
    private final AliyunVodPlayerView playerView;
    private final SimpleDraweeView sdvPic;
    private final ImageView centerStart;
    private final ImageView ivPause;
    private final LinearLayout llBootom;
    private final FrameLayout flQuickCollect;
    private final DragFrameLayout flVideoContainerFlow;
    private final FrameLayout flVideoContainerFlowVideo;
    private final AppCompatSeekBar sbVideoContainerFlowProgress;

    /**
     * All four flags are false until a credential arrives. isPaused marks a pause made through
     * this class, and isSmall and isFull record which container holds the player.
     */
    private boolean isPlaying;
    private boolean isPaused;
    private boolean isSmall;
    private boolean isFull;

    public CWAuctionVideoUtils(Activity activity, boolean smallVideoEnable, BannerRefreshLayout srlRoot, AppBarLayout appbar,
                               CollapsingToolbarLayout collapsing, LinearLayout llLike, RelativeLayout rlShare,
                               RelativeLayout rlHeaderTitle, RelativeLayout rlVideoPicBox, FrameLayout flVideoContainer,
                               AliyunVodPlayerView playerView, SimpleDraweeView sdvPic, ImageView centerStart, ImageView ivPause,
                               LinearLayout llHeaderIntro, LinearLayout flContent, RecyclerView recyclerView, LinearLayout llBootom,
                               FrameLayout flQuickCollect, DragFrameLayout flVideoContainerFlow, FrameLayout flVideoContainerFlowVideo,
                               ImageView ivVideoContainerFlowClose, AppCompatSeekBar sbVideoContainerFlowProgress) {
        this.activity = activity;
        this.smallVideoEnable = smallVideoEnable;
        this.flVideoContainer = flVideoContainer;
        this.playerView = playerView;
        this.sdvPic = sdvPic;
        this.centerStart = centerStart;
        this.ivPause = ivPause;
        this.llBootom = llBootom;
        this.flQuickCollect = flQuickCollect;
        this.flVideoContainerFlow = flVideoContainerFlow;
        this.flVideoContainerFlowVideo = flVideoContainerFlowVideo;
        this.sbVideoContainerFlowProgress = sbVideoContainerFlowProgress;
        // Hidden at the start so the header shows the car picture until playback begins.
        flVideoContainer.setVisibility(View.GONE);
        flVideoContainerFlow.setVisibility(View.GONE);
        ivPause.setVisibility(View.GONE);
    }

    /**
     * 取视频播放凭证，成功后开始播放
     */
    public void getVideoPlayAuth(final String videoId) {
        // An id that Utils.stringIsValid rejects shows a toast and sends no request.
        if (!Utils.stringIsValid(videoId)) {
            Utils.toast(activity, "暂无视频");
            return;
        }
        GetVideoPlayAuthRequest request = new GetVideoPlayAuthRequest();
        request.setVideoId(videoId);
        ServiceUtils.getService(activity, CWAuctionService.class).getVideoPlayAuth(request, new BussinessCallBack<VideoPlayAuth>() {
            @Override
            public void onSuccess(ResponseInfo<VideoPlayAuth> responseInfo) {
                // The reply can arrive after the page has begun finishing; returning then leaves
                // the player and the views untouched.
                if (activity.isFinishing()) return;
                // A reply without a valid play credential counts as unplayable and gets a toast,
                // not an error.
                if (responseInfo != null && responseInfo.result != null && Utils.stringIsValid(responseInfo.result.getPlayAuth())) {
                    AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                    builder.setVid(videoId);
                    builder.setPlayAuth(responseInfo.result.getPlayAuth());
                    playerView.setAuthInfo(builder.build());
                    // startPlay reveals the header container and clears the paused state before
                    // the player is started.
                    startPlay();
                    playerView.start();
                } else {
                    Utils.toast(activity, "视频暂时无法播放");
                }
            }

            @Override
            public void onBussinessException(int code, String msg) {
                Utils.toast(activity, msg);
            }
        });
    }

    private void startPlay() {
        isPlaying = true;
        isPaused = false;
        sdvPic.setVisibility(View.GONE);
        centerStart.setVisibility(View.GONE);
        ivPause.setVisibility(View.GONE);
        flVideoContainer.setVisibility(View.VISIBLE);
        // The small window's progress bar is reset so a new video starts at zero there.
        sbVideoContainerFlowProgress.setProgress(0);
    }

    public boolean isFullModelOfVideoPlayer() {
        return isFull;
    }

    public void pausePlayer() {
        // Ignored before playback starts. It only sets the flag and shows the pause icon, and a
        // true isPaused then blocks the small window until startPlay runs again.
        if (isPlaying) {
            isPaused = true;
            ivPause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止播放，头部回到车辆图片
     */
    public void destroyPlayer() {
        // Full screen is left first, which restores orientation, window flags and bars.
        // exitFullScreen already puts the player back in the header, so the small-window step
        // matters only when not in full screen.
        if (isFull) exitFullScreen();
        if (isSmall) normalScreenModeFromSmallVideo();
        isPlaying = false;
        isPaused = false;
        flVideoContainer.setVisibility(View.GONE);
        ivPause.setVisibility(View.GONE);
        sdvPic.setVisibility(View.VISIBLE);
        centerStart.setVisibility(View.VISIBLE);
    }

    /**
     * 全屏时的返回键：退出全屏
     */
    public void onBack() {
        // Outside full screen nothing happens and nothing is returned, so a caller that needs to
        // know whether the key was used must ask isFullModelOfVideoPlayer first.
        if (isFull) exitFullScreen();
    }

    /**
     * 头部展开：小窗中的视频回到头部
     */
    public void normalScreenModeFromSmallVideo() {
        // In full screen the player sits in the content root, so expanding the header must not
        // pull it back.
        if (!isSmall || isFull) return;
        moveTo(flVideoContainer);
        flVideoContainerFlow.setVisibility(View.GONE);
        isSmall = false;
    }

    /**
     * 头部收起：正在播放的视频转到小窗；已换成另一辆车时停止播放
     */
    public void normalScreenModeToSmallVideo(boolean isSameCar) {
        // For another car, the video is stopped and the header reset instead of shrunk.
        if (!isSameCar) {
            destroyPlayer();
            return;
        }
        // Each guard is a reason to stay put: small window disabled, nothing playing, paused,
        // already small, or full screen.
        if (!smallVideoEnable || !isPlaying || isPaused || isSmall || isFull) return;
        moveTo(flVideoContainerFlowVideo);
        flVideoContainerFlow.setVisibility(View.VISIBLE);
        isSmall = true;
    }

    /**
     * 关闭小窗：暂停并回到头部
     */
    public void closeSmallVideoToNormalScreenMode() {
        if (!isSmall) return;
        moveTo(flVideoContainer);
        flVideoContainerFlow.setVisibility(View.GONE);
        isSmall = false;
        // After closing, the header shows the pause icon, and isPaused keeps later collapses from
        // reopening the small window.
        pausePlayer();
    }

    /**
     * 点小窗：横屏全屏播放
     */
    public void fullScreenModeFromSmallVideo() {
        // Works from either the small window or the header; isSmall is cleared because the player
        // leaves the small window.
        if (!isPlaying || isFull) return;
        flVideoContainerFlow.setVisibility(View.GONE);
        isSmall = false;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The player moves into the Activity's root content view, and the bottom bar and
        // quick-collect button stay hidden until exitFullScreen shows them again.
        moveTo(content);
        llBootom.setVisibility(View.GONE);
        flQuickCollect.setVisibility(View.GONE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isFull = true;
    }

    private void exitFullScreen() {
        // Portrait and the status bar come back before the player returns to the header. It does
        // not go back to the small window, so isSmall stays false after the exit.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        llBootom.setVisibility(View.VISIBLE);
        flQuickCollect.setVisibility(View.VISIBLE);
        moveTo(flVideoContainer);
        isFull = false;
    }

    private void moveTo(ViewGroup target) {
        // Already in place: skipping avoids a needless remove and re-add.
        if (playerView.getParent() == target) return;
        // A view can have only one parent, and addView throws while it still has one, so the
        // player is detached first.
        if (playerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        // MATCH_PARENT makes the player fill whichever container now holds it.
        target.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
