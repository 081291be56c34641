/*
 * Renders a filter panel in a RecyclerView from a list of CWCommonFilter items, where each item's
 * getViewType picks the layout and holder: plain tags, a title with an optional editable range,
 * separators, a selector summary, check tags, a range seek bar, selected tags and two tag
 * variants. Binding copies each item's title, selection flag and value1 into its views. User input
 * goes back into the same items: the text watchers and the seek bar write value1 and the selected
 * flag directly, and clicks are passed to the host through the two listener interfaces. A seek bar
 * and the tags of the same selector type exclude each other, so dragging the bar deselects those
 * tags and tapping a check tag clears the bar. Both listeners must be set before rows are bound,
 * because handlers are attached only during binding and only when the listener is non-null.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCarBrandChoice;
import com.beldetor.business.entity.common.CWCarSeriesChoice;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.business.view.RangeSeekBar;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;

import java.util.Arrays;
import java.util.List;

public class CWCommonFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The one list that is rendered, indexed by adapter position and mutated in place by the
     * watchers, the seek bar and the click handlers; getItems hands out this same reference.
     */
    private List<CWCommonFilter> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Read only inside onBindViewHolder, so rows bound before this is set get no click handler
     * until they are bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Used only by type 10 rows whose value1 is not "newintent", on their delete icon.
     */
    private OnItemDelClickLitener mOnItemDelClickLitener;

    public interface OnItemClickLitener {
        /**
         * viewType is passed back so the host can tell what kind of row was tapped without looking
         * the item up again.
         */
        void onItemClick(View view, int position, int viewType);
    }
    public interface OnItemDelClickLitener {
        /**
         * Fired with the clicked delete icon as the view, not the row's itemView.
         */
        void onDelClick(View view, int position, int viewType);
    }

    /**
     * Keeps the caller's list reference without copying it, so the caller and the adapter see the
     * same items.
     */
    public CWCommonFilterAdapter(List<CWCommonFilter> datas, Context context) {
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Maps each integer view type to a layout and a holder class, and onBindViewHolder casts to
     * that class for the same number: 1 plain tag, 3 title, 4 separator, 5 selector, 6 check tag,
     * 7 seek bar, 8 selected tag, 9 tag2, 10 tag with right image.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.cw_item_common_filter_tag, parent, false);
            viewHolder = new GViewHolder(view);
        } else if (viewType == 2) {

        } else if (viewType == 3) {
            View view = mInflater.inflate(R.layout.cw_item_common_filter_title, parent, false);
            viewHolder = new TViewHolder(view);
            return viewHolder;
        } else if (viewType == 4) {
            View view = mInflater.inflate(R.layout.cw_item_common_filter_separator2, parent, false);
            viewHolder = new SeparatorViewHolder(view);
            return viewHolder;
        } else if (viewType == 5) {
            View view = mInflater.inflate(R.layout.cw_item_common_filter_select, parent, false);
            viewHolder = new SelectViewHolder(view);
            return viewHolder;
        } else if (viewType == 6) {
            View view = mInflater.inflate(R.layout.cw_item_common_filter_check_tag, parent, false);
            viewHolder = new CTViewHolder(view);
            return viewHolder;
        } else if (viewType == 7) {
            View view = mInflater.inflate(R.layout.cw_item_common_filter_seekbar, parent, false);
            viewHolder = new SeekBarViewHolder(view);
            return viewHolder;
        } else if (viewType == 8) {
            View view = mInflater.inflate(R.layout.cw_item_filter_selected_tag, parent, false);
            viewHolder = new RTViewHolder(view);
            return viewHolder;
        } else if (viewType == 9) {
            View view = mInflater.inflate(R.layout.cw_item_common_filter_tag2, parent, false);
            viewHolder = new G2ViewHolder(view);
        } else if (viewType == 10) {
            View view = mInflater.inflate(R.layout.cw_item_common_filter_tag_rightimg, parent, false);
            viewHolder = new GRIViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The view type is read again from the item through getItemViewType, which keeps the cast
        // below in line with the holder that onCreateViewHolder made for that position.
        CWCommonFilter data = mDatas.get(position);
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 1:
                final GViewHolder gHolder = (GViewHolder) holder;
                gHolder.tvTag.setText(data.getTitle());
                // Both branches set both the text colour and the background, because a recycled
                // holder would otherwise keep the highlight of the item it showed before.
                if (data.isSelected()) {
                    gHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
                    gHolder.tvTag.setBackgroundResource(R.drawable.cw_bg_feeddd_border_orange);
                } else {
                    gHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.font_color_blank));
                    gHolder.tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray_d3d3d3);
                }

                //如果设置了回调，则设置点击事件
                if (mOnItemClickLitener != null) {
                    gHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the bind-time value captured by the final parameter, so
                            // the callback reports the index the row had when it was last bound.
                            mOnItemClickLitener.onItemClick(gHolder.itemView, position, 1);
                        }
                    });
                }
                break;

            case 3:
                final TViewHolder tHolder = (TViewHolder) holder;
                tHolder.tvTitle.setText(data.getTitle());
                tHolder.tvTitleIntro.setText(Utils.toString(data.getTitleIntro()));
                // The range boxes appear only for editable items. For other items they are hidden
                // and not reset, which is harmless because they cannot be seen.
                tHolder.llCustomText.setVisibility(data.isCanEdited() ? View.VISIBLE : View.GONE);
                if (data.isCanEdited()) {
                    tHolder.tvStartUnit.setText(data.getUnit());
                    tHolder.tvEndUnit.setText(data.getUnit());

                    // The watchers are detached while the boxes are filled, and the tags point them
                    // at the item bound now, not at the one this recycled holder showed before.
                    tHolder.etStart.removeTextChangedListener(tHolder.startWatcher);
                    tHolder.etEnd.removeTextChangedListener(tHolder.endWatcher);
                    tHolder.etStart.setTag(data);
                    tHolder.etEnd.setTag(data);
                    if (data.isSelected()) {
                        // value1 holds "start-end". For example "10-20" fills 10 and 20. "10-"
                        // splits to just ["10"] because split drops trailing empty strings, so the
                        // end box is cleared. "-20" splits to ["", "20"].
                        String[] selectArray = data.getValue1().split("-");
                        if (selectArray.length > 0) {
                            tHolder.etStart.setText(Utils.toString(selectArray[0]));
                        }
                        if (selectArray.length > 1) {
                            tHolder.etEnd.setText(Utils.toString(selectArray[1]));
                        } else {
                            tHolder.etEnd.setText("");
                        }
                    } else {
                        tHolder.etStart.setText("");
                        tHolder.etEnd.setText("");
                    }

                    // The watchers are attached again only after both boxes are filled, so these
                    // programmatic setText calls do not run afterTextChanged, which would
                    // otherwise mark the item selected and rewrite value1.
                    tHolder.etStart.addTextChangedListener(tHolder.startWatcher);
                    tHolder.etEnd.addTextChangedListener(tHolder.endWatcher);
                }

                //如果设置了回调，则设置点击事件
                if (mOnItemClickLitener != null) {
                    tHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.onItemClick(tHolder.itemView, position, 3);
                        }
                    });
                }
                break;

            case 4:
                final SeparatorViewHolder separatorHolder = (SeparatorViewHolder) holder;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)separatorHolder.tvSeparator.getLayoutParams();
                // A separator gets no margins when it is the first row or comes directly after a
                // selector row (type 5). Anywhere else it gets 15dp above and 5dp below, converted
                // to pixels for the device density.
                if (position == 0 || mDatas.get(position - 1).getViewType() == 5) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(0, DisplayUtil.dip2px(mContext, 15), 0, DisplayUtil.dip2px(mContext, 5));
                }

                separatorHolder.tvSeparator.setLayoutParams(layoutParams);
                // The separator on the last row is painted white and every other one middle gray.
                separatorHolder.tvSeparator.setBackgroundColor(position == mDatas.size() - 1 ? mContext.getResources().getColor(R.color.pure_white) : mContext.getResources().getColor(R.color.middle_gray));
                break;

            case 5:
                final SelectViewHolder selectViewHolder = (SelectViewHolder) holder;

                selectViewHolder.tvName.setText(data.getTitle());
                String selectedStr = "";
                // Only CAR_BRAND selectors build a summary. Every other selector type shows an
                // empty string.
                if (data.getSelectorType() == SelectHelper.SelectorType.CAR_BRAND) {
                    // Unchecked cast: for CAR_BRAND items, getSelectedValue1Obj must hold a List
                    // of CWCarBrandChoice, or the loop below fails with a ClassCastException.
                    List<CWCarBrandChoice> choiceList = (List<CWCarBrandChoice>) data.getSelectedValue1Obj();

                    if (Utils.listIsValid(choiceList)) {
                        for (CWCarBrandChoice brandChoice : choiceList) {
                            // Each brand adds "Name ", then each of its series adds "Name/". A
                            // series whose name is empty or equal to "不限" adds only "/". Brand A
                            // with series X and Y gives "A X/Y/ ".
                            selectedStr += Utils.toString(brandChoice.getName()) + " ";

                            if (!Utils.listIsValid(brandChoice.getSeriesChoiceList())) continue;

                            for (CWCarSeriesChoice seriesChoice : brandChoice.getSeriesChoiceList()) {
                                selectedStr += ((!Utils.stringIsNullOrEmpty(seriesChoice.getName()) && !"不限".equals(Utils.toString(seriesChoice.getName()))) ? Utils.toString(seriesChoice.getName()) : "") + "/";
                            }
                            selectedStr += " ";
                        }
                    }
                }

                // Trimming and then removing one trailing slash turns "A X/Y/ " into "A X/Y". With
                // two brands, "A X/ B Y/ " becomes "A X/ B Y", so only the last slash is removed
                // and the inner ones stay.
                selectedStr = selectedStr.trim();
                if (selectedStr.endsWith("/")) {
                    selectedStr = selectedStr.substring(0, selectedStr.length() - 1);
                }
                selectViewHolder.tvInput.setText(selectedStr);

                //如果设置了回调，则设置点击事件
                if (mOnItemClickLitener != null) {
                    selectViewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.onItemClick(selectViewHolder.itemView, position, 5);
                        }
                    });
                }
                break;

            case 6:
                final CTViewHolder checkHolder = (CTViewHolder) holder;
                checkHolder.tvTag.setText(data.getTitle());
                if (data.isSelected()) {
                    checkHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
                    checkHolder.tvTag.setBackgroundResource(R.drawable.cw_bg_feeddd_border_orange);
                } else {
                    checkHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.font_color_blank));
                    checkHolder.tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray_d3d3d3);
                }

                //如果设置了回调，则设置点击事件
                if (mOnItemClickLitener != null) {
                    // CheckBoxChange clears any linked seek bar before it passes the click on,
                    // which is why this row does not use the plain anonymous listener that the
                    // other rows use.
                    checkHolder.llRoot.setOnClickListener(new CheckBoxChange(position, checkHolder));
                }
                break;

            case 7:
                SeekBarViewHolder seekBarHolder = (SeekBarViewHolder) holder;
                // Holders are recycled, so the position has to be refreshed on every bind;
                // onRangeChanged uses it to find the item it writes to.
                seekBarHolder.setPosition(position);
                if (Utils.stringIsNullOrEmpty(data.getTitle2())) {
                    seekBarHolder.tvTitle.setVisibility(View.GONE);
                } else {
                    seekBarHolder.tvTitle.setText(data.getTitle2());
                    seekBarHolder.tvTitle.setVisibility(View.VISIBLE);
                }

                // For seek bars the title holds the comma-separated scale, for example
                // "0,10,20,50". Its first entry is the low bound and its last the high bound.
                // These two are parsed outside the try block below, so both must be numeric.
                List scaleList = Arrays.asList(data.getTitle().split(","));
                String defaultLow = (String) scaleList.get(0);
                String defaultHigh = (String) scaleList.get(scaleList.size() - 1);
                float defaultLowValue = Float.parseFloat((String) scaleList.get(0));
                float defaultHighValue = Float.parseFloat((String) scaleList.get(scaleList.size() - 1));

                seekBarHolder.seekBar.setData(scaleList);
                seekBarHolder.seekBar.setRange(defaultLowValue, defaultHighValue);

                // Only a selected item's value1 is used. "10-20" gives low 10 and high 20, and any
                // split that does not have exactly two parts falls back to the ends of the scale.
                String[] selectArray = null;
                if (data.isSelected()) {
                    selectArray = data.getValue1().split("-");
                }

                // A non-numeric stored value makes parseFloat throw, either here or inside
                // setMaxText, and the catch then shows and sets the default ends of the scale.
                try {
                    String low = (selectArray != null && selectArray.length == 2) ? selectArray[0] : defaultLow;
                    String high = (selectArray != null && selectArray.length == 2) ? selectArray[1] : defaultHigh;
                    seekBarHolder.setMinText(low, data.getUnit());
                    seekBarHolder.setMaxText(high, data.getUnit());
                    seekBarHolder.seekBar.setValue(Float.parseFloat(low), Float.parseFloat(high));
                } catch (Exception e) {
                    seekBarHolder.setMinText(defaultLow, data.getUnit());
                    seekBarHolder.setMaxText(defaultHigh, data.getUnit());
                    seekBarHolder.seekBar.setValue(defaultLowValue, defaultHighValue);
                }
                break;

            case 8:
                final RTViewHolder rtHolder = (RTViewHolder) holder;
                rtHolder.tvTag.setText(data.getTitle());

                //如果设置了回调，则设置点击事件
                if (mOnItemClickLitener != null) {
                    rtHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.onItemClick(rtHolder.itemView, position, 8);
                        }
                    });
                }
                break;
            case 9:
                final G2ViewHolder g2Holder = (G2ViewHolder) holder;
                g2Holder.tvTag.setText(data.getTitle());

                //如果设置了回调，则设置点击事件
                if (mOnItemClickLitener != null) {
                    g2Holder.llRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.onItemClick(g2Holder.itemView, position, 9);
                        }
                    });
                }
                break;
            case 10:
                final GRIViewHolder griHolder = (GRIViewHolder) holder;
                // A "newintent" value swaps in the second tag layout, which has no delete icon.
                // Otherwise the first layout is shown and its delete icon is wired to the delete
                // callback.
                if (data.getViewType() == 10 && Utils.toString(data.getValue1()).equals("newintent")) {
                    griHolder.rlTag.setVisibility(View.GONE);
                    griHolder.rlTag2.setVisibility(View.VISIBLE);
                    griHolder.tvTag2.setText(data.getTitle());
                } else {
                    griHolder.rlTag.setVisibility(View.VISIBLE);
                    griHolder.rlTag2.setVisibility(View.GONE);
                    griHolder.tvTag.setText(data.getTitle());

                    if (mOnItemDelClickLitener != null) {
                        griHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemDelClickLitener.onDelClick(v, position, 10);
                            }
                        });
                    }
                }

                //如果设置了回调，则设置点击事件
                if (mOnItemClickLitener != null) {
                    griHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.onItemClick(griHolder.itemView, position, 10);
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    class LViewHolder extends RecyclerView.ViewHolder {
        public LViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for plain tag rows (type 1): llRoot takes the click and tvTag shows the title and
     * selection colours.
     */
    class GViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvTag;

        public GViewHolder(View view) {
            super(view);

            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
        }

    }

    /**
     * Holder for tag2 rows (type 9), which show only a title and take no selection styling.
     */
    class G2ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvTag;

        public G2ViewHolder(View view) {
            super(view);

            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
        }

    }

    /**
     * Holder for check tag rows (type 6). Its click is handled by CheckBoxChange instead of an
     * anonymous listener.
     */
    class CTViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvTag;

        public CTViewHolder(View view) {
            super(view);

            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
        }

    }

    /**
     * Holder for type 10 rows. It holds two tag layouts, of which binding shows exactly one, and a
     * delete icon inside the first.
     */
    class GRIViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        RelativeLayout rlTag;
        TextView tvTag;
        ImageView ivDel;
        RelativeLayout rlTag2;
        TextView tvTag2;

        public GRIViewHolder(View view) {
            super(view);

            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            rlTag = (RelativeLayout) view.findViewById(R.id.rlTag);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
            ivDel = (ImageView) view.findViewById(R.id.ivDel);
            rlTag2 = (RelativeLayout) view.findViewById(R.id.rlTag2);
            tvTag2 = (TextView) view.findViewById(R.id.tvTag2);
        }

    }

    /**
     * Holder for title rows (type 3), with optional start and end boxes for a custom range.
     */
    class TViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvTitle;
        TextView tvTitleIntro;
        LinearLayout llCustomText;
        LinearLayout llStart;
        EditText etStart;
        TextView tvStartUnit;
        TextView tvSplit;
        LinearLayout llEnd;
        EditText etEnd;
        TextView tvEndUnit;
        /**
         * One watcher pair is created per holder and kept for its whole life. They find their item
         * through the EditText tags, so after recycling they write to whatever item was bound
         * last.
         */
        StartTextChangeListener startWatcher = new StartTextChangeListener(this);
        EndTextChangeListener endWatcher = new EndTextChangeListener(this);

        public TViewHolder(View view) {
            super(view);

            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvTitleIntro = (TextView) view.findViewById(R.id.tvTitleIntro);
            llCustomText = (LinearLayout) view.findViewById(R.id.llCustomText);
            llStart = (LinearLayout) view.findViewById(R.id.llStart);
            etStart = (EditText) view.findViewById(R.id.etStart);
            tvStartUnit = (TextView) view.findViewById(R.id.tvStartUnit);
            tvSplit = (TextView) view.findViewById(R.id.tvSplit);
            llEnd = (LinearLayout) view.findViewById(R.id.llEnd);
            etEnd = (EditText) view.findViewById(R.id.etEnd);
            tvEndUnit = (TextView) view.findViewById(R.id.tvEndUnit);
        }

    }

    class SelectViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvName;
        TextView tvInput;

        public SelectViewHolder(View view) {
            super(view);

            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvInput = (TextView) view.findViewById(R.id.tvInput);
        }

    }

    class SeparatorViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvSeparator;

        public SeparatorViewHolder(View view) {
            super(view);

            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvSeparator = (TextView) view.findViewById(R.id.tvSeparator);
        }

    }

    /**
     * Holder for selected-tag rows (type 8). Binding uses only tvTag and llRoot.
     */
    public class RTViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        public FrameLayout flTag;
        public TextView tvTag;
        public LinearLayout llMark;
        public int position;

        public RTViewHolder(View view) {
            super(view);
            position = position;
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            flTag = (FrameLayout) view.findViewById(R.id.flTag);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
            llMark = (LinearLayout) view.findViewById(R.id.llMark);
        }
    }

    /**
     * Holder for the range seek bar (type 7). It registers itself as the bar's range listener
     * once, in the constructor, and mPosition ties it to the item it edits.
     */
    class SeekBarViewHolder extends RecyclerView.ViewHolder implements RangeSeekBar.OnRangeChangedListener {
        LinearLayout llRoot;
        TextView tvTitle;
        LinearLayout llRang;
        TextView tvMin;
        TextView tvSplit;
        TextView tvMax;
        RangeSeekBar seekBar;
        int mPosition;

        public SeekBarViewHolder(View view) {
            super(view);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            llRang = (LinearLayout) view.findViewById(R.id.llRang);
            tvMin = (TextView) view.findViewById(R.id.tvMin);
            tvSplit = (TextView) view.findViewById(R.id.tvSplit);
            tvMax = (TextView) view.findViewById(R.id.tvMax);
            seekBar = (RangeSeekBar) view.findViewById(R.id.seekBar);
            seekBar.setOnRangeChangedListener(this);
        }

        public void setPosition(int position) {
            this.mPosition = position;
        }

        private void setMinText(String min, String unit) {
            tvMin.setText(min + unit);
        }

        private void setMaxText(String max, String unit) {
            // When the value equals the bar's maximum, "不限" is shown instead of the number and
            // unit. With scale "0,10,20,50" and max "50", the unit is dropped. The max string must
            // parse as a float.
            tvMax.setText(seekBar.getMax() == Float.parseFloat(max) ? "不限" : max + unit);
        }

        @Override
        public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
            // Changes that do not come from the user, such as setValue during binding, are
            // ignored, so binding never marks the item selected.
            if (!isFromUser) return;

            // Math.rint rounds to the nearest whole number and breaks ties toward even: 12.5
            // becomes 12 and 13.5 becomes 14.
            int minInt = (int) Math.rint(min);
            int maxInt = (int) Math.rint(max);

            CWCommonFilter data = mDatas.get(mPosition);
            data.setSelected(true);
            // A drag that ends at 9.6 and 20.2 stores "10-20", the same "low-high" form that
            // binding parses.
            data.setValue1(minInt + "-" + maxInt);
            setMinText(String.valueOf(minInt), Utils.toString(data.getUnit()));
            setMaxText(String.valueOf(maxInt), Utils.toString(data.getUnit()));

            // startPosition starts at the last index and endPosition at -1, so the first matching
            // tag moves both. The loop deselects every plain tag (type 1) and check tag (type 6)
            // of the same selector type and widens the span to cover them.
            int startPosition = mDatas.size() - 1, endPosition = -1;
            for (int i = 0; i < mDatas.size(); i++) {
                //同一筛选类型的标签取消选中
                if (mDatas.get(i).getSelectorType() != data.getSelectorType()) continue;

                if (mDatas.get(i).getViewType() == 6
                        || mDatas.get(i).getViewType() == 1) {
                    mDatas.get(i).setSelected(false);
                    if (i < startPosition) {
                        startPosition = i;
                    }
                    if (i > endPosition) {
                        endPosition = i;
                    }
                }
            }
            // endPosition left at -1 means no tag row was found, and then nothing is
            // refreshed. The seek bar row itself is never in the refreshed span, so its live drag
            // state is not rebound.
            if (endPosition != -1) {
                // The count is inclusive: tags at 3 and 6 refresh four rows, 3 through 6, and each
                // one rebinds with its colours cleared.
                CWCommonFilterAdapter.this.notifyItemRangeChanged(startPosition, endPosition - startPosition + 1);
            }
        }
    }

    /**
     * Writes the start box into the start part of value1 and keeps the end part. With "10-20",
     * typing 5 gives "5-20". With "" the split gives [""], so the result is "5-".
     */
    class StartTextChangeListener implements TextWatcher {
        TViewHolder mTHolder;

        public StartTextChangeListener(TViewHolder mTHolder) {
            this.mTHolder = mTHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The item is read from the tag set at bind time, so the edit goes to the item now
            // shown and not to the item at the holder's old position.
            CWCommonFilter data = (CWCommonFilter) mTHolder.etStart.getTag();
            if (data.isCanEdited()) {
                String[] splitArray = Utils.toString(data.getValue1()).split("-");
                String value1 ;
                if (splitArray.length > 1) {
                    value1 = (s + "").trim() + "-" + splitArray[1];
                } else {
                    value1 = (s + "").trim() + "-";
                }
                // Any edit marks the item selected, even one that empties the box.
                data.setSelected(true);
                data.setValue1(value1);
            }
        }
    }

    /**
     * Writes the end box into the end part of value1 and keeps the start part. With "10-20",
     * typing 30 gives "10-30". With "-" the split gives no parts, so the result is "-30".
     */
    class EndTextChangeListener implements TextWatcher {
        TViewHolder mTHolder;

        public EndTextChangeListener(TViewHolder mTHolder) {
            this.mTHolder = mTHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Like the start watcher, this reads the bound item from the tag of its own box.
            CWCommonFilter data = (CWCommonFilter) mTHolder.etEnd.getTag();
            if (data.isCanEdited()) {
                String[] splitArray = Utils.toString(data.getValue1()).split("-");
                String value1;
                if (splitArray.length > 0) {
                    value1 = splitArray[0] + "-" + (s + "").trim();
                } else {
                    value1 = "-" + (s + "").trim();
                }
                data.setSelected(true);
                data.setValue1(value1);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes straight from the item, so every item must carry one of the integers
        // that onCreateViewHolder and onBindViewHolder handle.
        return mDatas.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the live list, so callers that change it must call one of the notify methods
     * themselves.
     */
    public List<CWCommonFilter> getItems() {
        return mDatas;
    }

    /**
     * Keeps the bind-time position and holder, so a click acts on the item that was at that index
     * when the row was last bound.
     */
    class CheckBoxChange implements View.OnClickListener {
        int position;
        CTViewHolder holder;

        public CheckBoxChange(int position, CTViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            CWCommonFilter data = (CWCommonFilter) mDatas.get(position);
            //如果与SeekBar联动，清除SeekBar的选中值
            int seekBarPosition = -1;
            // Only the first seek bar (type 7) with the same selector type is found, because the
            // loop stops at the first match.
            for (int i = 0; i < mDatas.size(); i++) {
                //同一筛选类型
                if (mDatas.get(i).getSelectorType() != data.getSelectorType()) continue;

                if (CWCommonFilterAdapter.this.mDatas.get(i).getViewType() == 7) {
                    seekBarPosition = i;
                    break;
                }
            }
            if (seekBarPosition >= 0) {
                CWCommonFilter seekBarData = (CWCommonFilter) CWCommonFilterAdapter.this.mDatas.get(seekBarPosition);
                seekBarData.setSelected(false);
                // Clearing value1 and the selected flag, then rebinding, puts that bar back to the
                // ends of its scale through the unselected path in onBindViewHolder.
                seekBarData.setValue1("");
                notifyItemChanged(seekBarPosition);
            }
            if (CWCommonFilterAdapter.this.mOnItemClickLitener != null) {
                CWCommonFilterAdapter.this.mOnItemClickLitener.onItemClick(holder.itemView, position, 6);
            }
        }
    }

    /**
     * Applies to every item of the given selector type. Items whose view type differs from
     * viewType are deselected, and seek bars among them also lose value1, while items of viewType
     * are left as they are. The refreshed span runs from the first to the last item of that
     * selector type, whatever their view type.
     */
    public void notifyItemRangeChanged(SelectHelper.SelectorType type, int viewType) {
        int startPosition = mDatas.size() - 1, endPosition = -1;
        for (int i = 0; i < mDatas.size(); i++) {
            CWCommonFilter data = mDatas.get(i);
            if (data.getSelectorType() != type) continue;

            if (data.getViewType() != viewType) {
                if (data.getViewType() == 7) {
                    data.setValue1("");
                }
                data.setSelected(false);
            }

            if (i < startPosition) {
                startPosition = i;
            }
            if (i > endPosition) {
                endPosition = i;
            }
        }
        // The refresh runs only when startPosition has moved below its starting value, the last
        // index. The count is endPosition minus startPosition plus one.
        if (startPosition != mDatas.size() - 1) {
            notifyItemRangeChanged(startPosition, endPosition - startPosition + 1);
        }
    }

    /**
     * Call this before the list is bound, because each row attaches its click handler during
     * binding and only when this listener is non-null.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Same ordering rule as the click listener: type 10 rows attach their delete handler only
     * while this is non-null.
     */
    public void setOnItemDelClickLitener(OnItemDelClickLitener mOnItemDelClickLitener) {
        this.mOnItemDelClickLitener = mOnItemDelClickLitener;
    }
}
