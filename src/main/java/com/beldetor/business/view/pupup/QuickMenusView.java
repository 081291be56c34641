/*
 * Shows a wrap-sized drop-down list of quick-menu entries beside an anchor view and reports the
 * chosen entry to the caller. The constructor stores the caller's list and listener, inflates the
 * layout, attaches an adapter over that same list, and sets up the window. show asks
 * PopupWindowUtil for a position relative to the anchor and swaps the background to match the
 * direction it reports. A tap updates the check flags on the shared beans, redraws the list, and
 * passes on the bean's own index rather than its row position.
 */
package com.beldetor.business.view.pupup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.util.PopupWindowUtil;
import com.beldetor.business.view.pupup.entity.QuickMenusBean;
import com.beldetor.library.util.DisplayUtil;

import java.util.List;

public class QuickMenusView extends PopupWindow {
    private PopupWindowUtil popupWindowUtil;
    private Context mContext;
    private View parentView;
    private CWASDetailComplete carDetail;
    /**
     * The same list object backs the adapter, so check flags set through the adapter are seen
     * here, and the index lookup in the click handler reads the same beans.
     */
    private List<QuickMenusBean> quickMenusBeanList;
    private InnerPopupAdapter innerPopupAdapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public QuickMenusView(Context context, CWASDetailComplete carDetail, List<QuickMenusBean> quickMenusBeanList, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.carDetail = carDetail;
        this.quickMenusBeanList = quickMenusBeanList;
        this.onItemClickListener = onItemClickListener;

        initView(context);
        setPop();
    }

    private void initView(Context context) {
        // In the constructor parentView is still null, so the layout is always inflated there; any
        // later call would keep the first view.
        if (parentView == null) {
            parentView = View.inflate(context, R.layout.cw_popup_quick_menus, null);
            parentView.setBackgroundResource(R.mipmap.cw_bg_follow_below);

            setAdapter();

            setContentView(parentView);
        }
    }


    private void setAdapter() {
        ListView listView = (ListView) parentView.findViewById(R.id.popup_list);
        innerPopupAdapter = new InnerPopupAdapter(mContext, quickMenusBeanList);
        listView.setAdapter(innerPopupAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // With no caller listener a tap changes nothing, not even the check marks.
                if (onItemClickListener != null) {
                    // Sets the tapped row checked and every other row unchecked, so exactly one
                    // entry carries the checked style after a tap.
                    for (int i = 0; i < innerPopupAdapter.getmItemList().size(); i++) {
                        if (position == i) {
                            innerPopupAdapter.getmItemList().get(i).setCheck(true);
                        } else {
                            innerPopupAdapter.getmItemList().get(i).setCheck(false);
                        }
                    }
                    //刷新显示
                    innerPopupAdapter.notifyDataSetChanged();

                    // Example: with beans whose indices are 5, 7 and 9, tapping row 1 checks only
                    // the second bean, and the caller receives 7 as its position argument while id
                    // stays the adapter's row id, 1.
                    onItemClickListener.onItemClick(adapterView,view,quickMenusBeanList.get(position).getIndex(),id);
                }
            }
        });
    }

    private void setPop() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A transparent background is set alongside outside touchability, which older PopupWindow
        // versions need before an outside tap can dismiss the window.
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        //当点击外部边界时，消失
        setOutsideTouchable(true);
    }

    /**
     * 计算popupWindow相对显示位置并显示
     *
     * @param view
     * @param quickMenusBeanList
     */
    public void show(View view, List<QuickMenusBean> quickMenusBeanList) {
        // The helper is created on the first show and reused by later ones.
        if (popupWindowUtil == null) {
            popupWindowUtil = new PopupWindowUtil();
        }

        //向左偏移15dp
        int xOffset = DisplayUtil.dip2px(mContext, 15);
        //判断是否向上弹出
        int[] xyPos = popupWindowUtil.calculatePopWindowPos(view, parentView);
        // The background image is chosen by the direction the helper reports for this anchor.
        if (popupWindowUtil.isNeedShowUp()) {
            parentView.setBackgroundResource(com.beldetor.library.R.mipmap.cw_bg_follow_below);
        } else {
            parentView.setBackgroundResource(com.beldetor.library.R.mipmap.cw_bg_follow_up);
        }
        // Only x is shifted: subtracting the 15dp offset moves the window left of the computed
        // point, and y is used unchanged.
        int x = xyPos[0] - xOffset;
        int y = xyPos[1];

        // With START|TOP gravity, x and y are offsets from the top-left corner of the window that
        // holds the anchor.
        showAtLocation(view, Gravity.START | Gravity.TOP, x, y);
    }

    private static class InnerPopupAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<QuickMenusBean> mItemList;

        public List<QuickMenusBean> getmItemList() {
            return mItemList;
        }

        public void setmItemList(List<QuickMenusBean> mItemList) {
            this.mItemList = mItemList;
        }

        public InnerPopupAdapter(Context context, @NonNull List<QuickMenusBean> items) {
            this.mContext = context;
            this.mItemList = items;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public QuickMenusBean getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself, and that value reaches the caller as the id
            // argument.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the TextView stored in the view's tag, so findViewById runs only
            // when a row is first inflated.
            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_popup_quick_menus_list, parent, false);
                mHolder.mTextView = (TextView) convertView.findViewById(R.id.tvName);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            // Both branches set the text colour and the left drawable, so a recycled row never
            // keeps another row's orange checked style.
            if (getItem(position).isCheck()) {
                mHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.c_ff7b04));
                mHolder.mTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bit_orange,0,0,0);
            }else {
                mHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                mHolder.mTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
            mHolder.mTextView.setText(getItem(position).getName());

            return convertView;
        }

        class ViewHolder {
            public TextView mTextView;
        }
    }
}
