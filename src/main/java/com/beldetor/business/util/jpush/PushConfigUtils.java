/*
 * Registers this device with JPush under an alias and a set of tags built from the signed-in user,
 * or clears both when no user is given. Both setters post a message to a Handler instead of
 * calling JPush directly. The handler then makes one setAliasAndTags call per message, sending
 * only the alias or only the tags. Each call reports to its own callback, which re-posts the same
 * message after 60 seconds on a timeout while the device is online.
 */
package com.beldetor.business.util.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.beldetor.business.entity.common.TotalPermission;
import com.beldetor.library.entity.Account;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.Utils;

import java.util.HashSet;
import java.util.Set;

public class PushConfigUtils {
	// for logcat
	private static final String TAG = "JPush";
	/**
	 * These codes are the Message.what values that the handler switches on. One sets the alias and
	 * the other sets the tags.
	 */
	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;

	private Context context;

	public PushConfigUtils(Context context) {
		super();
		this.context = context;
	}

	private void init() {
		JPushInterface.init(context);
	}

	/**
	 * The tag set travels as msg.obj, so it is handled later on the handler's looper rather than
	 * on the caller's stack.
	 */
	public void  setTag(Set<String> tagSet){
	    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
	}

	public void  setAlias(String alias){
	    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
	}

	/**
	 * 为当前设置别名和标签
	 */
	public void setTagAndAlia(UserNameInfo userNameInfo){
		// With no user, alias and tags are sent empty so that both are cleared.
		if(userNameInfo == null){
			// Empty values are posted so that JPush receives a blank alias and an empty tag set.
			setAlias("");
			setTag(new HashSet<String>());
		}else{
			// The alias is the merchant id turned into text, for example 42 becomes "42".
			String alias = String.valueOf(userNameInfo.getPersonMerchantId());
			setAlias(alias);

			//tag：推荐以用户user_name作为标签
			Set<String> tagSet = new HashSet<String>();
			// The device UUID is added first, so the tag set is never empty on this path, even
			// when the user name fails validation.
			tagSet.add(DeviceUtils.getDeviceUUID(context));

			if (ExampleUtil.isValidTagAndAlias(userNameInfo.getUserName())) {
				tagSet.add(userNameInfo.getUserName());
			}
			setTag(tagSet);
		}
	}

	/**
	 * Same flow as setTagAndAlia, but the alias is the account's user id and the tags also come
	 * from the permission lists. If either argument is null, both alias and tags are cleared.
	 */
	public void setTagAndAlias(Account account, TotalPermission totalPermission){
		if(account == null || totalPermission == null){
			setAlias("");
			setTag(new HashSet<String>());
		}else{
			String alias = account.getUserId();
			setAlias(alias);
			
			//tag：推荐以用户user_name，PROVINCE_ID等作为标签
			Set<String> tagSet = new HashSet<String>();
			tagSet.add(DeviceUtils.getDeviceUUID(context));
			// Each menu code and button code is checked on its own, and only valid ones become
			// tags. A HashSet keeps one copy of any code that appears in both lists.
			if(Utils.listIsValid(totalPermission.getMenuList())){
				for(String tag: totalPermission.getMenuList()){
					if (ExampleUtil.isValidTagAndAlias(tag)) {
						tagSet.add(tag);
					}
				}				
			}
			if(Utils.listIsValid(totalPermission.getButtonList())){
				for(String tag: totalPermission.getButtonList()){
					if (ExampleUtil.isValidTagAndAlias(tag)) {
						tagSet.add(tag);
					}
				}
			}
			// Region id, sub id and user name are added only when they pass the same tag check.
			if (ExampleUtil.isValidTagAndAlias(account.getRegionId())) {
				tagSet.add(account.getRegionId());
			}
			if (ExampleUtil.isValidTagAndAlias(account.getSubId())) {
				tagSet.add(account.getSubId());
			}
			if (ExampleUtil.isValidTagAndAlias(account.getUserName())) {
				tagSet.add(account.getUserName());
			}
			
			setTag(tagSet);
		}
	}

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object. That
     * thread therefore needs a looper, which the main thread has.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // An alias message passes null tags, and the result goes to the alias
                    // callback.
                    JPushInterface.setAliasAndTags(context, (String) msg.obj, null, mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    // A tag message passes a null alias, and the result goes to the tags callback.
                    JPushInterface.setAliasAndTags(context, null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    
    /**
     * Code 0 means success. Code 6002 is a timeout: when the network is connected, the same alias
     * is re-posted after 1000 * 60 = 60000 ms, so retries continue for as long as timeouts repeat.
     * Any other code is logged as an error and not retried.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(context)) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
        
    };

    /**
     * Mirrors the alias callback, except that on timeout it re-posts MSG_SET_TAGS with the
     * returned tag set.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(context)) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
        
    };
    
}
