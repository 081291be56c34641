/*
 * Shows logistics orders on two swipeable pages, each a LogisticsFragment: page 0 with an empty
 * status and page 1 with status "1". The radio buttons and page swipes both route through
 * changeFragment, which keeps the pager and the checked radio in step. The search header opens a
 * screening screen with the typed keyword and the status of the checked radio. When the launching
 * intent sets "flags", the back key and the title back arrow open the order-logistics web page for
 * the current merchant instead of just closing.
 */
package com.beldetor.business.activity.tool.anjiwuliu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.fragment.weibao.LogisticsFragment;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.business.view.ActivitySearchHeaderHelper;
import com.beldetor.business.view.SearchEditText;
import com.beldetor.library.adapter.HomeFragmentAdapter;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流
 */
public class CWLogisticsActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
    private ImageView ivTitleBack;

    private RadioButton rbAll, rbPay;
    private ViewPager viewpager;
    /**
     * Comes from the "flags" intent extra and stays false when the extra is absent.
     */
    private boolean flags;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private HomeFragmentAdapter homeFragmentAdapter;
    private SearchEditText etSeach;
    private LogisticsFragment logisticsFragment;
    /**
     * Holds the last text searched from the header.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_logistics);
        initLayout();
        rbAll.setOnClickListener(this);
        rbPay.setOnClickListener(this);

        // The first page also gets isOpen true, while the second gets only newStatus "1". Their
        // list order 0 and 1 matches rbAll and rbPay in changeFragment.
        logisticsFragment = new LogisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOpen", true);
        bundle.putString("newStatus", "");
        logisticsFragment.setArguments(bundle);
        fragmentList.add(logisticsFragment);

        // The field is reused, so after this line it refers to the second page.
        logisticsFragment = new LogisticsFragment();
        bundle = new Bundle();
        bundle.putString("newStatus", "1");
        logisticsFragment.setArguments(bundle);
        fragmentList.add(logisticsFragment);

        // The adapter pages follow fragmentList order, so pager index 0 is the "all" page.
        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(homeFragmentAdapter);
        viewpager.setOnPageChangeListener(this);


        new ActivitySearchHeaderHelper(this)
                .initHeader(true, false, "输入单号/发布城市/收车城市查询", new SearchEditText.OnSearchClickListener() {
                    @Override
                    public void onSearchClick(View v) {
                        // The keyword is read when the search is clicked, not while the text is
                        // being typed.
                        keyword = etSeach.getText().toString();
                        Intent intent = new Intent(CWLogisticsActivity.this, CWScreeningActivity.class);
                        intent.putExtra("keyword", keyword);
                        // If neither radio is checked, no newStatus extra is sent.
                        if (rbAll.isChecked()) {
                            intent.putExtra("newStatus", "");
                        } else if (rbPay.isChecked()) {
                            intent.putExtra("newStatus", "1");
                        }
                        startActivity(intent);
                    }
                }, null);
        // The back arrow is shown here and handled in onClick with the same flags rule as the back
        // key.
        ivTitleBack.setVisibility(View.VISIBLE);
        ivTitleBack.setOnClickListener(this);
    }

    private void initLayout() {
        Intent getMsg = getIntent();
        if (null != getMsg && getMsg.hasExtra("flags")) {
            flags = getMsg.getBooleanExtra("flags", false);
        }

        rbAll = (RadioButton) findViewById(R.id.rbAll);
        rbPay = (RadioButton) findViewById(R.id.rbPay);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        etSeach = (SearchEditText) findViewById(R.id.etSeach);
        ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
    }

    @Override
    public void onBackPressed() {
        // With flags set, back opens the order-logistics page and closes this screen instead of
        // the default back behaviour.
        if (flags) {
            sendQiCheWuLiu();
        }else{
            super.onBackPressed();
        }
    }

    private void sendQiCheWuLiu() {
        // The URL is built from the current user's merchant ID, converted to a string.
        CWAccount account = UserUtils.getCurrUser(this);
        String url = new WorkHtmlModel(this).getWorkTaskLogisticsHtmlURL(
                Utils.toString(account.getBeldetorPersonMerchantID()));
        Intent intent = new Intent(this, CWOrderLogisticsActivity.class);
        intent.putExtra("url", url);
         startActivity(intent);
        // Finishing after the start takes this screen off the back stack, so returning from the
        // logistics page skips it.
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // A swipe marks the new page as open, then changeFragment checks the matching radio.
        if (homeFragmentAdapter.getItem(arg0) instanceof LogisticsFragment) {
            ((LogisticsFragment) homeFragmentAdapter.getItem(arg0)).setIsOpen(true);
        }
        changeFragment(arg0);
    }

    @Override
    public void onClick(View v) {
        // Radio clicks move the pager through changeFragment, so the pager and the radios change
        // together.
        if (v.getId() == R.id.rbAll) {
            changeFragment(0);
        } else if (v.getId() == R.id.rbPay) {
            changeFragment(1);
        } else if (R.id.ivTitleBack == v.getId()) {
            if (flags) {
                sendQiCheWuLiu();
            } else {
                finish();
            }
        }
    }

    private void changeFragment(int index) {
        viewpager.setCurrentItem(index, true);
        // The radio is checked only when the page is a LogisticsFragment, and an index other than
        // 0 or 1 leaves both radios as they are.
        if (homeFragmentAdapter.getItem(index) instanceof LogisticsFragment) {
            ((LogisticsFragment) homeFragmentAdapter.getItem(index)).setIsOpen(true);
            switch (index) {
                case 0:
                    rbAll.setChecked(true);
                    break;
                case 1:
                    rbPay.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }
}
