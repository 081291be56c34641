/*
 * Declares the two backend calls UpgradeHelper makes: one sends a patch version and returns
 * VerifyVersionData, the other posts a MobileUpdateLog and returns a Boolean, each delivering its
 * result through a BussinessCallBack.
 */
package com.beldetor.business.activity.common.upgrade.service;

import com.beldetor.business.activity.common.upgrade.dto.MobileUpdateLog;
import com.beldetor.business.activity.common.upgrade.dto.VerifyVersion;
import com.beldetor.business.activity.common.upgrade.entity.VerifyVersionData;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

public interface UpgradeService {
    /**
     * 补丁版本查询
     */
    @Api("http://203.0.113.10/api/Mobile/VerifyVersion")
    void verifyVersion(VerifyVersion parameter, BussinessCallBack<VerifyVersionData> callBack);

    /**
     * 补丁日志记录
     */
    @Api("http://203.0.113.10/api/Mobile/MobileUpdateLogInsert")
    void updateLog(MobileUpdateLog parameter, BussinessCallBack<Boolean> callBack);
}
