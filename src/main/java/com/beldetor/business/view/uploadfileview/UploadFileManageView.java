/*
 * Builds a panel with a title, a text field and a grid of upload tiles, wrapping one
 * UploadFileAdapter. Data calls such as addData, updateData and deleteFile pass straight to the
 * adapter. Before forwarding add clicks and item clicks to the host's listeners, the view tags the
 * clicked view with its parentPosition. getDataList and getImageUrlList return only entries whose
 * state is UPLOAD_COMPLETE. imageCount sets the grid's column count and the divider pattern, and
 * maxCount is handed to the adapter to cap the number of files.
 */
package com.beldetor.business.view.uploadfileview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.util.ImageUtils;
import com.beldetor.business.view.divideritemdecoration.CWDivider;
import com.beldetor.business.view.divideritemdecoration.CWDividerBuilder;
import com.beldetor.business.view.divideritemdecoration.CWDividerItemDecoration;
import com.beldetor.library.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 图片管理视图 包含上传图片视图和描述展示视图
 */
public class UploadFileManageView extends LinearLayout {
    private Context mContext;
    private RecyclerView rv;
    private UploadFileAdapter uploadFileAdapter;
    private View.OnClickListener addFileClickListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    private TextView title;
    private EditText et;
    private View view;
    private View vSplitLine;
    private ItemTouchHelper mItemTouchHelper;
    private final int DEFAULT_IMAGE_COUNT = 3; //默认每行图片数量
    private int maxCount = 0; //0表示可添加无限张
    private int imageCount;//每行图片数量
    /**
     * Set as the tag of clicked views, so one listener shared by several panels can tell which
     * panel a click came from.
     */
    private int parentPosition;//图片管理视图所在父视图位置

    public UploadFileManageView(Context context, int parentPosition) {
        super(context);
        this.mContext = context;
        this.parentPosition = parentPosition;
        this.imageCount = DEFAULT_IMAGE_COUNT;
        this.maxCount = 0;
        initView();
    }

