/*
 * Downloads a car's photo data as JSON from a URL passed in the launching intent, then shows the
 * photos in a tabbed pager of photo fragments. initData reads the intent extras, bindView shows a
 * progress dialog and starts the background download, and the task's completion calls init2, which
 * builds the fragments and links the pager to the tab strip. The carInfo field is written on the
 * background thread and read by init2 on the main thread after the task ends. When isBeldetorCheck
 * is 1, five category tabs are built; otherwise one fragment is shown and the tab strip is hidden.
 */
package com.beldetor.business.activity.auction;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.adapter.common.CWFragmentPageViewAdapter;
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.beldetor.business.entity.auction.CWASDetailCarPhotos;
import com.beldetor.business.fragment.auction.CWAVDetailPhotosFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.library.util.Utils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拍品管理——车辆照片管理
 */
public class CWAuctionVehiclePictureManageActivity extends CWCommonBaseActivity {
    /**
     * 照片列表URL端口地址
     */
    public String photosUrl;
    /**
     * 所有车辆具体信息
     */
    private CWASDetailCarPhotos carInfo;
    /**
     * 图片端口地址
     */
    public String imageSiteUrl;
    /**
     * Only the value 1 selects the five-tab layout in init2; any other value gives the single-tab
     * layout.
     */
    private int isBeldetorCheck;

