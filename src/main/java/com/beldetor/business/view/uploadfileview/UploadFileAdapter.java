/*
 * Feeds a list of UploadFile entries to a RecyclerView grid, drawing each file as an image with a
 * state overlay and ending with an "add" tile. The list keeps one rule: while the file count is
 * under maxCount, or maxCount is 0, the last entry is an ADD_FILE placeholder. addData,
 * addAllDataList and deleteData restore that rule through addFileImage before calling
 * notifyDataSetChanged. Tile size is worked out once at construction from the screen width and
 * imageCount, and local images are loaded through Fresco at that size.
 */
package com.beldetor.business.view.uploadfileview;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldetor.business.R;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 上传文件适配器
 */
public class UploadFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UploadFile> uploadFileList;
    private LayoutInflater inflater;
    private View.OnClickListener addFileClickListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    private View.OnLongClickListener onLongClickListener;
    /**
     * Tile width and height in pixels, set once by getImageHeightWidth. The height stays null if
     * the computed width is not positive.
     */
    private Integer imageWidth;
    private Integer imageHeight;
    private int maxCount = 0; //0表示可添加无限张
    /**
     * Items per row. getImageHeightWidth divides the screen width by this, so it has to be set
     * before initData runs. The constructors without a count keep UploadFileManageView's default
     * of 3.
     */
    private int imageCount = 3;

    public UploadFileAdapter(Context context, int maxCount, int imageCount) {
        this.imageCount = imageCount;
        initData(context, null, maxCount);
    }

    public UploadFileAdapter(Context context, List<UploadFile> uploadFileList, int maxCount) {
        initData(context, uploadFileList, maxCount);
    }

    public UploadFileAdapter(Context context, List<UploadFile> uploadFileList) {
        initData(context, uploadFileList, 0);
    }

    private void initData(Context context, List<UploadFile> uploadFileList, int maxCount) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so the placeholder added below and
        // every later edit also show up in it.
        this.uploadFileList = uploadFileList;
        this.inflater = LayoutInflater.from(context);
        if (this.uploadFileList == null) {
            this.uploadFileList = new ArrayList<>();
        }
        this.maxCount = maxCount;
        // Must run before any bind, because onBindViewHolder reads imageHeight for every tile.
        getImageHeightWidth();
        addFileImage();
    }

    private void addFileImage() { //添加图片位
        // Example: maxCount 3 with 3 files adds no placeholder, since 3 > 3 fails. With 2 files a
        // placeholder is appended, giving 3 entries.
        if (maxCount == 0 || maxCount > this.uploadFileList.size()) {
            int lastState = UploadFile.NO_FILES;
            if (this.uploadFileList.size() > 0) {
                lastState = this.uploadFileList.get(this.uploadFileList.size() - 1).getState();
            }
            // Checking the last entry stops repeated calls from stacking a second placeholder.
            if (lastState != UploadFile.ADD_FILE) {
                UploadFile addUploadFile = new UploadFile();
                addUploadFile.setState(UploadFile.ADD_FILE);
                this.uploadFileList.add(addUploadFile);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the entry's state, so every state except ADD_FILE shares the file
        // layout.
        if (viewType != UploadFile.ADD_FILE) {
            return new FileViewHolder(inflater.inflate(R.layout.cw_item_file_view_holder, parent, false));
        } else {
            return new AddFileViewHolder(inflater.inflate(R.layout.cw_item_add_file_view_holder, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final UploadFile uploadFile = uploadFileList.get(position);
        if (uploadFile.getState() != UploadFile.ADD_FILE) {
            final FileViewHolder fileViewHolder = (FileViewHolder) holder;

            if (Utils.stringIsNullOrEmpty(uploadFile.getFileName())) {
                fileViewHolder.tvImageName.setVisibility(View.GONE);
            } else {
                fileViewHolder.tvImageName.setVisibility(View.VISIBLE);
                fileViewHolder.tvImageName.setText(uploadFile.getFileName());
            }
            // NO_FILES has no case here, so such an entry gets no image and no overlay from this
            // switch.
            switch (uploadFile.getState()) {
                case UploadFile.UPLOAD_COMPLETE: {
                    // Finished uploads show their stored url, passed through
                    // Utils.getValidImagePath, with setImageURI. They skip the resize request that
                    // setImg builds.
                    String uploadImageUri = Utils.getValidImagePath(context, uploadFile.getUrl(), 2);
                    fileViewHolder.ivImage.setImageURI(uploadImageUri);
                }
                break;
                case UploadFile.NOT_UPLOAD: {
                    fileViewHolder.tvLoading.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                    fileViewHolder.tvLoading.setText("未上传");
                    fileViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    setImg(fileViewHolder.ivImage, uploadFile.getLocalFilePath());
                }
                break;

                case UploadFile.UPLOAD_FAIL: {
                    fileViewHolder.tvLoading.setBackgroundResource(R.mipmap.bg_default_add);
                    fileViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    setImg(fileViewHolder.ivImage, uploadFile.getLocalFilePath());
                }
                break;
                case UploadFile.UPLOADLOADING: {
                    fileViewHolder.tvLoading.setBackgroundResource(R.mipmap.icon_image_loading);
                    fileViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    setImg(fileViewHolder.ivImage, uploadFile.getLocalFilePath());
                }
                break;
            }
            fileViewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Passes the position captured at bind time as both position and id, with
                        // a null AdapterView.
                        onItemClickListener.onItemClick(null, fileViewHolder.ll, position, position);
                    }
                }
            });
            ViewGroup.LayoutParams lp = fileViewHolder.ll.getLayoutParams();
            // Every tile gets the same height, three quarters of the column width, while its width
            // fills the grid cell.
            lp.height = imageHeight;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fileViewHolder.ll.setLayoutParams(lp);
        } else {
            final AddFileViewHolder addFileViewHolder = (AddFileViewHolder) holder;

            ViewGroup.LayoutParams lp = addFileViewHolder.ll.getLayoutParams();
            lp.height = imageHeight;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            addFileViewHolder.ll.setLayoutParams(lp);
            addFileViewHolder.ivAddFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addFileClickListener != null) {
                        addFileClickListener.onClick(view);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return uploadFileList.size();
    }

    @Override
    public int getItemViewType(int position) {
        UploadFile uploadFile = uploadFileList.get(position);
        int state = uploadFile.getState();
        return state;
    }

    /**
     * Returns the live list with the placeholder included, so callers indexing it must allow for a
     * trailing ADD_FILE entry.
     */
    public List<UploadFile> getDataList() {
        return uploadFileList;
    }

    public void addAllDataList(List<UploadFile> uploadFileList) {
        // Both counts leave out the placeholder. Example: maxCount 9 with seven files plus the
        // placeholder, adding two gives 7 + 2 = 9 ≤ 9. The trailing entry is removed, both files
        // are appended, and addFileImage adds no new placeholder because 9 > 9 fails.
        if (fileCount() + uploadFileList.size() <= maxCount || maxCount == 0) {

            // Relies on the last entry being the placeholder, so the new files land before the
            // placeholder that is added back.
            this.uploadFileList.remove(this.uploadFileList.size() - 1);
            this.uploadFileList.addAll(uploadFileList);
            addFileImage();
            notifyDataSetChanged();
        } else {
            Toast.makeText(context, "超过最多图片张数！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the entry with no count check and no placeholder handling, so the caller must pass
     * the position of a real file.
     */
    public void updateData(UploadFile uploadFile, int position) {
        this.uploadFileList.set(position, uploadFile);
        notifyDataSetChanged();
    }

    public void addData(UploadFile uploadFile) {
        // Strictly below maxCount: with maxCount 9 and 8 files, one more is accepted, and the grid
        // is then full with no add tile.
        if (fileCount() < maxCount || maxCount == 0) {
            this.uploadFileList.remove(this.uploadFileList.size() - 1);
            this.uploadFileList.add(uploadFile);
            addFileImage();
            notifyDataSetChanged();
        } else {
            Toast.makeText(context, "超过最多图片张数！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives the number of real files, the list size minus one when the last entry is the
     * placeholder.
     */
    private int fileCount() {
        int size = this.uploadFileList.size();
        if (size > 0 && this.uploadFileList.get(size - 1).getState() == UploadFile.ADD_FILE) {
            return size - 1;
        }
        return size;
    }

    public void deleteData(int position) {
        this.uploadFileList.remove(position);
        // Removing a file from a full grid frees a slot, so addFileImage brings the add tile back.
        // For example, 9 of 9 becomes 8 files plus the placeholder.
        addFileImage();
        notifyDataSetChanged();
    }

    public void setAddFileClickListener(View.OnClickListener addFileClickListener) {
        this.addFileClickListener = addFileClickListener;
    }

    public void setImg(SimpleDraweeView imageview, String imgUri) {
        setImg(imageview, imgUri, imageWidth, imageHeight);
    }

    public void setImg(SimpleDraweeView imageview, String imgUri, int width, int height) {
        // A null or empty path returns at once and leaves the view as it was.
        if (Utils.stringIsNullOrEmpty(imgUri)) return;
        Uri uri;
        // An "http" prefix in any letter case, which includes https, is parsed as a remote URI.
        // Anything else is taken as a local path and wrapped in a file-scheme URI.
        if (imgUri.toLowerCase().startsWith("http")) {
            uri = Uri.parse(imgUri);
        } else {
            uri = new Uri.Builder()
                    .scheme("file")
                    .path(imgUri)
                    .build();
        }
        // width and height go through dp2px before they become the decode size, so Fresco scales
        // the bitmap down while decoding instead of holding it at full resolution.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(dp2px(width), dp2px(height)))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(imageview.getController())
                .setControllerListener(new BaseControllerListener())
                .setImageRequest(imageRequest)
                .build();
        imageview.setController(controller);
    }

    /**
     * dp 转 px
     */
    public int dp2px(int dp) {
        // applyDimension multiplies by the display density and the cast truncates. At density
        // 2.75, 10 dp gives 27.5, stored as 27.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return pixel;
    }

    private void getImageHeightWidth() {
        // Example: a 1080-pixel screen at density 3 with 3 per row gives (1080 - 30) / 3 = 350
        // wide and 350 * 3 / 4 = 262 high after integer division. imageCount must not be 0, or the
        // division throws.
        imageWidth = (DisplayUtil.getScreenWidth(context) - dp2px(10)) / imageCount;
        if (imageWidth != null && imageWidth > 0) {
            imageHeight = imageWidth * 3 / 4;
        }
    }

    /**
     * Holds the views of a file tile; ll is the clickable frame whose height is set on each bind.
     */
    static class FileViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll;
        private SimpleDraweeView ivImage;
        private TextView tvLoading;
        private TextView tvImageName;
        private TextView tvLoadingProgress;

        public FileViewHolder(View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ivImage = (SimpleDraweeView) itemView.findViewById(R.id.ivImage);
            tvLoading = (TextView) itemView.findViewById(R.id.tvLoading);
            tvImageName = (TextView) itemView.findViewById(R.id.tvImageName);
            tvLoadingProgress = (TextView) itemView.findViewById(R.id.tvLoadingProgress);
        }
    }

    /**
     * Holds the add tile. Only ivAddFile carries the click, while ll is resized the same way as
     * file tiles.
     */
    static class AddFileViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAddFile;
        private LinearLayout ll;

        public AddFileViewHolder(View itemView) {
            super(itemView);
            this.ivAddFile = (ImageView) itemView.findViewById(R.id.ivAddFile);
            this.ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }
}
