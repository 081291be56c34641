/*
 * Lists maintenance history orders in four swipeable tabs: all orders, plus statuses "1", "2" and
 * "3". Each tab is a WeibaoHistoryFragmeng that receives its status through a "newStatus"
 * argument. The four radio buttons and the pager are kept in step through changeFragment, which is
 * reached from button taps, swipes and the start-up default. The "defaultShowType" extra picks the
 * starting tab. The search header does not filter here; it passes the typed keyword and the
 * checked tab's status to CWWeibaoScreeningActivity.
 */
package com.beldetor.business.activity.tool.weibao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.fragment.weibao.WeibaoHistoryFragmeng;
import com.beldetor.business.view.ActivitySearchHeaderHelper;
import com.beldetor.business.view.SearchEditText;
import com.beldetor.library.adapter.HomeFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/** 维保历史activity
 */
public class CWWeibaoHistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewpager;
    /**
     * Each button maps to one page index: rbAll 0, rbPay 1, rbGenerated 2, rbGenerate 3.
     */
    private RadioButton rbAll, rbPay, rbGenerated, rbGenerate;
    private SearchEditText etSeach;

    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private HomeFragmentAdapter homeFragmentAdapter;

    /**
     * This field is reused while the four pages are built, so afterwards it refers only to the
     * last one, at index 3.
     */
    private WeibaoHistoryFragmeng weibaoHistoryFragment;

    /**
     * Holds the last searched text, which is only passed on to the screening intent.
     */
    private String keyword = "";
    private int defaultShowType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_weibao_history);

        initLayout();

        rbAll.setOnClickListener(this);
        rbPay.setOnClickListener(this);
        rbGenerated.setOnClickListener(this);
        rbGenerate.setOnClickListener(this);

        // An absent extra gives 0, which falls to the default case and leaves the first tab
        // showing.
        defaultShowType = getIntent().getIntExtra("defaultShowType", 0);

        weibaoHistoryFragment = new WeibaoHistoryFragmeng();
        Bundle bundleAll = new Bundle();
        // Only the first tab starts open through its arguments. The others are marked open when
        // changeFragment or onPageSelected reaches them.
        bundleAll.putBoolean("isOpen", true);
        // The empty status matches the empty newStatus that search sends when rbAll is checked.
        bundleAll.putString("newStatus", "");
        weibaoHistoryFragment.setArguments(bundleAll);
        fragmentList.add(weibaoHistoryFragment);

        weibaoHistoryFragment = new WeibaoHistoryFragmeng();
        Bundle bundlePayed = new Bundle();
        bundlePayed.putString("newStatus","1");
        weibaoHistoryFragment.setArguments(bundlePayed);
        fragmentList.add(weibaoHistoryFragment);

        weibaoHistoryFragment = new WeibaoHistoryFragmeng();
        Bundle bundleGeording = new Bundle();
        bundleGeording.putString("newStatus","2");
        weibaoHistoryFragment.setArguments(bundleGeording);
        fragmentList.add(weibaoHistoryFragment);

        weibaoHistoryFragment = new WeibaoHistoryFragmeng();
        Bundle bundleGerenated = new Bundle();
        bundleGerenated.putString("newStatus", "3");
        weibaoHistoryFragment.setArguments(bundleGerenated);
        fragmentList.add(weibaoHistoryFragment);

        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(homeFragmentAdapter);
        viewpager.setOnPageChangeListener(this);

        // Search results open in another screen, and the tabs here keep their current contents.
        new ActivitySearchHeaderHelper(this).initHeader(true, false, "输入VIN/发动机号查询", new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                keyword = etSeach.getText().toString();
                Intent intent = new Intent(CWWeibaoHistoryActivity.this, CWWeibaoScreeningActivity.class);
                intent.putExtra("keyword", keyword);
                // The status values mirror the fragment arguments by index. If no button is
                // checked, the intent carries no newStatus extra.
                if(rbAll.isChecked()) intent.putExtra("newStatus", "");
                else if(rbPay.isChecked()) intent.putExtra("newStatus", "1");
                else if(rbGenerated.isChecked()) intent.putExtra("newStatus", "2");
                else if(rbGenerate.isChecked()) intent.putExtra("newStatus", "3");
                startActivity(intent);
            }
        }, null);

        // defaultShowType values are offset from page indexes: 2 opens index 1, 3 opens index 2
        // and 4 opens index 3. For example, 3 calls changeFragment(2), which shows the status "2"
        // tab and checks rbGenerated. Any other value, including 1, keeps index 0.
        switch (defaultShowType){
            case 2://待付款
                changeFragment(1);
                break;
            case 3://已生成
                changeFragment(2);
                break;
            case 4://待生成
                changeFragment(3);
                break;
            default://默认显示全部
                break;
        }
    }

    private void initLayout(){

        rbAll = (RadioButton) findViewById(R.id.rbAll);
        rbPay = (RadioButton) findViewById(R.id.rbPay);
        rbGenerated = (RadioButton) findViewById(R.id.rbGenerated);
        rbGenerate = (RadioButton) findViewById(R.id.rbGenerate);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        etSeach = (SearchEditText) findViewById(R.id.etSeach);
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int arg0) {
    	// Marks the swiped-to page open before syncing the buttons; changeFragment does the same,
    	// so either path leaves it open.
    	if(homeFragmentAdapter.getItem(arg0) instanceof WeibaoHistoryFragmeng){
			((WeibaoHistoryFragmeng)homeFragmentAdapter.getItem(arg0)).setIsOpen(true);
		}
        changeFragment(arg0);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.rbAll) {
            changeFragment(0);
        } else if (v.getId() == R.id.rbPay) {
            changeFragment(1);
        }else if (v.getId() == R.id.rbGenerated) {
            changeFragment(2);
        }else if (v.getId() == R.id.rbGenerate) {
            changeFragment(3);
        }
    }

    /**
     * The button is chosen by index, so this switch has to follow the order of fragmentList. Both
     * the tap path and the swipe path, as well as the start-up default, end here.
     */
    private void changeFragment(int i) {
        viewpager.setCurrentItem(i, true);
        Fragment fragment = homeFragmentAdapter.getItem(i);
        if (fragment instanceof WeibaoHistoryFragmeng) {
            ((WeibaoHistoryFragmeng)fragment).setIsOpen(true);
            switch (i){
            case 0:
                rbAll.setChecked(true);
                break;
            case 1:
                rbPay.setChecked(true);
                break;
            case 2:
                rbGenerated.setChecked(true);
                break;
            case 3:
                rbGenerate.setChecked(true);
                break;
            default:
                break;
            }
        }
    }
}
