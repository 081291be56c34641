/*
 * Login screen that can skip itself. When no "error" extra is given and a user is already stored,
 * it registers push tags for that user, opens TabHostActivity and finishes. Otherwise it shows the
 * username and password form. Each field has a clear icon that appears when its text changes. A
 * successful dealer login stores the user, sets push tags and moves on to the tab host. Packages
 * whose name contains "jiaochen" also show a register link that opens a web page. JPush is paused
 * and resumed along with the activity.
 */
package com.beldetor.business.activity.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.beldetor.business.R;
import com.beldetor.business.activity.price.CWWebViewActivity;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.dto.common.DealerLoginRequest;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.business.util.jpush.PushConfigUtils;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Field references come from init(); onCreate calls it before any view is touched.
 */
public class LoginActivity extends Activity {
	private EditText etUserID;
	private EditText etPassword;
	private Button btnLogin;
	private LinearLayout llUser, llPassword, llMain;
	private RelativeLayout llMainCenter;
	private TextView tvRegister;
	private ImageView ivUser, ivPassWord;
	private ProgressDialog dialog;
	// JPush
	private PushConfigUtils pushConfigUtils;
	// webApi
	private PriceService service;

	// params
	private String error;

	private String userID, password;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_login);
		Intent intent = getIntent();
		if(intent !=null){
			// When valid, this message forces the login form even if a user is stored, and is
			// shown in an alert at the end of onCreate.
			error = intent.getStringExtra("error");
		}
		init();
		pushConfigUtils = new PushConfigUtils(this);
		service = ServiceUtils.getService(this, PriceService.class);
		// Fills the shared ValueConst.metrics with the display metrics for later screens to use.
		getWindowManager().getDefaultDisplay().getMetrics(ValueConst.metrics);

		// Auto-login path: finish() removes this screen so back from the tab host does not return
		// here.
		if (!Utils.stringIsValid(error) && UserNameService.isLogined(this)) {
			pushConfigUtils.setTagAndAlia(UserNameService.getCurrentUser(this));
			Intent loginIntent = new Intent(this, TabHostActivity.class);
			startActivity(loginIntent);
			finish();
		} else {
			// The form is shown with both clear icons hidden until the fields hold text.
			llUser.setVisibility(View.VISIBLE);
			llPassword.setVisibility(View.VISIBLE);
			ivUser.setVisibility(View.GONE);
			ivPassWord.setVisibility(View.GONE);
			btnLogin.setVisibility(View.VISIBLE);
			llMain.setVisibility(View.VISIBLE);
		}

		// Covers text already present in a field when the screen is created, since the watchers
		// only react to later changes.
		if (!TextUtils.isEmpty(etUserID.getText())) {
			ivUser.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(etPassword.getText())) {
			ivPassWord.setVisibility(View.VISIBLE);
		}
		// Any change shows the icon, including deleting down to empty; only tapping the icon hides
		// it again.
		etUserID.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ivUser.setVisibility(View.VISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		etPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ivPassWord.setVisibility(View.VISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// A single click class dispatches on view id; each view gets its own instance.
		ivUser.setOnClickListener(new click());
		ivPassWord.setOnClickListener(new click());
		btnLogin.setOnClickListener(new click());
		tvRegister.setOnClickListener(new click());
		
		if(Utils.stringIsValid(error)){
			Utils.alert(this, error);
		}
	}

	private void init() {
		etUserID = (EditText) findViewById(R.id.etUserID);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		ivUser = (ImageView) findViewById(R.id.ivUser);
		ivPassWord = (ImageView) findViewById(R.id.ivPassWord);
		llUser = (LinearLayout) findViewById(R.id.llUser);
		llPassword = (LinearLayout) findViewById(R.id.llPassword);
		llMain = (LinearLayout) findViewById(R.id.llMain);
		llMainCenter = (RelativeLayout) findViewById(R.id.llMainCenter);
		tvRegister = (TextView) findViewById(R.id.tvRegister);

		//jiaochen显示快速注册的文本按钮
		if(getPackageName().contains("jiaochen")){
			tvRegister.setVisibility(View.VISIBLE);
		}
	}

	@SuppressWarnings("unused")
	private class click implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Each clear icon empties its field and hides itself.
			if (v.getId() == R.id.ivUser) {
				etUserID.setText("");
				ivUser.setVisibility(View.GONE);
			} else if (v.getId() == R.id.ivPassWord) {
				etPassword.setText("");
				ivPassWord.setVisibility(View.GONE);
			} else if (v.getId() == R.id.btnLogin) {
				// The check uses the raw text but the request sends trimmed text, so a field of
				// only spaces passes and is sent as an empty string.
				if (TextUtils.isEmpty(etUserID.getText())) {
					etUserID.requestFocus();
					Utils.toast(LoginActivity.this, "请输入用户名！");
				} else if (TextUtils.isEmpty(etPassword.getText())) {
					etPassword.requestFocus();
					Utils.toast(LoginActivity.this, "请输入密码！");
				} else {
					// A non-cancelable dialog blocks further taps until onFinish dismisses it.
					dialog = ProgressDialog.show(LoginActivity.this, "", "正在登录，请稍等...", false);
					userID = etUserID.getText().toString().trim();
					password = etPassword.getText().toString().trim();
					DealerLoginRequest request = new DealerLoginRequest();
					request.setLoginUserName(userID);
					request.setUserPassword(password);

					service.dealerLogin(request, new BussinessCallBack<UserNameInfo>() {

						@Override
						public void onBussinessException(int errCode, String errMsg) {
							Utils.toast(LoginActivity.this, errMsg);
						}

						@Override
						public void onSuccess(ResponseInfo<UserNameInfo> responseInfo) {
							// Push tags are set and the user is saved before navigating; the saved
							// user lets the next launch take the auto-login path.
							pushConfigUtils.setTagAndAlia(responseInfo.result);
							UserNameService.saveCurrUser(LoginActivity.this, responseInfo.result);
							llUser.setVisibility(View.GONE);
							llPassword.setVisibility(View.GONE);
							ivUser.setVisibility(View.GONE);
							ivPassWord.setVisibility(View.GONE);
							btnLogin.setVisibility(View.GONE);
							llMain.setVisibility(View.GONE);
							Intent loginIntent = new Intent(LoginActivity.this, TabHostActivity.class);
							startActivity(loginIntent);
							finish();
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// Dismissed on both the success and error paths.
							dialog.dismiss();
						}
					});
				}
			}else if (v.getId() == R.id.tvRegister){
				if(getPackageName().contains("jiaochen")){
					tvRegister.setVisibility(View.VISIBLE);
				}
				// The register page URL reaches the web screen as the "url" extra.
				String url = new WorkHtmlModel(LoginActivity.this).userRegister();
				Intent it = new Intent(LoginActivity.this, CWWebViewActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// These JPush lifecycle calls are paired with onResume below.
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

}
