/*
 * Collects a company-type dealer certification application: text fields, a province and city
 * choice, five document photos and an agreement toggle. Every value is gathered into one shared
 * DealerCertificationApplyRequest. initData creates the request, and when a positive dealerID
 * argument is given it loads an earlier application from the server and fills the form from it.
 * Tapping a photo frame goes through picAction and records currentImage, so that report can put a
 * returned file path into the matching slot. The Next button runs validation and then
 * CWDealerCertificationUtils.dealerRzMsg, whose onFinish callback posts the request; on success
 * the account's apply status is set to 1 and the audit screen opens.
 */
package com.beldetor.business.fragment.user;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.photo.CWCommonBasePhotoFragment;
import com.beldetor.business.activity.user.CWCertificationAuditActivity;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.DealerCertificationApplyRequest;
import com.beldetor.business.entity.common.ImageInfo;
import com.beldetor.business.entity.user.CWAddress;
import com.beldetor.business.util.CWAddressUtils;
import com.beldetor.business.util.CWDealerCertificationUtils;
import com.beldetor.business.util.CWStringVerifyUtils;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the photo base fragment, which supplies context, progressDialog, clickImage and the
 * photo flags set in initData, and handles its own clicks.
 */
public class CWBusinessApplicationFragment extends CWCommonBasePhotoFragment implements
        View.OnClickListener{
    /**
     * Current user read once in initData and may be null; then the request's dealer ID becomes 0
     * and the submit success branch shows the failure alert.
     */
    private CWAccount account;
    /**
     * Read from the "dealerID" argument and 0 when absent; only a positive value triggers loading
     * an earlier application.
     */
    private int dealerID;

    private TextView tvCity;
    private TextView tvDownload,tvAgreed;
    private LinearLayout llFaRenIDNumber;
    /**
     * Frame whose photo slot is being edited, assigned in onClick right after picAction and read
     * by report to route the returned path; null until a frame has been tapped.
     */
    private SimpleDraweeView  ivBusin, ivIDNumber,ivPowerAttorney,
            ivFaRenIDNumber1,
            ivFaRenIDNumber2,currentImage;
    
    private EditText etCompanyName,
                         etBusinessLicense,
                        etName, etCorrespondenceAddress, etIDNumbber;

    private CWDealerCertificationUtils dealerCertificationUtils;
    /**
     * The single object that every step writes into: bindView and the city picker set location
     * IDs, report sets image paths, validation sets text fields, and the loader may replace it
     * entirely with the server copy.
     */
    private DealerCertificationApplyRequest dealerCertificationApplyRequest;
    private CWUserInfoService cwUserInfoService;


    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_business_application;
    }

    @Override
    protected void initData() {
        // Base-class photo options for this screen, set first so they are in place before any
        // frame is tapped.
        hasModel = false;
        hasMask = false;
        skipCropPicture = true;

        // The callback ignores its status argument and always proceeds to submission, so any
        // gating by the helper must happen before it calls onFinish.
        dealerCertificationUtils = new CWDealerCertificationUtils(context, progressDialog, new CWDealerCertificationUtils.Callback() {
            @Override
            public void onFinish(int status) {
                postDealerCertificationApplyCreate();
            }
        });

        initView();

        // The tag holds the agreement state as a Boolean; onClick unboxes it with a (boolean)
        // cast, so it must be set before any tap or the cast would fail on null.
        tvAgreed.setTag(false);

        account = UserUtils.getCurrUser(context);

        if (getArguments() != null && getArguments().containsKey("dealerID"))
        {
            dealerID = getArguments().getInt("dealerID");
        }

        dealerCertificationApplyRequest = new DealerCertificationApplyRequest();
        // The request's dealer ID is the logged-in user's ID, not the dealerID argument, and 0
        // when there is no user.
        dealerCertificationApplyRequest.setDealerID(account != null ? account.getUserID() : 0);

        cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);


        // Loading runs only when editing an existing application, after initView has bound the
        // fields it fills.
        if (dealerID > 0)
            updateDealerCertificationApplyByID();
    }


    @Override
    public void initView() {

        etName = (EditText) findViewById(R.id.etName);
        etCorrespondenceAddress = (EditText) findViewById(R.id.etCorrespondenceAddress);
        etIDNumbber = (EditText) findViewById(R.id.etIDNumbber);
        etCompanyName = (EditText) findViewById(R.id.etCompanyName);
        etBusinessLicense = (EditText) findViewById(R.id.etBusinessLicense);

        tvCity = (TextView) findViewById(R.id.tvCity);

        llFaRenIDNumber = (LinearLayout) findViewById(R.id.llFaRenIDNumber);
        ivFaRenIDNumber1 = (SimpleDraweeView) findViewById(R.id.ivFaRenIDNumber1);
        ivFaRenIDNumber2 = (SimpleDraweeView) findViewById(R.id.ivFaRenIDNumber2);
        ivBusin = (SimpleDraweeView) findViewById(R.id.ivBusin);
        ivIDNumber = (SimpleDraweeView) findViewById(R.id.ivIDNumber);
        ivPowerAttorney = (SimpleDraweeView) findViewById(R.id.ivPowerAttorney);
        tvDownload = (TextView) findViewById(R.id.tvDownload);
        tvAgreed = (TextView) findViewById(R.id.tvAgreed);

        // Underlines the download link text and smooths its edges.
        tvDownload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDownload.getPaint().setAntiAlias(true);

        // The whole legal-person ID block is hidden for one customization, and its two photo slots
        // then stay empty.
        llFaRenIDNumber.setVisibility(CustomizedConfigHelp.isSpecialAppOfEight() ? View.GONE : View.VISIBLE);

		// The city label text depends on a customization check; both variants are fixed strings
		// here.
		String cityIntro = CustomizedConfigHelp.isGuangHuiCustomization(getActivity()) ? "竞拍地点:" : "经营城市:";
		((TextView)findViewById(R.id.tvCityIntro)).setText(cityIntro);
    }


    @Override
    protected void bindView() {

        findViewById(R.id.llCity).setOnClickListener(this);
        findViewById(R.id.llFaRenIDNumber1).setOnClickListener(this);
        findViewById(R.id.llFaRenIDNumber2).setOnClickListener(this);
        findViewById(R.id.llBusin).setOnClickListener(this);
        findViewById(R.id.llIDNumber).setOnClickListener(this);
        findViewById(R.id.llPowerAttorney).setOnClickListener(this);

        findViewById(R.id.btnNext).setOnClickListener(this);

        tvAgreed.setOnClickListener(this);
        findViewById(R.id.tvRegistrationInformation).setOnClickListener(this);

        // Prefills the city only when both the province name and the city name are non-empty;
        // otherwise tvCity stays blank and validation later rejects it. The IDs are copied at the
        // same time so the display and the request agree.
        if (account != null && account.getUserInfo() != null && Utils.stringIsValid(account.getUserInfo().getProvinceName()) && Utils.stringIsValid(account.getUserInfo().getCityName())){
            tvCity.setText(account.getUserInfo().getProvinceName()+ " "+ account.getUserInfo().getCityName());
            dealerCertificationApplyRequest.setProvinceID(account.getUserInfo().getProvinceID());
            dealerCertificationApplyRequest.setCityID(account.getUserInfo().getCityID());
        }
    }

    @Override
    protected void report(String filePath, String path) {
        // An empty or invalid path is ignored, leaving both the slot and its preview unchanged.
        if (!Utils.stringIsValid(filePath))
            return;

        // The preview uses a file-scheme URI built from path, while the request stores filePath,
        // so the two arguments serve different purposes.
        Uri uri = new Uri.Builder().scheme("file").path(path).build();
        // Each branch maps a preview view ID to one request field; an ID that matches none of them
        // does nothing.
        int id = currentImage.getId();
        if (id == R.id.ivFaRenIDNumber1){
            //法人身份证正面照
            ivFaRenIDNumber1.setImageURI(uri);
            dealerCertificationApplyRequest.setIdImgZ(filePath);
        }
        else if (id == R.id.ivFaRenIDNumber2){
            //法人身份证反面照
            ivFaRenIDNumber2.setImageURI(uri);
            dealerCertificationApplyRequest.setIdImgF(filePath);
        }
        else if (id == R.id.ivBusin){
            //企业营业执照
            ivBusin.setImageURI(uri);
            dealerCertificationApplyRequest.setBusinessLicenceImgZ(filePath);
        }
        else if (id == R.id.ivIDNumber){
            //本人身份证正面照
            ivIDNumber.setImageURI(uri);
            dealerCertificationApplyRequest.setIdImgP(filePath);
        }
        else if (id == R.id.ivPowerAttorney){
            //法人委托书照片
            ivPowerAttorney.setImageURI(uri);
            dealerCertificationApplyRequest.setStandingOrderImg(filePath);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llCity)  //经营城市
        {
            // The picker may pass a null province or city; each null gives ID 0 and an empty name,
            // so with both null the shown text is a single space.
            new CWAddressUtils(context,  new CWAddressUtils.OnWheelViewClick() {

                @Override
                public void onClick(View view, CWAddress province, CWAddress city) {

                    int cityID = 0, provinceID = 0;
                    String cityName = "", provinceName = "";

                    if (province != null){
                        provinceID = province.getCode();
                        provinceName = Utils.toString(province.getName());
                    }

                    if (city != null){
                        cityID = city.getCode();
                        cityName = Utils.toString(city.getName());
                    }

                    tvCity.setText(provinceName + " " + cityName);
                    dealerCertificationApplyRequest.setProvinceID(provinceID);
                    dealerCertificationApplyRequest.setCityID(cityID);
                }
            });
        }
        else if (id == R.id.llFaRenIDNumber1)   //相框1
        {
            // Passes the slot's stored path so picAction can choose between an empty editor and a
            // one-photo gallery; the preview ID it receives is what the delete branches match on.
            picAction(dealerCertificationApplyRequest.getIdImgZ(), ivFaRenIDNumber1.getId());
            currentImage = ivFaRenIDNumber1;
        }
        else if (id == R.id.llFaRenIDNumber2)   //相框2
        {
            picAction(dealerCertificationApplyRequest.getIdImgF(), ivFaRenIDNumber2.getId());
            currentImage = ivFaRenIDNumber2;
        }
        else if (id == R.id.llBusin)    //营业执照
        {
            picAction(dealerCertificationApplyRequest.getBusinessLicenceImgZ(), ivBusin.getId());
            currentImage = ivBusin;
        }
        else if (id == R.id.llIDNumber) //身份证照
        {
            picAction(dealerCertificationApplyRequest.getIdImgP(), ivIDNumber.getId());
            currentImage = ivIDNumber;
        }
        else if (id == R.id.llPowerAttorney)    //委托书
        {
            picAction(dealerCertificationApplyRequest.getStandingOrderImg(), ivPowerAttorney.getId());
            currentImage = ivPowerAttorney;
        }
        else if (id == R.id.btnNext)   //开始认证
        {
            // validation writes the text fields into the request as it goes; only when every check
            // passes does the helper run, and its onFinish then submits.
            if (validation())
            {
                dealerCertificationUtils.dealerRzMsg();
            }
        }
        else if (id == R.id.tvAgreed)   //同意协议
        {
            // Flips the Boolean tag and swaps the left drawable to match; the tag is the only
            // record of agreement.
            if (!(boolean) tvAgreed.getTag())
            {
                tvAgreed.setTag(true);
                tvAgreed.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_agreed_yes, 0,0, 0);
            }
            else
            {
                tvAgreed.setTag(false);
                tvAgreed.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_agreed, 0,0, 0);
            }
        }
        else if (id == R.id.tvRegistrationInformation)  //注册信息特约协议
        {

        }
    }


    /**
     * 打开多图界面
     */
    private void picAction(String picPath, final int picShopID) {
        // picShopID is the preview view's ID, not the tapped container's ID, so it matches the IDs
        // tested in the delete branches.
        if (Utils.stringIsNullOrEmpty(picPath)) {
            //照片相关数据为空,默认打开空的可编辑状态的界面
            clickImage(null, null, true, false);

        } else {
            // A stored path becomes a one-item gallery at index 0 with a delete hook.
            List<ImageInfo> galleryImages = new ArrayList<>();
            ImageInfo item = new ImageInfo();
            item.setUrl(picPath);
            galleryImages.add(item);

            clickImage(galleryImages, 0, "", new PhotoDeleteCallBack() {
                @Override
                public void delete(int returnCode) {

                    // Deletion happens only after confirmation: the request field is set to null,
                    // so picAction later treats the slot as empty, and the preview is cleared with
                    // an empty URI. Cancelling changes nothing.
                    Utils.fullAlert(context, "你确定删除此照片吗？", new Utils.AlertFullCallback() {
                        @Override
                        public void okAlert() {
                            if (picShopID == R.id.ivFaRenIDNumber1) {
                                if (dealerCertificationApplyRequest != null)
                                    dealerCertificationApplyRequest.setIdImgZ(null);
                                ivFaRenIDNumber1.setImageURI("");

                            } else if (picShopID == R.id.ivFaRenIDNumber2) {
                                if (dealerCertificationApplyRequest != null)
                                    dealerCertificationApplyRequest.setIdImgF(null);
                                ivFaRenIDNumber2.setImageURI("");

                            } else if (picShopID == R.id.ivBusin) {
                                if (dealerCertificationApplyRequest != null)
                                    dealerCertificationApplyRequest.setBusinessLicenceImgZ(null);
                                ivBusin.setImageURI("");

                            } else if (picShopID == R.id.ivIDNumber) {
                                if (dealerCertificationApplyRequest != null)
                                    dealerCertificationApplyRequest.setIdImgP(null);
                                ivIDNumber.setImageURI("");

                            } else if (picShopID == R.id.ivPowerAttorney) {
                                if (dealerCertificationApplyRequest != null)
                                    dealerCertificationApplyRequest.setStandingOrderImg(null);
                                ivPowerAttorney.setImageURI("");
                            }
                        }

                        @Override
                        public void cancelAlert() {

                        }
                    });
                }
            });


        }
    }


    private boolean validation(){
        // Dealer type is fixed to 2 before any check, matching the loader, which accepts only type
        // 2 applications.
        dealerCertificationApplyRequest.setDealerType(2);     //2：企业

        // Checks run in form order and stop at the first failure with a toast; fields that passed
        // earlier have already been written into the request and are overwritten on the next
        // attempt.
        String userName = etName.getText().toString().trim();
        if (Utils.stringIsNullOrEmpty(userName)){
            Utils.toast(context, "请输入姓名！");
            return false;
        }
        dealerCertificationApplyRequest.setUserTrueName(userName);

        // The city is checked only by its displayed text; the request's province and city IDs were
        // set separately by bindView or the picker.
        String city = tvCity.getText().toString();
        if (Utils.stringIsNullOrEmpty(city)){
            Utils.toast(context, "请选择城市！");
            return false;
        }

        String correspondenceAddress = etCorrespondenceAddress.getText().toString().trim();
        if (Utils.stringIsNullOrEmpty(correspondenceAddress)){
            Utils.toast(context, "请输入通讯地址！");
            return false;
        }
        dealerCertificationApplyRequest.setAddress(correspondenceAddress);

        String idNumber = etIDNumbber.getText().toString().trim();
        if (Utils.stringIsNullOrEmpty(idNumber)){
            Utils.toast(context, "请输入身份证信息！");
            return false;
        }
        // A non-empty ID number must also pass the CWStringVerifyUtils format check before it is
        // stored.
        if (!CWStringVerifyUtils.isID(idNumber)){
            Utils.toast(context, "身份证信息格式错误！");
            return false;
        }
        dealerCertificationApplyRequest.setIdNum(idNumber);

        String companyName = etCompanyName.getText().toString().trim();
        if (Utils.stringIsNullOrEmpty(companyName)){
            Utils.toast(context, "请输入公司名称！");
            return false;
        }
        dealerCertificationApplyRequest.setDealerName(companyName);

        String businessLicense = etBusinessLicense.getText().toString().trim();
        if (Utils.stringIsNullOrEmpty(businessLicense)){
            Utils.toast(context, "请输入营业执照！");
            return false;
        }
        dealerCertificationApplyRequest.setBusinessLicence(businessLicense);

        return true;
    }

    /**
     * 创建经销商认证
     */
    private void postDealerCertificationApplyCreate() {
        // The dialog shown here is dismissed in onFinish after either outcome; a business error
        // shows the server message in an alert.
        progressDialog.show();

        CWParamsRequest<DealerCertificationApplyRequest> paramsRequest = new CWParamsRequest<DealerCertificationApplyRequest>();
        // The whole accumulated request, including image paths set by report, is sent as the
        // wrapped parameter.
        paramsRequest.setParam(dealerCertificationApplyRequest);

        cwUserInfoService.postDealerCertificationApplyCreate(paramsRequest, new BussinessCallBack<Integer>() {
            @Override
            public void onBussinessException(int errCode, String errMessage) {
                Utils.alert(context, Utils.toString(errMessage));
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> info) {
                // Success needs a non-null result and a current user with a dealer record;
                // otherwise the failure alert appears even though the call itself returned.
                if (info != null && info.result != null && account != null && account.getDealer() != null) {
                    // The apply status is set to 1 locally, the account is saved and getCurrUser
                    // is called again with true; after the alert is dismissed the audit activity
                    // starts and the host activity finishes.
                    account.getDealer().setApplyStatus(1);
                    UserUtils.saveUser(context, account);
                    UserUtils.getCurrUser(context, true);

                    Utils.alert(context, "提交成功", new Utils.AlertCallback() {
                        @Override
                        public void afterAlert() {
                            context.startActivity(new Intent(context, CWCertificationAuditActivity.class));
                            context.finish();
                        }
                    });

                } else {
                    Utils.alert(context, "提交失败！");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                progressDialog.dismiss();
            }
        });
    }


    /**
     * 根据id获取经销商认证申请
     */
    private void updateDealerCertificationApplyByID() {
        // The dialog shown here is dismissed in onFinish; a business error only shows a toast and
        // leaves the form empty.
        progressDialog.show();

        CWParamsRequest<DealerCertificationApplyRequest> paramsRequest = new CWParamsRequest<DealerCertificationApplyRequest>();
        paramsRequest.setParam(dealerCertificationApplyRequest);

        // Sends the request created in initData, whose dealer ID is the current user's ID.
        cwUserInfoService.updateDealerCertificationApplyByID(dealerCertificationApplyRequest, new BussinessCallBack<DealerCertificationApplyRequest>() {
            @Override
            public void onBussinessException(int errCode, String errMessage) {
                Utils.toast(context, errMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<DealerCertificationApplyRequest> formerInfo) {
                // Only a company-type (2) application replaces the local request; any other result
                // is ignored and the form stays as it was.
                if (formerInfo != null && formerInfo.result != null && formerInfo.result.getDealerType() == 2) {
                    // From here on, edits, photo changes and the final submit act on the server's
                    // object, which keeps its stored image paths until they are replaced or
                    // deleted.
                    dealerCertificationApplyRequest = formerInfo.result;

                    // Utils.toString is used around each field before display, and each image path
                    // is passed through getValidImagePath with the same argument 2.
                    tvCity.setText(Utils.toString(dealerCertificationApplyRequest.getProvinceName())+" "+ Utils.toString(dealerCertificationApplyRequest.getCityName()));
                    etName.setText(Utils.toString(dealerCertificationApplyRequest.getUserTrueName()));
                    etCorrespondenceAddress.setText(Utils.toString(dealerCertificationApplyRequest.getAddress()));
                    etIDNumbber.setText(Utils.toString(dealerCertificationApplyRequest.getIdNum()));
                    etCompanyName.setText(Utils.toString(dealerCertificationApplyRequest.getDealerName()));
                    etBusinessLicense.setText(Utils.toString(dealerCertificationApplyRequest.getBusinessLicence()));

                    ivFaRenIDNumber1.setImageURI(Utils.getValidImagePath(context, dealerCertificationApplyRequest.getIdImgZ(), 2));
                    ivFaRenIDNumber2.setImageURI(Utils.getValidImagePath(context, dealerCertificationApplyRequest.getIdImgF(), 2));
                    ivBusin.setImageURI(Utils.getValidImagePath(context, dealerCertificationApplyRequest.getBusinessLicenceImgZ(), 2));
                    ivIDNumber.setImageURI(Utils.getValidImagePath(context, dealerCertificationApplyRequest.getIdImgP(), 2));
                    ivPowerAttorney.setImageURI(Utils.getValidImagePath(context, dealerCertificationApplyRequest.getStandingOrderImg(), 2));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                progressDialog.dismiss();
            }
        });
    }


}
