/*
 * Binds a query-record row: brand, VIN, creation time and order number are written as plain text,
 * and the payment status code combined with the query status code decides how the status labels
 * and the action button look. Paid rows ("0902") with query code "1" or "1104" get a green 查看结果
 * button that opens CWWeibaoDetailsActivity. The other "0902" cases named in the code get the same
 * button grayed out and unclickable, and "0901" gets a 去支付 button that opens
 * CWPaymentConfirmationActivity. The brand picture URL is then read from the local database and
 * loaded asynchronously, with the view's tag matched against the loaded URL.
 */
package com.beldetor.business.adapter.weibao;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.tool.weibao.CWPaymentConfirmationActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoDetailsActivity;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.pay.PayMentOrderPageList;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.db.Databases;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class WeibaoQueryRecordsAdapter extends AbstractBaseAdapter<PayMentOrderPageList> {

    /**
     * Kept for reading resources and for starting activities from the click handlers.
     */
    private Context mContext;
    private AsyncImageLoader imageLoader;
    /**
     * Queried on every bind for the brand picture URL by brand ID.
     */
    private DbManager dbUtils;

    public WeibaoQueryRecordsAdapter(Context context, int resource, List<PayMentOrderPageList> list) {
        super(context, resource, list);
        mContext = context;
        imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
        dbUtils = Databases.create(context);

    }

    @Override
    protected void fillInView(int position, View convertView, final PayMentOrderPageList row) {
        final ImageView ivBrandImg = (ImageView) convertView.findViewById(R.id.ivBrandImg);
        TextView tvBrand =(TextView) convertView.findViewById(R.id.tvBrand);
        TextView tvVin = (TextView) convertView.findViewById(R.id.tvVin);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        TextView tvQueryStatus = (TextView) convertView.findViewById(R.id.tvQueryStatus);
        ImageView ivBrandImgNone = (ImageView) convertView.findViewById(R.id.ivBrandImgNone);
        TextView tvPayStatus = (TextView) convertView.findViewById(R.id.tvPayStatus);
        TextView tvPayOrderNo = (TextView) convertView.findViewById(R.id.tvPayOrderNo);
        TextView tvOrderStatus = (TextView) convertView.findViewById(R.id.tvOrderStatus);

        tvBrand.setText(Utils.toString(row.getBrandName()));
        tvVin.setText("VIN: " +Utils.toString(row.getVin()));
        tvTime.setText(Utils.toString(row.getCreateDate()));
        tvPayOrderNo.setText(Utils.toString(row.getLocalOrderNo()));

        String orderStatus = Utils.toString(row.getOrderStatus());         //支付状态代码
        String queryStatus = Utils.toString(row.getQueryStatus());    //生成报告代码
        tvQueryStatus.setText(Utils.toString(row.getQueryStatusName()));  //生成报告名称

        // The first three checks all require "0902" and differ only by query code; a "0902" row
        // whose query code matches none of them falls through to the final else and loses its
        // button.
        if("0902".equals(orderStatus) && ("1".equals(queryStatus)||"1104".equals(queryStatus))){
            tvOrderStatus.setVisibility(View.VISIBLE);
            tvQueryStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the status name inside a font tag, so it appears in that color
            // after the plain 支付状态： prefix; the "0902" branches use one color, and the "0901" and
            // fallback branches use another.
            tvPayStatus.setText(Html.fromHtml("支付状态：<font color='#4ad32f'>" + Utils.toString(row.getOrderStatusName()) + "</font>"));
            tvQueryStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_green));
            tvOrderStatus.setText("查看结果");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_green));
            tvOrderStatus.setBackgroundResource(R.drawable.shape_border_green);
            tvOrderStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, CWWeibaoDetailsActivity.class)
                                .putExtra("out_trade_no", row.getLocalOrderNo()));
                }
            });
        }else if("0902".equals(orderStatus) && ("".equals(queryStatus)||"0".equals(queryStatus)||"1102".equals(queryStatus))){
            tvOrderStatus.setVisibility(View.VISIBLE);
            tvQueryStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setText(Html.fromHtml("支付状态：<font color='#4ad32f'>" + Utils.toString(row.getOrderStatusName()) + "</font>"));
            // Same button text as the success branch, but gray and with the listener removed, so a
            // recycled view cannot keep an earlier row's click handler.
            tvQueryStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_red));
            tvOrderStatus.setText("查看结果");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.pure_white));
            tvOrderStatus.setBackgroundResource(R.drawable.shape_bg_gray);
            tvOrderStatus.setOnClickListener(null);
        }else if("0902".equals(orderStatus) && "1105".equals(queryStatus)){
            tvOrderStatus.setVisibility(View.VISIBLE);
            tvQueryStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setText(Html.fromHtml("支付状态：<font color='#4ad32f'>" + Utils.toString(row.getOrderStatusName()) + "</font>"));
            tvQueryStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_red));
            tvOrderStatus.setText("查看结果");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.pure_white));
            tvOrderStatus.setBackgroundResource(R.drawable.shape_bg_gray);
            tvOrderStatus.setOnClickListener(null);
        }else if("0901".equals(orderStatus)){
            tvOrderStatus.setVisibility(View.VISIBLE);
            // Unpaid rows hide the query status label entirely.
            tvQueryStatus.setVisibility(View.GONE);
            tvPayStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setText(Html.fromHtml("支付状态：<font color='#d32f2f'>" + Utils.toString(row.getOrderStatusName()) + "</font>"));
            tvOrderStatus.setText("去支付");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.pure_white));
            tvOrderStatus.setBackgroundResource(R.drawable.shape_bg_red);
            tvOrderStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CWPaymentConfirmationActivity.class);
                    // Same five extras as the history adapter's pay button: numeric brand ID and
                    // amount, brand name, trimmed VIN and order number.
                    intent.putExtra("brandId", Utils.toNumeric(row.getBrandID()));
                    intent.putExtra("brandName", row.getBrandName());
                    intent.putExtra("vin", Utils.toString(row.getVin()).trim());
                    intent.putExtra("orderNo", Utils.toString(row.getLocalOrderNo()));
                    intent.putExtra("servicePrice", Utils.toNumeric(row.getOrderAmount()));
                    mContext.startActivity(intent);
                }
            });
        }else {
            // The fallback hides the query status and the button and clears the listener; only the
            // payment status text is rewritten.
            tvOrderStatus.setVisibility(View.GONE);
            tvQueryStatus.setVisibility(View.GONE);
            tvPayStatus.setText(Html.fromHtml("支付状态：<font color='#d32f2f'>" + Utils.toString(row.getOrderStatusName()) + "</font>"));
            tvOrderStatus.setOnClickListener(null);
        }

        String imgUrl;
        try {
            // The brand ID goes through Utils.isNull before it is matched against the id column; a
            // missing brand or a DbException both leave imgUrl null.
            CWCarBrand carBrand = dbUtils.selector(CWCarBrand.class).where("id", "=", Utils.isNull(row.getBrandID())).findFirst();
            imgUrl = carBrand != null ? Utils.isNull(carBrand.getImgUrl()) : null;
        } catch (DbException e) {
            imgUrl = null;
        }
        //设置标记，避免view对象复用，导致重复加载图片
        ivBrandImg.setTag(imgUrl);
        // The previous picture is cleared before loading, so a recycled row never briefly shows
        // another brand. The callback then applies the result only while the tag still equals the
        // loaded URL: a view rebound from brand A to brand B ignores A's late result.
        ivBrandImg.setImageDrawable(null);
        imageLoader.loadDrawable(imgUrl, new AsyncImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                if (imageDrawable != null && imageUrl.equals((String) ivBrandImg.getTag())) {
                    ivBrandImg.setImageDrawable(imageDrawable);
                }
            }
        }, null);
    }
}
