/*
 * Collects a pick-up agent's name, contact and two ID-card photos (front and back) for one auction
 * item, then submits them through CWAuctionService.auctionItemDealHelpCar. Tapping either photo
 * row records that row's image view in currentImage before the base class's picker opens. When a
 * picture comes back, report uses that view's id to decide which slot gets the URL. The request
 * object exists only after the first picture is reported, so submit refuses to proceed until then.
 * A non-negative server result closes the screen with RESULT_OK.
 */
package com.beldetor.business.activity.user;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.photo.CWBasePhotoActivity;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.CWAuctionItemDealHelpCarReqest;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.utils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 委托提车界面
 */
public class CWPickCarEntrustActivity extends CWBasePhotoActivity implements View.OnClickListener {

    /**
     * currentImage holds whichever of the two image views was tapped last; report reads its id to
     * route a returned picture to the front or back slot.
     */
    private SimpleDraweeView ivBusin, ivIDNumber, currentImage;
    private EditText etName, etContact;

    /**
     * Read from the intent extra "auctionItemID"; a missing extra gives 0, which is sent unchanged
     * on submit.
     */
    private int auctionItemID;
    /**
     * Created lazily in report when the first valid picture arrives, so it stays null until then;
     * submint treats null as "no photo uploaded".
     */
    private CWAuctionItemDealHelpCarReqest auctionItemDealHelpCarReqest;
    private CWAuctionService auctionService;
    private CWParamsRequest paramsRequest;

    /**
     * 功能描述: 获取content的视图id
     */
    @Override
    protected int getContentView() {
        return R.layout.cw_activity_pick_car_entrust;
    }

    /**
     * 功能描述: 初始化界面上显示的数据
     */
    @Override
    protected void initData() {
        hasModel = false;
        hasMask = false;
        skipCropPicture = true;

        auctionItemID = getIntent().getIntExtra("auctionItemID", 0);
        auctionService = ServiceUtils.getService(context, CWAuctionService.class);
        initView();
    }

    private void initView() {
        ivBusin = (SimpleDraweeView) findViewById(R.id.ivBusin);
        ivIDNumber = (SimpleDraweeView) findViewById(R.id.ivIDNumber);
        etName = (EditText) findViewById(R.id.etName);
        etContact = (EditText) findViewById(R.id.etContact);

        findViewById(R.id.llBusin).setOnClickListener(this);
        findViewById(R.id.llIDNumber).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    /**
     * 功能描述: 绑定界面的相关视图
     */
    @Override
    protected void bindView() {
        new CWActivityHeaderHelper(this).initHeader("委托提车", true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llBusin) {
            // currentImage must be set before the picker opens, because report later reads its id
            // to choose the front-photo slot.
            currentImage = ivBusin;
            // With a front URL already stored, the existing picture is opened with a delete
            // callback instead of a new pick. Deleting clears both the stored URL and the preview,
            // so submint will ask for that photo again.
            if (auctionItemDealHelpCarReqest != null && Utils.stringIsValid(auctionItemDealHelpCarReqest.getHelpCarIDCardZ())) {
                clickImage(auctionItemDealHelpCarReqest.getHelpCarIDCardZ(),
                        new PhotoDeleteCallBack() {
                            @Override
                            public void delete(int index) {
                                auctionItemDealHelpCarReqest.setHelpCarIDCardZ("");
                                ivBusin.setImageURI("");
                            }
                        });
            } else {
                clickImage();
            }
        } else if (v.getId() == R.id.llIDNumber) {
            // Same flow for the back-photo slot, which is stored in HelpCarIDCardF.
            currentImage = ivIDNumber;
            if (auctionItemDealHelpCarReqest != null && Utils.stringIsValid(auctionItemDealHelpCarReqest.getHelpCarIDCardF())) {
                clickImage(auctionItemDealHelpCarReqest.getHelpCarIDCardF(),
                        new PhotoDeleteCallBack() {
                            @Override
                            public void delete(int index) {
                                auctionItemDealHelpCarReqest.setHelpCarIDCardF("");
                                ivIDNumber.setImageURI("");
                            }
                        });
            } else {
                clickImage();
            }
        } else if (v.getId() == R.id.btnSubmit) {
            submint();
        }
    }

    /**
     * Checks run in order: name, contact, request present, front URL, back URL. The first failure
     * shows a toast and returns, so the dialog and the network call happen only when all five
     * pass.
     */
    private void submint() {
        if (Utils.stringIsNullOrEmpty(etName.getText().toString())) {
            Utils.toast(context, "请输入姓名");
            return;
        }

        if (Utils.stringIsNullOrEmpty(etContact.getText().toString())) {
            Utils.toast(context, "请输入联系方式");
            return;
        }

        if (auctionItemDealHelpCarReqest == null) {
            Utils.toast(context, "请上传身份证照片");
            return;
        }

        if (Utils.stringIsNullOrEmpty(auctionItemDealHelpCarReqest.getHelpCarIDCardZ())) {
            Utils.toast(context, "请上传身份证正面照片");
            return;
        }

        if (Utils.stringIsNullOrEmpty(auctionItemDealHelpCarReqest.getHelpCarIDCardF())) {
            Utils.toast(context, "请上传身份证反面照片");
            return;
        }

        progressDialog.show();

        // Name and contact are copied into the request only at submit time, so edits made after
        // the photos were uploaded are still sent.
        auctionItemDealHelpCarReqest.setAuctionItemID(auctionItemID);
        auctionItemDealHelpCarReqest.setHelpCarName(etName.getText().toString());
        auctionItemDealHelpCarReqest.setHelpCarMobile(etContact.getText().toString());

        // paramsRequest is built once and reused on later submits; setParam is applied again each
        // time so it wraps the current request object.
        if (paramsRequest == null) {
            paramsRequest = new CWParamsRequest();
            paramsRequest.setParam(auctionItemDealHelpCarReqest);
        }
        paramsRequest.setParam(auctionItemDealHelpCarReqest);
        auctionService.auctionItemDealHelpCar(paramsRequest, new BussinessCallBack<Integer>() {
            @Override
            public void onBussinessException(int status, String prompt) {
                Utils.toast(context, prompt);
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                // Only a non-null result of zero or more counts as success. For example, 0 or 5
                // closes the screen with RESULT_OK, while -1 or null leaves it open with no
                // message.
                if (responseInfo.result != null && responseInfo.result >= 0) {
                    Utils.toast(context, "委托成功！");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                // The dialog shown before the call is dismissed here, whichever callback branch
                // ran before it.
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void report(String url, String imagePath) {
        if (!Utils.stringIsValid(url)) return;
        if (auctionItemDealHelpCarReqest == null) {
            auctionItemDealHelpCarReqest = new CWAuctionItemDealHelpCarReqest();
        }

        LogUtils.i("imagePath=" + imagePath);
        Uri uri = new Uri.Builder().scheme("file").path(imagePath).build();
        int imageId = currentImage.getId();
        if (imageId == R.id.ivBusin) {
            ivBusin.setImageURI(uri);
            auctionItemDealHelpCarReqest.setHelpCarIDCardZ(url);
        } else if (imageId == R.id.ivIDNumber) {
            ivIDNumber.setImageURI(uri);
            auctionItemDealHelpCarReqest.setHelpCarIDCardF(url);
        }
    }
}
