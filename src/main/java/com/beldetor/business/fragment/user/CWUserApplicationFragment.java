/*
 * Collects a dealer certification application and submits it. Typed fields, a chosen province and
 * city, and three uploaded photo URLs are gathered into one DealerCertificationApplyRequest that
 * the whole fragment shares. Photo taps go through picAction to the base photo fragment, and the
 * uploaded result comes back through report into the slot recorded in currentImage. On the next
 * button, validation fills the remaining fields, the certification utility runs its step, and its
 * callback posts the request. When a positive dealerID argument is passed, a saved application is
 * loaded into the form first.
 */
package com.beldetor.business.fragment.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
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
 * 认证申请碎片
 */
public class CWUserApplicationFragment extends CWCommonBasePhotoFragment implements View.OnClickListener {

    private CWAccount account;
    private CWUserInfoService cwUserInfoService;
    /**
     * Shared form state: every handler writes into this object, and it is the payload both service
     * calls send. The load call can replace it entirely.
     */
    private DealerCertificationApplyRequest dealerCertificationApplyRequest;
    /**
     * Its onFinish callback is the only path to postDealerCertificationApplyCreate, so the submit
     * request is sent only after dealerRzMsg has finished its step.
     */
    private CWDealerCertificationUtils dealerCertificationUtils;

    private EditText etName, etCorrespondenceAddress, etIDNumbber;
    private TextView tvCity;
    private SimpleDraweeView ivFaRenIDNumber1, ivFaRenIDNumber2, ivIDNumber;

    /**
     * Read from the "dealerID" argument. A value above zero means an existing application should
     * be loaded when the fragment starts.
     */
    private int dealerID;

