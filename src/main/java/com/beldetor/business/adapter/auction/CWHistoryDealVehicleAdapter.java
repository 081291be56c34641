/*
 * Binds historical deal-vehicle rows through BaseQuickAdapter. convert turns one car into four
 * texts: the name, a pipe-separated info line, a price and a deal date. Empty dates and a null
 * price fall back to "-". Mileage and price are formatted by FloatUtils.floatPrice and get a 万
 * unit suffix.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.HistoryDealGetCar;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 历史成交车辆列表适配器
 */
public class CWHistoryDealVehicleAdapter extends BaseQuickAdapter<HistoryDealGetCar, BaseViewHolder> {

    private Context mContext;

    public CWHistoryDealVehicleAdapter(Context context, List<HistoryDealGetCar> data) {
        super(R.layout.cw_item_history_deal_vehicle, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDealGetCar item) {

        String plateDate = DateUtil.format(item.getPlateFirstDate(), DateUtil.FORMAT_YM);
        // An empty formatted first-registration date shows as "-" so its segment of the info line
        // is never blank.
        plateDate = Utils.stringIsNullOrEmpty(plateDate)? "-": plateDate;

        String emissionStdName = Utils.toString(item.getEmissionStdName());
        String color = Utils.toString(item.getColorName());
        String km = FloatUtils.floatPrice(Float.valueOf(item.getKm()));

        String carLevel = Utils.toString(item.getCarLevel());
        // 级 is appended only when the level is non-empty and does not already contain it. For
        // example, "A" becomes "A级", while "A级" and "" stay as they are.
        carLevel = Utils.stringIsValid(carLevel) && !carLevel.contains("级")? carLevel+"级": carLevel;

        // Six segments are joined with tab-pipe-tab, in this order: plate date, plate, emission
        // standard, colour, mileage with 万公里, and level. Empty values still keep their separators.
        StringBuffer buffer = new StringBuffer();
        buffer.append(plateDate);
        buffer.append("\t|\t");
        buffer.append(Utils.toString(item.getPlate()));
        buffer.append("\t|\t");
        buffer.append(emissionStdName);
        buffer.append("\t|\t");
        buffer.append(color);
        buffer.append("\t|\t");
        buffer.append(km);
        buffer.append("万公里");
        buffer.append("\t|\t");
        buffer.append(Utils.toString(carLevel));

        // A null current price gives "-", so the shown text becomes "-万".
        String price = item.getCurPrice() != null ? FloatUtils.floatPrice(item.getCurPrice()) : "-";

        price = price + "万";

        String dealTime = DateUtil.format(item.getDealTime(), DateUtil.FORMAT_YM_2);

        // An empty formatted deal time shows as "成交日期：-".
        dealTime = "成交日期：" + (Utils.stringIsNullOrEmpty(dealTime)? "-": dealTime);

        helper.setText(R.id.tvCarName, Utils.toString(item.getCarName()));
        helper.setText(R.id.tvCarInfo, buffer.toString());
        helper.setText(R.id.tvPrice, price);
        helper.setText(R.id.tvDate, dealTime);
    }
}
