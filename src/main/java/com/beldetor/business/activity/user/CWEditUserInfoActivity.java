/*
 * Edits the dealer's profile. initData binds the views and copies the avatar, province and city
 * IDs from the account's user info into fields, and bindView fills the form from the account. Taps
 * open dialogs for photo, gender or city, which update those fields or the shown text. report
 * receives a chosen photo's tag and local path. Saving builds a request from the fields and
 * visible texts and sends it, then re-fetches user info before a success alert closes the screen.
 */
package com.beldetor.business.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.photo.CWBasePhotoActivity;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.user.CWAddress;
import com.beldetor.business.entity.user.CWUserDealerInfoRequest;
import com.beldetor.business.util.CWAddressUtils;
import com.beldetor.business.util.CWGetUserInfoDealer;
import com.beldetor.business.util.ImageUtils;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.entity.CWUserInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 用户信息编辑
 */
public class CWEditUserInfoActivity extends CWBasePhotoActivity implements View.OnClickListener {
	private CWUserInfoService cwUserInfoService;

	private CWParamsRequest<CWUserDealerInfoRequest> request;
	private CWUserDealerInfoRequest subRequest;

	private SimpleDraweeView sdvArticlePhoto;
	private EditText etUserName;
	private EditText etEmail;
	private TextView tvGender;
	private TextView etMobileNumber;
	private TextView tvCity;

	//用于提交的参数
	private String avatarUrl;
	private int cityID;
	private int provinceID;

	private CWUserInfo cwUserInfo;

	@Override
	protected int getContentView() {
		return R.layout.cw_activity_edit_user_info;
	}

	@Override
	protected void initData() {
		// bindView reads cwUserInfo and these views, so it needs initData to have run before it.
		initView();

		cwUserInfo = account.getUserInfo();
		cwUserInfoService = ServiceUtils.getService(this, CWUserInfoService.class);

		avatarUrl = cwUserInfo.getAvatar();
		provinceID = cwUserInfo.getProvinceID();
		cityID = cwUserInfo.getCityID();
	}

	@Override
	protected void bindView() {
		new CWActivityHeaderHelper(this).initHeader("用户信息编辑", true, "保存", this);

		sdvArticlePhoto.setImageURI(Utils.getValidImagePath(this, cwUserInfo.getAvatar(), 4));
		tvCity.setText(Utils.isNull(cwUserInfo.getProvinceName()) + "  " + Utils.isNull(cwUserInfo.getCityName()));

		etEmail.setText(Utils.toString(account.getEmail()));
		// The name field is filled from the dealer name and disabled in initView, but its text is
		// still sent on save.
		etUserName.setText(Utils.toString(account.getDealer().getDealerName()));
		tvGender.setText(Utils.toString(cwUserInfo.getSex()));
		etMobileNumber.setText(Utils.toString(account.getMobile()));

		findViewById(R.id.llCity).setOnClickListener(this);
		findViewById(R.id.llHeadPhoto).setOnClickListener(this);
		findViewById(R.id.llGender).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tvTitleRight) {
			updateUserDealerInfoUpdate();
		} else if (id == R.id.llHeadPhoto) {
			AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context)
				.setItems(new String[] {"拍照", "机册"}, this);
			mAlertDialog.create().show();
		} else if (id == R.id.llGender) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context)
				.setItems(new String[] {"男", "女"}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the item index: 0 gives 男 and anything else 女. The text itself
						// is what gets submitted as sex.
						tvGender.setText(which == 0 ? "男" : "女");
					}
				});
			alertDialog.create().show();
		} else if (id == R.id.llCity) {
			new CWAddressUtils(
				context,
				new CWAddressUtils.OnWheelViewClick() {
					@Override
					public void onClick(View view, CWAddress p, CWAddress c) {
						tvCity.setText(Utils.toString(p.getName()) + " " + Utils.toString(c.getName()));
						// The picked province and city codes become the IDs sent on save, while
						// the label is built from their names.
						provinceID = p.getCode();
						cityID = c.getCode();
					}
				});
		}
	}

	@Override
	protected void report(String tag, String path) {
		// A tag that is not a valid string is ignored, leaving the preview and avatarUrl
		// unchanged.
		if (!Utils.stringIsValid(tag))
			return;

		// The preview loads from the local file path, while the tag is what gets submitted as the
		// avatar.
		Uri imageUri = new Uri.Builder().scheme("file").path(path).build();
		sdvArticlePhoto.setImageURI(imageUri);
		avatarUrl = tag;
	}

	private void initView() {
		sdvArticlePhoto = (SimpleDraweeView) findViewById(R.id.sdvArticlePhoto);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etEmail = (EditText) findViewById(R.id.etEmail);
		tvGender = (TextView) findViewById(R.id.tvGender);
		etMobileNumber = (TextView) findViewById(R.id.etMobileNumber);
		tvCity = (TextView) findViewById(R.id.tvCity);

		etUserName.setEnabled(false);

		String str = CustomizedConfigHelp.isGuangHuiCustomization(this) ? "竞拍地点" : "经营城市";
		((TextView) findViewById(R.id.tvCityIntro)).setText(str);
	}

	private void updateUserDealerInfoUpdate() {
		if (subRequest == null)
			subRequest = new CWUserDealerInfoRequest();
		if (request == null) {
			request = new CWParamsRequest<CWUserDealerInfoRequest>();
			request.setParam(subRequest);
		}
		subRequest.setUserID(cwUserInfo.getUserID());
		// avatarUrl goes through ImageUtils.format before sending.
		subRequest.setAvatar(ImageUtils.format(this, avatarUrl, false));
		subRequest.setDealerName(etUserName.getText().toString().trim());
		subRequest.setSex(tvGender.getText().toString().trim());
		subRequest.setEmail(etEmail.getText().toString().trim());
		subRequest.setProvinceID(provinceID);
		subRequest.setCityID(cityID);

		cwUserInfoService.updateUserDealerInfoUpdate(request, new BussinessCallBack<Integer>() {
			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				Utils.toast(context, Utils.toString(errorMessage));
			}

			@Override
			public void onSuccess(ResponseInfo<Integer> responseInfo) {
				// On success the user info is re-fetched through CWGetUserInfoDealer, and only its
				// callback shows the alert that finishes the activity. The Integer result itself
				// is not checked.
				if (responseInfo != null)
					new CWGetUserInfoDealer(context, new CWGetUserInfoDealer.Callback() {
						@Override
						public void callback() {
							Utils.alert(context, "修改成功", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									finish();
								}
							});
						}
					}).updateUserInfo();
			}
		});
	}

}
