/*
 * Lets the signed-in user change their password. The confirm button's click handler checks the
 * three fields in a fixed order and stops at the first problem with a toast. Only when every check
 * passes does it call updateUserChangePassword, which sends the old and new password with the
 * current user's ID through CWUserInfoService. On success the user is logged out and the screen
 * closes; on failure a toast is shown and the screen stays open.
 */
package com.beldetor.business.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.user.CWLoginRequest;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 
 * @ClassName: CWChangePasswordActivity 
 * @Description: TODO(修改密码) 
 *
 */
public class CWChangePasswordActivity extends Activity {
	
	/**
	 * 服务类
	 */
	private CWUserInfoService cwUserInfoService;
	
	/**
	 * 原密码
	 */
	private EditText etPassword;
	
	/**
	 * 新密码
	 */
	private EditText etNewPassword;
	
	/**
	 * 确认密码
	 */
	private EditText etConfirm;
	
	/**
	 * 确认按钮
	 */
	private TextView tvConfirm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_change_password);
		// The service is fetched here, before any click can reach updateUserChangePassword, which
		// depends on it.
		cwUserInfoService = ServiceUtils.getService(this, CWUserInfoService.class);
		//init page header
		final CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(this);
		headerHelper.initHeader("修改密码", true);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etNewPassword = (EditText) findViewById(R.id.etNewPassword);
		etConfirm = (EditText) findViewById(R.id.etConfirm);
		tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The checks run in this order: old password empty, new password empty, new
				// password length, confirm empty, then match. The empty checks use the raw text,
				// so a field of only spaces passes them. The length and match checks trim first,
				// so "  abc  " fails the length rule with 3 characters.
				if(CWChangePasswordActivity.this.etPassword.getText().toString().equals(""))
				{
					Utils.toast(CWChangePasswordActivity.this, "请输入原密码");
					return;
				}
				else if(CWChangePasswordActivity.this.etNewPassword.getText().toString().equals(""))
				{
					Utils.toast(CWChangePasswordActivity.this, "请输入新密码");
					return;
				}
				else if(CWChangePasswordActivity.this.etNewPassword.getText().toString().trim().length() < 6)
				{
					Utils.toast(CWChangePasswordActivity.this, "密码不能小于6位");
					return;
				}
				else if(CWChangePasswordActivity.this.etConfirm.getText().toString().equals(""))
				{
					Utils.toast(CWChangePasswordActivity.this, "请输入确认新密码");
					return;
				}
				else if(!CWChangePasswordActivity.this.etNewPassword.getText().toString().trim().equals(CWChangePasswordActivity.this.etConfirm.getText().toString().trim()))
				{
					Utils.toast(CWChangePasswordActivity.this, "两次密码不相同，请重新输入");
					return;
				}
				updateUserChangePassword();
			}
		});
	}
	
	private void updateUserChangePassword(){
		CWAccount account = UserUtils.getCurrUser(CWChangePasswordActivity.this);
		String password = etPassword.getText().toString().trim();
		// The new password is read from the confirm field. The click handler has already required
		// it to equal the trimmed new-password field, so either field gives the same value.
		String newPassword = etConfirm.getText().toString().trim();
		
		CWLoginRequest cwLoginRequest = new CWLoginRequest();
		cwLoginRequest.setUserID(account.getUserID());
		cwLoginRequest.setPassword(password);
		cwLoginRequest.setNewPassword(newPassword);
		cwUserInfoService.updateUserChangePassword(cwLoginRequest, new BussinessCallBack<Integer>() {
			@Override
			public void onBussinessException(int errorCode, String errorMessage) {				
				Utils.toast(CWChangePasswordActivity.this, "密码修改失败！");
			}

			@Override
			public void onSuccess(ResponseInfo<Integer> responseInfo) {
				Utils.toast(CWChangePasswordActivity.this, "密码修改成功！");
				
				//logout
				UserHelper.logout(CWChangePasswordActivity.this);
				
				finish();
			}
		});
	}
	
	
	
}
