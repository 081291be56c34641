/*
 * Renders a two-level region picker in which each row is a province with an expandable grid of its
 * cities, and row 0 is a nationwide entry with a total count. Selection state lives in the
 * ProvinceCity and City objects of mDatas, which both this outer list and the per-row grid
 * adapters read and change. Checking the nationwide row clears every province and city. Checking a
 * city or a province's index-0 cell clears the nationwide row. After each change the affected
 * adapter is told to redraw, so colors follow the flags.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.City;
import com.beldetor.business.entity.common.ProvinceCity;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.CWNoScrollGridView;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;

import java.util.List;

public class CWProvinceCityAdapter extends RecyclerViewCommonAdapter<ProvinceCity> {
    /**
     * Needed to build each row's city grid adapter.
     */
    private Context context;

    public CWProvinceCityAdapter(Context context, List<ProvinceCity> datas) {
        super(context, R.layout.cw_item_province_city, datas);
        this.context = context;
    }

    @Override
    public void convert(CommonViewHolder holder, ProvinceCity s , int positon) {
        TextView tvTag2 = (TextView)holder.getView(R.id.tvTag2);
        TextView tvTag = (TextView)holder.getView(R.id.tvTag);
        ImageView iv = (ImageView)holder.getView(R.id.iv);
        // Row 0 uses the bordered tag tvTag2, whose orange or gray style shows its check flag.
        // Other rows show the province name in tvTag with the image, and their text gets no check
        // styling.
        if(positon == 0){
            tvTag2.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);
            if (s.isCheck()) {
                tvTag2.setTextColor(Color.parseColor("#ff7901"));
                tvTag2.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
            }else{
                tvTag2.setTextColor(Color.parseColor("#797979"));
                tvTag2.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
            }
            iv.setVisibility(View.GONE);
            // The count is written only when it is positive; for example, a count of 120 yields
            // 全国（120).
            if(s.getCount()>0) tvTag2.setText("全国（"+s.getCount()+")");
        }else {
            tvTag2.setVisibility(View.GONE);
            tvTag.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
            tvTag.setTextColor(Color.parseColor("#797979"));
            tvTag.setBackgroundColor(0);
            tvTag.setText(Utils.isNull(s.getProvinceName()));
        }
        final CWNoScrollGridView mGridView = (CWNoScrollGridView)holder.getView(R.id.slvCity);
        final RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);
        //将城市列表显示到GridView中
        if(Utils.listIsValid(mDatas.get(positon).getCityList())){
            setCityGridView(positon,mGridView);
            mGridView.setVisibility(View.VISIBLE);
        } else {
            mGridView.setVisibility(View.GONE);
        }

        // Only row 0 reacts. It clears the check on every other province and on all of their
        // cities, then flips its own flag and redraws the whole list.
        tvTag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(positon == 0){
                    for (int i = 1; i < mDatas.size(); i++) {
                        mDatas.get(i).setCheck(false);
                        if (Utils.listIsValid(mDatas.get(i).getCityList())){
                            for (int j=0;j<mDatas.get(i).getCityList().size();j++) {
                                mDatas.get(i).getCityList().get(j).setCheck(false);
                            }
                        }
                    }
                    mDatas.get(0).setCheck(!mDatas.get(0).isCheck());
                    notifyDataSetChanged();
                }
            }
        });
        // Tapping a row that has cities collapses or expands its grid. That state lives only on
        // the view, so the next bind of the row shows the grid again.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.listIsValid(mDatas.get(positon).getCityList())){
                    if(mGridView.getVisibility()==View.VISIBLE){
                        mGridView.setVisibility(View.GONE);
                    } else {
                        mGridView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Builds the city grid for province p. Cell 0 acts as the whole-province entry and takes its
     * style from the province's check flag, while every other cell follows its own City flag. Each
     * cell shows the city name and its auction car count.
     */
    private void setCityGridView(final int p, CWNoScrollGridView mGridView) {
        //设置适配器
        AbstractBaseAdapter mAdapter = new AbstractBaseAdapter<City>(
                context, R.layout.cw_item_common_city, mDatas.get(p).getCityList()) {
            @Override
            protected void fillInView(final int position, View convertView, City item) {
                TextView tvTag = (TextView)convertView.findViewById(R.id.tvTag);
                tvTag.setText(Utils.isNull(item.getCityName()) + "(" + item.getAuctionCarCount() + ")");
                if(position==0) {//选择全市
                    if (CWProvinceCityAdapter.this.mDatas.get(p).isCheck()) {
                        tvTag.setTextColor(Color.parseColor("#ff7901"));
                        tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
                    }else{
                        tvTag.setTextColor(Color.parseColor("#797979"));
                        tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
                    }
                } else {
                    if (item.isCheck()) {
                        tvTag.setTextColor(Color.parseColor("#ff7901"));
                        tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
                    }else{
                        tvTag.setTextColor(Color.parseColor("#797979"));
                        tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
                    }
                }
                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<ProvinceCity> datas = CWProvinceCityAdapter.this.mDatas;
                        // The whole-province cell flips the province flag and copies the new value
                        // to every city from index 1 on, leaving index 0's own City flag
                        // untouched.
                        if(position == 0){
                            boolean isCheck = !datas.get(p).isCheck();
                            datas.get(p).setCheck(isCheck);
                            for (int j = 1; j < datas.get(p).getCityList().size(); j++) {
                                datas.get(p).getCityList().get(j).setCheck(isCheck);
                            }
                        } else {
                            // A single city toggle first clears the province flag, then sets it
                            // back only if every city from index 1 on is checked. For example,
                            // with cities 1 to 3 checked, unchecking city 2 leaves the flag false,
                            // and checking city 2 again makes it true.
                            datas.get(p).setCheck(false);
                            datas.get(p).getCityList().get(position).setCheck(!datas.get(p).getCityList().get(position).isCheck());
                            boolean flag = true;
                            for (int j = 1; j < datas.get(p).getCityList().size(); j++) {
                                if(datas.get(p).getCityList().get(j).isCheck() == false) {
                                    flag = false;
                                }
                            }
                            datas.get(p).setCheck(flag);
                        }
                        // This unqualified call refreshes the grid's own adapter. The outer list
                        // is refreshed only when the nationwide row must be unchecked, since any
                        // city choice excludes nationwide.
                        notifyDataSetChanged();
                        if(datas.get(0).isCheck()) {
                            datas.get(0).setCheck(false);
                            CWProvinceCityAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        mGridView.setAdapter(mAdapter);
    }
}
