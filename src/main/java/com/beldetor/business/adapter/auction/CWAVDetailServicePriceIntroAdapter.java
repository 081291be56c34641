/*
 * Shows rules about auction service charges and commissions as rows of text. The view type of each
 * row comes from the item's own type value via CWListType. That type picks a layout, either a
 * single text or a name plus text, and picks how the row is bound. Two item classes are read, and
 * a row whose item is not the expected class is left with its text hidden.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWAuctionCommissionRule;
import com.beldetor.business.entity.auction.CWAuctionServiceChargeRuleChild;
import com.beldetor.business.entity.common.CWListType;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.Utils;

import java.util.List;

public class CWAVDetailServicePriceIntroAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types returned by each item's getItemType. The HH_ types are bound from
     * CWAuctionServiceChargeRuleChild, and the others from CWAuctionCommissionRule.
     */
    public static final int FLAG_HUODONG=1;
    public static final int FLAG_JIETI=2;
    public static final int FLAG_GUDING=3;
    public static final int FLAG_HH_HUODONG=4;
    public static final int FLAG_HH_JIETI=5;
    public static final int FLAG_HH_GUDING=6;
    public static final int FLAG_NONE=7;

    private Context mContext;
    private LayoutInflater mInflater;
    private CWAccount account;

    private List<T> mDatas;

    /**
     * The datas list is held by reference, not copied, so changes the caller makes to it show up
     * on the next refresh.
     */
    public CWAVDetailServicePriceIntroAdapter(Context context, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        account=UserUtils.getCurrUser(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView=null;
        // Types 1 to 5 other than FLAG_HH_JIETI share the single-text layout, and FLAG_HH_JIETI
        // alone uses the multi layout. Any other type, FLAG_NONE included, leaves viewHolder null,
        // and that null is what gets returned.
        if(viewType == FLAG_GUDING || viewType == FLAG_HUODONG || viewType == FLAG_JIETI|| viewType == FLAG_HH_GUDING || viewType == FLAG_HH_HUODONG){
            itemView = mInflater.inflate(R.layout.cw_item_avd_price_intro_single, parent, false);
            viewHolder = new RowColumnSingleTxt(itemView);
        }else if(viewType == FLAG_HH_JIETI){
            itemView = mInflater.inflate(R.layout.cw_item_avd_price_intro_multi, parent, false);
            viewHolder = new RowColumnMultiTxt(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same type value drives both the layout choice and this switch, so each holder cast
        // here matches what onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case FLAG_HUODONG:
            case FLAG_GUDING:
                RowColumnSingleTxt viewHolder1 = (RowColumnSingleTxt) holder;
                // A row of this type holding any other class keeps its holder but collapses the
                // text.
                if(getItem(position) instanceof CWAuctionCommissionRule){
                    CWAuctionCommissionRule model= (CWAuctionCommissionRule) getItem(position);
                    viewHolder1.tvFirst.setVisibility(View.VISIBLE);
                    viewHolder1.tvFirst.setLineSpacing(10f, 1f);
                    viewHolder1.tvFirst.setText(Utils.toString(model.getMessage()));
                }else{
                    viewHolder1.tvFirst.setVisibility(View.GONE);
                }
                break;
            case FLAG_JIETI:
                RowColumnSingleTxt viewHolder2 = (RowColumnSingleTxt) holder;
                if(getItem(position) instanceof CWAuctionCommissionRule){
                    CWAuctionCommissionRule model= (CWAuctionCommissionRule) getItem(position);
                    // The tier messages become one HTML string with an orange bullet before each
                    // line. For example, ["a", "b"] gives bullet, "a", "<br/>", bullet, "b", with
                    // no break after the last line. An empty or invalid list leaves the text
                    // visible but blank.
                    StringBuffer dots=new StringBuffer();
                    if(Utils.listIsValid(model.getJtMessage())){
                        List<String> jtMessage=model.getJtMessage();
                        int i=0;
                        for (String text: jtMessage) {
                            dots.append("<font color='#ff7901'>●  </font>"+Utils.toString(text));
                            // The counter i marks the last element, so a break goes only between
                            // lines and never at the end.
                            dots.append(i==jtMessage.size()-1?"":"<br/>");
                            i++;
                        }
                    }

                    viewHolder2.tvFirst.setVisibility(View.VISIBLE);
                    viewHolder2.tvFirst.setLineSpacing(5f, 1f);
                    viewHolder2.tvFirst.setText(Html.fromHtml(dots.toString()));
                }else{
                    viewHolder2.tvFirst.setVisibility(View.GONE);
                }
                break;

            case FLAG_HH_HUODONG:
            case FLAG_HH_GUDING:
                RowColumnSingleTxt viewHolder3 = (RowColumnSingleTxt) holder;
                if(getItem(position) instanceof CWAuctionServiceChargeRuleChild){
                    CWAuctionServiceChargeRuleChild model= (CWAuctionServiceChargeRuleChild) getItem(position);
                    // Name and message are joined directly, with no separator between them.
                    String content=Utils.toString(model.getName())+Utils.toString(model.getMessage());
                    viewHolder3.tvFirst.setVisibility(View.VISIBLE);
                    viewHolder3.tvFirst.setLineSpacing(10f, 1f);
                    viewHolder3.tvFirst.setText(content);
                }else{
                    viewHolder3.tvFirst.setVisibility(View.GONE);
                }
                break;
            case FLAG_HH_JIETI:
                RowColumnMultiTxt viewHolder4 = (RowColumnMultiTxt) holder;
                if(getItem(position) instanceof CWAuctionServiceChargeRuleChild){
                    CWAuctionServiceChargeRuleChild model= (CWAuctionServiceChargeRuleChild) getItem(position);
                    // This builds the same bulleted HTML as the FLAG_JIETI case, but here the name
                    // goes in its own tvName view above the bullets.
                    StringBuffer dots=new StringBuffer();
                    if(Utils.listIsValid(model.getJtMessage())){
                        List<String> jtMessage=model.getJtMessage();
                        int i=0;
                        for (String text: jtMessage) {
                            dots.append("<font color='#ff7901'>●  </font>"+Utils.toString(text));
                            dots.append(i==jtMessage.size()-1?"":"<br/>");
                            i++;
                        }
                    }

                    viewHolder4.tvName.setVisibility(View.VISIBLE);
                    viewHolder4.tvFirst.setVisibility(View.VISIBLE);
                    viewHolder4.tvFirst.setLineSpacing(5f, 1f);
                    viewHolder4.tvName.setText(Utils.toString(model.getName()));
                    viewHolder4.tvFirst.setText(Html.fromHtml(dots.toString()));
                }else{
                    // Both views collapse, so a row whose item is not the expected class takes up
                    // no text space.
                    viewHolder4.tvName.setVisibility(View.GONE);
                    viewHolder4.tvFirst.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every element must be a CWListType, or this cast throws ClassCastException. Its returned
        // value must be one of the FLAG constants to get a layout.
        return ((CWListType)mDatas.get(position)).getItemType();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getItems() {
        return mDatas;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Holder for the multi layout, with a name line above a rule text.
     */
    class RowColumnMultiTxt extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvFirst;

        public RowColumnMultiTxt(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvFirst = (TextView) itemView.findViewById(R.id.tvFirst);
        }
    }
    /**
     * Holder for the single layout, with one text view.
     */
    class RowColumnSingleTxt extends RecyclerView.ViewHolder {
        public TextView tvFirst;

        public RowColumnSingleTxt(View itemView) {
            super(itemView);
            tvFirst = (TextView) itemView.findViewById(R.id.tvFirst);
        }
    }

}
