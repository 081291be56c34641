/*
 * Binds each logistics order row into a list item: order number, status badge, start and
 * destination cities, car, car type, creation time and amount go into the view's text fields, and
 * a row with status code "0901" also gets a 去支付 button. The current account is read once in the
 * constructor and used only when that button is clicked. At that point WorkHtmlModel turns the
 * merchant ID, amount and order number into a URL, which is passed to CWOrderLogisticsActivity.
 */
package com.beldetor.business.adapter.weibao;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.tool.anjiwuliu.CWOrderLogisticsActivity;
import com.beldetor.business.entity.weibao.LogisticsData;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.Utils;

import java.util.List;

public class LogisticsAdapter extends AbstractBaseAdapter<LogisticsData> {

    /**
     * Account looked up once at construction, so a later user switch is not seen by this adapter;
     * it may be null, which the click handler allows for.
     */
    private CWAccount userNameInfo;

    public LogisticsAdapter(Context context, int resource, List<LogisticsData> list) {
        super(context, resource, list);
        userNameInfo = UserUtils.getCurrUser(context);
    }

    @Override
    @TargetApi(16)
    protected void fillInView(int position, final View convertView, final LogisticsData row) {

        TextView tvMain = (TextView) convertView.findViewById(R.id.tvMain);
        TextView tvOrder = (TextView) convertView.findViewById(R.id.tvOrder);
        TextView tvPayStatus = (TextView) convertView.findViewById(R.id.tvPayStatus);
        TextView tvCity = (TextView) convertView.findViewById(R.id.tvCity);
        TextView tvCollectCity =  (TextView) convertView.findViewById(R.id.tvCollectCity);
        TextView tvCar = (TextView) convertView.findViewById(R.id.tvCar);
        TextView tvCarType =  (TextView) convertView.findViewById(R.id.tvCarType);
        TextView tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreateTime);
        TextView tvIntegral = (TextView) convertView.findViewById(R.id.tvIntegral);
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);

        // Only the first position shows the tvMain header; the GONE branch is needed because a
        // reused view may still carry VISIBLE from position 0.
        if (position == 0) tvMain.setVisibility(View.VISIBLE);
        else tvMain.setVisibility(View.GONE);

        tvOrder.setText("交易单号：" + Utils.isNull(row.getLocalOrderNo()));

        // The badge style is chosen by the status text: a name containing 已 gets
        // shape_textview_border, and any other name gets the red border.
        if(Utils.isNull(row.getOrderStatusName()).contains("已")){
            tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_border));
        }else{
            tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_redcolor_border));
        }
        tvPayStatus.setText(Utils.isNull(row.getOrderStatusName()));

        tvCity.setText("发车城市：" + Utils.isNull(row.getShipperStartCity()));
        tvCollectCity.setText("收车城市：" +  Utils.isNull(row.getShipperCloseCity()));
        tvCar.setText("托运车辆：" + Utils.isNull(row.getShipperCar()));
        tvCarType.setText("车辆类型：" + Utils.isNull(row.getShipperCarModel()));
        tvCreateTime.setText("创建时间：" + Utils.isNull(row.getCreateDate()));
        tvIntegral.setText(Utils.isNull(row.getOrderAmount()));

        String orderStatus = Utils.toString(row.getOrderStatus());         //支付状态代码
        String orderStatusCode = Utils.toString(row.getOrderStatus());
        // Only code "0901" shows the action view; every other code hides it.
        if ("0901".equals(orderStatus)) {
            tvStatus.setVisibility(View.VISIBLE);                                    //去支付
            tvStatus.setText("去支付");
            tvStatus.setTextColor(convertView.getResources().getColor(R.color.dark_red));
            tvStatus.setBackgroundResource(R.drawable.shape_border_red);
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = null;
                    String MerchantID = "";
                    // Without a current user the merchant ID stays an empty string, and the URL is
                    // still built and the activity still opened.
                    if (userNameInfo != null) {
                        MerchantID = userNameInfo.getBeldetorPersonMerchantID();
                    }
                    WorkHtmlModel payModel = new WorkHtmlModel(getContext());
                    // The URL is built at click time, not at bind time, from the row captured by
                    // this listener.
                    url = payModel.getPaymentinfo(MerchantID, row.getOrderAmount(), row.getLocalOrderNo());
                    //访问网页地址//
                    Intent intent = new Intent(convertView.getContext(), CWOrderLogisticsActivity.class);
                    // The address travels under the key "url", so the receiving screen has to read
                    // that exact key.
                    intent.putExtra("url", url);
                    convertView.getContext().startActivity(intent);
                }
            });
        }else{
            tvStatus.setVisibility(View.GONE);
        }

    }
}
