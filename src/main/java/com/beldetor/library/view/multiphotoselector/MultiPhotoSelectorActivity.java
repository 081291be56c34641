/*
 * Builds its whole UI in code: a bar with cancel, title and done, above a three-column grid of
 * image files read from MediaStore, newest first. Tapping a cell toggles its path in
 * selectedPaths, whose order is the tap order, and each selected cell shows its 1-based place in
 * that list. Done returns RESULT_OK with the list under the imagePaths extra; cancel returns
 * RESULT_CANCELED. loadImages runs in onCreate after the adapter exists, because it notifies it.
 * updateDone keeps the done button's label, enabled state and alpha in step with the selection.
 */
package com.beldetor.library.view.multiphotoselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册多选图片：网格列出设备上的图片（新的在前），点选/取消，点“完成”以RESULT_OK返回，
 * 结果Intent的"imagePaths"为所选图片的文件路径（ArrayList&lt;String&gt;，按选择顺序）。
 */
public class MultiPhotoSelectorActivity extends Activity {
    public static final int REQUEST_CODE_MULTI_PHOTO_SELECTOR = 1001;
    /**
     * Result extra key; its value is the ArrayList of selected file paths in selection order.
     */
    private static final String EXTRA_IMAGE_PATHS = "imagePaths";

    private static final int COLOR_BAR = Color.parseColor("#FF7B04");

    /**
     * Path of every listed image in grid order; adapter positions index into it directly.
     */
    private final List<String> allPaths = new ArrayList<>();
    /**
     * Declared as ArrayList because it is passed to putStringArrayListExtra; its order is the tap
     * order.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private TextView tvDone;
    private PhotoAdapter adapter;
    /**
     * Side length in pixels of each square cell, computed once in onCreate.
     */
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        int barHeight = (int) (48 * density);
        int padding = (int) (12 * density);
        int spacing = (int) (2 * density);
        // Three columns share the screen width minus the two gaps between them. Example: 1080 px
        // at density 3 gives spacing 6 and cellSize (1080 - 12) / 3 = 356.
        cellSize = (getResources().getDisplayMetrics().widthPixels - spacing * 2) / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // 顶部栏：取消 / 标题 / 完成(n)
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(COLOR_BAR);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvCancel = barText("取消", padding);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        bar.addView(tvCancel);
        TextView tvTitle = barText("选择图片", padding);
        tvTitle.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the title take all the space between cancel and done.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvDone = barText("完成", padding);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The extra holds the list as it stands at tap time, and the activity finishes
                // right after.
                data.putStringArrayListExtra(EXTRA_IMAGE_PATHS, selectedPaths);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bar.addView(tvDone);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = allPaths.get(position);
                // remove returns false when the path was not selected, so one tap toggles it: a
                // new path is appended at the end, a selected one is taken out, and every later
                // selection's number drops by one.
                if (!selectedPaths.remove(path)) {
                    selectedPaths.add(path);
                }
                updateDone();
                // The whole grid is refreshed because removing one path renumbers the badges of
                // all later selections.
                adapter.notifyDataSetChanged();
            }
        });
        // Height 0 with weight 1 makes the grid fill everything below the bar.
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadImages();
        // Sets the starting state for an empty selection: plain label, disabled and half
        // transparent.
        updateDone();
    }

    private TextView barText(String text, int padding) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private void updateDone() {
        // The label shows the count, e.g. three selected gives 完成(3); with none selected the
        // button is disabled and dimmed.
        tvDone.setText(selectedPaths.isEmpty() ? "完成" : "完成(" + selectedPaths.size() + ")");
        tvDone.setEnabled(!selectedPaths.isEmpty());
        tvDone.setAlpha(selectedPaths.isEmpty() ? 0.5f : 1f);
    }

    /**
     * 读取媒体库里的图片路径，新添加的在前；没有读取权限时列表为空
     */
    private void loadImages() {
        allPaths.clear();
        Cursor cursor = null;
        try {
            // Only the DATA column, the file path, is requested, sorted by DATE_ADDED descending
            // so the newest images come first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with a null path or a file no longer on disk are skipped, so allPaths can
                // be shorter than the cursor.
                if (path != null && new File(path).exists()) {
                    allPaths.add(path);
                }
            }
        } catch (SecurityException e) {
            // 没有存储权限
        } finally {
            // Closed in finally so the cursor is released on both the normal path and the
            // SecurityException path.
            if (cursor != null) cursor.close();
        }
        // Needs the adapter created in onCreate before this call.
        adapter.notifyDataSetChanged();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return allPaths.size();
        }

        @Override
        public String getItem(int position) {
            return allPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are FrameLayouts built just below, with the image at child 0 and the
            // badge at child 1; the lookups further down rely on that order.
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MultiPhotoSelectorActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                cell.addView(new SimpleDraweeView(MultiPhotoSelectorActivity.this));
                TextView tvCheck = new TextView(MultiPhotoSelectorActivity.this);
                tvCheck.setTextColor(Color.WHITE);
                tvCheck.setGravity(Gravity.CENTER);
                // The badge is a square a quarter of the cell wide, pinned to the top end corner.
                int size = cellSize / 4;
                cell.addView(tvCheck, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            String path = allPaths.get(position);
            ((SimpleDraweeView) cell.getChildAt(0)).setImageURI(Uri.fromFile(new File(path)));
            TextView tvCheck = (TextView) cell.getChildAt(1);
            // indexOf gives the selection order; -1 means not selected, which leaves the badge
            // empty on a translucent dark background.
            int index = selectedPaths.indexOf(path);
            // 选中的格子右上角显示选择序号
            tvCheck.setText(index >= 0 ? String.valueOf(index + 1) : "");
            tvCheck.setBackgroundColor(index >= 0 ? COLOR_BAR : Color.parseColor("#66000000"));
            return cell;
        }
    }
}
