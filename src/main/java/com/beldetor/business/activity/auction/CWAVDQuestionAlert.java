/*
 * Shows a popup that explains a vehicle condition grade scale next to an anchor view. The caller
 * first calls the static initParams, which stores the grade type and whether the anchor sits in
 * the lower half of the screen. onCreateContentView and the two animation methods later read those
 * static fields. The content comes from one of two layouts (a text scale or a star scale), chosen
 * from mType and isChangJiuCustomization, and its rows are filled with fixed texts. Show and
 * dismiss slide the popup vertically by its own height, in a direction that depends on mIsUp.
 */
package com.beldetor.business.activity.auction;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.library.util.DisplayUtil;

import razerdp.basepopup.BasePopupWindow;

public class CWAVDQuestionAlert extends BasePopupWindow {

    /**
     * Assigned by whichever init method builds the content, under that layout's own container id,
     * and read right after to set the background.
     */
    private LinearLayout llContent;
    /**
     * Static, so the values from the latest initParams call apply to any instance whose content is
     * built afterwards, not just the one created next to that call.
     */
    public static int mType;
    public static boolean mIsUp;

    public CWAVDQuestionAlert(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view;
        // Layout choice, for example: with isChangJiuCustomization true, types 1, 3 and 5 get the
        // text layout; with it false only type 5 does. Every other value, including 0, falls back
        // to the star layout.
        if (CustomizedConfigHelp.isChangJiuCustomization(getContext())) {
            if (mType == 1 || mType == 3 || mType == 5) {
                view = initTxtView();
            } else {
                view = initStarView();
            }
        } else {
            if (mType == 5) {
                view = initTxtView();
            } else {
                view = initStarView();
            }
        }
        // llContent is non-null here only because both init methods assign it before returning.
        // mIsUp true picks icon_alert_border and false picks icon_alert_border_up.
        llContent.setBackgroundResource(mIsUp ? R.drawable.icon_alert_border : R.drawable.icon_alert_border_up);
        return view;
    }

    private View initStarView() {
        // The star layout's container id is R.id.ll, while the text layout uses R.id.llContent.
        View view = createPopupById(R.layout.cw_layout_vehicledetail_levelstar);
        llContent = (LinearLayout) view.findViewById(R.id.ll);
        TextView tvLevelA = (TextView) view.findViewById(R.id.tvLevelA);
        TextView tvLevelB = (TextView) view.findViewById(R.id.tvLevelB);
        TextView tvLevelC = (TextView) view.findViewById(R.id.tvLevelC);
        TextView tvLevelD = (TextView) view.findViewById(R.id.tvLevelD);
        TextView tvLevelE = (TextView) view.findViewById(R.id.tvLevelE);
        TextView tvLevelF = (TextView) view.findViewById(R.id.tvLevelF);
        TextView tvLevelG = (TextView) view.findViewById(R.id.tvLevelG);

        // Only types 1 to 4 set texts here; any other type that reaches the star layout keeps the
        // layout's own row texts.
        if (mType == 1) {
            tvLevelA.setText("没有明显的伤痕");
            tvLevelB.setText("有些小伤痕，但状态良好");
            tvLevelC.setText("多少有些划痕，作为二手车比较标准");
            tvLevelD.setText("有比较明显的伤痕");
            tvLevelE.setText("全车都有伤痕和凹陷");

        } else if (mType == 2) {
            // Type 2 is the only star-layout type whose wording depends on the customization
            // check.
            if (CustomizedConfigHelp.isChangJiuCustomization(getContext())) {
                tvLevelA.setText("干净整洁，有使用痕迹");
                tvLevelB.setText("正常使用磨损");
                tvLevelC.setText("内饰有损伤（划伤，破裂，部件缺失）");
                tvLevelD.setText("总成缺失，有水渍痕迹或者存水");
                tvLevelE.setText("内饰严重改装，泡水痕迹，火烧痕迹");
            } else {
                tvLevelA.setText("无划痕或擦伤，新车状态");
                tvLevelB.setText("有划痕但不显眼，状态良好");
                tvLevelC.setText("多少有些划痕，可以向不介意的客户推荐");
                tvLevelD.setText("有划痕和擦伤，需要装修");
                tvLevelE.setText("有些零部件需要更换");
            }

        } else if (mType == 3) {
            tvLevelA.setText("骨架部件无任何损伤");
            tvLevelB.setText("仅横梁、梁头及连接处、缓冲块存在损伤痕迹");
            tvLevelC.setText("水箱框架、灯架受损，后围板存在损伤痕迹");
            tvLevelD.setText("内板、后备箱底板、流水槽存在损伤痕迹");
            tvLevelE.setText("梁（横梁除外）、柱、乘员箱底板、避震器、后窗台、防火墙存在损伤痕迹；车顶切割更换");
        } else if (mType == 4) {
            tvLevelA.setText("工况及电器正常无拆卸痕迹");
            tvLevelB.setText("发动机、变速箱、水、油、电、进排气、冷却、转向、制动，驱动系统正常，有拆卸痕迹但不影响正常驾驶。电器部分有损伤，但不影响使用");
            tvLevelC.setText("发动机、变速箱、水、油、电、进排气、冷却、转向、制动，驱动系统有损伤，但不影响正常驾驶。电器部分损伤价值较小");
            tvLevelD.setText("发动机、变速箱、水、油、电、进排气、冷却、转向、制动，驱动系统有损伤且影响驾驶。电器部分损伤价值较小");
            tvLevelE.setText("发动机、变速箱、水、油、电、进排气、冷却、转向、制动，驱动系统有损伤，无法正常驾驶，电器部分损伤价值较大");
        }
        return view;
    }

