/*
 * Keeps the adapter's vehicle rows live. processVehicleList prepares each fetched page and queues
 * its auction item IDs. processTask, called once a second, sends the queued IDs through WSHelp and
 * recomputes every row's status and countdown from server time. updateNotify applies pushed bids
 * or asks the page to reload when a shown session changes. subscribeIds is shared by these paths:
 * the timer, push and resume paths touch it inside main-thread runnables, while processVehicleList
 * touches it on the caller's thread.
 */
package com.beldetor.business.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import com.beldetor.business.adapter.auction.CWVehicle2Adapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.entity.auction.CWAuctionReceiveSession;
import com.beldetor.business.entity.auction.CWAuctionReceiveVehicle;
import com.beldetor.business.imp.ws.WSHelp;
import com.beldetor.business.util.auction.CWASStateTransition;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆列表的实时部分：每秒按服务器时间刷新每辆车的竞拍状态和倒计时，向 WebSocket 订阅列表中
 * 车辆的实时价格，处理推送（新出价更新车辆，场次变化时让页面重新加载列表）。
 * 计时器线程和推送线程来的调用都转到主线程处理。
 */
public class CWAuctionVehicleUtils {
    /** WebSocket 订阅车辆实时价格的消息类型 */
    private static final int WS_SUBSCRIBE_VEHICLES = 1;
    /**
     * Push types accepted by updateNotify; each must arrive with the matching data class.
     */
    private static final int WS_VEHICLE = 3;
    private static final int WS_SESSION = 4;

    private final Context context;
    private final CWVehicle2Adapter adapter;
    private final boolean isPlayVoice;
    /**
     * Timer ticks, pushes and resume work are queued here, so their changes to the adapter data
     * happen on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 待订阅的拍品ID，发送成功后由 WSHelp 清空 */
    private final List<Integer> subscribeIds = new ArrayList<>();
    /**
     * Optional. When null, session pushes are ignored.
     */
    private OnRefreshVehicleList onRefreshVehicleList;

    public interface OnRefreshVehicleList {
        void onRefresh();
    }

    /**
     * @param isPlayVoice 列表中的车辆有新出价时是否播放提示音
     */
    public CWAuctionVehicleUtils(Context context, CWVehicle2Adapter adapter, boolean isPlayVoice) {
        this.context = context;
        this.adapter = adapter;
        this.isPlayVoice = isPlayVoice;
    }

    /**
     * 列表进入车辆详情时带上的页面来源
     */
    public void setPageSource(int pageSource) {
        adapter.setPageSource(pageSource);
    }

    public void setOnRefreshVehicleList(OnRefreshVehicleList onRefreshVehicleList) {
        this.onRefreshVehicleList = onRefreshVehicleList;
    }

    /**
     * 新取到的一页车辆：算好状态和倒计时，记下要订阅的车辆（刷新时重新订阅整页）。
     *
     * @param isNotify 是否立即刷新列表（页面自己 setNewData / addData 时传 false）
     */
    public List<CWASCarGetPageListComplete> processVehicleList(List<CWASCarGetPageListComplete> list, EnumConst.FreshActionType action, boolean isNotify) {
        // A null list yields a new empty list rather than null, so the result can go straight to
        // the adapter.
        if (list == null) return new ArrayList<>();
        // A refresh replaces the subscription set with this page, while a load-more appends to it.
        // For example, page {11,12} plus load-more {13} gives {11,12,13}, and a later refresh with
        // {11} gives {11}.
        if (action != EnumConst.FreshActionType.LOAD_MORE) {
            subscribeIds.clear();
        }
        // One server timestamp for the whole batch, so all rows' countdowns agree.
        long now = WSHelp.getInstance().getServerNowTime();
        int dealerId = userId();
        for (CWASCarGetPageListComplete car : list) {
            // 列表中的车辆行为类型 1（CWVehicleListener 只为类型 1、9 打开详情）
            if (car.getItemType() == 0) car.setItemType(1);
            updateStatus(car, now, dealerId);
            // Skips rows without a positive item ID and IDs already queued.
            if (car.getAuctionItemID() > 0 && !subscribeIds.contains(car.getAuctionItemID())) {
                subscribeIds.add(car.getAuctionItemID());
            }
        }
        // With isNotify false the rows are not redrawn here, and the caller's own adapter update
        // shows them.
        if (isNotify) adapter.notifyDataSetChanged();
        return list;
    }

