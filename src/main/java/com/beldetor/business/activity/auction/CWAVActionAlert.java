/*
 * Builds a popup list of the actions a car currently allows and hands a tapped action to
 * CWVehicleListener. initParams stores the car and direction in static fields, and
 * onCreateContentView reads the car to build one row per entry from getActions. Because the fields
 * are static, every instance sees the car and direction most recently passed in. Tapping a row
 * closes the popup and then runs that action.
 */
package com.beldetor.business.activity.auction;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.util.CWVehicleListener;
import com.beldetor.library.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 车辆列表“更多”弹窗：列出这辆车当前可做的操作，点一项即交给 CWVehicleListener 并关闭弹窗。
 * 内容在父类构造时建立，所以要先调用 initParams 传入车辆和弹出方向。
 */
public class CWAVActionAlert extends BasePopupWindow {
    /** 为 true 时向上弹出 */
    public static boolean mIsUp;
    /**
     * Static, so it outlives any one popup. It is set by initParams, read when the rows are built,
     * and captured by each row's listener.
     */
    private static CWASCarGetPageListComplete mCar;

    /**
     * Kept as a field so setBackground can restyle the list after onCreateContentView has built
     * it.
     */
    private LinearLayout llContent;

    /**
     * 一个操作：按钮文字和 CWVehicleListener 的操作类型
     */
    public static class Action {
        public final String name;
        public final int lisType;

        Action(String name, int lisType) {
            this.name = name;
            this.lisType = lisType;
        }
    }

    /**
     * The view argument is not used; only the car and direction are stored. This must run before
     * the popup is constructed, because the rows are built from mCar.
     */
    public static void initParams(View view, CWASCarGetPageListComplete car, boolean isUp) {
        mCar = car;
        mIsUp = isUp;
    }

    /**
     * 车辆上按钮开关（isBtnXxx == 1）对应的操作，顺序即显示顺序。
     */
    public static List<Action> getActions(CWASCarGetPageListComplete car) {
        List<Action> actions = new ArrayList<>();
        // A null car gives an empty list, so the popup shows no rows.
        if (car == null) return actions;
        // Each flag must equal exactly 1; 0 or any other value leaves the action out. For example,
        // a car with only isBtnBidLog and isBtnWyzc set to 1 gives 出价记录 then 我要仲裁.
        if (car.getIsBtnTcCode() == 1) actions.add(new Action("提车码", CWVehicleListener.LIS_TICHEMA));
        if (car.getIsBtnSuc() == 1) actions.add(new Action("确定提车", CWVehicleListener.LIS_SUREYIJINGTICHE));
        if (car.getIsBtnAscAmount() == 1) actions.add(new Action("缴纳服务费", CWVehicleListener.LIS_ASCAMOUNT));
        if (car.getIsBtnPenalty() == 1) actions.add(new Action("缴纳罚金", CWVehicleListener.LIS_PENALTY));
        if (car.getIsBtnGhbzj() == 1) actions.add(new Action("缴纳过户保证金", CWVehicleListener.LIS_PAYTRANSFERDEPOSIT));
        if (car.getIsBtnSqgh() == 1) actions.add(new Action("申请过户", CWVehicleListener.LIS_APPLYTRANSFER));
        if (car.getIsBtnBidLog() == 1) actions.add(new Action("出价记录", CWVehicleListener.LIS_BIDS));
        if (car.getIsBtnZcd() == 1) actions.add(new Action("仲裁单", CWVehicleListener.LIS_ARBITRATIONLIST));
        if (car.getIsBtnFqcj() == 1) actions.add(new Action("放弃成交", CWVehicleListener.LIS_GIVEUPDEAL));
        if (car.getIsBtnCuohe() == 1) actions.add(new Action("重新匹配", CWVehicleListener.LIS_MATCHING));
        if (car.getIsBtnWyzc() == 1) actions.add(new Action("我要仲裁", CWVehicleListener.LIS_ARBITRATION));
        if (car.getIsBtnWttc() == 1) actions.add(new Action("委托提车", CWVehicleListener.LIS_CONFIRMTAKECAR));
        if (car.getIsBtnUpTrImg() == 1) actions.add(new Action("上传过户资料", CWVehicleListener.LIS_TRANSFERDATAUPLOAD));
        if (car.getIsBtnCxgh() == 1) actions.add(new Action("重新选择过户", CWVehicleListener.LIS_CHONGXUANGUOHU));
        return actions;
    }

    public CWAVActionAlert(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        Context context = getContext();
        llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setBackgroundColor(Color.WHITE);
        // 16dp is converted to pixels once and reused as the left and right padding of every row.
        int padding = DisplayUtil.dip2px(context, 16);
        for (final Action action : getActions(mCar)) {
            TextView tv = new TextView(context);
            tv.setText(action.name);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, 0, padding, 0);
            // Each row gets its own listener, bound to that action's type and to the car as it was
            // at build time. A later initParams call does not change rows that were already built.
            final CWVehicleListener listener = new CWVehicleListener(context, action.lisType, mCar);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the listener handles the click.
                    dismiss();
                    listener.onClick(v);
                }
            });
            // Every row is full width and a fixed 45dp high.
            llContent.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 45)));
        }
        return llContent;
    }

    /**
     * 弹窗背景图；0 为默认的白色背景。
     */
    public BasePopupWindow setBackground(int drawableId) {
        // Any nonzero id is used as a drawable resource, and 0 restores the white set at build
        // time. This needs llContent to exist, so call it only after the content view is built. It
        // returns this for chaining.
        if (drawableId != 0) {
            llContent.setBackgroundResource(drawableId);
        } else {
            llContent.setBackgroundColor(Color.WHITE);
        }
        return this;
    }
}
