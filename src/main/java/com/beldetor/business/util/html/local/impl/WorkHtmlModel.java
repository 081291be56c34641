/*
 * Builds URLs for the workbench web pages: maintenance payment and records, insurance, logistics,
 * car reports, finance, registration and announcements. The constructor picks the test or release
 * common host and captures a device description. Most page methods append a path and
 * caller-supplied values to that host, while several use fixed absolute URLs that ignore the
 * environment. Parameter values are concatenated or formatted as given, without encoding.
 */
package com.beldetor.business.util.html.local.impl;

import android.content.Context;
import android.os.Build;

import com.beldetor.business.R;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.weixinpay.CheckWXDisplay;

/**
 * 工作台Html页面URL
 */
public class WorkHtmlModel { 
	
 	/**
 	 * Includes a trailing slash and is chosen once from Utils.isUatApp.
 	 */
 	private String htmlHost;
    private Context context;
 
    private String deceiveRemark; // 设备信息备注
    
    public WorkHtmlModel(Context context){
    	this.context = context;
    	
    	if (Utils.isUatApp(context))
			htmlHost = "http://common-uat.example/";
		else
			htmlHost = "http://common.example/";
		try {
			// Format is 'model,sdkInt,release'; if building it throws, the field stays null and
			// remark=null is sent.
			deceiveRemark = Build.MODEL + "," + Build.VERSION.SDK_INT + ","
					+ Build.VERSION.RELEASE;
		} catch (Exception e) {
		}
    }
    
	/**
	 * 维保支付信息
	 * 
	 * @param userId
	 * @param amount
	 * @param orderNum
	 * @return
	 */
	public String getPaymentinfo(String userId, String amount,
			String orderNum) {
		// Starts from a resource string listing unsupported payment kinds. When CheckWXDisplay
		// reports wx pay support, every 'wx' substring is removed, so a value such as 'wx,ali'
		// becomes ',ali' and the page no longer lists wx as unsupported.
		String nosupport = context.getString(R.string.anji_weibao_pay_nosupport);
		if (CheckWXDisplay.isSupportWXPayOfWeiBao(context)
				&& nosupport.contains("wx")) {
			nosupport = nosupport.replace("wx", "");
		}
		return htmlHost
				+ ("/ajwl/2.3/html/paymentinfo.html?"
						+ "amount=" + amount + "&ordernum=" + orderNum
						+ "&nosupport=" + nosupport + "&userid=" + userId);

	}
	
	/**
	 * 车易保养地址
	 * 
	 * @param merchantid
	 * @param groupid
	 * @param vin
	 * @param tabindex
	 * @return
	 */
	public String getWeiBaoUrl(String merchantid, String groupid, String vin,
			String tabindex) {
		// memberid takes merchantid, remark carries the device description, and vin and tabindex
		// are passed through unencoded.
		return htmlHost
				+ ("/4sstoremaintenance/index.html?" + "device=Android"
						+ "&memberid=" + merchantid + "&vin=" + vin
						+ "&groupid=" + groupid + "&remark=" + deceiveRemark
						+ "&tabindex=" + tabindex);

	}
	
	/**
	 * 商户维保记录
	 * 
	 * @param merchantid
	 * @param groupid
	 * @param page_index
	 * @param pt_index
	 * @return
	 */
	public String getWeiBaoRecordUrl(String merchantid, String groupid,
			String page_index, String pt_index) {
		// Same page as getWeiBaoUrl, but opened with page and ptindex instead of vin and tabindex.
		return htmlHost
				+ ("/4sstoremaintenance/index.html?" + "device=Android"
						+ "&memberid=" + merchantid + "&page=" + page_index
						+ "&ptindex=" + pt_index + "&groupid=" + groupid
						+ "&remark=" + deceiveRemark);

	}
	
	/**
	 * 获得车迹易的的URL地址
	 * 
	 * @param UserName
	 * @param businessCategory
	 * @param groupID
	 * @param regionID
	 * @param subID
	 * @param operation
	 * @return
	 */
	public String getWeiBao(String UserName, String businessCategory,
			int groupID, String regionID, String subID, String operation) {
		// Fixed release host regardless of environment. %s on the int groupID prints its decimal
		// value, and isApp is always 1.
		return "http://common.example/CJD/index.html?"
				+ String.format(
						"UserName=%s&businessCategory=%s&groupID=%s&regionID=%s&subID=%s&operation=%s&isApp=%s",
						UserName, businessCategory, groupID, regionID, subID,
						operation, 1);

	}