    /**
     * 计时器每秒调用
     */
    public void processTask() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<CWASCarGetPageListComplete> data = adapter.getData();
                // An empty or invalid list skips both the subscription and the refresh for this
                // tick.
                if (!Utils.listIsValid(data)) return;
                int dealerId = userId();
                if (!subscribeIds.isEmpty()) {
                    // Sent on every tick while the list is non-empty. A send that does not clear
                    // the list is therefore retried a second later.
                    WSHelp.getInstance().sendMessage(dealerId, WS_SUBSCRIBE_VEHICLES, subscribeIds);
                }
                long now = WSHelp.getInstance().getServerNowTime();
                for (CWASCarGetPageListComplete car : data) {
                    updateStatus(car, now, dealerId);
                }
                // Every row is redrawn because every countdown changes each second.
                adapter.notifyItemRangeChanged(0, data.size());
            }
        });
    }

    /**
     * 回到页面时重新订阅列表中的全部车辆（连接可能已重建）
     */
    public void onResume() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Rebuilt from the adapter's current rows, so the whole list is resubscribed on
                // the next processTask tick.
                subscribeIds.clear();
                for (CWASCarGetPageListComplete car : adapter.getData()) {
                    if (car.getAuctionItemID() > 0) subscribeIds.add(car.getAuctionItemID());
                }
            }
        });
    }

    /**
     * WebSocket 推送：3 为车辆出价，4 为场次变化
     */
    public void updateNotify(final int type, final Object data) {
        // Pushes arrive off the main thread and are queued. A type whose data is of the wrong
        // class is ignored.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (type == WS_VEHICLE && data instanceof CWAuctionReceiveVehicle) {
                    onVehiclePush((CWAuctionReceiveVehicle) data);
                } else if (type == WS_SESSION && data instanceof CWAuctionReceiveSession) {
                    onSessionPush((CWAuctionReceiveSession) data);
                }
            }
        });
    }

    /**
     * Scans every row, so each row with the pushed auction item ID is updated and redrawn. A push
     * whose bpt is not 1 does not count a bid, but still updates my bid price when the bidder is
     * the current user.
     */
    private void onVehiclePush(CWAuctionReceiveVehicle receive) {
        List<CWASCarGetPageListComplete> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            CWASCarGetPageListComplete car = data.get(i);
            if (car.getAuctionItemID() != receive.getAid()) continue;
            // bpt 1 为新出价；ist 1 时结束时间顺延
            if (receive.getBpt() == 1) {
                car.setBidPriceCount(car.getBidPriceCount() + 1);
                car.setCurDealerID(receive.getDid());
                if (receive.getIst() == 1) car.setMpEndTime(receive.getMt());
                if (isPlayVoice) playVoiceOfNewPrice();
            }
            if (receive.getDid() == userId()) {
                car.setMyBidPrice(receive.getBp());
            }
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * Asks for at most one reload per push, stopping at the first row that belongs to the pushed
     * session.
     */
    private void onSessionPush(CWAuctionReceiveSession receive) {
        for (CWASCarGetPageListComplete car : adapter.getData()) {
            if (car.getAuctionSessionID() == receive.getSid()) {
                if (onRefreshVehicleList != null) onRefreshVehicleList.onRefresh();
                return;
            }
        }
    }

    /**
     * Rows without an item ID keep their values. The result array gives the status code, the
     * status name, the remaining seconds, and a time text. For example, 3600 seconds gives 3600000
     * / 86400000 = 0 days, so a countdown is shown; 90000 seconds gives 1 day, so the formatted
     * time from index 3 is shown.
     */
    private void updateStatus(CWASCarGetPageListComplete car, long now, int dealerId) {
        if (car.getAuctionItemID() <= 0) return;
        try {
            String[] status = CWASStateTransition.getVehicleTimeStatus(car, now, dealerId);
            car.setLocalStatus(Utils.toNumeric(status[0]));
            car.setLocalStatusName(status[1]);
            long seconds = Long.parseLong(status[2]);
            car.setLocalSeconds(seconds);
            long days = seconds * 1000 / 86400000;
            // 一天以内显示倒计时，更久的显示具体时间
            car.setLocalSecondsName(days < 1 ? DateUtil.convertToTimeSeconds(seconds * 1000, days)
                    : DateUtil.format(status[3], DateUtil.FORMAT_MDHMS));
        } catch (Exception e) {
            // 时间格式不对的车辆保持原状态
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when no account is logged in.
     */
    private int userId() {
        CWAccount account = UserUtils.getCurrUser(context);
        return account != null ? account.getUserID() : 0;
    }

    /**
     * 有新出价的提示音
     */
    public static void playVoiceOfNewPrice() {
        // Each call creates its own ToneGenerator at volume 80 and plays a 150 ms beep. It is
        // released after 300 ms, once the beep has finished. A RuntimeException from the
        // constructor or startTone is caught, so no sound plays.
        try {
            final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    tone.release();
                }
            }, 300);
        } catch (RuntimeException e) {
            // 设备没有可用的音频输出
        }
    }
}
