/*
 * Drives a RecyclerView over one shared list of CWCommonFilter, where each item's view type picks
 * either a tickable option row (type 11) or a range slider row (type 7). onCreateViewHolder
 * inflates the layout for the type, and onBindViewHolder paints the row from the item's selected
 * flag, title and value1. A user drag on a slider writes "min-max" into that item, marks it
 * selected, clears every type 11 option with the same selector type, and redraws the rows those
 * options span. Taps on options are only forwarded to the listener set through
 * setOnItemClickLitener; this adapter does not change their selection itself.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.view.RangeSeekBar;
import com.beldetor.library.util.Utils;

import java.util.Arrays;
import java.util.List;

public class CWCarComprehensiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list, kept by reference; the slider callback changes its items in place, so the
     * caller sees the new range and selection.
     */
    private List<CWCommonFilter> mDatas;
    private LayoutInflater mInflater;

    public CWCarComprehensiveAdapter(List<CWCommonFilter> mDatas, Context mContext) {
        super();
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 11 gets the title-and-tick layout and type 7 the slider layout, matching the two
        // cases onBindViewHolder draws.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == 11) {
            view = mInflater.inflate(R.layout.cw_item_series_car_category_choice_title2, parent, false);
            holder = new LCViewHolder(view);
        } else if (viewType == 7) {
            view = mInflater.inflate(R.layout.cw_item_common_filter_seekbar, parent, false);
            holder = new SeekBarViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CWCommonFilter bean = getItems().get(position);
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 7: {
                final SeekBarViewHolder tHolder = (SeekBarViewHolder) holder;
                tHolder.setPosition(position);
                tHolder.tvTitle.setText(bean.getTitle2());
                tHolder.tvTitle.setVisibility(View.VISIBLE);
                // The title holds the slider's stops as comma-separated numbers: "0,5,10,20" gives
                // four stops, and the first and last give the range 0 to 20. An entry that is not
                // a number makes Float.parseFloat throw NumberFormatException.
                List<String> data = Arrays.asList(mDatas.get(position).getTitle().split(","));
                tHolder.seekBar.setData(data);
                // The range is set before the texts because setMaxText compares against
                // seekBar.getMax(), which should reflect this row's stops rather than a reused
                // holder's last row.
                tHolder.seekBar.setRange(Float.parseFloat(data.get(0)), Float.parseFloat(data.get(data.size() - 1)));
                String[] currentValue = null;
                // Only a selected item's value1 is read; onRangeChanged stores it as "min-max", so
                // "5-10" splits into 5 and 10. An unselected item, or any other shape of value1,
                // falls back to the full range.
                if (bean.isSelected()) {
                    currentValue = bean.getValue1().split("-");
                }
                if (currentValue != null && currentValue.length == 2) {
                    tHolder.setMinText(currentValue[0], mDatas.get(position).getUnit());
                    tHolder.setMaxText(currentValue[1], mDatas.get(position).getUnit());
                    tHolder.seekBar.setValue(Float.parseFloat(currentValue[0]), Float.parseFloat(currentValue[1]));
                } else {
                    tHolder.setMinText(data.get(0), mDatas.get(position).getUnit());
                    tHolder.setMaxText(data.get(data.size() - 1), mDatas.get(position).getUnit());
                    tHolder.seekBar.setValue(Float.parseFloat(data.get(0)), Float.parseFloat(data.get(data.size() - 1)));
                }
                break;
            }
            case 11: {
                final LCViewHolder tHolder = (LCViewHolder) holder;
                // Selected options show the tick, orange text and the item's selected drawable at
                // the left; unselected ones hide the tick and use the plain drawable. Both
                // branches set visibility, colour and drawable, so a recycled holder carries
                // nothing over from its previous row.
                if (bean.isSelected()) {
                    tHolder.ivCheck.setVisibility(View.VISIBLE);
                    tHolder.ivCheck.setImageResource(R.mipmap.icon_right);
                    tHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
                    tHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(bean.getSelDrawableId(), 0, 0, 0);
                    tHolder.tvTitle.setCompoundDrawablePadding(8);
                } else {
                    tHolder.ivCheck.setVisibility(View.GONE);
                    tHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_color_blank));
                    tHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(bean.getDrawableId(), 0, 0, 0);
                    tHolder.tvTitle.setCompoundDrawablePadding(8);
                }

                tHolder.tvSeriesTitle.setVisibility(View.GONE);
                tHolder.llContent.setVisibility(View.VISIBLE);
                tHolder.tvTitle.setText(bean.getTitle());

                // 如果设置了回调，则设置点击事件
                if (mOnItemClickLitener != null) {
                    // Attached only if a listener exists when the row is bound; it reports the
                    // position captured at bind time and a type of 0.
                    tHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.onItemClick(tHolder.itemView, position, 0);
                        }
                    });
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class LCViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rlRoot;
        LinearLayout llContent;
        //项目头部标题
        TextView tvSeriesTitle;
        //内容描述
        TextView tvTitle;
        //是否选中标识
        ImageView ivCheck;

        public LCViewHolder(View v) {
            super(v);
            rlRoot = (LinearLayout) v.findViewById(R.id.rlRoot);
            llContent = (LinearLayout) v.findViewById(R.id.llContent);
            tvSeriesTitle = (TextView) v.findViewById(R.id.tvSeriesTitle);
            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            ivCheck = (ImageView) v.findViewById(R.id.ivCheck);
            rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.pure_white));
        }
    }

    /**
     * One slider row that listens to its own slider and writes each user change back into the item
     * at mPosition.
     */
    class SeekBarViewHolder extends RecyclerView.ViewHolder implements RangeSeekBar.OnRangeChangedListener {

        LinearLayout llRoot;
        TextView tvTitle;
        LinearLayout llRang;
        TextView tvMin;
        TextView tvSplit;
        TextView tvMax;
        RangeSeekBar seekBar;
        /**
         * Index of the item this holder shows; set on every bind because holders are reused across
         * rows, and read by onRangeChanged to find the item to update.
         */
        int mPosition;

        public SeekBarViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            llRang = (LinearLayout) itemView.findViewById(R.id.llRang);
            tvMin = (TextView) itemView.findViewById(R.id.tvMin);
            tvSplit = (TextView) itemView.findViewById(R.id.tvSplit);
            tvMax = (TextView) itemView.findViewById(R.id.tvMax);
            seekBar = (RangeSeekBar) itemView.findViewById(R.id.seekBar);
            seekBar.setOnRangeChangedListener(this);
        }

        public void setPosition(int position) {
            this.mPosition = position;
        }

        private void setMinText(String minText, String unit) {
            tvMin.setText(minText + unit);
        }

        private void setMaxText(String maxText, String unit) {
            // When the upper value equals the slider's maximum, the fixed label 不限 replaces the
            // number and unit: with stops 0 to 20, a max of 20 shows the label and a max of 10
            // shows 10 followed by the unit.
            tvMax.setText(seekBar.getMax() == Float.parseFloat(maxText) ? "不限" : maxText + unit);
        }

        @Override
        public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
            // Changes not flagged as coming from the user stop here, so only a drag updates the
            // item.
            if (!isFromUser)
                return;
            CWCommonFilter bean = mDatas.get(mPosition);
            // Math.rint rounds to the nearest whole number, with halves going to the even one: 4.5
            // becomes 4 and 5.5 becomes 6.
            int minV = (int) Math.rint(min);
            int maxV = (int) Math.rint(max);
            int positionStart = -1, positionEnd = -1;

            bean.setSelected(true);
            bean.setValue1(minV + "-" + maxV);
            setMinText(String.valueOf(minV), Utils.toString(bean.getUnit()));
            setMaxText(String.valueOf(maxV), Utils.toString(bean.getUnit()));

            // Start begins at the last index and end at -1, so the first match sets both and later
            // matches only widen the span.
            positionStart = mDatas.size() - 1;
            positionEnd = -1;
            for (int i = 0; i < mDatas.size(); i++) {
                CWCommonFilter bean1 = mDatas.get(i);
                // Clearing type 11 options of the same selector type leaves the dragged range
                // selected while that group's options are not; the slider item is type 7, so it is
                // never cleared here.
                if (bean1.getSelectorType() == bean.getSelectorType() && bean1.getViewType() == 11) {
                    bean1.setSelected(false);
                    if (i < positionStart)
                        positionStart = i;
                    if (i > positionEnd)
                        positionEnd = i;
                }
            }

            // An unchanged positionEnd counts as nothing deselected. Matches at 2 and 5 refresh
            // 4 rows, including any rows between them.
            if (positionEnd != -1) {
                notifyItemRangeChanged(positionStart, positionEnd - positionStart + 1);
            }
        }
    }

    /**
     * Returns the live backing list, not a copy; edits made through it need a notify call before
     * the rows change.
     */
    public List<CWCommonFilter> getItems() {
        return mDatas;
    }


    /**
     * 条目点击回调接口
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Rows pick up the listener only when they are next bound.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        /**
         * position is the adapter index at bind time; this adapter always passes 0 as type.
         */
        void onItemClick(View view, int position, int type);
    }

}