    private View initTxtView() {
        View view = createPopupById(R.layout.cw_layout_vehicledetail_leveltxt);
        llContent = (LinearLayout) view.findViewById(R.id.llContent);
        TextView tvLevelA = (TextView) view.findViewById(R.id.tvLevelA);
        TextView tvLevelB = (TextView) view.findViewById(R.id.tvLevelB);
        TextView tvLevelC = (TextView) view.findViewById(R.id.tvLevelC);
        TextView tvLevelD = (TextView) view.findViewById(R.id.tvLevelD);
        TextView tvLevelE = (TextView) view.findViewById(R.id.tvLevelE);
        TextView tvLevelF = (TextView) view.findViewById(R.id.tvLevelF);
        TextView tvLevelG = (TextView) view.findViewById(R.id.tvLevelG);

        LinearLayout llLevelE = (LinearLayout) view.findViewById(R.id.llLevelE);
        LinearLayout llLevelF = (LinearLayout) view.findViewById(R.id.llLevelF);
        LinearLayout llLevelG = (LinearLayout) view.findViewById(R.id.llLevelG);

        // Under isChangJiuCustomization, types 1 and 3 get a four-row scale (A to D) and rows E to
        // G are hidden. Every other case gets the generic scale of five or seven rows.
        if (CustomizedConfigHelp.isChangJiuCustomization(getContext()) && mType == 1) {
            tvLevelA.setText("没有明显的伤痕");
            tvLevelB.setText("有修复痕迹，修复良好，除玻璃保险杠外无更换");
            tvLevelC.setText("有修复痕迹，覆盖件右更换，存在伤及漆面的损伤");
            tvLevelD.setText("有需要修复的损伤并且曾修复过，存在修复差的情况");
            llLevelE.setVisibility(View.GONE);
            llLevelF.setVisibility(View.GONE);
            llLevelG.setVisibility(View.GONE);
        } else if (CustomizedConfigHelp.isChangJiuCustomization(getContext()) && mType == 3) {
            tvLevelA.setText("骨架部件和加强件无任何损伤");
            tvLevelB.setText("车身加强件有修复的情况");
            tvLevelC.setText("车身加强件存在事故修复，变形未修复和更换的情况");
            tvLevelD.setText("车身结构件有修复，变形，更换的痕迹");
            llLevelE.setVisibility(View.GONE);
            llLevelF.setVisibility(View.GONE);
            llLevelG.setVisibility(View.GONE);
        } else {
            tvLevelA.setText("二手车中最好车况");
            tvLevelB.setText("二手车中较好车况");
            tvLevelC.setText("二手车中标准车况");
            tvLevelD.setText("二手车中需小修达到标准车况");
            tvLevelE.setText("二手车中需中修达到标准车况");
            // Row E is always shown in the generic scale. Rows F and G are filled and shown only
            // when isJiuYuHuiCustomization is false, giving seven rows instead of five.
            llLevelE.setVisibility(View.VISIBLE);
            if (CustomizedConfigHelp.isJiuYuHuiCustomization(getContext())) {
                llLevelF.setVisibility(View.GONE);
                llLevelG.setVisibility(View.GONE);
            } else {
                tvLevelF.setText("二手车中需大修达到标准车况");
                tvLevelG.setText("二手车中无修复意义的车况");
                llLevelF.setVisibility(View.VISIBLE);
                llLevelG.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // In RELATIVE_TO_SELF units, 1 means one full popup height. When mIsUp is true, the popup
        // enters from one height below its final spot and rises into place; otherwise it drops in
        // from one height above.
        return mIsUp ? createVerticalAnimation(1, 0) : createVerticalAnimation(-1, 0);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Reverses the show direction, so the popup leaves the way it came in.
        return mIsUp ? createVerticalAnimation(0, 1) : createVerticalAnimation(0, -1);
    }

    /**
     * start and end are fractions of the popup's own height on the Y axis; X stays fixed at 0.
     */
    private Animation createVerticalAnimation(final float start, final float end) {
        TranslateAnimation va = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start,
                Animation.RELATIVE_TO_SELF, end);
        // 200 ms with a decelerating curve, so the motion slows as it reaches the end offset.
        va.setDuration(200);
        va.setInterpolator(new DecelerateInterpolator());
        return va;
    }

    /**
     * Must run before the popup builds its content, because onCreateContentView and the animations
     * read only the static fields set here.
     */
    public static void initParams(Context context, View view, int type) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int screenHeight = DisplayUtil.getScreenHeight(context);
        // location[1] is the anchor's top edge in screen pixels. Example: screen height 1920 and
        // anchor top at 1000 give 960 <= 1000, so isUp is true and the popup animates up from
        // below.
        boolean isUp = screenHeight / 2 <= location[1];
        mType = type;
        mIsUp = isUp;
    }
}
