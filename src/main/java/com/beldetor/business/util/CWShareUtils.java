/*
 * Shares auctions and web pages to WeChat through its open SDK. Both share methods open a board
 * through showBoard. The mini-program choice goes to shareMiniProgram; other choices go to
 * shareObject, whose content is fetched from the server, or straight to shareWebpage. Every WeChat
 * message ends in send, which checks that WeChat is installed and downloads a thumbnail on a
 * background thread with loadThumb. It then builds and sends the request on the main thread.
 * Server errors and empty results show a toast instead of sharing.
 */
package com.beldetor.business.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.beldetor.business.R;
import com.beldetor.business.dto.common.CWCarShareRequest;
import com.beldetor.business.dto.common.CWMpShareRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.common.CWCarShare;
import com.beldetor.business.entity.common.CWCarShareOfWXMiniProgramObject;
import com.beldetor.business.util.share.CWShareBoardFragment;
import com.beldetor.business.util.share.ccbj.CCBJSharePhotoActivity;
import com.beldetor.business.webapi.common.CWCommonService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分享到微信：弹出分享面板（CWShareBoardFragment），选微信好友或朋友圈时分享网页，
 * 选小程序时分享微信小程序卡片（服务端不要求单独分享小程序时改为生成带小程序码的海报）。
 * 车辆和场次的分享内容向服务端取，网页分享直接用给定的内容。
 */
public class CWShareUtils {
    /** 面板上的平台：1 小程序，2 朋友圈，3 微信好友 */
    private static final int PLATFORM_MINI_PROGRAM = 1;
    private static final int PLATFORM_CIRCLE = 2;
    private static final int PLATFORM_SESSION = 3;
    /**
     * Width and height in pixels of the shared thumbnail.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Also used as the context for services, dialogs, toasts and startActivity.
     */
    private final Activity activity;

    public CWShareUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 分享场次或车辆
     *
     * @param type       1 场次，2 车辆，3 帮卖车辆
     * @param id         场次或车辆ID
     * @param isOpenCcbj 是否提供小程序分享
     */
    public void share(int type, int id, boolean isOpenCcbj) {
        // Platform 1 goes to the mini-program share. Any other platform is mapped to a chat scene
        // by scene.
        showBoard(type, id, isOpenCcbj, new CWShareBoardFragment.OnClickListener() {
            @Override
            public void onClick(int platform, int shareType, int shareObjID, boolean openCcbj) {
                if (platform == PLATFORM_MINI_PROGRAM) {
                    shareMiniProgram(shareType, shareObjID);
                } else {
                    shareObject(scene(platform), shareType, shareObjID);
                }
            }
        });
    }

    /**
     * 分享网页（网页里的分享按钮）
     */
    public void share(final String imageUrl, final String shareUrl, final String title, final String desc) {
        // Type 0, ID 0 and no mini-program option. Every platform chosen here shares the given web
        // page through scene.
        showBoard(0, 0, false, new CWShareBoardFragment.OnClickListener() {
            @Override
            public void onClick(int platform, int shareType, int shareObjID, boolean openCcbj) {
                shareWebpage(scene(platform), shareUrl, title, desc, imageUrl);
            }
        });
    }

