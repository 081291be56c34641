/*
 * Binds a payment-history row into a list item, showing order number, brand name, VIN, engine
 * number, creation and payment times and amount. The payment status code picks one of four
 * layouts: "0901" shows a pay button that opens CWPaymentConfirmationActivity; "0902" shows the
 * pay time and, depending on the report code, a button that opens CWWeibaoDetailsActivity; "0904"
 * shows a gray label that cannot be clicked; anything else hides the action. The brand picture URL
 * is then looked up in the local database by brand ID and loaded asynchronously, and the ImageView
 * tag guards against reused views.
 */
package com.beldetor.business.adapter.weibao;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.tool.weibao.CWPaymentConfirmationActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoDetailsActivity;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.weibao.HistoryData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.db.Databases;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class WeibaoHistoryAdapter extends AbstractBaseAdapter<HistoryData> {
    /**
     * Image loader from the factory, used for the brand picture of every bound row.
     */
    private AsyncImageLoader imageLoader;
    /**
     * Database handle created in the constructor and queried once per bound row for the brand's
     * picture URL.
     */
    private DbManager dbUtils;

    public WeibaoHistoryAdapter(Context context, int resource, List<HistoryData> list) {
        super(context, resource, list);
        imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
        dbUtils = Databases.create(context);
    }

    @Override
    @TargetApi(16)
    protected void fillInView(int position, final View convertView, final HistoryData row) {

        TextView tvMain = (TextView) convertView.findViewById(R.id.tvMain);
        TextView tvOrder = (TextView) convertView.findViewById(R.id.tvOrder);
        TextView tvPayStatus = (TextView) convertView.findViewById(R.id.tvPayStatus);
        final ImageView ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
        TextView tvBrandName = (TextView) convertView.findViewById(R.id.tvBrandName);
        TextView tvVin = (TextView) convertView.findViewById(R.id.tvVin);
        TextView tvEngine = (TextView) convertView.findViewById(R.id.tvEngine);
        TextView tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreateTime);
        TextView tvPayTime = (TextView) convertView.findViewById(R.id.tvPayTime);
        TextView tvIntegral = (TextView) convertView.findViewById(R.id.tvIntegral);
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);

        // Only position 0 shows the header; hiding it explicitly resets a reused view that was
        // shown at position 0.
        if (position == 0) tvMain.setVisibility(View.VISIBLE);
        else tvMain.setVisibility(View.GONE);

        tvOrder.setText("交易单号：" + Utils.isNull(row.getLocalOrderNo()));

        tvBrandName.setText(Utils.isNull(row.getBrandName()));
        tvVin.setText("VIN：" + Utils.isNull(row.getVin()));
        tvEngine.setText("发动机号：" + Utils.isNull(row.getEngine()));
        tvCreateTime.setText("创建时间：" + Utils.isNull(row.getCreateDate()));
        tvPayTime.setText("支付时间：" + Utils.isNull(row.getPayDate()));
        tvIntegral.setText(Utils.isNull(row.getOrderAmount()));

        String orderStatus = Utils.toString(row.getOrderStatus());         //支付状态代码
        String orderStatusName = Utils.isNull(row.getOrderStatusName());   //支付状态名称
        String queryStatus = Utils.toString(row.getOrderStatusCode());    //生成报告代码
        String queryStatusName = Utils.isNull(row.getOrderStatusCodeName());//生成报告名称
        // Branches on the payment status code only; the report code matters solely inside the
        // "0902" branch.
        if ("0901".equals(orderStatus)) {
            // Unpaid rows hide the payment time and show the status name on a red border.
            tvPayTime.setVisibility(View.GONE);
            tvPayStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setText(orderStatusName);
            tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_redcolor_border));

            tvStatus.setVisibility(View.VISIBLE);                                    //去支付
            tvStatus.setText("去支付");
            tvStatus.setTextColor(convertView.getResources().getColor(R.color.dark_red));
            tvStatus.setBackgroundResource(R.drawable.shape_border_red);
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(convertView.getContext(), CWPaymentConfirmationActivity.class);
                    // Brand ID and amount pass through Utils.toNumeric and the VIN is trimmed of
                    // surrounding whitespace, so the confirmation screen receives the order under
                    // these five keys.
                    intent.putExtra("brandId", Utils.toNumeric(row.getBrandID()));
                    intent.putExtra("brandName", row.getBrandName());
                    intent.putExtra("vin", Utils.toString(row.getVin()).trim());
                    intent.putExtra("orderNo", Utils.toString(row.getLocalOrderNo()));
                    intent.putExtra("servicePrice", Utils.toNumeric(row.getOrderAmount()));
                    convertView.getContext().startActivity(intent);
                }
            });
        } else if ("0902".equals(orderStatus)) {
            tvPayTime.setVisibility(View.VISIBLE);
            // Report code "1" or "1104" is the only case that gets the clickable 查看报告 action, with
            // the fixed badge text 已生成 instead of the report name.
            if ("1".equals(queryStatus) || "1104".equals(queryStatus)) {
                tvPayStatus.setVisibility(View.VISIBLE);                             //查看报告
                tvPayStatus.setText("已生成");
                tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_border));

                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("查看报告");
                tvStatus.setTextColor(convertView.getResources().getColor(R.color.font_color_green));
                tvStatus.setBackgroundResource(R.drawable.shape_border_green);
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(convertView.getContext(), CWWeibaoDetailsActivity.class);
                        intent.putExtra("out_trade_no", row.getLocalOrderNo());
                        convertView.getContext().startActivity(intent);
                    }
                });
            } else if ("".equals(queryStatus) || "0".equals(queryStatus) || "1102".equals(queryStatus)) {
                tvPayStatus.setVisibility(View.VISIBLE);
                tvPayStatus.setText(queryStatusName);
                tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_redcolor_border));

                tvStatus.setVisibility(View.GONE);
            } else {
                tvPayStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
            }
        } else if ("0904".equals(orderStatus)) {
            tvPayTime.setVisibility(View.VISIBLE);

            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            // Here the action view carries the report status name rather than a button label.
            tvStatus.setText(queryStatusName);
            tvStatus.setTextColor(convertView.getResources().getColor(R.color.pure_white));
            tvStatus.setBackgroundResource(R.drawable.shape_bg_gray);
            // Clearing the listener matters because a recycled view may still hold the pay or
            // report handler of an earlier row.
            tvStatus.setOnClickListener(null);

            tvPayStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setText(orderStatusName);
            tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_redcolor_border));
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        String imgUrl;
        try {
            // The brand ID is compared as a string against the id column; findFirst yields null
            // when no brand matches, which leaves imgUrl null, as does a database error.
            CWCarBrand carBrand = dbUtils.selector(CWCarBrand.class).where("id", "=", Utils.toString(row.getBrandID())).findFirst();
            imgUrl = carBrand != null ? carBrand.getImgUrl() : null;
        } catch (DbException e) {
            imgUrl = null;
        }
        //设置图片
        if (Utils.stringIsValid(imgUrl)) {
            //设置标记，避免view对象复用，导致重复加载图片
            ivPic.setTag(imgUrl);
            // The old picture is cleared first so a recycled view does not show the previous row's
            // brand while the new one loads.
            ivPic.setImageDrawable(null);
            imageLoader.loadDrawable(imgUrl, new AsyncImageLoader.ImageCallback() {
                @Override
                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                    // The picture is set only if the view still carries this URL: a view bound to
                    // brand A's URL and then rebound to brand B has tag B, so A's late result is
                    // dropped.
                    if (imageDrawable != null && imageUrl.equals((String) ivPic.getTag())) {
                        ivPic.setImageDrawable(imageDrawable);
                    }
                }
            }, null);
        } else {
            // Resetting the tag to null makes any load still pending for this view fail the equals
            // check.
            ivPic.setTag(null);
            ivPic.setImageDrawable(null);
        }

    }
}