    public UploadFileManageView(Context context, int parentPosition, int imageCount, int maxCount) {
        super(context);
        this.mContext = context;
        this.parentPosition = parentPosition;
        this.imageCount = imageCount;
        this.maxCount = maxCount;
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the layout root's own params, so the addView call
        // below supplies explicit MATCH_PARENT by WRAP_CONTENT params.
        view = LayoutInflater.from(mContext).inflate(R.layout.cw_upload_file_manage_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        vSplitLine = view.findViewById(R.id.vSplitLine);
        title = (TextView) view.findViewById(R.id.title);
        et = (EditText) view.findViewById(R.id.et);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        addView(view, lp);
        rv.addItemDecoration(new DividerItemDecoration(mContext));
        // Vertical scrolling is switched off, so the grid never scrolls vertically on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, imageCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(gridLayoutManager);
        // The layout manager and the adapter both get imageCount, so each tile's width matches one
        // column.
        uploadFileAdapter = new UploadFileAdapter(mContext, maxCount, imageCount);
        rv.setAdapter(uploadFileAdapter);
        uploadFileAdapter.setAddFileClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addFileClickListener != null) {
                    // The tag is set only when a listener exists, just before calling it, and
                    // receivers read it with getTag.
                    view.setTag(parentPosition);
                    addFileClickListener.onClick(view);
                }
            }
        });
        uploadFileAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onItemClickListener != null) {
                    view.setTag(parentPosition);
                    // adapterView arrives here as null and l equals i, because the adapter passes
                    // them that way.
                    onItemClickListener.onItemClick(adapterView, view, i, l);
                }
            }
        });

    }

    public void setTitleName(String titleName) {
        title.setText(titleName);
    }

    public void setContent(String content) {
        et.setText(content);
    }

    public void setEditTextVisibility(int visibility) {
        et.setVisibility(visibility);
    }

    public void setSplitLineVisibility(int visibility) {
        vSplitLine.setVisibility(visibility);
    }

    public String getContent() {
        return et.getText().toString();
    }

    public void addAllDataList(List<UploadFile> uploadFileList) {
        uploadFileAdapter.addAllDataList(uploadFileList);
    }

    public void addData(UploadFile uploadFile) {
        uploadFileAdapter.addData(uploadFile);
    }

    public void updateData(UploadFile uploadFile, int position) {
        uploadFileAdapter.updateData(uploadFile, position);
    }

    public void deleteFile(int position) {
        uploadFileAdapter.deleteData(position);
    }

    /**
     * position indexes the adapter's full list, which may end with the ADD_FILE placeholder.
     */
    public UploadFile getUploadFile(int position) {
        return uploadFileAdapter.getDataList().get(position);
    }

    /**
     * Only completed uploads are returned. Each one's url is rewritten by ImageUtils.format on the
     * adapter's own object, so the stored entry changes too, and a later call formats the already
     * formatted value.
     */
    public List<UploadFile> getDataList() {
        List<UploadFile> dataList = new ArrayList<>();
        if (Utils.listIsValid(uploadFileAdapter.getDataList())) {
            for (int i = 0; i < uploadFileAdapter.getDataList().size(); i++) {
                UploadFile uploadFile = uploadFileAdapter.getDataList().get(i);
                if (uploadFile.getState() == UploadFile.UPLOAD_COMPLETE) {
                    uploadFile.setUrl(ImageUtils.format(mContext, uploadFile.getUrl(), false));
                    dataList.add(uploadFile);
                }
            }
        }
        return dataList;
    }

    public List<String> getImageUrlList() {
        List<String> imageUrlList = new ArrayList<>();
        // Each getDataList call here filters the adapter list again and reformats the urls before
        // one url is read.
        for (int i = 0; i < getDataList().size(); i++) {
            imageUrlList.add(getDataList().get(i).getUrl());
        }
        return imageUrlList;
    }

    public void setAddFileClickListener(OnClickListener addFileClickListener) {
        this.addFileClickListener = addFileClickListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Builds a drag-to-reorder helper and attaches it to the grid. A long press does not start a
     * drag here, so a drag has to begin through ItemTouchHelper.startDrag. The swipe flags are 0,
     * so onSwiped is not reached.
     */
    private void onItemTouchClick() {
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {


            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                //得到当拖拽的viewHolder的Position
                int fromPosition = viewHolder.getAdapterPosition();
                //拿到当前拖拽到的item的Position
                int toPosition = target.getAdapterPosition();
                // Moves the entry one slot at a time by swapping neighbours. From 0 to 2 it swaps
                // indexes 0 and 1, then 1 and 2; from 2 to 0 it swaps 2 and 1, then 1 and 0.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(getDataList(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(getDataList(), i, i - 1);
                    }
                }
                // notifyItemMoved lets the grid animate a single move instead of rebinding every
                // tile.
                uploadFileAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Any state other than idle, a drag or a swipe, gives the picked-up tile a light
                // grey background, and clearView takes it away.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //当被选中时改变背景颜色
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Runs when the interaction ends; colour 0 is fully transparent.
                super.clearView(recyclerView, viewHolder);
                //还原颜色
                viewHolder.itemView.setBackgroundColor(0);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // This panel uses a GridLayoutManager, so tiles drag in all four directions; the
                // up-and-down branch applies to other layout managers.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //表示 拖动的方式为 上下左右
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    return makeMovementFlags(dragFlags, 0);
                } else {
                    //表示 拖动的方式为 上下
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, 0);
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(rv);
    }

    /**
     * RecyclerView 分割线以及最后一行的分割线
     */
    private class DividerItemDecoration extends CWDividerItemDecoration {

        private DividerItemDecoration(Context context) {
            super(context);
        }

        @Override
        public CWDivider getDivider(int itemPosition) {
            CWDivider divider;
            // Chooses lines by column, itemPosition % imageCount. Columns 0 and 1 get a white
            // right line and a white bottom line of width 6. Column 2 gets only the bottom line,
            // and any higher column gets none. With the default 3 per row, position 5 is column 2
            // and gets only the bottom line.
            switch (itemPosition % imageCount) {
                case 0:
                case 1:
                    divider = new CWDividerBuilder()
                            .setRightSideLine(true, Color.WHITE, 6, 0, 0)
                            .setBottomSideLine(true, Color.WHITE, 6, 0, 0)
                            .create();
                    break;
                case 2:
                    divider = new CWDividerBuilder()
                            .setBottomSideLine(true, Color.WHITE, 6, 0, 0)
                            .create();
                    break;
                default:
                    divider = null;
            }
            return divider;
        }
    }
}
