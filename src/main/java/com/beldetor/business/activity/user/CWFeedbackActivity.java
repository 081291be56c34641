/*
 * Builds a feedback screen where the user types text, attaches images in a reorderable grid and
 * submits both through CWUserInfoService. initData reads the feedback type and target id from
 * intent extras and seeds the image list with a single "+" placeholder cell. bindView wires the
 * header button and views, then initLayout attaches the grid adapter. Tapping "+" opens the picker
 * through clickImage; the base class later calls report, which inserts the chosen image before the
 * placeholder. Submitting gathers image URLs with savePhotos, posts the request and closes the
 * screen once the user dismisses the success alert.
 */
package com.beldetor.business.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.photo.CWBasePhotoActivity;
import com.beldetor.business.adapter.common.DynamicImageAdapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.UserFeedbackCreateRequest;
import com.beldetor.business.entity.common.ImageInfo;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.dragsortgridview.DynamicGridView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWFeedbackActivity extends CWBasePhotoActivity implements
        AdapterView.OnItemClickListener {

    private DynamicGridView gridView;
    private TextView tvTextNumber;
    private EditText etFeedback;

    private DynamicImageAdapter adapter;
    /**
     * Starts with only the "+" placeholder, which stays the last entry; savePhotos later replaces
     * this reference with the adapter's own list.
     */
    private List<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
    /**
     * The last tapped cell and its index, saved by onItemClick so that report knows where a picked
     * image belongs.
     */
    private ImageInfo currImageInfo;
    private int position;
    /**
     * Set on the first global layout so the cell width is computed only once.
     */
    private boolean hasGetParams = false;

    /**
     * Defaults to 1; initData overwrites it, and objId below, only when the intent carries the
     * matching extra.
     */
    private int type = 1;//反馈类型
    private int objId = 0;//反馈对象ID
    private CWUserInfoService cwUserInfoService;
    private UserFeedbackCreateRequest userFeedbackCreateRequest;
    private CWParamsRequest request;
    /**
     * Falls back to 0 with no logged-in account and is re-read in onResume.
     */
    private int userId = 0;

    @Override
    protected void initData() {
        hasModel = false;
        hasMask = false;
        //不剪切图片
        skipCropPicture = true;

        cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);

        userId = account != null ? account.getUserID() : 0;

        // Created only when null, so later submissions reuse and overwrite the same request
        // objects.
        if (userFeedbackCreateRequest == null) {
            userFeedbackCreateRequest = new UserFeedbackCreateRequest();
        }

        if (request == null) {
            request = new CWParamsRequest();
        }

        if (getIntent().hasExtra("type")) {
            this.type = getIntent().getIntExtra("type", 1);
        }

        if (getIntent().hasExtra("objId")) {
            this.objId = getIntent().getIntExtra("objId", 0);
        }

        // onItemClick identifies the add cell by the name "+", and savePhotos skips the last entry
        // for the same reason.
        imageInfos.add(new ImageInfo("+", false, null));
    }

    @Override
    protected void bindView() {
        new CWActivityHeaderHelper(context).initHeader("意见反馈", true, "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the grid is in edit mode the button reads "完成" and only leaves edit mode.
                if (gridView != null && gridView.isEditMode()) {
                    gridView.stopEditMode();
                    return;
                }
                // Empty text shows a toast and sends nothing; the dialog, request and network call
                // below are never reached.
                if (Utils.stringIsNullOrEmpty(etFeedback.getText().toString())) {
                    Utils.toast(context, "请输入反馈内容！");
                    return;
                }

                // Dismissed in onFinish, so it closes after both success and business errors.
                progressDialog.show();

                userFeedbackCreateRequest.setUserID(userId);
                userFeedbackCreateRequest.setFeedbackObjectID(objId);
                userFeedbackCreateRequest.setFeedbackType(type);
                // Only entries with a valid URL are sent; cleared or unfinished cells are left
                // out.
                userFeedbackCreateRequest.setImgList(savePhotos());
                userFeedbackCreateRequest.setFeedbackContent(etFeedback.getText().toString());
                request.setParam(userFeedbackCreateRequest);

                cwUserInfoService.postUserFeedbackCreate(request, new BussinessCallBack<Integer>() {
                    @Override
                    public void onBussinessException(int responseCode, String message) {
                        Utils.toast(context, message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<Integer> info) {
                        // A null result shows no alert, and the screen stays open; with a result,
                        // finish runs only after the alert is dismissed.
                        if (info.result != null) {
                            Utils.alert(context, "反馈成功", new Utils.AlertCallback() {
                                @Override
                                public void afterAlert() {
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });

            }
        });

        gridView = (DynamicGridView) findViewById(R.id.gridView);
        tvTextNumber = (TextView) findViewById(R.id.tvTextNumber);
        etFeedback = (EditText) findViewById(R.id.etFeedback);

        // Must run after gridView is found, because initLayout attaches the adapter and listeners
        // to it.
        initLayout();

        //计算输入字数
        etFeedback.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count against a 500 limit, e.g. 120 typed characters show 380.
                int t = 500 - s.length();
                tvTextNumber.setText("还可以输入" + t + "字");
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_feedback;
    }

    /**
     * Chooses an action for the tapped cell: "+" opens the picker, failed or not-yet-uploaded
     * images retry their upload, uploading images show a wait notice, and uploaded ones open a
     * preview with a delete option.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currImageInfo = adapter.getItem(position);
        this.position = position;

        if ("+".equals(currImageInfo.getName())) {//新增图片
            clickImage(currImageInfo.getUrl(), currImageInfo.getName(), true);//获取图片
        } else {
            if (currImageInfo.getUploadStatus() == EnumConst.ImageUploadStatus.FAIL || currImageInfo.getUploadStatus() == EnumConst.ImageUploadStatus.UN_UPLOAD) {
                adapter.uploadSinglePhoto(currImageInfo);
            } else if (currImageInfo.getUploadStatus() == EnumConst.ImageUploadStatus.UPLOADING){
                Utils.toast(this, "亲，图片还在上传中,请稍候...");
            } else {
                clickImage(adapter.getItems(), position, "", new PhotoDeleteCallBack() {
                    @Override
                    public void delete(final int position) {
                        // The prompt shows a 1-based number, so position 0 reads as image 1.
                        Utils.fullAlert(context, "你确定删除第" + (position + 1) + "图片吗？", new Utils.AlertFullCallback() {
                            @Override
                            public void okAlert() {
                                ImageInfo info = adapter.getItem(position);
                                if (info != null) {
                                    // Named entries keep their cell but lose URL and path, which
                                    // makes savePhotos skip them; unnamed entries, such as those
                                    // report adds with name "", are removed outright.
                                    if (Utils.stringIsValid(info.getName())) {
                                        info.setSdPath(null);
                                        info.setUrl(null);
                                        info.setUploadStatus(EnumConst.ImageUploadStatus.UPLOADED);
                                        adapter.setRow(position, info);
                                    } else {
                                        adapter.remove(adapter.getItem(position));
                                    }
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

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed here because the account may have changed while another screen was in front.
        userId = account != null ? account.getUserID() : 0;
    }

    /**
     * Receives the picked image's URI and local path; an invalid URI changes nothing.
     */
    @Override
    protected void report(String uri, String sdPath) {
        if (!Utils.stringIsValid(uri)) {
            return;
        }
        // If the tapped cell was the last one or "+", the image is inserted at that index and
        // pushes the placeholder right, e.g. [A, +] with position 1 becomes [A, new, +]; otherwise
        // the existing cell is replaced in place.
        if (position == adapter.getCount() - 1 || "+".equals(adapter.getItem(position).getName())) {
            ImageInfo info = new ImageInfo("", false, uri);
            info.setSdPath(sdPath);
            adapter.add(position, info);
            adapter.notifyDataSetChanged();
        } else {
            ImageInfo info = adapter.getItem(position);
            info.setSdPath(sdPath);
            info.setUrl(uri);
            adapter.setRow(position, info);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing if called before initLayout has created the adapter.
     */
    public void setSelectedImageCount(int count) {
        if (adapter != null) {
            adapter.countOfUploadedImage = count;
        }
    }

    private void initLayout() {
        // The adapter receives the same list object as imageInfos, which savePhotos reads back
        // through getItems.
        adapter = new DynamicImageAdapter(this, imageInfos, 18);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        gridView.setOnEditModeChangeListener(new DynamicGridView.OnEditModeChangeListener() {
            @Override
            public void onEditModeChanged(boolean inEditMode) {
                // Keeps the header text in step with edit mode, which the submit handler checks
                // before it does anything else.
                adapter.setInEditMode(inEditMode);
                if (inEditMode) {
                    ((TextView) findViewById(R.id.tvTitleRight)).setText("完成");
                } else {
                    ((TextView) findViewById(R.id.tvTitleRight)).setText("提交");
                }
            }
        });
        // Only logs drag events; reordering itself is handled inside the grid view.
        gridView.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int position) {
                Log.d("DynamicGridView", "drag started at position " + position);
            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                Log.d("DynamicGridView", String.format("drag item position changed from %d to %d", oldPosition, newPosition));
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so onItemClick does not also fire for
                // it.
                gridView.startEditMode(position);

                return true;
            }
        });

        // Cell width depends on the grid's measured width, so it is computed after layout rather
        // than here.
        autoRecommentCompanies(10);

    }

    private List<String> savePhotos() {
        List<String> images = new ArrayList<String>();
        ImageInfo imageInfo;
        // All entries except the last are scanned, because the last is assumed to be the
        // placeholder; e.g. [A with URL, B with null URL, +] yields only A's URL.
        imageInfos = adapter.getItems();
        for (int i = 0; i < imageInfos.size() - 1; i++) {
            imageInfo = imageInfos.get(i);
            if (!Utils.stringIsValid(imageInfo.getUrl())) continue;
            images.add(imageInfo.getUrl());
        }

        return images;
    }

    /**
     * The padding is scaled by 2 per side and by display density; e.g. width 1080, padding 10,
     * density 3 gives round(1080 - 120) / 3 = 320 pixels per cell.
     */
    private void autoRecommentCompanies(final float padding) {
        ViewTreeObserver vto = gridView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires again on every relayout and the listener is never removed,
                // so the flag stops repeated width updates.
                if (!hasGetParams) {
                    hasGetParams = true;
                    int padding_display = 2;
                    float density = getResources().getDisplayMetrics().density;
                    int mImageWidth = Math.round(gridView.getWidth() - padding * 2 * padding_display * density) / 3;
                    adapter.updateView(mImageWidth);
                }
            }
        });
    }
}
