/*
 * Holds a parent row of an expandable list and only looks up its tvSeparator view. bind sets
 * nothing, and both expansion overrides just call the base ParentViewHolder, so expand and
 * collapse behave exactly as the base class does.
 */
package com.beldetor.business.adapter.auction;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.view.expandablerecyclerview.ParentViewHolder;

public class SeparatorViewHolder extends ParentViewHolder {

    private static final float INITIAL_POSITION = 0.0F;
    private static final float ROTATED_POSITION = 180.0F;

    private TextView tvSeparator;


    public SeparatorViewHolder(@NonNull View itemView) {
        super(itemView);

        tvSeparator = (TextView) itemView.findViewById(R.id.tvSeparator);
    }
    /**
     * Writes nothing, so tvSeparator keeps whatever text the view already holds.
     */
    public void bind() {

    }


    @Override
    @SuppressLint("NewApi")
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

    }
}
