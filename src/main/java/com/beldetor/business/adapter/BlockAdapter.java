/*
 * Fills grid cells of item_block from CWUtilityToolDTO entries, each showing a logo, a tag label
 * and an optional count badge. Callers can force one height for every cell with setItemHeight,
 * which stores the value and rebinds the cells; a value of zero or less keeps the layout's own
 * height. A null entry gives an empty cell with no logo or text.
 */
package com.beldetor.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.CWUtilityToolDTO;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

/**
 * 板块表格适配器
 * 
 */
public class BlockAdapter extends AbstractBaseAdapter<CWUtilityToolDTO> {
    /**
     * Forced cell height; 0 keeps the inflated layout's height.
     */
    private int itemHeight = 0;

    public BlockAdapter(Context context, List<CWUtilityToolDTO> datas) {
        super(context, R.layout.item_block, datas);
    }

    @Override
    protected void fillInView(int position, View convertView, CWUtilityToolDTO data) {
        if(itemHeight > 0){
            // The cast assumes the cell sits in an AbsListView such as a GridView; the existing
            // params object is changed in place rather than replaced.
            AbsListView.LayoutParams param = (AbsListView.LayoutParams) convertView.getLayoutParams();
            param.height = itemHeight;
        }
        
        ImageView ivBlockLogo = (ImageView) convertView.findViewById(R.id.ivBlockLogo);
        TextView tvBlockName = (TextView) convertView.findViewById(R.id.tvBlockName);
        TextView tvNumberCount = (TextView) convertView.findViewById(R.id.tvNumberCount);
        // Hidden first so a recycled cell never keeps a badge from its previous item; a null
        // number leaves it hidden.
        tvNumberCount.setVisibility(View.GONE);
        
        if(data != null){
            if (data.getNumber() != null) {
                // Counts 1 to 99 show as they are, so 42 shows "42"; anything above 99 is capped,
                // so 150 shows "99+"; zero or a negative count hides the badge.
                if(data.getNumber() > 0 && data.getNumber() <= 99){
                    tvNumberCount.setText(data.getNumber() + "");
                    tvNumberCount.setVisibility(View.VISIBLE);
                }else if(data.getNumber() > 99){
                    tvNumberCount.setText("99+");
                    tvNumberCount.setVisibility(View.VISIBLE);
                }else{
                    tvNumberCount.setVisibility(View.GONE);
                }
            }
            // A drawable id of 0 means no icon, and the image is cleared so a recycled cell does
            // not keep the old logo.
            if (data.getDrawableId() != 0) {
                ivBlockLogo.setImageResource(data.getDrawableId());
            }else{
                ivBlockLogo.setImageDrawable(null);
            }
            if(data.getTag() != null){
                tvBlockName.setText(data.getTag());
                if("采购管理".equals(data.getTag()) || "客户管理".equals(data.getTag()) || "车辆管理".equals(data.getTag()) || "销售订单".equals(data.getTag())){
                }
            }else{
                tvBlockName.setText("");
            }
        }else{
            ivBlockLogo.setImageDrawable(null);
            tvBlockName.setText("");
        }
    }
    
    
    /**
     * Rebinding right away lets cells already on screen pick up the new height.
     */
    public void setItemHeight(int itemHeight){
        this.itemHeight = itemHeight;
        notifyDataSetChanged();
    }
}
