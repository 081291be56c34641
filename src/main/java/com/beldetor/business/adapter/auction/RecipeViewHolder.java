/*
 * Holds a session row's title text, session-count text and expand-arrow image for an expandable
 * RecyclerView, each looked up once by ID in the constructor. The expansion overrides only pass
 * through to ParentViewHolder.
 */
package com.beldetor.business.adapter.auction;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.view.expandablerecyclerview.ParentViewHolder;

/**
 * 食谱ViewHolder类，继承于ParentViewHolder
 */

public class RecipeViewHolder extends ParentViewHolder {

    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;

    private TextView tvTitle;
    private TextView tvSessionCount;
    @NonNull
    private final ImageView mArrowExpandImageView;

    /**
     * Each view is looked up once by ID, so binding can reuse the references instead of searching
     * the row again.
     */
    public RecipeViewHolder(@NonNull View itemView) {
        super(itemView);

        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvSessionCount = (TextView) itemView.findViewById(R.id.tvSessionCount);
        mArrowExpandImageView = (ImageView) itemView.findViewById(R.id.arrow_expand_imageview);
    }

    public void bind(@NonNull Recipe recipe) {

    }

    /**
     * Both expansion overrides only call the ParentViewHolder implementation, so the row's expand
     * and collapse behaviour is the parent's.
     */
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
