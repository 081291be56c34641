/*
 * Sends a record of a phone-call action to CWAuctionService and does not wait for it or report its
 * outcome. The service is looked up once in the constructor, and exceptions in both steps are
 * caught and dropped. If the lookup fails, mService stays null and recordCallPhone does nothing
 * visible.
 */
package com.beldetor.business.util;

import android.content.Context;

import com.beldetor.business.dto.auction.SavePublicRecordRequest;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 公开动作记录上传
 */
public class CWAuctionPublicRecordUtils {
    private Context mContext;

    private CWAuctionService mService;

    public CWAuctionPublicRecordUtils(@NotNull Context context) {
        try {
            mContext = context;
            mService = ServiceUtils.getService(mContext, CWAuctionService.class);
        } catch (Exception ex) {
            //ignore
        }
    }

    /**
     * 记录拨打电话
     */
    public void recordCallPhone(String recordId) {
        try {
            SavePublicRecordRequest request = new SavePublicRecordRequest();
            request.setBusinessID(recordId);
            // recordId is sent as the business ID.
            request.setBusinessType("1");

            // All the callbacks are empty, so success and failure look the same to the caller.
            mService.savePublicRecord(request, new BussinessCallBack<Integer>() {
                @Override
                public void onSuccess(ResponseInfo<Integer> responseInfo) {

                }

                @Override
                public void onBussinessException(int resultCode, String resultMessage) {

                }

                @Override
                public void onFinish() {
                    super.onFinish();

                }
            });
        } catch (Exception ex) {
            //ignore
        }
    }
}