	/**
	 * 获得车险版块的URL地址
	 * 
	 * @param UserName
	 * @param businessCategory
	 * @param groupID
	 * @param regionID
	 * @param subID
	 * @return
	 */
	public String getBaoXian(String UserName, String businessCategory,
			int groupID, String regionID, String subID) {
		return "http://common.example/DSLL/Html/CarInsuranceManage/index.html?"
				+ String.format(
						"userName=%s&businessCategory=%s&groupID=%s&regionID=%s&subID=%s&isApp=%s",
						UserName, businessCategory, groupID, regionID, subID, 1);

	}
	
	/**
	 * 获得车无痛的URL地址
	 * 
	 * @param personmerchantid
	 * @param businessCategory
	 * @param operator
	 * @param operatorId
	 * @return
	 */
	public String getCheWuTong(String personmerchantid,
			String businessCategory, String operator, String operatorId) {
		// groupID is fixed at 0, so callers cannot supply one.
		return "http://common.example/CWT/Html/Home/index.html?"
				+ String.format(
						"personMerchantID=%s&businessCategory=%s&groupID=%s&operator=%s&operatorID=%s",
						personmerchantid, businessCategory, 0, operator,
						operatorId);

	}	
	/**
	 * 物流查询
	 * 
	 * @return
	 */
	public String getWorkTaskLogisticsHtmlURL(String userId) {
		return htmlHost + "ajwl/2.3/Html/AjwlQuery.html?userid=" + userId;
	}
	
    /**
     *  获取车质配置报告
     */
    public String getCarSpectrumReport(String memberid, String userid){
    	// Delegates with vin set to null.
    	return getCarSpectrumReport(memberid, userid, null);
    }
       
	
    /**
     *  获取车质配置报告
     */
    public String getCarSpectrumReport(String memberid, String userid, String vin){
		// vin is added only when Utils.stringIsValid accepts it; otherwise the URL stops after
		// userid.
		if (Utils.stringIsValid(vin)) {
			return htmlHost + "carspectrumreport/index.html?memberid="+memberid+"&userid="+userid+"&vin="+vin;
		} else {
			return htmlHost + "carspectrumreport/index.html?memberid="+memberid+"&userid="+userid;
		}
    }
    /**
     * 不过户。金融服务方案
     */
    public String getmigrationfinance(String merchantid,String groupid,String marchantphone,String carid,String userid){
		// Arguments fill marchantid, groupid, marchantphone, carid and userid strictly by
		// position, so passing them in a different order silently changes the meaning.
		return htmlHost + "migrationfinance/index.html?" + String.format("marchantid=%s&groupid=%s&marchantphone=%s&carid=%s&userid=%s",
		         		merchantid, groupid, marchantphone, carid, userid);
    }
    /**
     * 不过户。金融服务方案
     */
    public String getmigrationfinance(String carId){
        // Fills the other values from the current user, with groupid fixed to "0". With no
        // logged-in user it returns an empty string rather than a URL, which callers must handle.
        CWAccount account = UserUtils.getCurrUser(context);
        if (account != null){
        	return getmigrationfinance(String.valueOf(account.getBeldetorPersonMerchantID()), "0", account.getMobile(), carId, String.valueOf(account.getUserID()));
        } else {
        	return "";
        }
    }
    
    /**
     * 不过户。金融服务方案
     */
    public String getmigrationfinance(){
    	// Uses carId "0", so the empty-string result also applies here when nobody is logged in.
    	return getmigrationfinance("0");
    }
    
    /**
     * 汽车延长保修服务 工作台
     * @return
     */
    public String getWorkBenchExtendedWarranty(){
        return "http://common.example/JRYB/Html/ExtendedWarrantyService/ExtendedWarrantyService.html";
    }
    
    /**
     * 金融服务 工作台
     * @return
     */
    public String getWorkBenchFinancial(){
        return "http://common.example/JRYB/Html/FinancialService/FinancialService.html";
    }
    
    /**
     * 车辆违章查询 工作台
     * @return
     */
    public String getWorkBenchViolationQuery(){
        // Fixed external short link, independent of environment and htmlHost.
        return "http://chelun.com/url/fUctiy";
    }
    
    /**
     * 限迁城市查询 工作台
     * @return
     */
    public String getXianQian(){
    	return "http://common.example/LimitedCity/index.html";
    }

    /**
     * 商户注册页面
     */
    public String userRegister(){
        // This method and getAnnouncement both add isApp=1 after their own parameters.
        return htmlHost + "register/index.html?isApp=1";
    }

    /**
     * 集团公告页面
     */
    public String getAnnouncement(String groupId){
        return htmlHost + "announcement/index.html?groupid=" + groupId + "&isApp=1";
    }
    
}