    /**
     * init2 fills this in the same order as its titles array, so fragment i is shown under title
     * i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_av_detail_photos_manage;
    }

    @Override
    protected void initData() {
        // 获取页面传递参数
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("photosUrl")) {
                this.photosUrl = intent.getStringExtra("photosUrl");
            }

            if (intent.hasExtra("imageSiteUrl")) {
                this.imageSiteUrl = intent.getStringExtra("imageSiteUrl");
            }
        }

        // Read with a default of 1, so an intent without this extra gets the five-tab layout.
        isBeldetorCheck = intent.getIntExtra("isBeldetorCheck", 1);
    }

    @Override
    protected void bindView() {
        // Shown before the asynchronous load and dismissed in init2 once the tabs are built, or when
        // the load fails.
        // 加载照片信息
        if (Utils.stringIsValid(photosUrl)) {
            progressDialog.show();
            // If photosUrl is not accepted by Utils.stringIsValid, no dialog is shown, no load
            // starts, and the pager stays empty.
            loadCarPhotos();
        }

        // 修改导航栏信息
        new CWActivityHeaderHelper(this).initHeader("车辆图片查看", true);
    }

    private void init2() {
        // carInfo stays null when the download or parsing failed. The check on context keeps
        // dismiss from running once the activity is finishing or destroyed.
        if (null == carInfo) {
            if (context != null && !context.isFinishing()
                    && !context.isDestroyed()) {
                progressDialog.dismiss();
            }
            return;
        }

        List<CWASDetailCarKeyValue> carImg = carInfo.getCarImg();
        List<CWASDetailCarKeyValue> wgJianCeImg = carInfo.getWgJianCeImg();
        List<CWASDetailCarKeyValue> nsJianCeImg = carInfo.getNsJianCeImg();
        List<CWASDetailCarKeyValue> gjJianCeImg = carInfo.getGjJianCeImg();
        List<CWASDetailCarKeyValue> qtJianCeImg = carInfo.getQtJianCeImg();

        TabLayout tabLayout = findViewById(R.id.tabLayout);

        String[] titles = null;
        // Each bundle carries the same image site URL plus one category list under the key
        // carImgs. The order of the five fragments must match the order of the titles.
        if (isBeldetorCheck == 1) {
            titles = new String[]{"车辆图片", "外观照片", "内饰照片", "骨架照片", "其他照片"};

            Bundle bd = new Bundle();
            bd.putString("imageSiteUrl", imageSiteUrl);
            // The cast is checked at runtime, so a non-null list from CWASDetailCarPhotos must
            // implement Serializable or this throws ClassCastException. A null list passes the
            // cast.
            bd.putSerializable("carImgs", (Serializable) carImg);
            CWAVDetailPhotosFragment fragment = new CWAVDetailPhotosFragment();
            fragment.setArguments(bd);
            fragments.add(fragment);

            Bundle bd2 = new Bundle();
            bd2.putString("imageSiteUrl", imageSiteUrl);
            bd2.putSerializable("carImgs", (Serializable) wgJianCeImg);
            CWAVDetailPhotosFragment fragment2 = new CWAVDetailPhotosFragment();
            fragment2.setArguments(bd2);
            fragments.add(fragment2);

            Bundle bd3 = new Bundle();
            bd3.putString("imageSiteUrl", imageSiteUrl);
            bd3.putSerializable("carImgs", (Serializable) nsJianCeImg);
            CWAVDetailPhotosFragment fragment3 = new CWAVDetailPhotosFragment();
            fragment3.setArguments(bd3);
            fragments.add(fragment3);

            Bundle bd4 = new Bundle();
            bd4.putString("imageSiteUrl", imageSiteUrl);
            bd4.putSerializable("carImgs", (Serializable) gjJianCeImg);
            CWAVDetailPhotosFragment fragment4 = new CWAVDetailPhotosFragment();
            fragment4.setArguments(bd4);
            fragments.add(fragment4);

            Bundle bd5 = new Bundle();
            bd5.putString("imageSiteUrl", imageSiteUrl);
            bd5.putSerializable("carImgs", (Serializable) qtJianCeImg);
            CWAVDetailPhotosFragment fragment5 = new CWAVDetailPhotosFragment();
            fragment5.setArguments(bd5);
            fragments.add(fragment5);
        } else {
            titles = new String[]{"车辆图片"};
            // The strip is hidden but is still linked to the pager below, so the single title is
            // kept.
            tabLayout.setVisibility(View.GONE);

            Bundle bd = new Bundle();
            bd.putString("imageSiteUrl", imageSiteUrl);
            bd.putSerializable("carImgs", (Serializable) carImg);
            CWAVDetailPhotosFragment fragment = new CWAVDetailPhotosFragment();
            fragment.setArguments(bd);
            fragments.add(fragment);
        }

        ViewPager viewPager = findViewById(R.id.smarttab_viewpager1);
        // The adapter pairs the fragments list with the titles array by index, and the tab labels
        // come from these titles.
        CWFragmentPageViewAdapter adapter = new CWFragmentPageViewAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setupWithViewPager(viewPager);

        if (context != null && !context.isFinishing()
                && !context.isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 加载数据
     */
    protected void loadCarPhotos() {
        // 异步加载数据
        new AsyncTask<String, String, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                // This is the photosUrl value passed to execute at the end of loadCarPhotos.
                String urlString = params[0];
                String json = null;
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(urlString).build();
                try {
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        // string() reads the whole body into memory. A failed status closes the
                        // response and leaves json null, which counts as failure below.
                        json = response.body().string();
                        Log.i("loadCarInfo", json);
                    } else {
                        response.close();
                    }
                } catch (IOException e) {
                    json = null;
                    e.printStackTrace();
                }

                // A network IOException, a non-successful status and an empty body all end here
                // with false.
                if (Utils.stringIsNullOrEmpty(json))
                    return false;

                try {
                    // The JSON is expected to be a single object mapped onto CWASDetailCarPhotos.
                    // The result goes into the activity field that init2 reads later.
                    carInfo = JSONArray.parseObject(json, CWASDetailCarPhotos.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                if (null == carInfo)
                    return false;

                return true;
            }

            // The Boolean result is not used here. init2 decides success only by whether carInfo
            // is null, so it both builds the tabs and dismisses the dialog on failure.
            @Override
            protected void onPostExecute(Boolean result) {
                // 初始化数据
                init2();
            }
        }.execute(photosUrl);
    }
}
