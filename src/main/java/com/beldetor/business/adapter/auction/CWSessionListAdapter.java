/*
 * Shows auction sessions as one list that mixes title rows and province rows, with each item's
 * getItemType compared against FLAG_TITLE and FLAG_SESSION. getItemViewType passes that type to
 * onCreateViewHolder, which inflates the matching layout, and onBindViewHolder casts the item to
 * the matching entity. Tapping a province row builds a preselected city list from the item's
 * parallel ID and name lists. It then opens CWAuctionSessionActivity with those cities and the
 * session date.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionSessionActivity;
import com.beldetor.business.entity.auction.CWAuctionSession;
import com.beldetor.business.entity.auction.CWAuctionSessionProvinceCar;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.common.BaseCommonMultipleView;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.library.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CWSessionListAdapter<T> extends
         RecyclerView.Adapter<RecyclerView.ViewHolder> {
     private LayoutInflater mInflater;
     private List<BaseCommonMultipleView> mDatas;
     private Context mContext;

     /**
      * These are the view type values. Each item's getItemType must return one of them, because
      * only these two types get a holder.
      */
     public static int FLAG_TITLE = 1;
     public static int FLAG_SESSION = 2;

     public CWSessionListAdapter(Context context, List<BaseCommonMultipleView> datas){
         this.mContext = context;
         this.mDatas = datas;
         mInflater = LayoutInflater.from(context);
     }

     @Override
     public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
         RecyclerView.ViewHolder holder = null;

         if (viewType == FLAG_TITLE) {
             //实例化展示的view
             View v = mInflater.inflate(R.layout.cw_item_session_list_1, parent, false);
             //实例化viewholder
             holder = new HeaderViewHolder(v);
         } else if (viewType == FLAG_SESSION) {
             View v = mInflater.inflate(R.layout.cw_item_session_list_2, parent, false);
             holder = new SessionViewHolder(v);
         }
         return holder;
     }

     /**
      * The title row shows the session title.
      */
     private static class HeaderViewHolder extends RecyclerView.ViewHolder {
         public TextView tvSessionName;

         public HeaderViewHolder(View view) {
             super(view);
             tvSessionName = (TextView) view.findViewById(R.id.tvSessionName);
         }
         public void bindData(CWAuctionSession session) {

             DateUtil.format(session.getSessionDate(), DateUtil.FORMAT_MD_WEEK);
             tvSessionName.setText(Utils.isNull(session.getTitle()));
         }
     }

     /**
      * The province row shows the province name and car count, and uses rlRoot as its tap target.
      */
     private static  class SessionViewHolder extends RecyclerView.ViewHolder {
         private TextView tvTitle;
         private TextView tvCarCount;
         private ImageView ivLine;
         public View rlRoot;

         public SessionViewHolder(View view) {
             super(view);
             tvTitle = (TextView) view.findViewById(R.id.tvTitle);
             tvCarCount = (TextView) view.findViewById(R.id.tvCarCount);
             ivLine = (ImageView)view.findViewById(R.id.ivLine);
             rlRoot = view.findViewById(R.id.rlRoot);
         }
         public void bindData(CWAuctionSessionProvinceCar sessionHolder) {
             tvTitle.setText(Utils.isNull(sessionHolder.getProvinceName()));
             tvCarCount.setText(String.valueOf(sessionHolder.getCarCount())+"辆");
         }
     }

     @Override
     public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
         // Each item's class must match its type: FLAG_TITLE items are cast to CWAuctionSession
         // and FLAG_SESSION items to CWAuctionSessionProvinceCar, otherwise the cast throws
         // ClassCastException.
         if (mDatas.get(position).getItemType()== FLAG_TITLE) {
             ((HeaderViewHolder) holder).bindData((CWAuctionSession) mDatas.get(position));
         } else if(mDatas.get(position).getItemType()== FLAG_SESSION){
             ((SessionViewHolder) holder).bindData((CWAuctionSessionProvinceCar)mDatas.get(position));
             ((SessionViewHolder) holder).rlRoot.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     //列表点击事件
                     List<CWCityALLByAuctionPlace> cityALLs = new ArrayList<>();
                     CWAuctionSessionProvinceCar sessionHolder = (CWAuctionSessionProvinceCar)mDatas.get(position);
                     // IDs and names are paired by index only when both lists are non-empty and
                     // equal in length. For example, IDs [5, 9] with names [X, Y] give two
                     // selected cities, 5/X and 9/Y. A length mismatch leaves the list empty but
                     // still opens the screen.
                     if(Utils.listIsValid(sessionHolder.getCityIDList())
                             && Utils.listIsValid(sessionHolder.getCityNameList())
                             && sessionHolder.getCityNameList().size() == sessionHolder.getCityIDList().size()){
                         for(int i=0; i<sessionHolder.getCityIDList().size(); i++) {
                             CWCityALLByAuctionPlace city = new CWCityALLByAuctionPlace();
                             city.setCode(sessionHolder.getCityIDList().get(i));
                             city.setName(sessionHolder.getCityNameList().get(i));
                             city.setSelected(true);
                             cityALLs.add(city);
                         }
                     }
                     // The cast requires getCityIDList to hold an ArrayList. The raw ID list is
                     // sent as cityList, alongside the paired SelectedCities.
                     mContext.startActivity(new Intent(mContext, CWAuctionSessionActivity.class)
                             .putIntegerArrayListExtra("cityList", (ArrayList<Integer>) sessionHolder.getCityIDList())
                             .putExtra("SelectedCities", (Serializable) cityALLs)
                             .putExtra("sessionDate", sessionHolder.getSessionDate()));
                 }
             });
         }
     }

     @Override
     public int getItemViewType(int position) {
         return mDatas.get(position).getItemType();
     }

     @Override
     public int getItemCount() {
         // A null list counts as empty.
         return mDatas == null ? 0: mDatas.size();
     }
}
