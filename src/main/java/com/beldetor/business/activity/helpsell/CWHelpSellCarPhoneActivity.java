/*
 * Shows car photos passed in intent extras, in a ViewPager holding a single
 * CWAVDetailPhotosFragment. initData reads the extras and sets the header. bindView passes the
 * image site URL and the car image list to the fragment as arguments, then links the pager to a
 * hidden TabLayout.
 */
package com.beldetor.business.activity.helpsell;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.adapter.common.CWFragmentPageViewAdapter;
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.beldetor.business.fragment.auction.CWAVDetailPhotosFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帮卖-车辆图片查看
 */

public class CWHelpSellCarPhoneActivity extends CWCommonBaseActivity {

    private List<CWASDetailCarKeyValue>  jianCeImg,carImg;
    private List<Fragment> fragments = new ArrayList<>();
    public String imageSiteUrl;
    private int type;

    @Override
    protected int getContentView() {
        return R.layout.cw_layout_help_sell_phone;
    }


    @Override
    protected void initData() {
        // Both lists are cast unchecked from Serializable extras; if an extra is absent the field
        // is null.
        jianCeImg = (List<CWASDetailCarKeyValue>) getIntent().getSerializableExtra("YgcDarDetailJianCeImg");
        carImg = (List<CWASDetailCarKeyValue>) getIntent().getSerializableExtra("YgcDarDetailCarImg");
        imageSiteUrl = getIntent().getStringExtra("imageSiteUrl");
        // type is 1 when the "type" extra is absent.
        type = getIntent().getIntExtra("type", 1);
        CWActivityHeaderHelper headerHelper=new CWActivityHeaderHelper(this);
        headerHelper.initHeader("车辆图片查看", true);
    }

    @Override
    protected void bindView() {

       // One title for the one fragment; titles and fragments go to the adapter together and line
       // up by index.
       String []titles = { "车辆图片"};

        Bundle bundle;

        //车辆图片
        bundle = new Bundle();
        bundle.putString("imageSiteUrl", imageSiteUrl);
        // Of the two lists, only carImg goes to the fragment, under the key "carImgs";
        // imageSiteUrl goes with it under "imageSiteUrl".
        bundle.putSerializable("carImgs", (Serializable) carImg);
        CWAVDetailPhotosFragment carPhontos = new CWAVDetailPhotosFragment();
        carPhontos.setArguments(bundle);
        fragments.add(carPhontos);

        ViewPager pager = (ViewPager) findViewById(R.id.smarttab_viewpager);
        pager.setAdapter(new CWFragmentPageViewAdapter(getSupportFragmentManager(), fragments, titles));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The tab strip is hidden but still linked to the pager through setupWithViewPager.
        tabLayout.setVisibility(View.GONE);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setupWithViewPager(pager);

    }
}
