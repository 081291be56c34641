/*
 * Holds integer codes for activity callbacks, mostly grouped in the 100s and 200s, plus two
 * payment codes at 1051 and 1053. Only ACTIVITY_100 is static; every other code is an instance
 * field, reached through the shared instance ValueConst.ACTIVITY_CODES.
 */
package com.beldetor.business.constant;

/**
 * The instance codes are read through an object reference such as
 * ValueConst.ACTIVITY_CODES.CAR_CONFIG, and in Java that expression is not a compile-time
 * constant, so it cannot be a case label. Comparisons need if-else, or ACTIVITY_100 for the one
 * static value. CHOOSE_CAR_MODEL also carries 100.
 */
public class ActivityCallbackCode {
    /**
     * 选择品牌车系。static final so that it is a constant for switch labels.
     */
    public static final int ACTIVITY_100 = 100;

    /**
     * 选择车型
     */
    public final int CHOOSE_CAR_MODEL = 100;

    /**
     * 评估详情
     */
    public final int ASSESS_DETAIL = 101;

    /**
     * 编辑跟进状态
     */
    public final int FOLLOWUP_STATUS = 102;

    /**
     * 从Album等处选择图片
     */
    public final int CHOOSE_PIC_REQUEST = 103;   //选择图片

    /**
     * 图片上传
     */
    public final int IMAGE_UPLOAD = 104;   //图片上传

    /**
     * 车辆配置
     */
    public final int CAR_CONFIG = 105;

    /**
     * 车况文件
     */
    public final int CAR_CHECK = 106;

    /**
     * 选择接收人
     */
    public final int USER_RECIPIENT = 107;

    /**
     * 选择车辆状态
     */
    public final int CAR_STATUS = 108;

    /**
     * 选择接收人
     */
    public final int CHOOSE_RECEIVER = 109;

    /**
     * 选择项目
     */
    public final int CHOOSE_PROJECT = 110;

    /**
     * 编辑项目
     */
    public final int EDIT_PROJECT = 111;

    /**
     * 客户跟进
     */
    public final int FOLLOW_UP = 112;

    /**
     * 选择车辆
     */
    public final int SELECT_CAR = 113;


    /**
     * 卖家询价跟进
     */
    public final int SALE_FOLLOW_UP = 114;

    /**
     * 更换车辆
     */
    public final int CHANAGE_CAR = 115;

    /**
     * 去车辆信息
     */
    public final int TO_CAR_INFO = 116;
    /**
     * 去车辆配置
     */
    public final int TO_CAR_CONFIG = 117;
    /**
     * 去车辆图片
     */
    public final int TO_CAR_PIC = 118;
    /**
     * 去车辆客户
     */
    public final int TO_CAR_CUSTOMER = 119;
    /**
     * 去车辆成本
     */
    public final int TO_CAR_COST = 120;

    /**
     * Follows TO_CAR_COST (120) in the first run of consecutive codes.
     */
    public final int SELECT_CAR_ONLY_ONE = 121;

    /**
     * 评估拍车-车辆分配
     */
    public final int ASSESS_DISTRIBUTE = 122;

    /**
     * 车辆选择
     */
    public final int CAR_CHOOSE = 123;

    /**
     * H5 返回
     */
    public final int HTML_CALLBACK = 124;

    /**
     * Last code of the 100-series block; the next block restarts at 200.
     */
    public final int FILTER_TYPE = 125;

    /**
     * Starts the 200-series block.
     */
    public final int GROUP_SELECT = 200;

    /**
     * 选择车牌
     */
    public final int CARPLATE_SELECT = 201;

    /**
     * 选择城市
     */
    public final int CITY_SELECT = 202;

    /**
     * Code 203 is skipped: CITY_SELECT is 202 and this field is 204.
     */
    public final int CITY_SELECT_2 = 204;

    /**
     * 充值
     */
    public final int RECHARGE = 205;

    /**
     * 扫描二维码
     */
    public final int QR_CODE = 206;

    /**
     * 注册
     */
    public final int REGISTERED = 207;

    /**
     * 修改密码
     */
    public final int UPDATE_PASSWORD = 208;

    /**
     * 车谱支付
     */
    public final int CHEPU_PAY = 209;

    /**
     * 车辆仲裁
     */
    public final int CAR_ARBITRATION = 210;

    /**
     * 拍车委托
     */
    public final int PICK_CAR_ENTRUST = 211;

    /**
     * 车辆列表
     */
    public final int VEHICLE_LIST = 212;

    /**
     * 修改所属机构
     */
    public final int CHOOSE_INSTITUTION = 213;

    /**
     * 注销/退出
     */
    public final int LOGOUT = 213;

    /**
     * 车辆详情
     */
    public final int VEHICLE_DETAIL = 214;

    /**
     * Sits between VEHICLE_DETAIL (214) and TO_PAY_LINSHI_DEPOSIT (216).
     */
    public final int VIP_FILTER_TYPE = 215;

    /**
     * 交押金-选择平台-充值跳转支付
     */
    public final int TO_PAY_LINSHI_DEPOSIT = 216;

    /**
     * 申请应用内弹框权限
     */
    public final int TO_APPLY_SYSTEM_ALERT_PERMISSION = 217;

    /**
     * 开启定位服务以切省后，
     * 去待拍界面刷新拍卖会，
     * 去推荐界面刷新车商城页面接口
     */
    public final int TO_AUCTION_PROVINCE_CHANGE = 218;

    /**
     * 跳转确定提车界面
     */
    public final int TO_SURE_TICHE = 219;

    /**
     * 申请过户
     */
    public final int TO_APPLY_TRANSFER = 220;

    /**
     * 跳转提车码界面
     */
    public final int TO_TI_CHE_MA = 221;

    /**
     * 微保支付
     */
    public final int WEI_BAO_PAY = 1051;

    /**
     * 安吉物流支付
     */
    public final int AJWL_PAY = 1053;
}
