/*
 * Base screen that gives every subclass shared wiring: onCreate gets the app-local broadcast
 * manager, turns on analytics page tracking, registers the login, push-message, kick-off and
 * upgrade receivers and styles the status bar, and onDestroy releases them. Receivers added
 * through registerNewReceiver or registerMessageReceiver are kept in broadcastReceiverList so a
 * single loop can unregister them. sendBroadcast and unregisterReceiver are overridden to use the
 * local manager rather than the system one. It also hides the keyboard on taps outside a focused
 * EditText, slides screens in and out, and offers VIN-parsing and push-alert helpers.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.R;
import com.beldetor.business.activity.common.upgrade.UpgradeHelper;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.activity.user.notification.CWNotificationActivity;
import com.beldetor.business.constant.BroadcastCodes;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.entity.common.VinCodeInfo;
import com.beldetor.business.entity.common.VinCodeRequest;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.util.help.LoginHelper;
import com.beldetor.business.util.jpush.JPushMessage;
import com.beldetor.business.util.jpush.PushIntentUtil;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.common.CWCommonService;
import com.beldetor.library.constant.ErrorCode;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {
	private Activity activity;

	private LoginHelper loginHelper = new LoginHelper();

	// 本地广播
	public LocalBroadcastManager localBroadcastManager = null;
	/**
	 * Receivers released in onDestroy; registerNewReceiver adds a receiver only if it is not
	 * already listed, while registerMessageReceiver adds its receiver without that check.
	 */
	private List<BroadcastReceiver> broadcastReceiverList = new ArrayList<BroadcastReceiver>();

	/**
	 * Not created here; CWCommonBaseActivity assigns it in its onCreate.
	 */
	public LoadingDialog progressDialog;

	/**
	 * Current car selection, overwritten by parseVinCode2 after a successful VIN lookup so
	 * subclasses can read brand, series and model from here.
	 */
	protected CWCarBrand carBrand;
	protected CarSeries carSeries;
	protected CarModel carModel;
	protected String otherCarModel;
	// 车型库中没有找到对应车型时为1，此时只能使用VIN解析结果中的名称
	protected int otherType = 0;

	// 根据VIN码，品牌、车系、车型、年款是否填写正确
	protected boolean carInfoIsCorrect = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Obtained before anything else so every registration later in onCreate finds the manager
		// already set.
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		super.onCreate(savedInstanceState);

		this.activity = this;

		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		MobclickAgent.setCatchUncaughtExceptions(true);

		// Paired with loginHelper.unregisterReceiver in onDestroy.
		loginHelper.registerReceiver(this);

		registerMessageReceiver();
        registerKickOffReceiver();

        initImmersionBar();

		// Paired with upgradeHelper.unregisterReceiver in onDestroy, after which the helper is set
		// to null.
		upgradeHelper.registerReceiver(this);
	}

	private UpgradeHelper upgradeHelper = new UpgradeHelper();

	protected ImmersionBar mImmersionBar;

	/**
	 * Protected so a subclass can restyle: white status bar with dark icons, and fitsSystemWindows
	 * keeps the content below the bar.
	 */
	protected void initImmersionBar() {
		//在BaseActivity里初始化
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarDarkFont(true)
				.statusBarDarkFont(true,0.2f)
				.statusBarColor(R.color.white)
				.fitsSystemWindows(true)
				.init();
	}

    /**
     * On each finger-down, if the focused view is an EditText and the touch lies outside it, the
     * keyboard is hidden; the event is still passed on, so the tapped view reacts normally.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Screens started through this method slide in from the right; finish plays the mirrored
     * slide.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.animator.anim_slide_from_right, R.animator.anim_slide_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.animator.anim_slide_from_right, R.animator.anim_slide_to_left);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.animator.anim_slide_from_left, R.animator.anim_slide_to_right);
    }

    /**
     * Paired with MobclickAgent.onPause so analytics can time each visible period of the screen.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();

        // refreshReceiver is not assigned in this class; a subclass that sets it gets it released
        // here through the local manager.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }

		upgradeHelper.unregisterReceiver();
		upgradeHelper = null;

		// Each listed receiver goes through the overridden unregisterReceiver, so it is removed
		// from the same local manager it was registered with.
		if (Utils.listIsValid(broadcastReceiverList)) {
			for (int i = 0; i < broadcastReceiverList.size(); i++) {
				unregisterReceiver(broadcastReceiverList.get(i));
			}
		}

		loginHelper.unregisterReceiver(this);
	}

    /**
     * 注册登录过期广播接收器
     */
    public void registerKickOffReceiver(){
        // Handles the forced-logout action: logs the user out, shows a blocking alert, then opens
        // the login screen and ends the process.
        BroadcastReceiver kickOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent == null) return;

                BroadcastCodes brCodes = ValueConst.BR_CODES;
                if("com.beldetor.business.Intent_ACTION_KICK_OFF".equals(intent.getAction())){
                    String kickoffText = intent.getStringExtra("kickoffText");
                    // With no text in the intent, the message of
                    // ErrorCode.CWNetErrorCodeSessionExpired is shown instead.
                    if(Utils.stringIsNullOrEmpty(kickoffText))
                        kickoffText = ErrorCode.CWNetErrorCodeSessionExpired.getMessage();

                    // Logout errors are swallowed so the alert below is still shown.
                    try {
                        UserHelper.logout(BaseActivity.this);
                    } catch (Exception e) {
                    }

                    try {
                        // Everything after the alert runs only once the user dismisses it.
                        Utils.forceAlert(BaseActivity.this, kickoffText, new Utils.AlertCallback() {
                            @Override
                            public void afterAlert() {
                                MobclickAgent.onKillProcess(BaseActivity.this);
                                Intent intent = new Intent(BaseActivity.this, CWLoginActivity.class);
                                // CLEAR_TOP drops screens above an existing login screen, and TYPE
                                // 1 is passed to it as an extra.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("TYPE", 1);
                                startActivity(intent);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                finish();
                            }
                        });
                    } catch (Exception e){
                    }
                }
            }
        };

        BroadcastCodes brCodes = ValueConst.BR_CODES;
        registerNewReceiver(kickOffReceiver, "com.beldetor.business.Intent_ACTION_KICK_OFF");
    }

    /**
     * Any sendBroadcast call on this activity goes to the app-local manager, so only receivers
     * registered through registerNewReceiver or registerMessageReceiver receive it.
     */
    public void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Registers one receiver for several actions at default priority; an empty array registers
     * nothing.
     */
    public void registerNewReceiver(BroadcastReceiver viewReceiver, String[] actions) {
        if (viewReceiver != null && actions.length > 0) {
            if (!broadcastReceiverList.contains(viewReceiver)) {
                broadcastReceiverList.add(viewReceiver);
            }
            if (localBroadcastManager == null) {
                localBroadcastManager = LocalBroadcastManager.getInstance(this);
            }

            IntentFilter intentFilter = new IntentFilter();
            for (String action : actions) {
                intentFilter.addAction(action);
            }
            localBroadcastManager.registerReceiver(viewReceiver, intentFilter);
        }
    }

    /**
     * Single-action variant; unlike the array version it sets filter priority 1000. A null
     * receiver or an invalid action string registers nothing.
     */
    public void registerNewReceiver(BroadcastReceiver viewReceiver, String action) {
        if (viewReceiver != null && Utils.stringIsValid(action)) {
            if (!broadcastReceiverList.contains(viewReceiver)) {
                broadcastReceiverList.add(viewReceiver);
            }
            if (localBroadcastManager == null) {
                localBroadcastManager = LocalBroadcastManager.getInstance(this);
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(1000);
            intentFilter.addAction(action);

            localBroadcastManager.registerReceiver(viewReceiver, intentFilter);
        }
    }

    /**
     * Overrides the Context method, so every unregisterReceiver call in this class and its
     * subclasses removes from the local manager.
     */
    public void unregisterReceiver(BroadcastReceiver viewReceiver) {
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        localBroadcastManager.unregisterReceiver(viewReceiver);
    }

    /**
     * 点击键盘以外的地方，键盘消失
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isHideInput(View v, MotionEvent event) {
        // Returns true only when v is an EditText and the touch is outside its bounds; edges count
        // as outside because the comparisons are strict. Example: EditText at left 100, top 200,
        // width 300, height 50 gives box x 100–400, y 200–250, so a touch at (50, 220) returns
        // true.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        // A null token, when nothing has focus, skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

	/**
	 * 根据VIN码，获取车辆的其它信息
	 */
    public void parseVinCode2(TextView edtParseText, final CommonInfoHelper.CommonCallback<VinCodeInfo> callBack, final LoadingDialog progressDialog) {
        // Trimmed and upper-cased before validation, so " abc " is checked as "ABC"; empty input
        // and a mismatch with ValueConst.vincodePattern each show a toast and stop before any
        // request.
        String vinCode = edtParseText.getText().toString().trim().toUpperCase();
        if ("".equals(vinCode)) {
            Utils.toast(this, "亲，VIN码不能为空哦~ ");
            return;
        }
        if (!ValueConst.vincodePattern.matcher(vinCode).matches()) {
            Utils.toast(this, "亲，VIN码格式不对哦~ ");
            return;
        }
        CWCommonService service = ServiceUtils.getService(this, CWCommonService.class);
        if (progressDialog != null)
            progressDialog.show();
        VinCodeRequest request = new VinCodeRequest();
        // The request carries the trimmed field text and the device's local IP.
        request.setVin(edtParseText.getText().toString().trim());
        request.setIp(DeviceUtils.getLocalHostIp());
        service.getResolveChepMaintenanceVIN(request, new BussinessCallBack<VinCodeInfo>() {
            @Override
            public void onSuccess(ResponseInfo<VinCodeInfo> responseInfo) {
                // An empty result is detected either as null or as an object that serialises to
                // "{}".
                if (responseInfo.result == null || "{}".equals(JSON.toJSONString(responseInfo.result))) {
                    Utils.toast(BaseActivity.this, "解析失败");
                } else {
                    // With a null callBack the shared car fields are left untouched, but the
                    // success toast is still shown.
                    if (callBack != null) {
                        // otherType depends on modelID: "123" gives 0, "0" or "-5" gives 1, and a
                        // non-numeric value such as "abc" gives 1.
                        if (Utils.isNumeric(responseInfo.result.getModelID())) {
                            int val = Integer.parseInt(responseInfo.result.getModelID());
                            otherType = val <= 0 ? 1 : 0;
                        } else {
                            otherType = 1;
                        }

                        // When the model is not in the library, every ID is 0 and only the names
                        // and year from the VIN result are kept.
                        if (otherType == 1) {
                            carBrand = new CWCarBrand(0,
                                    responseInfo.result.getBrandName());
                            carSeries = new CarSeries(
                                    0,
                                    responseInfo.result.getCarSession(), responseInfo.result.getCatalogID());
                            carModel = new CarModel(0,
                                    responseInfo.result.getModelName(),
                                    Utils.toNumeric(responseInfo.result.getYear()));
                        } else {
                            // 成功获取车辆信息后，设置已选中车辆
                            carBrand = new CWCarBrand(Utils.toNumeric(responseInfo.result.getBrandID()),
                                    responseInfo.result.getBrandName());
                            carSeries = new CarSeries(Utils.toNumeric(responseInfo.result.getSeriesID()),
                                    responseInfo.result.getCarSession(), responseInfo.result.getCatalogID());
                            carModel = new CarModel(Utils.toNumeric(responseInfo.result.getModelID()),
                                    responseInfo.result.getModelName(),
                                    Utils.toNumeric(responseInfo.result.getYear()));
                        }

                        // Fields are set before the callback so the callback can already read
                        // carBrand, carSeries and carModel.
                        callBack.report(new ResponseInfo<VinCodeInfo>(null, responseInfo.result, false));
                    }
                    Utils.toast(BaseActivity.this, "解析成功");
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(BaseActivity.this, errorMessage);
            }

            // The dialog is closed here rather than in the success or error paths.
            @Override
            public void onFinish() {
                super.onFinish();
                if (progressDialog != null) progressDialog.dismiss();
            }
        });
    }

	/**
	 * 处理jpush消息
	 *
	 * @param intent
	 */
	public void processJPush(Intent intent){
		// Reads the title, alert text and JSON extra delivered by the push intent; unparsable
		// extra leaves jpushMessage null.
		final String title = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
		String message = intent.getStringExtra("cn.jpush.android.ALERT");
		final String extra = intent.getStringExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
		JPushMessage jpushMessage = null;
		try {
			jpushMessage = JSON.parseObject(extra, JPushMessage.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String alertMessage = jpushMessage != null ? jpushMessage.getMsg() : null;
		// A message whose fb equals 1 never raises an alert.
		boolean messageIsOnlyContent = jpushMessage != null && jpushMessage.getFb() != null && jpushMessage.getFb() == 1;
		if (messageIsOnlyContent)
			return;
		// Text priority: msg from the extra, then the alert text, then the title; with none
		// available the method returns without an alert.
		String msg = null;
		if (jpushMessage != null && Utils.stringIsValid(jpushMessage.getMsg())) {
			msg = jpushMessage.getMsg();
		} else if (Utils.stringIsValid(message)) {
			msg = message;
		} else if (Utils.stringIsValid(title)) {
			msg = title;
		} else {
			msg = alertMessage;
		}
		if (Utils.stringIsNullOrEmpty(msg)) {
			return;
		}

		// When fb is present, confirming resolves the extra into a target intent through
		// PushIntentUtil; otherwise confirming opens CWNotificationActivity.
		if (jpushMessage != null && jpushMessage.getFb() != null) {
			Utils.fullJPushMsgAlert(this, Utils.toString(msg), new Utils.AlertFullCallback() {
				@Override
				public void okAlert() {
					PushIntentUtil.initUPushMessage(BaseActivity.this, extra, new PushIntentUtil.CallBack() {
						@Override
						public void onResult(Intent data) {
							// The start is posted to the UI thread, and a null result opens
							// nothing.
							BaseActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (data != null) {
										startActivity(data);
									}
								}
							});
						}
					});
				}

				@Override
				public void cancelAlert() {
				}
			});
		} else {
			Utils.fullJPushMsgAlert(this, Utils.toString(msg), new Utils.AlertFullCallback() {
				@Override
				public void okAlert() {
					startActivity(new Intent(BaseActivity.this, CWNotificationActivity.class));
				}

				@Override
				public void cancelAlert() {
				}
			});
		}
	}

	/**
	 * Listens for the push action at priority 1000 and lists the receiver for release in
	 * onDestroy.
	 */
	public void registerMessageReceiver(){
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
		}
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("com.beldetor.push.MESSAGE_RECEIVED_ACTION");
		localBroadcastManager.registerReceiver(mMessageReceiver, filter);
        broadcastReceiverList.add(mMessageReceiver);
	}
    public MessageReceiver mMessageReceiver;
    /**
     * Only the activity at the top of the task handles the push, so one alert is shown even though
     * each open BaseActivity registers its own receiver; it also requires the app to be in the
     * foreground.
     */
    public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
            //当前Activity不是处于顶层的Activity，不再接受消息处理广播
            String currentTopActivityName = ((ActivityManager)
                    BaseActivity.this.getSystemService(ACTIVITY_SERVICE))
                    .getRunningTasks(1).get(0).topActivity.getClassName();
            String thisActivityName = BaseActivity.this.getComponentName().getClassName();
            if (!currentTopActivityName.equals(thisActivityName)) {
                return;
            }

			if (intent != null && "com.beldetor.push.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
				if (Utils.isForeground(BaseActivity.this)) { //app在前台
					processJPush(intent);
				}
			}
		}
	}

    public BroadcastReceiver refreshReceiver;

}
