/*
 * Shows a quick navigation menu as a popup list of QuickMenusBean names, with a marker icon on the
 * checked entry. A click leaves only the clicked entry checked, refreshes the list and passes that
 * bean's index to the registered OnItemClickListener. The constructor also keeps the target
 * RecyclerView and its LinearLayoutManager, which two private helpers use to scroll the list to a
 * position. show places the popup against an anchor view with PopupWindowUtil and swaps the
 * background depending on which side it opens on.
 */
package com.beldetor.business.activity.auction;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.util.PopupWindowUtil;
import com.beldetor.business.view.pupup.entity.QuickMenusBean;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.view.NoScrollListView;

import java.util.List;

/**
 * 快速导航菜单
 */
public class CWAVDQuickMenusAlert extends PopupWindow {
    private Context mContext;
    private View parentView;
    private List<QuickMenusBean> quickMenusBeanList;
    private NoScrollListView lvMenus;
    private AbstractBaseAdapter abstractBaseAdapter;
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView recyclerView;
    public LinearLayoutManager rvLayoutManager;
    private boolean move = false;
    private PopupWindowUtil popupWindowUtil;

    public CWAVDQuickMenusAlert(Context context, List<QuickMenusBean> quickMenusBeanList, @NonNull RecyclerView recyclerView) {
        super(context);
        mContext = context;
        this.quickMenusBeanList = quickMenusBeanList;
        this.recyclerView = recyclerView;
        // The cast requires the RecyclerView to use a LinearLayoutManager; any other layout
        // manager type throws ClassCastException here.
        rvLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        initView(context);
        setPop();
    }

