/*
 * Registration screen that collects a mobile number, SMS code, password and a province/city
 * choice, then posts them as one register request. On success it saves the returned account and
 * hands it back to the caller as the activity result. While binding, it fetches the institution's
 * public config and, if that has agreement entries, builds one clickable agreement sentence in
 * tvAgreed whose linked parts open a web page. provinceId and cityId are written only by the city
 * picker callback and read at submit time. progressDialog is created lazily by the submit method
 * and dismissed from the network callbacks' onFinish.
 */
package com.beldetor.business.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.activity.common.CWCommonWebActivity;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.CWCodeRequst;
import com.beldetor.business.dto.user.CWInstitutionGelAppDownloadUrlRequest;
import com.beldetor.business.entity.user.CWAddress;
import com.beldetor.business.entity.user.CWInstitutionPublicConfig;
import com.beldetor.business.entity.user.CWInstitutionSubClickPublicConfig;
import com.beldetor.business.entity.user.CWInstitutionSubPublicConfig;
import com.beldetor.business.util.CWAddressUtils;
import com.beldetor.business.util.CWPostSmsCodeUtil;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.CWCommomDialog;
import com.beldetor.library.util.CountDownTimerUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CWRegisteredActivity extends CWCommonBaseActivity implements View.OnClickListener {
    private EditText etMobileNumber;//手机号
    private EditText etCodeNumber;//验证码
    private EditText etPassword;// 密码
    private TextView tvCode;
    private TextView tvCity;//城市标签
    private TextView etCity;//所选城市
    private CheckBox chAgree;//同意
    private TextView tvAgreed;
    /**
     * Rebuilt on every submit around the shared cwCodeRequst.
     */
    private CWParamsRequest<CWCodeRequst> request;

    private CWUserInfoService userInfoService;
    /**
     * Created once on the first submit and then reused, so fields set by an earlier attempt stay
     * on it until overwritten.
     */
    private CWCodeRequst cwCodeRequst;
    /**
     * Stays 0 until the city picker callback runs, since that callback is the only writer of both
     * ids.
     */
    private int provinceId;
    private int cityId;
    /**
     * Holds the city label chosen in initView; the submit validation message reuses it, so both
     * always read the same.
     */
    private String cityIntro;

    private void initView() {
        etMobileNumber = findViewById(R.id.etMobileNumber);
        etCodeNumber = findViewById(R.id.etCodeNumber);
        etPassword = findViewById(R.id.etPassword);
        tvCity = findViewById(R.id.tvCity);
        etCity = findViewById(R.id.etCity);
        tvCode = findViewById(R.id.tvCode);
        tvCode.setOnClickListener(this);
        chAgree = findViewById(R.id.chAgree);
        tvAgreed = findViewById(R.id.tvAgreed);
        tvAgreed.setOnClickListener(this);
        findViewById(R.id.llCity).setOnClickListener(this);
        Utils.isFastDoubleClick(findViewById(R.id.btnLogin));
        findViewById(R.id.btnLogin).setOnClickListener(this);

        // The customization check switches the label, the hint and the later "please choose" toast
        // between two wordings.
        cityIntro = CustomizedConfigHelp.isGuangHuiCustomization(this) ? "竞拍地点" : "常住城市";
        tvCity.setText(cityIntro);
        etCity.setHint("请选择" + cityIntro);
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_registered_actiivty;
    }

    @Override
    protected void initData() {
        ValueConst.USE_CWASREMINDPOPUPUTILS = false;
        userInfoService = ServiceUtils.getService(this, CWUserInfoService.class);
    }

    @Override
    protected void bindView() {
        CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(this);
        headerHelper.initHeader("注册", true);
        initView();
        //获取自定义配置信息
        userInfoService.getInstitutionPublicConfig(new CWInstitutionGelAppDownloadUrlRequest(UserUtils.getGroupID(context)), new BussinessCallBack<CWInstitutionPublicConfig>() {
            @Override
            public void onBussinessException(int resultCode, String resultInfo) {
                Utils.toast(CWRegisteredActivity.this.context, resultInfo);
            }

            @Override
            public void onSuccess(ResponseInfo<CWInstitutionPublicConfig> arg0) {
                // A null response or result leaves tvAgreed with whatever text the layout gave it.
                if (arg0 != null && arg0.result != null) {
                    setRegistrationInfo(arg0.result);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissing a dialog after its activity is finishing or destroyed can throw on
                // Android, so every condition must hold before dismiss.
                if (CWRegisteredActivity.this.context != null && !CWRegisteredActivity.this.context.isFinishing() && !CWRegisteredActivity.this.context.isDestroyed() && CWRegisteredActivity.this.progressDialog != null && CWRegisteredActivity.this.progressDialog.isShowing())
                    CWRegisteredActivity.this.progressDialog.dismiss();
            }
        });
    }

    //设置注册信息
    private void setRegistrationInfo(CWInstitutionPublicConfig cwInstitutionPublicConfig) {
        if (cwInstitutionPublicConfig == null) return;
        // With no agreement entries the method returns before touching tvAgreed.
        if (!Utils.listIsValid(cwInstitutionPublicConfig.getXieYiList())) return;

        // Each entry records a start/end offset into stringBuffer, a color id and a url; the plain
        // grey parts carry a null url.
        List<CWInstitutionSubClickPublicConfig> xieYiNameList = new ArrayList<>();// 协议文字片段列表
        StringBuffer stringBuffer = new StringBuffer();
        int index = 0;

        // Always 0 here, because the buffer is still empty.
        int subIndex = stringBuffer.length();
        stringBuffer.append("我已阅读并同意");

        //添加提示：我已阅读并同意
        CWInstitutionSubClickPublicConfig instructionPublicConfig = new CWInstitutionSubClickPublicConfig();
        instructionPublicConfig.setStartIndex(subIndex);
        instructionPublicConfig.setEndIndex(stringBuffer.length());
        instructionPublicConfig.setColorId(R.color.c_979797);
        instructionPublicConfig.setUrl(null);
        xieYiNameList.add(instructionPublicConfig);

        for (CWInstitutionSubPublicConfig cwInstitutionSubPublicConfig : cwInstitutionPublicConfig.getXieYiList()) {
            index++;
            // True only for the last entry when there are two or more. For entries A, B, C the
            // text becomes "我已阅读并同意 《A》 《B》和《C》": the first two get a leading space, and the last
            // gets "和" instead. With one entry the result is "我已阅读并同意 《A》".
            boolean isLastWithAnd = index == cwInstitutionPublicConfig.getXieYiList().size() && cwInstitutionPublicConfig.getXieYiList().size() > 1 ? true : false;
            if (isLastWithAnd) {
                //添加提示：和
                int andIndex = stringBuffer.length();
                stringBuffer.append("和");
                CWInstitutionSubClickPublicConfig andPublicConfig = new CWInstitutionSubClickPublicConfig();
                // The "和" range is stored like the prefix, grey and with no url, so it is styled
                // but does nothing when tapped.
                andPublicConfig.setStartIndex(andIndex);
                andPublicConfig.setEndIndex(stringBuffer.length());
                andPublicConfig.setColorId(R.color.c_979797);
                andPublicConfig.setUrl(null);
                xieYiNameList.add(andPublicConfig);
            } else {
                //添加提示：空格
                stringBuffer.append(" ");
            }

            int urlColorId = R.color.font_color_orange;//字体颜色id
            String startText = "《";
            String endText = "》";
            // Offsets are taken before and after the append. With a one-character name right after
            // the 7-character prefix and a space, the range is 8 to 11 and covers both brackets.
            int startIndex = stringBuffer.length();//起始位置
            stringBuffer.append(startText).append(Utils.toString(cwInstitutionSubPublicConfig.getName())).append(endText);
            // May be null or empty; the span's click then returns without opening anything.
            String url = cwInstitutionSubPublicConfig.getUrl();//链接地址
            CWInstitutionSubClickPublicConfig clickPublicConfig = new CWInstitutionSubClickPublicConfig();
            clickPublicConfig.setStartIndex(startIndex);
            clickPublicConfig.setEndIndex(stringBuffer.length());
            clickPublicConfig.setColorId(urlColorId);
            clickPublicConfig.setUrl(url);
            xieYiNameList.add(clickPublicConfig);
        }

        //设置SpannableString
        Spannable spannable = new SpannableString(stringBuffer.toString());

        //设置尺寸
        spannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 14)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Every range, including the grey prefix and "和", gets both a foreground span and a
        // RegisterClickableSpan.
        for (CWInstitutionSubClickPublicConfig cwInstitutionSubClickPublicConfig : xieYiNameList) {
            int start = cwInstitutionSubClickPublicConfig.getStartIndex();
            int end = cwInstitutionSubClickPublicConfig.getEndIndex();
            int color = cwInstitutionSubClickPublicConfig.getColorId();
            String url = cwInstitutionSubClickPublicConfig.getUrl();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置前景色
            spannable.setSpan(new RegisterClickableSpan(color, url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvAgreed.setText(spannable);
        //打开效果
        tvAgreed.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight stops a tapped link from being shaded.
        tvAgreed.setHighlightColor(0x00000000);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The global flag is reset to false on every click, as it was in initData.
        ValueConst.USE_CWASREMINDPOPUPUTILS = false;
        if (id == R.id.tvCode) {
            getUserDealerQuickLoginSmsCode();
        } else if (id == R.id.btnLogin) {
            //注册
            postUserDealerRegisterSmsCode();
        } else if (id == R.id.llCity) {
            // The picker callback writes the shown "province city" text and both ids together, so
            // a non-empty etCity set this way always comes with matching ids.
            CWAddressUtils utils = new CWAddressUtils(context, new CWAddressUtils.OnWheelViewClick() {
                @Override
                public void onClick(View view, CWAddress province, CWAddress city) {
                    etCity.setText(province.getName() + " " + city.getName());
                    provinceId = province.getCode();
                    cityId = city.getCode();
                }
            });
        } else if (id == R.id.tvAgreed) {
            // Tapping the agreement text toggles the checkbox.
            chAgree.setChecked(!chAgree.isChecked());
        }
    }

    /**
     * Checks run in a fixed order: mobile, code, password, city, agreement. The first failure
     * shows a toast and returns before the dialog is shown or any request is sent.
     */
    private void postUserDealerRegisterSmsCode() {
        if (progressDialog == null) {
            String msg = "登录中...";
            progressDialog = Utils.createNotCanceledDialog(this, msg);
        }
        if (cwCodeRequst == null)
            cwCodeRequst = new CWCodeRequst();
        if (Utils.stringIsValid(etMobileNumber.getText().toString())) {
            // The mobile is copied into the reused request before the later checks run, so it is
            // stored even when a later check fails.
            cwCodeRequst.setMobile(etMobileNumber.getText().toString());
        } else {
            Utils.toast(context, "请输入手机号");
            return;
        }
        if (Utils.stringIsNullOrEmpty(etCodeNumber.getText().toString())) {
            Utils.toast(context, "请输入验证码");
            return;
        }
        if (Utils.stringIsNullOrEmpty(etPassword.getText().toString())) {
            Utils.toast(context, "请输入密码");
            return;
        } else if (etPassword.getText().toString().trim().length() < 6) {
            Utils.toast(context, "请至少输入6位密码");
            return;
        }
        if (Utils.stringIsNullOrEmpty(etCity.getText().toString())) {
            Utils.toast(context, "请选择您的" + cityIntro + "！");
            return;
        }

        if (!chAgree.isChecked()) {
            Utils.toast(context, "请同意平台服务协议");
            return;
        }

        // Shown only after every check passes; onFinish dismisses it once the call ends.
        progressDialog.show();
        cwCodeRequst.setPassword(etPassword.getText().toString());
        // The institution id comes from the stored group id, not from any field on this form.
        cwCodeRequst.setInstitutionID(UserUtils.getGroupID(this));
        cwCodeRequst.setProvinceID(provinceId);
        cwCodeRequst.setCityID(cityId);
        cwCodeRequst.setCode(etCodeNumber.getText().toString());
        request = new CWParamsRequest<CWCodeRequst>();
        request.setParam(cwCodeRequst);

        userInfoService.postUserDealerRegisterSmsCode(request, new BussinessCallBack<CWAccount>() {
            @Override
            public void onBussinessException(int resultCode, String resultInfo) {
                // Server-side failures show the server's message in an alert, and the form stays
                // as filled in.
                Utils.alert(CWRegisteredActivity.this, Utils.toString(resultInfo));
            }

            @Override
            public void onSuccess(final ResponseInfo<CWAccount> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    // The result is saved and returned only when the user presses the dialog's
                    // confirm button.
                    CWCommomDialog dialog = new CWCommomDialog(CWRegisteredActivity.this.context, new CWCommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                UserUtils.saveUser(CWRegisteredActivity.this.context, responseInfo.result);

                                Intent intent = new Intent();
                                intent.putExtra("CWAccount", (Serializable) responseInfo.result);
                                // RESULT_OK with the account under the "CWAccount" extra lets the
                                // starting activity read the new account.
                                setResult(RESULT_OK, intent);
                                CWRegisteredActivity.this.finish();
                            }
                        }
                    });
                    // setCancelable(false) together with a single positive button leaves confirm
                    // as the only way out of the dialog.
                    dialog.setTitle("注册成功").setContent("新注册会员享受30天查看起拍价有效期，30天过后需缴纳保证金！").setOnlyShowPositiveButton("我知道").setCancelable(false);
                    dialog.show();
                } else {
                    // A successful call with a null body is treated as a failed registration.
                    Utils.alert(CWRegisteredActivity.this, "注册失败，请重试！");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Same guard as in bindView, since the activity may have been left while the
                // request was running.
                if (CWRegisteredActivity.this.context != null && !CWRegisteredActivity.this.context.isFinishing() && !CWRegisteredActivity.this.context.isDestroyed() && CWRegisteredActivity.this.progressDialog != null && CWRegisteredActivity.this.progressDialog.isShowing())
                    CWRegisteredActivity.this.progressDialog.dismiss();
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void getUserDealerQuickLoginSmsCode() {
        String tel = etMobileNumber.getText().toString();
        // Only emptiness is checked here; sending and its errors are handled inside
        // CWPostSmsCodeUtil.
        if (Utils.stringIsNullOrEmpty(tel)) {
            Utils.toast(context, "请输入手机号");
            return;
        }

        new CWPostSmsCodeUtil(context, new CWPostSmsCodeUtil.Callback() {
            @Override
            public void callback() {
                // The countdown, 60000 ms in 1000 ms steps on tvCode, starts only once the util's
                // callback fires.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvCode, 60000L, 1000L);
                countDownTimerUtils.start();
            }
        }).sendSmsCode(1, tel);
    }

    /**
     * Non-static, so it can read chAgree, context and the activity's resources when clicked or
     * drawn.
     */
    private class RegisterClickableSpan extends ClickableSpan {
        private int mColorId;
        private String mUrl;

        public RegisterClickableSpan(int colorId, String url) {
            mColorId = colorId;
            mUrl = url;
        }

        @Override
        public void onClick(@NonNull View v) {
            // The grey plain-text ranges are built with a null url, so tapping them falls through
            // to this return.
            if (Utils.stringIsNullOrEmpty(mUrl)) //没有链接地址直接返回
                return;

            //跳转WebActivity进行相关操作
            boolean isAgree = chAgree.isChecked();
            Intent intent = new Intent(context, CWCommonWebActivity.class)
                    .putExtra("url", mUrl)
                    .putExtra("isAgreementRecord", true) //是不是需要记录该协议的同意选择
                    .putExtra("businessId", Utils.toString(Integer.valueOf(UserUtils.getUserGroupID(context))))
                    .putExtra("agreementType", 1) //协议类型
                    .putExtra("versionNo", "")//版本号
                    .putExtra("isAgree", isAgree);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // mColorId is resolved here as a color resource, and the underline that ClickableSpan
            // draws by default is switched off.
            ds.setColor(getResources().getColor(mColorId));
            ds.setUnderlineText(false);
        }
    }
}
