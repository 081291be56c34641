/*
 * Looks up the device's public network details once and caches them in a static field. The first
 * call starts an asynchronous xUtils GET and returns null. Calls made while the request is pending
 * also return null, because hasLoading blocks a second request. Once onSuccess has parsed the
 * reply, later calls return the cached NetWorkInfo. An error or cancel resets hasLoading so that a
 * later call can retry.
 */
package com.beldetor.library.util.networkinfo;

import com.beldetor.library.util.Utils;
import com.beldetor.library.util.networkinfo.entity.NetWorkInfo;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NetWorkInfoUtils {
	private static NetWorkInfo netWorkInfo;
	private static boolean hasLoading;
	
	public static synchronized NetWorkInfo getNetWorkInfo(){
		if(netWorkInfo!=null){
			return netWorkInfo;
		}
		if(netWorkInfo==null){
			// Prevents duplicate requests while one is still in flight.
			if(hasLoading) return null;
			hasLoading = true;
			RequestParams params = new RequestParams();
			params.setUri("http://pv.sohu.com/cityjson?ie=utf-8");
			params.setConnectTimeout(5*1000);
			x.http().get(params, new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					hasLoading = false;
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					hasLoading = false;
				}

				@Override
				public void onFinished() {
				}

				@Override
				public void onSuccess(String response) {
				
				    if (response != null) {
				        if(response!=null){
				        	try{
					        	// The object is stored before parsing, so even if parsing throws,
					        	// later calls get this possibly partly filled instance rather than
					        	// retrying.
					        	netWorkInfo = new NetWorkInfo();
					  
					        	
					        	// The reply is split on commas, and each segment is matched by
					        	// substring; the "cid" test runs before "cname", and "cname" does
					        	// not contain "cid", so these tests do not overlap.
					        	String[] str = response.split(",");
					        	if(str!=null && str.length>0){
					        		for (int i=0;i<str.length;i++) {
					        			if(Utils.toString(str[i]).contains("cip")){
					        				String[] data = Utils.toString(str[i]).split(":");
					        				if(data!=null && data.length == 2){
					        					// For the segment ' "cip": "X"' the split on ":"
					        					// gives two parts, and the quotes, spaces, commas
					        					// and "};" are stripped, leaving X; a segment with
					        					// more than one colon fails the length check and is
					        					// skipped.
					        					netWorkInfo.setCip(Utils.toString(data[1])
					        							.replace("\"", "")
					        							.replace(" ", "")
					        							.replace(",", "")
					        							.replace("};", ""));
					        				}
					        			} else if (Utils.toString(str[i]).contains("cid")){
					        				String[] data = Utils.toString(str[i]).split(":");
					        				if(data!=null && data.length == 2){
					        					netWorkInfo.setCid(Utils.toString(data[1])
					        							.replace("\"", "")
					        							.replace(" ", "")
					        							.replace(",", "")
					        							.replace("};", ""));
					        				}
					        			} else if (Utils.toString(str[i]).contains("cname")){
					        				String[] data = Utils.toString(str[i]).split(":");
					        				if(data!=null && data.length == 2){
					        					netWorkInfo.setCname(Utils.toString(data[1])
					        							.replace("\"", "")
					        							.replace(" ", "")
					        							.replace(",", "")
					        							.replace("};", ""));
					        				}
					        			}
					        		}
					        	}
				        	}
				        	catch(Exception e){}
				        }
				    }
				    hasLoading = false;
                   
				}
			});
		}
		
		// Reached on every call that does not find a cached value, including the one that starts
		// the request.
		return null;
	}
}
