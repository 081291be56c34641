/*
 * Shared static constants and app-wide mutable state: paging sizes, an image host, code holder
 * instances, a display-metrics object, database and helper references, feature flags, date
 * formats, validation patterns and option lists. The mutable static fields start at their defaults
 * (null, false, an empty string or a fresh object). They hold nothing useful until other code
 * assigns or fills them.
 */
package com.beldetor.business.constant;

import android.util.DisplayMetrics;

import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.library.img.SoftReferenceCache;

import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

import org.xutils.DbManager;

public class ValueConst {
    /**
     * 首页车辆列表
     */
    public final static int CAR_LIST = 1;

    public final static int DEFAULT_ID = 0;
    //图片Url
    public static final String GROUP_IMG_HOST = "http://v4.api.vendor.example/images/car/mobile/";
    /**
     * 图片缓存
     */
    public static SoftReferenceCache<String> SDImageCache = new SoftReferenceCache<>();
    public static final String SEPARATOR = ",";
    /**
     * 每次加载每页加载的内容
     */
    public static final int PAGE_SIZE = 10;
    public static final int PAGE_SIZE_LIST = 20;

    /**
     * 通用公共过滤type
     */
    public static CWCommonFilterViewType commonFilterType = new CWCommonFilterViewType();
    /**
     * An instance is needed because ActivityCallbackCode keeps most codes as instance fields;
     * BroadcastCodes constants are static, so BR_CODES is only another route to them.
     */
    public static ActivityCallbackCode ACTIVITY_CODES = new ActivityCallbackCode();
    public static BroadcastCodes BR_CODES = new BroadcastCodes();

    public static DisplayMetrics metrics = new DisplayMetrics();

    public static DbManager dbUtils;

    public static boolean SHOW_CERTIFICATION_DIALOG;

    /**
     * 是否使用CWASRemindPopUtils
     */
    public static boolean USE_CWASREMINDPOPUPUTILS;

    /**
     * 是否在车商城详情页暂时关闭交押金功能
     */
    public static boolean DEPOSIT_RECHARGE_CLOSED_HOME = false;
    /**
     * 是否在竞拍 私拍页暂时关闭交押金功能
     */
    public static boolean DEPOSIT_RECHARGE_CLOSED_PRIVATE_CUSTOM = false;
    /**
     * 是否在竞拍 搜索结果页暂时关闭交押金功能
     */
    public static boolean DEPOSIT_RECHARGE_CLOSED_SEARCH_RESULT = false;

    /**
     * 当前客户端IP
     */
    public static String currClientIp = "";

    /**
     * 公共的方法调用类
     */
    public static CommonInfoHelper commonInfoHelper;

    public static SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat anotherDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Accepts exactly 16 or exactly 19 digits; 17 or 18 digits fail.
     */
    public static final Pattern bankCodePattern = Pattern.compile("^(\\d{16}|\\d{19})$");
    /**
     * 验证车牌号的Pattern
     */
    public static final Pattern fldPlatePattern = Pattern.compile("^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\\u4e00-\\u9fa5]{1}$|^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\\u4e00-\\u9fa5]$\n");
    /**
     * Matches 15 digits, 18 digits, or 17 digits followed by a digit, X or x.
     */
    public static final Pattern cardNoPattern = Pattern.compile("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$");
    /**
     * Eleven digits, starting with 1 and then a digit from 3 to 9, e.g. 13912345678 matches while
     * 12912345678 does not.
     */
    public static final Pattern mobilePattern = Pattern.compile("^[1][3456789]\\d{9}$");
    /**
     * A leading 0, two or three more digits, an optional hyphen, then 7 or 8 digits, e.g.
     * 010-12345678.
     */
    public static final Pattern phonePattern = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    /**
     * Exactly 17 characters; the letters I, O and Q are excluded from the last 16.
     */
    public static final Pattern vincodePattern = Pattern.compile("^[1-69ABCDEFGHLNPUMJKLRSTVWYZ][0-9A-HJ-NPR-Z]{16}$");
    public static final String emailPattern = "/^(\\w-*\\.*)+@(\\w-?)+(\\.\\w{2,})+$/";
    public static final String partPhonePattern = "/^\\d+$/";
    public static final String detailsPhonePattern = "/\\d{7,8}/";
    public static final String areaCodePattern = "/(0[1-9]{2,3})/";

    public static final String[] INCOMING_TYPES = new String[]{"来电", "到店", "网络",};
    public static final String[] NETWORK_INCOMING_TYPES = new String[]{"微信", "搜狐", "华夏二手车", "第一车网", "51车网", "百姓网", "易车二手车", "赶集网", "58同城", "二手车之家", "其他"};
    /**
     * 客户意向等级及对应的到期天数
     */
    public static String[] PURPOSE_LEVELS = new String[]{"H", "C", "A", "B"};
    /**
     * Parallel to PURPOSE_LEVELS by index, so H maps to 3 days, C to 30, A to 7 and B to 5. Both
     * arrays are non-final and must keep the same length and order.
     */
    public static String[] PURPOSE_LEVELS_DAYS = new String[]{"3", "30", "7", "5"};
}
