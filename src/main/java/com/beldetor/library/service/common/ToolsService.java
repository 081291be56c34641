/*
 * Declares the call that posts app and device information, since POST is the default method, and
 * delivers a ReturnAppInfo to the given callback.
 */
package com.beldetor.library.service.common;

import com.beldetor.library.entity.AppInfoReturnRequest;
import com.beldetor.library.entity.ReturnAppInfo;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

public interface ToolsService {

    @Api("http://203.0.113.10/api/UpAPPInfo/AddAppDeviceInfo")
    public void addAppDeviceInfo(AppInfoReturnRequest requestVo,BussinessCallBack<ReturnAppInfo> callBack);
}