    //用户点击的image
    private SimpleDraweeView currentImage;

    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_user_application;
    }

    @Override
    protected void initData() {
        // Configures the base photo fragment before any picker can be opened from this screen.
        super.hasModel = false;
        super.hasMask = false;
        super.skipCropPicture = true;

        account = UserUtils.getCurrUser(context);
        dealerCertificationApplyRequest = new DealerCertificationApplyRequest();

        // The postDataFlowType passed to onFinish is ignored. Every completion leads to the same
        // create request.
        dealerCertificationUtils = new CWDealerCertificationUtils(context, progressDialog, new CWDealerCertificationUtils.Callback() {
            @Override
            public void onFinish(int postDataFlowType) {
                postDealerCertificationApplyCreate();
            }
        });

        // Views are found here, before the load below can run, because the load's success handler
        // writes into them.
        initView();

        dealerID = getArguments().getInt("dealerID");
        // The request's dealer ID comes from the logged-in user's ID, not from the dealerID
        // argument. It falls back to 0 when no user is cached.
        dealerCertificationApplyRequest.setDealerID(account != null ? account.getUserID() : 0);

        cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);

        if (dealerID > 0) {
            updateDealerCertificationApplyByID();
        }
    }


    @Override
    protected void bindView() {
        // Prefills the city only when the cached profile has both a province name and a city name.
        // Otherwise the label and the request IDs keep their current values.
        if (account != null && account.getUserInfo() != null && Utils.stringIsValid(account.getUserInfo().getProvinceName()) && Utils.stringIsValid(account.getUserInfo().getCityName())) {
            tvCity.setText(account.getUserInfo().getProvinceName() + " " + account.getUserInfo().getCityName());

            dealerCertificationApplyRequest.setProvinceID(account.getUserInfo().getProvinceID());
            dealerCertificationApplyRequest.setCityID(account.getUserInfo().getCityID());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llCity) {
            CWAddressUtils addressUtils = new CWAddressUtils(context, new CWAddressUtils.OnWheelViewClick() {
                @Override
                public void onClick(View view, CWAddress p, CWAddress c) {
                    // A missing province or city becomes code 0 and an empty name. With neither
                    // chosen, the label becomes a single space and both IDs become 0.
                    int provinceID = p != null ? p.getCode() : 0;
                    String province = p != null ? Utils.toString(p.getName()) : "";
                    int cityID = c != null ? c.getCode() : 0;
                    String city = c != null ? Utils.toString(c.getName()) : "";

                    tvCity.setText(province + " " + city);

                    //保存
                    dealerCertificationApplyRequest.setProvinceID(provinceID);
                    dealerCertificationApplyRequest.setCityID(cityID);
                }
            });
        } else if (id == R.id.llFaRenIDNumber1) {
            // The current URL for the slot decides the action. If it is empty, picAction opens a
            // new pick; if not, it shows a preview that can be deleted. The image view's ID is
            // passed so that a later delete clears the right slot.
            picAction(dealerCertificationApplyRequest.getIdImgZ(), ivFaRenIDNumber1.getId());

            currentImage = ivFaRenIDNumber1;
        } else if (id == R.id.llFaRenIDNumber2) {
            picAction(dealerCertificationApplyRequest.getIdImgF(), ivFaRenIDNumber2.getId());

            currentImage = ivFaRenIDNumber2;
        } else if (id == R.id.llIDNumber) {
            picAction(dealerCertificationApplyRequest.getIdImgP(), ivIDNumber.getId());

            currentImage = ivIDNumber;
        } else if (id == R.id.btnNext) {
            if (validation()) {
                // Validation writes the text fields into the request as it checks them. Only when
                // every check passes does the certification step start, and that step then
                // triggers the post.
                dealerCertificationUtils.dealerRzMsg();
            }
        }
    }

    @Override
    protected void report(String httpImgUrl, String path) {
        // Ignores results that have no uploaded URL, and results that arrive before any slot has
        // been tapped.
        if (!Utils.stringIsValid(httpImgUrl) || currentImage == null)
            return;

        // The preview shows the local file, while the request stores the server URL returned by
        // the upload.
        Uri uri = new Uri.Builder().scheme("file").path(path).build();
        int id = currentImage.getId();
        if (id == R.id.ivFaRenIDNumber1) {
            ivFaRenIDNumber1.setImageURI(uri);
            dealerCertificationApplyRequest.setIdImgZ(httpImgUrl);
        } else if (id == R.id.ivFaRenIDNumber2) {
            ivFaRenIDNumber2.setImageURI(uri);
            dealerCertificationApplyRequest.setIdImgF(httpImgUrl);
        } else if (id == R.id.ivIDNumber) {
            ivIDNumber.setImageURI(uri);
            dealerCertificationApplyRequest.setIdImgP(httpImgUrl);
        }
    }


    @Override
    public void initView() {
        etName = (EditText) findViewById(R.id.etName);
        etCorrespondenceAddress = (EditText) findViewById(R.id.etCorrespondenceAddress);
        etIDNumbber = (EditText) findViewById(R.id.etIDNumbber);
        tvCity = (TextView) findViewById(R.id.tvCity);
        ivFaRenIDNumber1 = (SimpleDraweeView) findViewById(R.id.ivFaRenIDNumber1);
        ivFaRenIDNumber2 = (SimpleDraweeView) findViewById(R.id.ivFaRenIDNumber2);
        ivIDNumber = (SimpleDraweeView) findViewById(R.id.ivIDNumber);

        String cityContent = "";
        // The label text for the city row depends on the customization check for the hosting
        // activity.
        if (CustomizedConfigHelp.isGuangHuiCustomization(getActivity())) {
            cityContent = "竞拍地点:";
        } else {
            cityContent = "经营城市:";
        }
        ((TextView) findViewById(R.id.tvCityIntro)).setText(cityContent);

        findViewById(R.id.llCity).setOnClickListener(this);
        findViewById(R.id.llFaRenIDNumber1).setOnClickListener(this);
        findViewById(R.id.llFaRenIDNumber2).setOnClickListener(this);
        findViewById(R.id.llIDNumber).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
    }

    /**
     * When the slot is empty, this opens a new pick. Otherwise it shows the single existing image
     * with a delete action. Confirming the delete nulls the matching request field and clears the
     * view, so the next tap on that slot opens a fresh pick.
     */
    private void picAction(String imageUrl, final int imageViewId) {
        if (Utils.stringIsNullOrEmpty(imageUrl)) {
            clickImage(null, null, true, false);
        } else {
            List<ImageInfo> imageList = new ArrayList<>();
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setUrl(imageUrl);
            imageList.add(imageInfo);

            clickImage(imageList, 0, "", new PhotoDeleteCallBack() {
                @Override
                public void delete(int position) {
                    Utils.fullAlert(context, "你确定删除此照片吗？", new Utils.AlertFullCallback() {
                        @Override
                        public void okAlert() {
                            if (imageViewId == R.id.ivFaRenIDNumber1) {
                                if (dealerCertificationApplyRequest != null) {
                                    dealerCertificationApplyRequest.setIdImgZ(null);
                                }
                                ivFaRenIDNumber1.setImageURI("");
                            } else if (imageViewId == R.id.ivFaRenIDNumber2) {
                                if (dealerCertificationApplyRequest != null) {
                                    dealerCertificationApplyRequest.setIdImgF(null);
                                }
                                ivFaRenIDNumber2.setImageURI("");
                            } else if (imageViewId == R.id.ivIDNumber) {
                                if (dealerCertificationApplyRequest != null) {
                                    dealerCertificationApplyRequest.setIdImgP(null);
                                }
                                ivIDNumber.setImageURI("");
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


    /**
     * 验证
     */
    private boolean validation() {
        // The dealer type is set to 1 on every validation. The load path accepts only applications
        // of this same type.
        dealerCertificationApplyRequest.setDealerType(1);

        String name = etName.getText().toString().trim();
        if (Utils.stringIsNullOrEmpty(name)) {
            Utils.toast(context, "请输入姓名！");
            return false;
        }
        dealerCertificationApplyRequest.setUserTrueName(name);

        // City is checked on the label text, not on the stored IDs. The text is not trimmed, so a
        // label holding only a space counts as filled if stringIsNullOrEmpty does not trim.
        String city = tvCity.getText().toString();
        if (Utils.stringIsNullOrEmpty(city)) {
            Utils.toast(context, "请选择城市！");
            return false;
        }
        String correspondenceAddress = etCorrespondenceAddress.getText().toString().trim();
        if (Utils.stringIsNullOrEmpty(correspondenceAddress)) {
            Utils.toast(context, "请输入通讯地址！");
            return false;
        }
        dealerCertificationApplyRequest.setAddress(correspondenceAddress);

        String idNumber = etIDNumbber.getText().toString().trim();
        if (Utils.stringIsNullOrEmpty(idNumber)) {
            Utils.toast(context, "请输入身份证信息！");
            return false;
        } else if (!CWStringVerifyUtils.isID(idNumber)) {
            Utils.toast(context, "身份证信息格式错误！");
            return false;
        }
        dealerCertificationApplyRequest.setIdNum(idNumber);

        return true;
    }


    /**
     * 提交-认证资质申请
     */
    private void postDealerCertificationApplyCreate() {
        progressDialog.show();

        CWParamsRequest<DealerCertificationApplyRequest> param = new CWParamsRequest<>();
        param.setParam(dealerCertificationApplyRequest);

        cwUserInfoService.postDealerCertificationApplyCreate(param, new BussinessCallBack<Integer>() {
            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                // All three steps below run only for a non-null result. A success with a null
                // result simply closes the dialog without showing any message.
                if (responseInfo != null && responseInfo.result != null) {
                    //本地缓存记录申请的状态
                    if (account != null && account.getDealer() != null) {
                        // The dealer's apply status is set to 1 in the cached account and saved,
                        // so local checks see a pending application before the refreshed user data
                        // arrives.
                        account.getDealer().setApplyStatus(1);
                    }
                    UserUtils.saveUser(context, account);

                    UserUtils.getCurrUser(context, true);// 更新用户数据

                    Utils.alert(context, "提交成功", new Utils.AlertCallback() {
                        @Override
                        public void afterAlert() {
                            // The audit screen is opened and the host activity is finished only
                            // after the user dismisses the success alert.
                            context.startActivity(new Intent(context, CWCertificationAuditActivity.class));
                            context.finish();
                        }
                    });
                }
            }

            @Override
            public void onBussinessException(int code, String msg) {
                Utils.alert(context, Utils.toString(msg));
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // onFinish runs after both success and error, so the dialog shown at the start is
                // always dismissed here.
                progressDialog.dismiss();
            }
        });
    }


    /**
     * 更新-认证资质申请
     */
    private void updateDealerCertificationApplyByID() {
        progressDialog.show();

        CWParamsRequest<DealerCertificationApplyRequest> param = new CWParamsRequest<>();
        param.setParam(dealerCertificationApplyRequest);

        // The request object is sent directly, and the param wrapper built above is not used in
        // this call.
        cwUserInfoService.updateDealerCertificationApplyByID(dealerCertificationApplyRequest, new BussinessCallBack<DealerCertificationApplyRequest>() {

            @Override
            public void onSuccess(ResponseInfo<DealerCertificationApplyRequest> responseInfo) {

                // Only a type-1 application replaces the shared request. Any other type leaves the
                // form and the request as they were.
                if (responseInfo != null && responseInfo.result != null && responseInfo.result.getDealerType() == 1) {
                    dealerCertificationApplyRequest = responseInfo.result;

                    tvCity.setText(Utils.toString(dealerCertificationApplyRequest.getProvinceName()) + " "
                            + Utils.toString(dealerCertificationApplyRequest.getCityName()));

                    etName.setText(Utils.toString(dealerCertificationApplyRequest.getUserTrueName()));
                    etCorrespondenceAddress.setText(Utils.toString(dealerCertificationApplyRequest.getAddress()));
                    etIDNumbber.setText(Utils.toString(dealerCertificationApplyRequest.getIdNum()));

                    // Each saved photo URL is resolved through getValidImagePath with mode 2
                    // before display. The request keeps the raw URLs, so a later submit resends
                    // them unchanged.
                    ivFaRenIDNumber1.setImageURI(Utils.getValidImagePath(context, dealerCertificationApplyRequest.getIdImgZ(), 2));
                    ivFaRenIDNumber2.setImageURI(Utils.getValidImagePath(context, dealerCertificationApplyRequest.getIdImgF(), 2));
                    ivIDNumber.setImageURI(Utils.getValidImagePath(context, dealerCertificationApplyRequest.getIdImgP(), 2));
                }
            }

            @Override
            public void onBussinessException(int code, String msg) {
                // Load errors show as a short toast, while submit errors use a blocking alert. In
                // both cases onFinish still dismisses the dialog.
                Utils.toast(context, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                progressDialog.dismiss();
            }
        });
    }
}
