/*
 * Builds one upload panel per dispute category, lets the user add or replace photos in each panel
 * through the inherited photo flow, and submits the typed text and image URLs as one arbitration
 * request for the auction item passed in the intent. The fields position and childPosition are
 * shared state: the add button and onItemClick set them before the photo flow starts, and report
 * later reads them to decide which panel and which slot receives the result. Panels are added to
 * llImage in list order, so a panel's child index equals its index in arbitrateDetailModelList,
 * and submit relies on that match.
 */
package com.beldetor.business.activity.auction;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.photo.CWBasePhotoActivity;
import com.beldetor.business.dto.auction.CWArbitrateDetailModel;
import com.beldetor.business.dto.auction.CWAuctionItemDealArbitrateCreateRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.view.uploadfileview.UploadFile;
import com.beldetor.business.view.uploadfileview.UploadFileManageView;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要仲裁：按争议类别填写内容、上传图片并提交
 */
public class CWArbitrationActivity extends CWBasePhotoActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The service and both request objects are created once and reused on every submit; the inner
     * request is refilled each time before it is sent.
     */
    private CWAuctionService auctionService;
    private CWParamsRequest paramsRequest;
    private CWAuctionItemDealArbitrateCreateRequest auctionItemDealArbitrateCreateRequest;

    /**
     * One model per category; index i belongs to the i-th panel in llImage and receives that
     * panel's content and image list on submit.
     */
    private List<CWArbitrateDetailModel> arbitrateDetailModelList = new ArrayList<>();
    /**
     * position is the index of the panel whose photo flow is in progress; report uses it to find
     * the target panel in llImage.
     */
    private int auctionItemID, position;
    private LinearLayout llImage;
    private Button btnSubmit;

    /**
     * -1 means the next report result is appended as a new file; a value of 0 or more means it
     * replaces the file at that index in the panel's data list.
     */
    private int childPosition = -1;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_arbitration;
    }

    @Override
    protected void initData() {
        hasModel = false;
        hasMask = false;
        this.skipCropPicture = true;
        auctionService = ServiceUtils.getService(this, CWAuctionService.class);
        // Defaults to 0 when the extra is missing, and 0 is treated as invalid below.
        auctionItemID = getIntent().getIntExtra("auctionItemID", 0);

        // Cleared first so that a repeated initData call does not duplicate the four categories.
        arbitrateDetailModelList.clear();
        arbitrateDetailModelList.add(new CWArbitrateDetailModel("车型争议"));
        arbitrateDetailModelList.add(new CWArbitrateDetailModel("车况争议"));
        arbitrateDetailModelList.add(new CWArbitrateDetailModel("手续争议"));
        arbitrateDetailModelList.add(new CWArbitrateDetailModel("其他争议"));

        // The categories are already filled, but a missing item ID closes the screen, since the
        // request would have no target.
        if (auctionItemID == 0) {
            Utils.toast(context, "数据异常！");
            finish();
            return;
        }
    }

    private void initView() {
        llImage = (LinearLayout) findViewById(R.id.llImage);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void bindView() {
        initView();
        new CWActivityHeaderHelper(this).initHeader("我的仲裁", true);
        // Removing old children keeps child indexes aligned with list indexes if bindView runs
        // again.
        llImage.removeAllViews();
        for (int i = 0; i < arbitrateDetailModelList.size(); i++) {
            // The tag of a clicked view inside this panel is later cast to int and used as this
            // panel's index in llImage, so it has to equal i for report to reach the right panel.
            UploadFileManageView ux = new UploadFileManageView(context, i);
            ux.setTitleName(arbitrateDetailModelList.get(i).getCategoryName());
            ux.setOnItemClickListener(this);
            ux.setAddFileClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    position = (int) v.getTag();
                    // Resetting to -1 makes report append a new file instead of overwriting one
                    // picked by an earlier image tap.
                    childPosition = -1;
                    clickImage();
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            llImage.addView(ux, lp);
        }

    }


    @Override
    protected void report(String filePath, String localFiLePath) {
        // Creates or reuses an UploadFile for the panel at position and then adds or updates it.
        // Example: adding a photo in the second panel with childPosition -1 appends a new entry to
        // panel 1; tapping its third image sets childPosition 2, and the new result replaces entry
        // 2.
        UploadFileManageView ux = (UploadFileManageView) llImage.getChildAt(position);

        UploadFile uploadFile = null;
        if (childPosition >= 0) {
            uploadFile = ux.getDataList().get(childPosition);
        } else {
            uploadFile = new UploadFile();
        }
        // If both paths are valid, the uploaded state set next wins because it runs second.
        if (Utils.stringIsValid(localFiLePath)) {
            // 1: uploading
            uploadFile.setState(1);
            uploadFile.setLocalFilePath(localFiLePath);
        }
        if (Utils.stringIsValid(filePath)) {
            // 3: uploaded
            uploadFile.setState(3);
            uploadFile.setUrl(filePath);
        }

        if (childPosition >= 0) {
            ux.updateData(uploadFile, childPosition);
        } else {
            ux.addData(uploadFile);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                boolean hasContent = false;
                String message = "";
                // Copies each panel's text into its model (null when empty) along with its image
                // URL list, and collects the name of every category that has images but no text.
                for (int i = 0; i < arbitrateDetailModelList.size(); i++) {
                    UploadFileManageView ux = (UploadFileManageView) llImage.getChildAt(i);
                    // A missing child is skipped, so that model keeps its previous content and
                    // images.
                    if (ux == null) {
                        continue;
                    }
                    if (Utils.stringIsValid(ux.getContent())) {
                        arbitrateDetailModelList.get(i).setContent(ux.getContent());
                        hasContent = true;
                    } else {
                        arbitrateDetailModelList.get(i).setContent(null);
                    }
                    if (Utils.listIsValid(ux.getImageUrlList())
                            && Utils.stringIsNullOrEmpty(ux.getContent())) {
                        message += arbitrateDetailModelList.get(i).getCategoryName() + ",";
                    }
                    arbitrateDetailModelList.get(i).setImgUrlList(ux.getImageUrlList());
                }
                // Submission needs text in at least one category.
                if (!hasContent) {
                    Utils.toast(context, "请您输入争议内容！");
                    return;
                }
                // Then rejects any category with images but no text; message lists them
                // comma-separated, so two such categories produce "A,B," before the prompt.
                if (Utils.stringIsValid(message)) {
                    Utils.toast(context, message + "请输入有争议的内容！");
                    return;
                }

                if (auctionItemDealArbitrateCreateRequest == null) {
                    auctionItemDealArbitrateCreateRequest = new CWAuctionItemDealArbitrateCreateRequest();
                }
                auctionItemDealArbitrateCreateRequest.setAuctionItemID(auctionItemID);
                auctionItemDealArbitrateCreateRequest.setArbitrateDetailModelList(arbitrateDetailModelList);
                if (paramsRequest == null) {
                    paramsRequest = new CWParamsRequest();
                }
                paramsRequest.setParam(auctionItemDealArbitrateCreateRequest);
                auctionService.auctionItemDealArbitrateCreate(paramsRequest, new BussinessCallBack<Integer>() {
                    @Override
                    public void onSuccess(ResponseInfo<Integer> responseInfo) {
                        // Only a non-null, non-negative result counts as success; any other result
                        // leaves the screen open with no message. RESULT_OK lets the caller react.
                        if (responseInfo.result != null && responseInfo.result >= 0) {
                            Utils.toast(context, "提交成功！");
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onBussinessException(int errorCode, String errorInfo) {
                        Utils.toast(context, errorInfo);
                    }
                });
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int childPosition, long id) {
        // Tapping an existing image records the panel and slot, so a replacement photo from the
        // picker goes through report's update branch.
        position = (int) view.getTag();
        this.childPosition = childPosition;

        // ux is captured as final, so a delete from the callback targets the tapped panel even if
        // the position field changes later.
        final UploadFileManageView ux = (UploadFileManageView) llImage.getChildAt(position);
        clickImage(ux.getDataList(), this.childPosition, new PhotoDeleteCallBack() {

            @Override
            public void delete(int position) {
                // Deletes the file at the index passed to this callback.
                ux.deleteFile(position);
            }
        });
    }
}
