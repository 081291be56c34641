/*
 * Lets a user view, add, replace, delete and reorder the photos of transfer documents for one
 * auction item, then submits them. `initData` reads the item id, `bindView` starts `getPhotos`,
 * and its finish callback builds the grid in `updatePhotos`, always ending the list with a "+"
 * placeholder item. New images arrive through `report` for single picks or `onActivityResult` for
 * multi-selection and are placed before that placeholder. `commit` sends every item except the
 * trailing placeholder. The `position` field is shared state: `onItemClick` sets it and `report`
 * later reads it.
 */
package com.beldetor.business.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.photo.CWBasePhotoActivity;
import com.beldetor.business.adapter.common.DynamicImageAdapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.user.TransferImageGetRequest;
import com.beldetor.business.dto.user.TransferImageRequest;
import com.beldetor.business.dto.user.TransferImageSubRequest;
import com.beldetor.business.entity.common.ImageInfo;
import com.beldetor.business.entity.user.TransferImageItem;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.permission.PermissionCallback;
import com.beldetor.library.util.permission.PermissionUtils;
import com.beldetor.library.view.dragsortgridview.DynamicGridView;
import com.beldetor.library.view.multiphotoselector.MultiPhotoSelectorActivity;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 过户资料
 */
public class CWOrderMultiPhotoActivity extends CWBasePhotoActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Created in `bindView`; used to fetch the saved photos and to submit them.
     */
    private CWUserInfoService service;
    private DynamicGridView gridView;
    private DynamicImageAdapter dynamicImageAdapter;
    /**
     * Item last tapped in the grid; `position` holds its index so `report` knows which slot a
     * picked image belongs to.
     */
    private ImageInfo currImageInfo;
    private int position;
    private TextView tvImagesUpload;
    private boolean isEditing = false;
    private boolean hasGetParams = false;
    private CWActivityHeaderHelper headerHelper;
    private LoadingDialog progressDialog;
    private TransferImageGetRequest getRequest;
    private TransferImageRequest uploadRequest;
    private TransferImageSubRequest uploadSubRequest;
    private int auctionItemID;
    /**
     * Counter behind the "其他N" default names; `updatePhotos` resets it to 0, and every added image
     * then increments it, so names continue after the loaded ones.
     */
    private int lastNo = 0;
    private List<ImageInfo> imageInfos_ = new ArrayList<ImageInfo>();
    /**
     * Photos returned by the server, or null when the response was empty or failed.
     */
    private List<TransferImageItem> transferImageItemList;
    private PermissionUtils permissionUtils;

    /**
     * Layout must contain the `gridView` and `tvImagesUpload` views looked up in `bindView`.
     */
    @Override
    protected int getContentView() {
        return R.layout.cw_activity_order_multi_photo;
    }

    /**
     * If the extra is absent, `auctionItemID` stays 0 and `bindView` closes the screen after an
     * alert.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("auctionItemID")) {
            auctionItemID = intent.getIntExtra("auctionItemID", 0);
        }
    }

    @Override
    protected void bindView() {
        // Base-class flags are set before any photo action can run.
        this.hasModel = false;
        this.hasMask = false;
        this.skipCropPicture = true;

        gridView = (DynamicGridView) findViewById(R.id.gridView);
        tvImagesUpload = (TextView) findViewById (R.id.tvImagesUpload);

        tvImagesUpload.setOnClickListener(this);

        // Service and header must exist before `getPhotos`, whose callback uses both.
        service = ServiceUtils.getService(this, CWUserInfoService.class);
        headerHelper = new CWActivityHeaderHelper(context);
        headerHelper.initHeader("过户资料上传", true, "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        // Only a positive id loads photos; with 0 or a negative id the adapter is never built, so
        // every handler that checks `dynamicImageAdapter` for null does nothing.
        if (auctionItemID > 0) {
            getPhotos();
        } else { // 到此说明竞价ID传递过程中丢失了
            Utils.alert(this, "未找到车辆，请重新进入！", new Utils.AlertCallback() {
                @Override
                public void afterAlert() {
                    finish();
                }
            });
        }

    }

    /**
     * Routes a tap by item state: the "+" item opens the picker in create mode, a failed or
     * not-yet-uploaded item retries its upload, an uploading item only shows a toast, and any
     * other item opens the viewer with a delete option.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        currImageInfo = (ImageInfo) dynamicImageAdapter.getItem(index);
        // Stored for `report`, which runs after the picker returns and must know which slot was
        // tapped.
        position = index;

        if ("+".equals(currImageInfo.getName())) {//新创建时
            clickImage(currImageInfo.getUrl(), currImageInfo.getName(), true);
        } else {
            if (currImageInfo.getUploadStatus() == EnumConst.ImageUploadStatus.FAIL
                    ||currImageInfo.getUploadStatus() == EnumConst.ImageUploadStatus.UN_UPLOAD) {
                dynamicImageAdapter.uploadSinglePhoto(currImageInfo);
            } else if (currImageInfo.getUploadStatus() == EnumConst.ImageUploadStatus.UPLOADING) {
                Utils.toast(this, "亲，图片还在上传中,请稍候...");
            } else {
                clickImage(dynamicImageAdapter.getItems(), index, "", new PhotoDeleteCallBack() {
                    @Override
                    public void delete(final int position) {
                        Utils.fullAlert(CWOrderMultiPhotoActivity.this, "你确定删除第" + (position + 1) + "图片吗？", new Utils.AlertFullCallback() {
                            @Override
                            public void okAlert() {
                                // The item is looked up again by the viewer's index, because that
                                // index can differ from the one originally tapped.
                                ImageInfo current = (ImageInfo) dynamicImageAdapter.getItem(position);
                                if (current != null) {
                                    // A named item keeps its slot: paths are cleared and the
                                    // status is set to UPLOADED, so `onActivityResult` can fill
                                    // the slot later. An unnamed item is removed outright.
                                    if (Utils.stringIsValid(current.getName())) {
                                        current.setSdPath("");
                                        current.setUrl("");
                                        current.setUploadStatus(EnumConst.ImageUploadStatus.UPLOADED);
                                        dynamicImageAdapter.setRow(position, current);
                                    } else {
                                        dynamicImageAdapter.remove(dynamicImageAdapter.getItem(position));
                                    }
                                    dynamicImageAdapter.notifyDataSetChanged();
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
    }

    /**
     * Only the upload button is handled. After the storage permissions are granted, selection is
     * blocked while uploads run, then the multi-selector opens with `toAddInLast` false, so
     * results first refill emptied slots.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvImagesUpload) {
            if (permissionUtils == null) {
                permissionUtils = new PermissionUtils(this);
            }

            permissionUtils
                    .requestPermission(new PermissionCallback() {

                                           @Override
                                           public void agreed() {
                                               if (dynamicImageAdapter == null) return;
                                               if (dynamicImageAdapter.isUploadingOfImages()) {
                                                   Utils.toast(CWOrderMultiPhotoActivity.this, "亲，图片还在上传中,请稍候...");
                                                   return;
                                               }
                                               gotoSelectPhotos(false);
                                           }

                                           @Override
                                           public void cancel() {
                                           }

                                           @Override
                                           public void denied() {
                                           }
                                       }
                            , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * Handles a single picked image for the slot in `position`. Tapping the last item, or any "+"
     * item, inserts a new "其他N" entry at that index, pushing the placeholder right. Otherwise it
     * replaces the path and URL of the existing item. An invalid URL is ignored.
     */
    @Override
    protected void report(String localImageUrl, String sdPath) {
        if (!Utils.stringIsValid(localImageUrl)) {
            return;
        } else if (position == dynamicImageAdapter.getCount() - 1 ||
                "+".equals(dynamicImageAdapter.getItem(position).getName())) {
            ImageInfo info = new ImageInfo("其他" + (++lastNo), false, localImageUrl);
            info.setSdPath(sdPath);
            dynamicImageAdapter.add(position, info);
            dynamicImageAdapter.notifyDataSetChanged();
        } else {
            ImageInfo imageInfo = dynamicImageAdapter.getItem(position);
            imageInfo.setSdPath(sdPath);
            imageInfo.setUrl(localImageUrl);
            dynamicImageAdapter.setRow(position, imageInfo);
            dynamicImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Merges images from the multi-selector. Blank paths are dropped. Unless `toAddInLast` is set,
     * emptied slots (UPLOADED, no URL, no local path) are filled first, scanning only up to `count
     * - 1` so the placeholder is skipped. The rest become new "其他N" items.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MultiPhotoSelectorActivity.REQUEST_CODE_MULTI_PHOTO_SELECTOR
                && resultCode == Activity.RESULT_OK) {
            if (dynamicImageAdapter == null) return;

            if (data != null && data.hasExtra("imagePaths")) {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("imagePaths");
                imagePaths = imagePaths != null ? imagePaths : new ArrayList<String>();

                if (Utils.listIsValid(imagePaths)) {
                    List<String> paths = new ArrayList<>();
                    // Size captured before any insertion; the loops below use it both as the scan
                    // limit and as the insert index.
                    int count = dynamicImageAdapter.getCount();
                    for (String path : imagePaths) {
                        if (!Utils.stringIsValid(path)) continue;
                        paths.add(path);
                    }
                    int sizePaths = paths.size();
                    if (sizePaths > 0) {
                        int i = 0;

                        // 先填充已清空的图片位置
                        if (!toAddInLast) {
                            for (int index = 0; index < count - 1; index++) {
                                ImageInfo current = dynamicImageAdapter.getItem(index);
                                if (current != null && current.getUploadStatus() == EnumConst.ImageUploadStatus.UPLOADED
                                        && !Utils.stringIsValid(current.getUrl())
                                        && !Utils.stringIsValid(current.getSdPath())
                                        && i < sizePaths) {
                                    current.setSdPath(paths.get(i));
                                    current.setUploadStatus(EnumConst.ImageUploadStatus.UN_UPLOAD);
                                    i++;
                                }
                            }
                        }

                        if (i < sizePaths) {
                            for (; i < sizePaths; i++) {
                                ImageInfo current = new ImageInfo("其他" + (++lastNo), false, "");
                                current.setSdPath(paths.get(i));
                                current.setUploadStatus(EnumConst.ImageUploadStatus.UN_UPLOAD);
                                // Every insert uses the same index `count - 1`, so each new item
                                // lands before the one added just before it. Example: [A, B, +]
                                // with p1, p2 gives [A, B, p1, +], then [A, B, p2, p1, +].
                                dynamicImageAdapter.add(count - 1, current);
                            }
                        }

                        dynamicImageAdapter.notifyDataSetChanged();
                        // Upload starts only after the list has been refreshed, and only when at
                        // least one valid path was merged.
                        dynamicImageAdapter.uploadAllPhotos(0);
                    }

                }

            }

        }
    }

    /**
     * Set by `gotoSelectPhotos` just before the selector opens, and read when its result comes
     * back.
     */
    private boolean toAddInLast;

    /**
     * The cast assumes the adapter's item list is serializable; nothing is saved if the grid was
     * never built.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (dynamicImageAdapter != null) {
            outState.putSerializable("ImageInfos", (Serializable) dynamicImageAdapter.getItems());
        }
    }

    /**
     * The saved list is applied only if the adapter already exists; if it does not, the saved
     * items are not used.
     */
    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            ArrayList<ImageInfo> imageInfoList = (ArrayList<ImageInfo>) savedInstanceState
                    .getSerializable("ImageInfos");
            if (imageInfoList != null && dynamicImageAdapter != null) {
                dynamicImageAdapter.set(imageInfoList);
            }
        }
    }

    /**
     * Shows a blocking loading dialog and requests this item's saved photos. The dialog is created
     * once and reused by `commit` with a different message.
     */
    private void getPhotos() {
        if (progressDialog == null) {
            progressDialog = Utils.createNotCanceledDialog(this, "加载中...");
        }

        progressDialog.setMessage("加载中...");
        progressDialog.show();

        if (getRequest == null) {
            getRequest = new TransferImageGetRequest();
        }
        getRequest.setAuctionItemID(auctionItemID);
        // The group id is converted to a number here, while `commit` passes it unconverted.
        getRequest.setInstitutionID(Utils.toNumeric(UserHelper.getGroupID(context)));

        service.getTransferImage(getRequest, new BussinessCallBack<List<TransferImageItem>>() {

            @Override
            public void onBussinessException(int errorCode, String errorMsg) {
                Utils.toast(context, Utils.toString(errorMsg));
            }

            @Override
            public void onSuccess(ResponseInfo<List<TransferImageItem>> result) {
                transferImageItemList = (result != null && Utils.listIsValid(result.result))
                        ? result.result : null;
            }

            // `updatePhotos` runs on success and on error alike, so the grid is built even when
            // loading fails. In that case it contains only the placeholder.
            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
                updatePhotos();
            }
        });
    }

    /**
     * Rebuilds the adapter from `transferImageItemList`. A blank remark, or the plain "其他",
     * becomes "其他N" with a fresh counter. Each valid name is also passed as an image description.
     * The "+" placeholder is appended last, which the rest of the class relies on to treat the
     * final item specially.
     */
    protected void updatePhotos() {
        List<String> names = new ArrayList<>();//根据返回保存的图片名称进行其他字段产生
        if (imageInfos_ == null) imageInfos_ = new ArrayList<>();
        imageInfos_.clear();
        lastNo = 0;

        if (Utils.listIsValid(transferImageItemList)) {
            for (int i = 0; i < transferImageItemList.size(); i++) {
                String name = transferImageItemList.get(i).getRemark();
                if (Utils.stringIsNullOrEmpty(name) || name.equals("其他")) {
                    name = "其他" + (++lastNo);
                }

                imageInfos_.add(new ImageInfo(name, false, transferImageItemList.get(i).getLocalPath()));

                if (Utils.stringIsValid(name)) {
                    names.add(name);
                }
            }
        }

        imageInfos_.add(new ImageInfo("+", false, null));
        // A new adapter replaces any earlier one, so the listeners are reattached each time.
        dynamicImageAdapter = new DynamicImageAdapter(this, imageInfos_, 3);
        dynamicImageAdapter.setImageDescs(names.toArray(new String[0]));
        dynamicImageAdapter.setDefaultPic(R.mipmap.cw_icon_def_photo);
        gridView.setAdapter(dynamicImageAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnEditModeChangeListener(new DynamicGridView.OnEditModeChangeListener() {
            @Override
            public void onEditModeChanged(boolean inEditMode) {
                // Leaving edit mode, however it ends, re-enables the upload button.
                if (!inEditMode) {
                    tvImagesUpload.setEnabled(true);
                    dynamicImageAdapter.setInEditMode(false);
                }
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long l) {
                // Dragging needs more than two items, meaning at least two photos besides the
                // placeholder, and never starts on the "+" item. While it runs, the header button
                // reads "确定" and uploads are disabled.
                if (dynamicImageAdapter.getItems().size() > 2 && !"+".equals(dynamicImageAdapter.getItems().get(index).getName())) {
                    if (!dynamicImageAdapter.isInEditMode()) {
                        tvImagesUpload.setEnabled(false);
                        dynamicImageAdapter.setInEditMode(true);
                        headerHelper.setRightText("确定");
                    }
                    gridView.startEditMode(index);
                }
                // Returns true in every case, so a long press never also triggers `onItemClick`.
                return true;
            }
        });
        autoRecommentCompanies(10);
    }

    private void gotoSelectPhotos(boolean toAddInLast) {
        this.toAddInLast = toAddInLast;
        startActivityForResult(new Intent(this, MultiPhotoSelectorActivity.class),
                MultiPhotoSelectorActivity.REQUEST_CODE_MULTI_PHOTO_SELECTOR);
    }

    /**
     * Sets the cell width once, on the first layout pass; `hasGetParams` keeps later passes from
     * repeating it. Example: width 1080 px, density 2 and interval 10 give round(1080 − 80) / 3 =
     * 333.
     */
    private void autoRecommentCompanies(final float interval) {
        ViewTreeObserver vto2 = gridView.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!hasGetParams) {
                    hasGetParams = true;

                    float density = getResources().getDisplayMetrics().density;
                    int viewWidth = gridView.getWidth();
                    int colViewWidth = Math.round(viewWidth - 2f * interval * density * 2) / 3;
                    dynamicImageAdapter.updateView(colViewWidth);
                }
            }
        });
    }

    /**
     * Writes the adapter's uploaded-image count directly; it has no effect before the adapter
     * exists.
     */
    public void setSelectedImageCount(int count) {
        if (dynamicImageAdapter != null) {
            dynamicImageAdapter.countOfUploadedImage = count;
        }
    }

    /**
     * The header button has two roles. In edit mode it only ends editing and restores the label
     * "提交". Otherwise it submits, unless uploads are still running.
     */
    private void commit() {
        if (dynamicImageAdapter == null) return;
        if (dynamicImageAdapter.isInEditMode()) {
            gridView.stopEditMode();
            headerHelper.setRightText("提交");
            return;
        }
        if (dynamicImageAdapter.isUploadingOfImages()) {
            Utils.toast(CWOrderMultiPhotoActivity.this, "亲，图片还在上传中,请稍候...");
            return;
        }

        if (progressDialog == null) {
            progressDialog = Utils.createNotCanceledDialog(this, "提交中...");
        }

        progressDialog.setMessage("提交中...");
        progressDialog.show();

        // Request objects are created once and reused; the picture list is cleared on each submit,
        // and the institution id is set only when the request is first built.
        if (uploadSubRequest == null) {
            uploadSubRequest = new TransferImageSubRequest();
            uploadSubRequest.setPictures(new ArrayList<TransferImageItem>());
        }

        if (uploadRequest == null) {
            uploadRequest = new TransferImageRequest();
            uploadRequest.setParam(uploadSubRequest);
            uploadRequest.setInstitutionID(UserHelper.getGroupID(context));
        }

        uploadSubRequest.setAuctionItemID(auctionItemID);
        uploadSubRequest.getPictures().clear();
        // Stops before the last item, which is the "+" placeholder. The config key is the grid
        // index, so dragging changes the submitted order. Slots cleared by delete are still sent,
        // with an empty path.
        for (int i = 0; i < dynamicImageAdapter.getCount() - 1; i++) {
            ImageInfo imageInfo = (ImageInfo) dynamicImageAdapter.getItem(i);
            TransferImageItem transferImageItem = new TransferImageItem();
            transferImageItem.setPictureType("12");
            transferImageItem.setConfigKey(String.valueOf(i));
            transferImageItem.setLocalPath(imageInfo.getUrl());
            uploadSubRequest.getPictures().add(transferImageItem);
        }

        // Zero pictures means the grid held only the placeholder.
        if (uploadSubRequest.getPictures().size() == 0) {
            progressDialog.dismiss();
            Utils.toast(this, "亲，请先上传过户资料！");
            return;
        }

        service.uploadTransferImage(uploadRequest, new BussinessCallBack<Integer>() {

            @Override
            public void onBussinessException(int errorCode, String errorMsg) {
                Utils.alert(context, Utils.toString(errorMsg));
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> result) {
                // Only a positive result counts as success; success closes the screen after the
                // alert, while any other result keeps the screen open for another attempt.
                if (result != null && result.result != null
                        && result.result > 0) {
                    Utils.alert(context, "过户资料上传成功！", new Utils.AlertCallback() {
                        @Override
                        public void afterAlert() {
                            finish();
                        }
                    });
                } else {
                    Utils.alert(context, "过户资料上传失败！");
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
     * Returns false when it had to end an active edit mode, and true when the grid is absent or
     * was not being edited.
     */
    public boolean isEditMode() {
        if (gridView != null) {
            if (gridView.isEditMode()) {
                gridView.stopEditMode();
                return false;
            }
        }
        return true;
    }
}