    /**
     * 分享面板是 support 库的 DialogFragment；不是 FragmentActivity 的页面（如 X5 网页）改用选择框，只有好友和朋友圈。
     */
    private void showBoard(final int type, final int id, boolean isOpenCcbj, final CWShareBoardFragment.OnClickListener listener) {
        // Fallback dialog: item 0 maps to friends (3), item 1 to moments (2), and openCcbj is
        // passed as false.
        if (!(activity instanceof FragmentActivity)) {
            new AlertDialog.Builder(activity)
                    .setItems(new String[]{"微信好友", "微信朋友圈"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onClick(which == 0 ? PLATFORM_SESSION : PLATFORM_CIRCLE, type, id, false);
                        }
                    }).create().show();
            return;
        }
        final CWShareBoardFragment board = CWShareBoardFragment.newInstance(type, id, isOpenCcbj);
        // Wraps the caller's listener, so the board is dismissed before the share starts.
        board.setListener(new CWShareBoardFragment.OnClickListener() {
            @Override
            public void onClick(int platform, int shareType, int shareObjID, boolean isOpenCcbj) {
                board.dismiss();
                listener.onClick(platform, shareType, shareObjID, isOpenCcbj);
            }
        });
        board.show(((FragmentActivity) activity).getSupportFragmentManager(), "CWShareBoardFragment");
    }

    /**
     * Only PLATFORM_CIRCLE maps to the Timeline (moments) scene. Every other value, including 1,
     * maps to the chat session scene.
     */
    private int scene(int platform) {
        return platform == PLATFORM_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    private void shareObject(final int scene, int type, int id) {
        CWParamsRequest<CWCarShareRequest> request = new CWParamsRequest<>();
        // The request carries the share type, the object ID and the user's group ID.
        request.setParam(new CWCarShareRequest(type, id, UserUtils.getUserGroupID(activity)));
        ServiceUtils.getService(activity, CWCommonService.class).getAuctionCarShare(request, new BussinessCallBack<CWCarShare>() {
            @Override
            public void onSuccess(ResponseInfo<CWCarShare> responseInfo) {
                CWCarShare share = responseInfo != null ? responseInfo.result : null;
                // A missing result or empty URL shows a toast and shares nothing.
                if (share == null || !Utils.stringIsValid(share.getUrl())) {
                    Utils.toast(activity, "暂时无法分享");
                    return;
                }
                shareWebpage(scene, share.getUrl(), share.getTitle(), share.getContent(), share.getImgUrl());
            }

            @Override
            public void onBussinessException(int code, String msg) {
                Utils.toast(activity, msg);
            }
        });
    }

    private void shareMiniProgram(int type, int id) {
        CWParamsRequest<CWMpShareRequest> request = new CWParamsRequest<>();
        request.setParam(new CWMpShareRequest(type, id, UserUtils.getUserGroupID(activity)));
        ServiceUtils.getService(activity, CWCommonService.class).mpShare(request, new BussinessCallBack<CWCarShareOfWXMiniProgramObject>() {
            @Override
            public void onSuccess(ResponseInfo<CWCarShareOfWXMiniProgramObject> responseInfo) {
                final CWCarShareOfWXMiniProgramObject mp = responseInfo != null ? responseInfo.result : null;
                if (mp == null) {
                    Utils.toast(activity, "暂时无法分享");
                    return;
                }
                // IsMpShare 1 sends a mini-program card to a chat session, with no description.
                // Any other value opens the poster page with the mini-program code image.
                if (mp.getIsMpShare() == 1) {
                    WXMiniProgramObject object = new WXMiniProgramObject();
                    object.webpageUrl = mp.getWebpageUrl();
                    object.userName = mp.getUserName();
                    object.path = mp.getPath();
                    object.miniprogramType = mp.getMiniprogramType();
                    // Only the value 1 turns this on.
                    object.withShareTicket = mp.getWithShareTicket() == 1;
                    send(object, SendMessageToWX.Req.WXSceneSession, mp.getTitle(), null, mp.getCarImg());
                } else {
                    activity.startActivity(new Intent(activity, CCBJSharePhotoActivity.class)
                            .putExtra("carImg", mp.getCarImg())
                            .putExtra("carName", mp.getImgTitle())
                            .putExtra("carInfo", mp.getImgSubTitle())
                            .putExtra("miniProgramImg", mp.getWxCodeImgUrl()));
                }
            }

            @Override
            public void onBussinessException(int code, String msg) {
                Utils.toast(activity, msg);
            }
        });
    }

    private void shareWebpage(int scene, String url, String title, String desc, String imageUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        send(webpage, scene, title, desc, imageUrl);
    }

    /**
     * 缩略图在后台下载，然后在主线程发给微信
     */
    private void send(final WXMediaMessage.IMediaObject object, final int scene, final String title, final String desc, final String imageUrl) {
        // The app ID comes from resources. The last argument false turns off the SDK's signature
        // check. When WeChat is missing, only a toast is shown.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.weixin_app_id), false);
        if (!api.isWXAppInstalled()) {
            Utils.toast(activity, "请先安装微信");
            return;
        }
        // The thumbnail download is network I/O, which Android forbids on the main thread, so it
        // runs on a new thread and the send is posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] thumb = loadThumb(imageUrl);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        WXMediaMessage msg = new WXMediaMessage(object);
                        msg.title = title;
                        msg.description = desc;
                        // A null thumbnail is sent as is, so the share goes out without an image.
                        msg.thumbData = thumb;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The timestamp makes each transaction string distinct per millisecond, so
                        // the request can be told apart in WeChat's reply.
                        req.transaction = "share" + System.currentTimeMillis();
                        req.message = msg;
                        req.scene = scene;
                        api.sendReq(req);
                    }
                });
            }
        }).start();
    }

    /**
     * 分享缩略图：缩到 150px 的 JPEG（微信要求小于 32KB），取不到时为 null
     */
    private byte[] loadThumb(String imageUrl) {
        // A null or empty URL gives no thumbnail.
        if (!Utils.stringIsValid(imageUrl)) return null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Utils.getValidImagePath(activity, imageUrl, 1)).openConnection();
            connection.setConnectTimeout(5000);
            // Connecting and reading are each limited to 5 seconds, so a slow image delays the
            // share by at most about 10 seconds before it proceeds without a thumbnail.
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) return null;
            // Scaled to 150 by 150 whatever the source's aspect ratio, so non-square images are
            // stretched.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            // The connection is released on every path, including early returns and exceptions.
            if (connection != null) connection.disconnect();
        }
    }
}
