/*
 * Declares three calls to a separate auction-site host, each with a full URL: the site notice, app
 * startup settings and institution tips.
 */
package com.beldetor.business.webapi.common;

import com.beldetor.business.dto.common.CWInstitutionTipsRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.auction.CWSiteAppNotice;
import com.beldetor.business.entity.auction.CWSiteAppStartupInfo;
import com.beldetor.business.entity.common.CWInstitutionTips;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

/**
 * getSiteAppNotice here differs from PriceService.getSiteAppNotice only in using a full URL
 * instead of a bare path.
 */
public interface CYP2Service {
    /**
     * 查询是否有站点公告
     */
    @Api("http://api2.auction-site.example/api/Site/SiteAppNotice")
    void getSiteAppNotice(BussinessCallBack<CWSiteAppNotice> callBack);

    /**
     * 获取手机端启动页面配置数据
     */
    @Api("http://api2.auction-site.example/api/Site/SiteAppStartupInfo")
    void getSiteAppStartupInfo(BussinessCallBack<CWSiteAppStartupInfo> callBack);

    /**
     * The only call here that takes a request: CWInstitutionTipsRequest travels inside the
     * CWParamsRequest envelope.
     */
    @Api("http://api2.auction-site.example/api/Institution/InstitutionTips")
    void getInstitutionTips(CWParamsRequest<CWInstitutionTipsRequest> param,BussinessCallBack<CWInstitutionTips> callBack);

}
