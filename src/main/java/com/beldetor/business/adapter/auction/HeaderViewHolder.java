/*
 * Holds cached references to a header row's views in an expandable RecyclerView: a text container,
 * an arrow image, an OK image, a hint text, a time text and a progress bar. The constructor looks
 * each one up once by ID. The expansion overrides only pass through to ParentViewHolder.
 */
package com.beldetor.business.adapter.auction;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.view.expandablerecyclerview.ParentViewHolder;

public class HeaderViewHolder extends ParentViewHolder {

    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;

    public final int HEADER_ROTATE_ANIM_DURATION = 180;
    public RelativeLayout xrefreshview_header_text;
    public ImageView ivHeaderArrowImage;
    public ImageView ivHeaderOkImage;
    public TextView tvHeaderHint;
    public TextView tvHeaderTime;
    public ProgressBar pBarHeader;
    public Animation headerRotateUpAnim;
    public Animation headerRotateDownAnim;

    /**
     * Views are looked up by ID once, so callers can update them without searching again; an ID
     * missing from the layout leaves its field null.
     */
    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        xrefreshview_header_text = (RelativeLayout) itemView.findViewById(R.id.xrefreshview_header_text);
        ivHeaderArrowImage = (ImageView) itemView.findViewById(R.id.xrefreshview_header_arrow);
        ivHeaderOkImage = (ImageView) itemView.findViewById(R.id.xrefreshview_header_ok);
        tvHeaderHint = (TextView) itemView.findViewById(R.id.xrefreshview_header_hint_textview);
        tvHeaderTime = (TextView) itemView.findViewById(R.id.xrefreshview_header_time);
        pBarHeader = (ProgressBar) itemView.findViewById(R.id.xrefreshview_header_progressbar);
    }

    public void bind() {

    }

    /**
     * Both expansion overrides only call the ParentViewHolder implementation, so the expand and
     * collapse behaviour is entirely the parent's.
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
