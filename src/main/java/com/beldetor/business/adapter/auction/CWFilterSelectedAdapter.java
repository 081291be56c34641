/*
 * Backs a RecyclerView of removable chips that summarise the filters currently chosen. The list
 * holds mixed entity types, including session dates, cities, brands and series, common filters,
 * plate addresses and institutions, and onBindViewHolder picks each label format through a chain
 * of instanceof checks. The clear methods edit the shared list in place and none of them notifies
 * the adapter, so callers must call a notify method afterwards. The get methods return new lists
 * filtered by type. Tapping a chip's delete icon passes the bound position to the listener set
 * through setOnItemDeClickListener.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASGetfilterDateListComplete;
import com.beldetor.business.entity.auction.CWASGhInstitution;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.common.CWCarBrandChoice;
import com.beldetor.business.entity.common.CWCarPlateAddressChild;
import com.beldetor.business.entity.common.CWCarSeriesChoice;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.entity.common.CWCommonFilterSelected;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.library.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 筛选标签适配器
 */
public class CWFilterSelectedAdapter extends RecyclerView.Adapter<CWFilterSelectedAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * Stored as given, so the caller and this adapter edit the same list. getItemCount reads its
     * size, so it must not be null.
     */
    private List<Object> mDatas = null;
    /**
     * Optional; while it is null, binding attaches no click handler to delete icons.
     */
    private OnItemDeClickListener mOnItemDeClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Overwritten on every bind with the position the holder was last bound to.
         */
        public int position;
        public RelativeLayout rlTag;
        public TextView tvTag;
        public ImageView ivDel;

        public ViewHolder(View view) {
            super(view);
            this.position = position;
            rlTag = (RelativeLayout) view.findViewById(R.id.rlTag);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
            ivDel = (ImageView) view.findViewById(R.id.ivDel);
        }

    }

    public CWFilterSelectedAdapter(Context context, List<Object> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    /**
     * 获取数据源
     */
    public List<Object> getData() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false: the RecyclerView attaches the view itself, while the
        // parent still supplies the layout params.
        View view = mInflater.inflate(R.layout.cw_item_as_selected_filter, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.position = position;

        // Types are tested in order and the first match wins. An object of none of these types
        // leaves the tag showing whatever text the recycled holder had before.
        if (mDatas.get(position) instanceof CWASGetfilterDateListComplete) {
            CWASGetfilterDateListComplete entity = (CWASGetfilterDateListComplete) mDatas.get(position);
            viewHolder.tvTag.setText(Utils.toString(entity.getSessionDate()));
        } else if (mDatas.get(position) instanceof CWCityALLByAuctionPlace) {
            CWCityALLByAuctionPlace entity = (CWCityALLByAuctionPlace) mDatas.get(position);
            viewHolder.tvTag.setText(Utils.toString(entity.getName()));
        } else if (mDatas.get(position) instanceof CWCarSeriesChoice) {
            CWCarSeriesChoice entity = (CWCarSeriesChoice) mDatas.get(position);
            // When the series name contains 不限, only the brand name is shown. Otherwise the brand
            // and series names are joined, e.g. brand "A" and series "B" give "AB".
            if (Utils.toString(entity.getName()).contains("不限")){
                viewHolder.tvTag.setText(Utils.toString(entity.getBranName()));
            }else {
                viewHolder.tvTag.setText(Utils.toString(entity.getBranName())+Utils.toString(entity.getName()));
            }
        } else if (mDatas.get(position) instanceof CWCarBrandChoice) {
            CWCarBrandChoice entity = (CWCarBrandChoice) mDatas.get(position);
            // Same rule for brands, with the group name as the prefix.
            if (Utils.toString(entity.getName()).contains("不限")){
                viewHolder.tvTag.setText(Utils.toString(entity.getGroupName()));
            }else {
                viewHolder.tvTag.setText(Utils.toString(entity.getGroupName())+Utils.toString(entity.getName()));
            }
        } else if (mDatas.get(position) instanceof CWCommonFilter) {
            CWCommonFilter entity = (CWCommonFilter) mDatas.get(position);
            // View types 11, 6, 1 and 10, as well as any calendar selector, show the filter's
            // title unchanged.
            if (entity.getViewType() == 11 || entity.getViewType() == 6
                    || entity.getViewType() == 1 || entity.getViewType() == 10) {
                viewHolder.tvTag.setText(Utils.toString(entity.getTitle()));
            } else if (entity.getSelectorType() == SelectHelper.SelectorType.CALENDAR) {
                viewHolder.tvTag.setText(Utils.toString(entity.getTitle()));
            } else if (entity.getViewType() == 7) {
                // value1 must be non-null and is read as "low-high". For example, "5-10" with unit
                // U shows "5-10U". An upper part equal to 10000 is replaced: "5-10000" shows
                // "5U-不限". Anything that does not split into exactly two parts, such as "5" or
                // "1-2-3", shows empty text.
                String[] arrays = entity.getValue1().split("-");
                if (arrays.length == 2) {
                    // For view type 7 the upper part is compared as a number through
                    // Utils.toNumeric; the fallback branch below compares it as text against
                    // Utils.toString(10000).
                    if (Utils.toNumeric(arrays[1]) == 10000){
                        viewHolder.tvTag.setText(arrays[0] + entity.getUnit() + "-" + "不限");
                    }else {
                        viewHolder.tvTag.setText(arrays[0] + "-" + arrays[1] + entity.getUnit());
                    }
                } else {
                    viewHolder.tvTag.setText("");
                }
            } else {
                String[] arrays = entity.getValue1().split("-");
                if (arrays.length == 2) {
                    if (Utils.toString(arrays[1]).equals(Utils.toString(10000))){
                        viewHolder.tvTag.setText(arrays[0] + entity.getUnit() + "-" + "不限");
                    }else {
                        viewHolder.tvTag.setText(arrays[0] + "-" + arrays[1] + entity.getUnit());
                    }
                } else {
                    viewHolder.tvTag.setText("");
                }
            }
        } else if (mDatas.get(position) instanceof CWCommonFilterSelected) {
            CWCommonFilterSelected entity = (CWCommonFilterSelected) mDatas.get(position);
            viewHolder.tvTag.setText(entity.getTitle());
        } else if (mDatas.get(position) instanceof CWCarSeriesChoice) {
            CWCarSeriesChoice entity = (CWCarSeriesChoice) mDatas.get(position);
            viewHolder.tvTag.setText(entity.getGroupName() + entity.getName());
        } else if (mDatas.get(position) instanceof CWCarPlateAddressChild) {
            CWCarPlateAddressChild entity = (CWCarPlateAddressChild) mDatas.get(position);
            // A plate address shows the province short name followed by the city name.
            viewHolder.tvTag.setText(entity.getProvinceShort() + entity.getCityName());
        } else if (mDatas.get(position) instanceof CWASGhInstitution) {
            CWASGhInstitution entity = (CWASGhInstitution) mDatas.get(position);
            viewHolder.tvTag.setText(entity.getInstitutionName());

        }

        //添加点击事件
        if (mOnItemDeClickListener != null) {
            // The handler captures the position passed to this bind and reports it together with
            // the clicked view.
            viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemDeClickListener.onDelClick(v, position);
                }
            });
        }

    }

    /**
     * 清除指定类型的数据
     *
     * @param selectorType
     */
    public void clearItems(SelectHelper.SelectorType selectorType) {
        // Walks from the end so a removal at i does not shift the indexes still to be visited;
        // walking forward would skip the item after each removal.
        for (int i = getItemCount() - 1; i >= 0; i--) {
            // A common-filter chip is removed only when its selector type matches. Brand and
            // series chips go only for CAR_BRAND, city chips only for CITY, and every other type
            // is left alone.
            if (getData().get(i) instanceof com.beldetor.business.entity.common.CWCommonFilter) {
                if (((com.beldetor.business.entity.common.CWCommonFilter) getData().get(i)).getSelectorType() == selectorType) {
                    getData().remove(i);
                }
            } else if (selectorType == SelectHelper.SelectorType.CAR_BRAND && (getData().get(i) instanceof CWCarBrandChoice || getData().get(i) instanceof CWCarSeriesChoice)) {
                getData().remove(i);
            }else if (selectorType == SelectHelper.SelectorType.CITY && (getData().get(i) instanceof CWCityALLByAuctionPlace)) {
                getData().remove(i);
            }

        }
    }
    /**
     * 清除指定类型的数据
     */
    public void clearAllCity() {
        if (Utils.listIsValid(getData())){
            // Removes through the iterator so the list can shrink during the loop without a
            // ConcurrentModificationException. All city chips go, whatever their position.
            Iterator<Object> it = getData().iterator();
            while (it.hasNext()) {
                Object entity = it.next();
                if (entity instanceof CWCityALLByAuctionPlace) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Removes every session-date chip in place, using the same iterator pattern as clearAllCity.
     */
    public void clearAllTimes() {
        if (Utils.listIsValid(getData())){
            Iterator<Object> it = getData().iterator();
            while (it.hasNext()) {
                Object entity = it.next();
                if (entity instanceof CWASGetfilterDateListComplete) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Removes every institution chip in place, using the same iterator pattern.
     */
    public void clearAllAreas() {
        if (Utils.listIsValid(getData())){
            Iterator<Object> it = getData().iterator();
            while (it.hasNext()) {
                Object entity = it.next();
                if (entity instanceof CWASGhInstitution) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 获取指定类型数据
     *
     * @param selectorType
     */
    public List<com.beldetor.business.entity.common.CWCommonFilter> getItems(SelectHelper.SelectorType selectorType) {
        // Returns a new list in data order. Removing from it leaves the adapter untouched, but its
        // entries are the same objects the chips display.
        List<com.beldetor.business.entity.common.CWCommonFilter> items = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getData().get(i) instanceof CWCommonFilter) {
                CWCommonFilter filter = (CWCommonFilter) getData().get(i);
                if (filter.getSelectorType() == selectorType) {
                    items.add(filter);
                }
            }
        }
        return items;
    }

    /**
     * Collects brand and series chips only when the argument is CAR_BRAND; any other selector type
     * yields an empty list.
     */
    public List<CWCarSeriesChoice> getBrandItems(SelectHelper.SelectorType selectorType) {
        List<CWCarSeriesChoice> items = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (selectorType == SelectHelper.SelectorType.CAR_BRAND && (getData().get(i) instanceof CWCarBrandChoice || getData().get(i) instanceof CWCarSeriesChoice)) {
                items.add((CWCarSeriesChoice) getData().get(i));
            }
        }
        return items;
    }

    /**
     * Like getAreaItems and getTimesItems, returns a fresh list, in data order, of every entry of
     * one type.
     */
    public List<CWCityALLByAuctionPlace> getCityItems() {
        List<CWCityALLByAuctionPlace> items = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getData().get(i) instanceof CWCityALLByAuctionPlace) {
                items.add((CWCityALLByAuctionPlace) getData().get(i));
            }
        }
        return items;
    }

    public List<CWASGhInstitution> getAreaItems() {
        List<CWASGhInstitution> items = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getData().get(i) instanceof CWASGhInstitution) {
                items.add((CWASGhInstitution) getData().get(i));
            }
        }
        return items;
    }

    public List<CWASGetfilterDateListComplete> getTimesItems() {
        List<CWASGetfilterDateListComplete> items = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getData().get(i) instanceof CWASGetfilterDateListComplete) {
                items.add((CWASGetfilterDateListComplete) getData().get(i));
            }
        }
        return items;
    }

    //创建删除点击监听接口
    public interface OnItemDeClickListener {
        /**
         * Receives the clicked delete icon and the adapter position captured when that chip was
         * bound.
         */
        void onDelClick(View view, int position);
    }


    /**
     * Only chips bound after this call get a delete handler, so set it before the list is first
     * shown or rebind afterwards.
     */
    public void setOnItemDeClickListener(OnItemDeClickListener onItemDeClickListener) {
        this.mOnItemDeClickListener = onItemDeClickListener;
    }

}
