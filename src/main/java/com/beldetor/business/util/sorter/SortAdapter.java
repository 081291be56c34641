/*
 * Binds each Sorter to a grid item, highlighting the item at selectPos and showing a
 * sort-direction icon only for sorters that have a default sort. SortHelper updates selectPos and
 * the item height and asks for redraws.
 */
package com.beldetor.business.util.sorter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class SortAdapter extends AbstractBaseAdapter<Sorter> {
    /**
     * Index of the highlighted item; setSelectPos does not refresh the list, so callers must call
     * notifyDataSetChanged afterwards.
     */
    private int selectPos = 0;
    /**
     * Zero keeps the layout's own row height; setItemHeight redraws every row with the new value.
     */
    private int itemHeight = 0;

    public SortAdapter(Context context, List<Sorter> list) {
        super(context, R.layout.item_sorter, list);
    }

    @Override
    protected void fillInView(int position, final View convertView, final Sorter item) {

        // Edits the row's existing layout params in place rather than assigning new ones.
        if (itemHeight > 0) {
            AbsListView.LayoutParams params = (AbsListView.LayoutParams)convertView.getLayoutParams();
            params.height = itemHeight;
        }

        TextView txtSorter = (TextView)convertView.findViewById(R.id.tvSortName);
        ImageView ivSortLogo = (ImageView)convertView.findViewById(R.id.ivSortLogo);
        txtSorter.setText(item.getName());

        if (selectPos == position) {
            txtSorter.setTextColor(super.getContext().getResources().getColor(R.color.pure_black));
        } else {
            txtSorter.setTextColor(super.getContext().getResources().getColor(R.color.darker_gray));
        }

        // Sorters without a default sort hide the icon entirely; for the rest, only the selected
        // item shows a direction icon chosen by isAsc, and the others show the neutral icon.
        if (item.getDefaultSort() != null) {
            ivSortLogo.setVisibility(View.VISIBLE);
            if (selectPos == position) {
                if (item.isAsc()) {
                    ivSortLogo.setImageResource(R.mipmap.icon_sort_desc);
                } else {
                    ivSortLogo.setImageResource(R.mipmap.icon_sort_asc);
                }
            } else {
                ivSortLogo.setImageResource(R.mipmap.icon_sort_default);
            }
        } else {
            ivSortLogo.setVisibility(View.GONE);
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        notifyDataSetChanged();
    }
}
