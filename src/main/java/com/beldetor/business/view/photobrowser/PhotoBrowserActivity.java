/*
 * Full-screen photo browser with swipe paging. From the launching intent it reads a title tag, a
 * pipe-joined URL string, optional per-page intros and a start index. It then shows a loading
 * dialog while it fetches a public config. The config callback decides whether to add the
 * watermark suffix to the URLs and only then calls initLayout, so the adapter, which shares the
 * same list, loads the final URLs. Saving looks up the current URL in Fresco's disk cache, then
 * decodes and re-encodes that file into MediaStore on a background task.
 */
package com.beldetor.business.view.photobrowser;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.PublicConfig;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.permission.PermissionCallback;
import com.beldetor.library.util.permission.PermissionUtils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoBrowserActivity extends Activity {
    /**
     * Appended to eligible URLs when watermarking is on; the adapter loads the suffixed string,
     * and saving uses that same string as the cache key.
     */
    private final String WATER_MARK = "/watermark,image_d2F0ZXJtYXJrL2NhcndpbnNfd2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw,x_10,y_10";

    private MultiTouchViewPager viewer;
    private DraweePagerAdapter pagerAdapter;

    /**
     * Default title prefix, replaced by the "tag" extra when it is present.
     */
    private String tag = "图片浏览";
    /**
     * Comes from Arrays.asList, so it is fixed-size: entries can be replaced in place, but nothing
     * can be added or removed. The adapter holds this same list.
     */
    private List<String> items;
    private ArrayList<String> itemsIntro;
    /**
     * Current page; the title, the intro text and the save action all read it.
     */
    private int selectedIndex = 0;

    private Toolbar toolbar;
    private TextView tvIntro;
    private LoadingDialog loadingDialog;
    private PermissionUtils permissionUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browser);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.pure_black).fitsSystemWindows(true).init();
        Intent intent = getIntent();
        if (intent.hasExtra("tag")) {
            tag = intent.getStringExtra("tag");
        }
        if (intent.hasExtra("imgUrls")) {
            String imgUrlJoinStr = intent.getStringExtra("imgUrls");
            if (Utils.stringIsValid(imgUrlJoinStr)) {
                // The pipe is escaped because split takes a regex; "a.jpg|b.jpg" gives two items.
                // An invalid string leaves items null, and initLayout later swaps in an empty
                // list.
                String[] imgUrls = imgUrlJoinStr.split("\\|");
                this.items = Arrays.asList(imgUrls);
            }
        }
        if (intent.hasExtra("itemsIntro")) {
            itemsIntro = intent.getStringArrayListExtra("itemsIntro");

        }
        if (intent.hasExtra("selectedIndex")) {
            selectedIndex = intent.getIntExtra("selectedIndex", 0);

        }

        // This one dialog is reused by the save action, which changes its message.
        loadingDialog = Utils.createProgressDialog(this, "加载中...");
        loadingDialog.show();
        new CommonInfoHelper(this).getPublicConfig(true, new CommonInfoHelper.CommonCallback<PublicConfig>() {
            @Override
            public void report(ResponseInfo<PublicConfig> responseInfo) {
                // The config result can arrive after the activity is closing, so the view setup is
                // skipped in that case.
                if (PhotoBrowserActivity.this == null || isFinishing() || isDestroyed()) {
                    return;
                }

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // Fallback used when there is no config result: watermark unless
                // isSpecialAppOfFive returns true.
                boolean showWatermark = !CustomizedConfigHelp.isSpecialAppOfFive();
                // A config result takes precedence, and a value of 1 means watermark. Only URLs
                // containing "?" get the suffix, added to the end. For example, "h/a.jpg?x=1"
                // becomes "h/a.jpg?x=1" followed by the suffix, while "h/a.jpg" is left unchanged.
                if ((responseInfo != null && responseInfo.result != null ? responseInfo.result.getIsWatermark() == 1 : showWatermark) && Utils.listIsValid(items)) {
                    for (int i = 0; i < items.size(); i++) {
                        if (Utils.stringIsValid(items.get(i)) && items.get(i).contains("?")) {
                            items.set(i, items.get(i) + WATER_MARK);
                        }
                    }
                }

                // Runs after the URL rewrite, because the adapter reads the list as it is when
                // pages are built.
                initLayout();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window is not left attached to a destroyed activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initLayout() {
        viewer = findViewById(R.id.viewer);
        toolbar = findViewById(R.id.toolbar);
        tvIntro = findViewById(R.id.tvIntro);

        // With no URLs the pager gets an empty list, so the count is 0 and no page is built.
        items = items != null ? items : new ArrayList<>();

        pagerAdapter = new DraweePagerAdapter(items);
        viewer.setAdapter(pagerAdapter);
        viewer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping selectedIndex in step with the visible page makes the save action use
                // the photo on screen.
                selectedIndex = position;
                setTitleIntro(selectedIndex);
                setIntro(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selecting the page the pager is already on fires no onPageSelected, for example at index
        // 0, so the intro and title are set explicitly below.
        viewer.setCurrentItem(selectedIndex);

        setIntro(selectedIndex);
        setTitleIntro(selectedIndex);


        toolbar.inflateMenu(R.menu.photobrowser_toolbar_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_save) {
                    if (loadingDialog == null) {
                        loadingDialog = Utils.createProgressDialog(PhotoBrowserActivity.this, "保存中...");
                    }
                    // The message is changed because the same dialog was created with the loading
                    // text.
                    loadingDialog.setMessage("保存中...");

                    if (permissionUtils == null) {
                        permissionUtils = new PermissionUtils(PhotoBrowserActivity.this);
                    }
                    // Only agreed() does any work; denial or cancellation leaves the action
                    // silent.
                    permissionUtils.requestPermission(new PermissionCallback() {
                        @Override
                        public void agreed() {
                            File cacheFile = null;
                            try {
                                // The key is the exact URL string, including any watermark suffix.
                                // If the image is not in the disk cache or the lookup throws,
                                // cacheFile stays null and the save stops without a toast.
                                cacheFile = ((FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache()
                                        .getResource(new SimpleCacheKey(items.get(selectedIndex)))).getFile();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (cacheFile == null) {
                                return;
                            }

                            // Decoding and compressing run off the main thread; onPreExecute and
                            // onPostExecute show and hide the dialog on the main thread.
                            new AsyncTask<File, Object, Boolean>() {
                                @Override
                                protected Boolean doInBackground(File... files) {
                                    String path = savePhoto(files[0]);
                                    // Success means savePhoto returned a non-empty content URI
                                    // string.
                                    return Utils.stringIsValid(path);
                                }

                                @Override
                                protected void onPreExecute() {
                                    if (loadingDialog != null && !loadingDialog.isLoading()) {
                                        loadingDialog.show();
                                    }
                                }

                                @Override
                                protected void onPostExecute(Boolean result) {
                                    if (loadingDialog != null && loadingDialog.isLoading()) {
                                        loadingDialog.dismiss();
                                    }
                                    // A null or false result both report failure.
                                    String message = result != null && result ? "保存成功！" : "保存失败！";
                                    Utils.toast(PhotoBrowserActivity.this, message);
                                }
                            }.execute(cacheFile);

                        }
                        @Override
                        public void denied() {
                        }
                        @Override
                        public void cancel() {
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }
                // Returns false for every item, the save item included.
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setTitleIntro(int selectedIndex) {
        // Example: tag "图片浏览", index 0 and 3 pages give "图片浏览\t1/3". With no items, only the tag
        // is shown.
        String title = Utils.listIsValid(items) ? (tag + "\t" + (selectedIndex + 1) + "/" + pagerAdapter.getCount()) : tag;
        toolbar.setTitle(title);
    }

    private void setIntro(int selectedIndex) {
        // The intro is shown only if the list has an entry at this index. With 2 intros and 3
        // pages, the third page hides the text view.
        if (Utils.listIsValid(itemsIntro) && selectedIndex < itemsIntro.size()) {
            tvIntro.setText(Utils.toString(itemsIntro.get(selectedIndex)));
            tvIntro.setVisibility(View.VISIBLE);
        } else {
            tvIntro.setVisibility(View.GONE);
        }
    }



    /**
     * Returns the MediaStore URI string, or null when the file is missing or insertion fails.
     */
    private String savePhoto(File photoFile) {
        String path = null;
        try {
            if (photoFile != null && photoFile.exists()) {
                path = this.insertImage(PhotoBrowserActivity.this.getContentResolver(), photoFile.getPath(), photoFile.getName(), "file");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }


    /**
     * Decodes the file into a bitmap and stores it through the bitmap overload. On success it
     * broadcasts a media scan for the returned URI. Any exception returns null.
     */
    public String insertImage(ContentResolver cr,
                              String imagePath, String name, String description) {
        String url = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imagePath);
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            url = this.insertImage(cr, bitmap, name, description);
            // The bitmap is freed once it has been compressed into the store.
            bitmap.recycle();

            if (Utils.stringIsValid(url)) {
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse(url)));
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {

            }
        }
        return url;
    }

    /**
     * Creates the MediaStore row first, then writes a JPEG at quality 50 into that row's stream.
     * If the bitmap is null or the write throws, the row is deleted and null is returned;
     * otherwise the row URI string is returned.
     */
    public String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        String url = null;
        Uri imgUri = null;
        try {
            // The row must exist before its output stream can be opened for the image bytes.
            imgUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (source != null) {
                OutputStream imageOut = cr.openOutputStream(imgUri);
                try {
                    source.compress(Bitmap.CompressFormat.JPEG, 50, imageOut);
                } finally {
                    imageOut.close();
                }
            } else {
                // A row without image data is removed so no empty entry stays in the gallery.
                cr.delete(imgUri, null, null);
                imgUri = null;
            }
        } catch (Exception e) {
            // Clean-up after a failed write, so a partly written row does not stay behind.
            if (imgUri != null) {
                cr.delete(imgUri, null, null);
                imgUri = null;
            }
        }
        if (imgUri != null) {
            url = imgUri.toString();
        }
        return url;
    }

    /**
     * Builds one zoomable PhotoDraweeView per page on demand from the list it shares with the
     * activity, and removes views when pages are destroyed.
     */
    public class DraweePagerAdapter extends PagerAdapter {
        private List<String> items;

        public DraweePagerAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(items.get(position));
            controller.setOldController(photoDraweeView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // The listener can get a null ImageInfo; in that case the view is left
                    // unchanged.
                    if (imageInfo == null) {
                        return;
                    }
                    // Passes the decoded width and height to the view so its scaling matches the
                    // real image size.
                    photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });

            photoDraweeView.setController(controller.build());

            try {
                // If adding the view fails, the error is logged and the view is still returned as
                // the page key.
                container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return photoDraweeView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, so the identity check is enough.
            return view == object;
        }
    }
}
