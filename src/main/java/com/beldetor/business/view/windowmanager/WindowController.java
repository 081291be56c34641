/*
 * Keeps one shared controller for the floating bid-reminder window and adds a layout refresh and a
 * record of which vehicle detail page is open. Entering that page stores the vehicle and closes
 * the window; leaving it clears the record.
 */
package com.beldetor.business.view.windowmanager;

import com.beldetor.business.view.auctionnoticeview.GlobalView;

/**
 * 实时竞价提醒悬浮窗的全局控制（单例，悬浮窗本身由 GlobalView 建立和显示）。
 * 车辆详情页打开时记下当前车辆并收起悬浮窗，因为详情页已经实时显示价格；离开详情页时清除记录。
 */
public class WindowController extends GlobalView {
    /**
     * Volatile so that the double-checked lock in getInstance() publishes a fully built instance.
     */
    private static volatile WindowController instance;

    /** 当前打开的车辆详情：是否打包拍、拍品ID（0 表示没有） */
    private boolean vehicleDetailIsPackage;
    private int vehicleDetailAuctionItemID;

    private WindowController() {
    }

    public static WindowController getInstance() {
        if (instance == null) {
            synchronized (WindowController.class) {
                if (instance == null) {
                    instance = new WindowController();
                }
            }
        }
        return instance;
    }

    /**
     * 拖动后按新的位置刷新悬浮窗（未显示时不做事）。
     */
    public void updateWindowLayout() {
        // A non-null window id means the view is attached, so a window that is not showing is not
        // updated.
        if (getWm() != null && getWindowView() != null && getWindowView().getWindowId() != null) {
            getWm().updateViewLayout(getWindowView(), getWmLayoutParams());
        }
    }

    /**
     * 进入车辆详情：记下车辆，收起悬浮窗。
     */
    public void smartDestroy(boolean isPackage, int auctionItemID) {
        vehicleDetailIsPackage = isPackage;
        vehicleDetailAuctionItemID = auctionItemID;
        dismissWindowView();
    }

    /**
     * 离开车辆详情
     */
    public void clearValueOfVehicleDetail() {
        vehicleDetailIsPackage = false;
        vehicleDetailAuctionItemID = 0;
    }
}