    private void initView(Context context) {
        // The guard makes inflation, adapter creation and listener wiring happen at most once per
        // instance.
        if (parentView == null) {
            parentView = View.inflate(context, R.layout.cw_layout_vehicledetail_quickmenu, null);
            setContentView(parentView);
            parentView.setBackgroundResource(R.mipmap.cw_bg_follow_below);
            lvMenus = parentView.findViewById(R.id.lvMenus);
            abstractBaseAdapter = new AbstractBaseAdapter<QuickMenusBean>(context,
                    R.layout.cw_item_quick_menu, quickMenusBeanList) {
                @Override
                protected void fillInView(final int position, View view, QuickMenusBean item) {
                    TextView tvName = view.findViewById(R.id.tvName);
                    tvName.setTextColor(CWAVDQuickMenusAlert.this.mContext.getResources().getColor(R.color.pure_white));
                    Drawable drawable = null;
                    // Unchecked rows pass a null drawable, which removes any left icon from the
                    // TextView.
                    if (item.isCheck()) {
                        drawable = CWAVDQuickMenusAlert.this.mContext.getResources().getDrawable(R.mipmap.icon_bit_orange);
                        // setCompoundDrawables draws using the drawable's current bounds, so
                        // without setBounds the icon would have zero size and not appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    tvName.setCompoundDrawables(drawable, null, null, null);
                    tvName.setText(item.getName());
                }
            };
            lvMenus.setAdapter(abstractBaseAdapter);

            lvMenus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Each item's flag is rewritten, so after the loop only the clicked
                        // position is checked.
                        for (int i = 0; i < abstractBaseAdapter.getCount(); i++) {
                            ((QuickMenusBean) abstractBaseAdapter.getItem(i)).setCheck(position == i);
                        }
                        abstractBaseAdapter.notifyDataSetChanged();

                        //计算滚动条位置
                        QuickMenusBean quickMenusBean = (QuickMenusBean) abstractBaseAdapter.getItem(position);
                        // The listener gets the bean's own index, not the list position. For
                        // example, clicking the third entry whose index is 7 reports 7.
                        int scrollPosition = quickMenusBean.getIndex();
                        Log.d("scrollToPosition", scrollPosition + "");
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(scrollPosition);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    private void setPop() {
        // With a background drawable set, a focusable, outside-touchable PopupWindow is dismissed
        // by touches outside it and by the back key.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
    }

    public interface OnItemClickListener {
        /**
         * Callback method to be invoked when a menu item has been clicked.
         *
         * @param scrollPosition The index of the clicked menu item.
         */
        void onItemClick(int scrollPosition);
    }

    public void show(View v) {
        if(popupWindowUtil==null){
            popupWindowUtil=new PopupWindowUtil();
        }

        // The popup is shifted 15 dp to the left of the computed x. For example, at density 2 a
        // computed x of 300 px becomes 270 px.
        int xcompan = DisplayUtil.dip2px(mContext, 15);
        int[] locate = popupWindowUtil.calculatePopWindowPos(v, parentView);
        // The background follows where PopupWindowUtil decided to place the popup, so the view
        // initView set up gets the matching variant each time it is shown.
        if(popupWindowUtil.isNeedShowUp()){
            parentView.setBackgroundResource(com.beldetor.library.R.mipmap.cw_bg_follow_below);
        }else{
            parentView.setBackgroundResource(com.beldetor.library.R.mipmap.cw_bg_follow_up);
        }
        locate[0] = locate[0] - xcompan;

        // START|TOP makes locate[0] and locate[1] offsets from the window's top-start corner.
        showAtLocation(v, Gravity.START | Gravity.TOP, locate[0], locate[1]);
    }

    /**
     * 滑动到指定位置
     *
     * @param position 目标位置
     * @param isScroll true：延迟 100ms 后再向上回滚 90dp
     */
    private void smoothMoveToPosition(final int position, boolean isScroll) {
        // 第一个可见位置
        int firstItem = rvLayoutManager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = rvLayoutManager.findLastVisibleItemPosition();
        // Both visible positions can be RecyclerView.NO_POSITION (-1) when the list has no
        // laid-out children.
        Log.d("smoothMoveToPosition", "firstItem" + firstItem + " lastItem" + lastItem + " n" + position);
        // There are three cases: at or before the first visible item, within the visible range, or
        // past the last visible item.
        if (position <= firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就scrollToPosition可以直接跳转，
            recyclerView.scrollToPosition(position);
            Log.d("smoothMoveToPosition", "first" + position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 和lastItem之间(显示在当前屏幕)，scrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // getChildAt takes a child index, which is the adapter position minus firstItem. For
            // example, position 12 with firstItem 10 is child 2.
            int top = recyclerView.getChildAt(movePosition).getTop();
            // This leaves the item's top 150 px below the list's top. For example, a top of 600
            // scrolls by 450.
            recyclerView.scrollBy(0, top - 150);
            Log.d("smoothMoveToPosition", "middle" + (top - 150) + ":" + position);
        } else {
            //如果要跳转的位置在最后可见项之后，则调用scrollToPosition将要跳转的位置滚动到可见位置
            recyclerView.scrollToPosition(position);
            Log.d("smoothMoveToPosition", "end" + position);
            move = true;
        }
        // After 100 ms the list scrolls back up by 90 dp, which is 270 px at density 3.
        if (isScroll)
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollBy(0, -DisplayUtil.dip2px(mContext, 90));
                    Log.d("smoothMoveToPosition", "isScroll" + (-DisplayUtil.dip2px(mContext, 90)));
                }
            }, 100);
    }

    /**
     * 平滑滚动
     *
     * @param position 目标位置
     */
    private void smoothMoveToPosition2(int position) {
        // 第一个可见位置
        int firstItem = rvLayoutManager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = rvLayoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 和lastItem之间(显示在当前屏幕)，smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            // There is no offset here, unlike the immediate variant, so the item's top lines up
            // with the list's top edge.
            recyclerView.smoothScrollBy(0, top);
        } else {
            //如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            recyclerView.smoothScrollToPosition(position);
            move = true;
        }
    }

    /**
     * Register a callback to be invoked when a menu item has been clicked.
     *
     * @param onItemClickListener The callback that will be invoked.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
