/*
 * Builds a filter bar inside a Fragment's layout and keeps the chosen conditions. Tabs from addTab
 * open a child filter Fragment in flFilter and close it on a second tap. Tabs from addScreenTab
 * close that panel and run the caller's listener instead. The tag adapter's data list is the only
 * store of conditions: changed appends to it and the tag delete button removes from it, and both
 * paths redraw the tags, close the panel and run onChanged. items reads back the conditions of one
 * class.
 */
package com.beldetor.business.util.help;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.auction.CWFilterSelectedAdapter;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表上方的筛选栏（页面布局中 vsFilterBar 展开的 cw_layout_filter_bar）：一排筛选项，点开的筛选页显示在列表上方的 flFilter 中，再点同一项收起；
 * 下面一行是已选条件的标签（CWFilterSelectedAdapter），点 × 删去一个条件。已选条件就是标签列表本身，页面按它组请求，
 * 条件有变化时调用 onChanged。
 */
public class CWFilterBarHelper {
    private final Fragment fragment;
    private final View flFilter;
    private final LinearLayout llTabs;
    private final CWFilterSelectedAdapter selectedAdapter;
    private final Runnable onChanged;
    /**
     * The tab whose panel is open, or null. It is compared by identity, which is how a second tap
     * on the same tab closes the panel.
     */
    private View shownTab;

    public CWFilterBarHelper(Fragment fragment, View root, Runnable onChanged) {
        this.fragment = fragment;
        this.onChanged = onChanged;
        ((ViewStub) root.findViewById(R.id.vsFilterBar)).inflate();
        // vsFilterBar was inflated on the line above and is gone from the layout afterwards, so
        // each root view can have only one helper.
        llTabs = (LinearLayout) root.findViewById(R.id.llFilterTabs);
        flFilter = root.findViewById(R.id.flFilter);
        RecyclerView rvSelected = (RecyclerView) root.findViewById(R.id.rvFilterSelected);
        // Horizontal, so the selected tags scroll in a single row.
        rvSelected.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new CWFilterSelectedAdapter(fragment.getActivity(), new ArrayList<Object>());
        selectedAdapter.setOnItemDeClickListener(new CWFilterSelectedAdapter.OnItemDeClickListener() {
            @Override
            public void onDelClick(View view, int position) {
                selectedAdapter.getData().remove(position);
                // An empty list reuses changed for the redraw, panel close and onChanged call
                // without adding anything.
                changed(new ArrayList<Object>());
            }
        });
        rvSelected.setAdapter(selectedAdapter);
    }

    public interface FilterFactory {
        Fragment create();
    }

    /**
     * 筛选项：点击时用当前条件新建筛选页并展开，已展开时收起
     */
    public TextView addTab(String title, final FilterFactory factory) {
        final TextView tab = new TextView(fragment.getActivity());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(fragment.getResources().getColor(R.color.font_color_blank));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shownTab == tab) {
                    close();
                } else {
                    // factory.create runs on every open, so each opening gets a new Fragment.
                    show(tab, factory.create());
                }
            }
        });
        // Width 0 with weight 1 splits the bar evenly among the tabs.
        llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return tab;
    }

    /**
     * 打开筛选页面（Activity）的筛选项：先收起展开的筛选页
     */
    public void addScreenTab(String title, final View.OnClickListener open) {
        // The null factory is never called, because the listener that addTab set is replaced right
        // away.
        addTab(title, null).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first resets the highlighted tab and removes any open panel before the
                // other screen opens.
                close();
                open.onClick(v);
            }
        });
    }

    private void show(View tab, Fragment filter) {
        // Only one tab is orange at a time; the previous tab goes back to the normal colour.
        if (shownTab != null) ((TextView) shownTab).setTextColor(fragment.getResources().getColor(R.color.font_color_blank));
        shownTab = tab;
        ((TextView) tab).setTextColor(fragment.getResources().getColor(R.color.font_color_orange));
        flFilter.setVisibility(View.VISIBLE);
        // replace swaps out any panel already in flFilter. commitAllowingStateLoss does not throw
        // after the Fragment's state is saved, but the change may then be lost on restore.
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.flFilter, filter).commitAllowingStateLoss();
    }

    public void close() {
        if (shownTab != null) ((TextView) shownTab).setTextColor(fragment.getResources().getColor(R.color.font_color_blank));
        shownTab = null;
        flFilter.setVisibility(View.GONE);
        Fragment filter = fragment.getChildFragmentManager().findFragmentById(R.id.flFilter);
        // With nothing open, this only resets colours and hides the container.
        if (filter != null) fragment.getChildFragmentManager().beginTransaction().remove(filter).commitAllowingStateLoss();
    }

    public CWFilterSelectedAdapter getSelectedAdapter() {
        return selectedAdapter;
    }

    /**
     * 筛选页确定后：加上新选的条件（“不限”这类空值的选项不算条件），收起筛选页，按新条件重新加载
     */
    public void changed(List<?> chosen) {
        for (Object item : chosen) {
            // Conditions whose value1 fails Utils.stringIsValid are skipped, such as an
            // unrestricted option. The rest are appended in order, with no check for items already
            // present.
            if (item instanceof CWCommonFilter && !Utils.stringIsValid(((CWCommonFilter) item).getValue1())) continue;
            selectedAdapter.getData().add(item);
        }
        selectedAdapter.notifyDataSetChanged();
        close();
        // onChanged runs last, after the tags are redrawn and the panel is closed.
        onChanged.run();
    }

    /**
     * 某类已选条件（selectedAdapter.getData() 中该类的项）
     */
    public <T> ArrayList<T> items(Class<T> kind) {
        ArrayList<T> items = new ArrayList<>();
        for (Object item : selectedAdapter.getData()) {
            // isInstance also matches subclasses, and the result keeps the tags' order.
            if (kind.isInstance(item)) items.add(kind.cast(item));
        }
        return items;
    }
}
