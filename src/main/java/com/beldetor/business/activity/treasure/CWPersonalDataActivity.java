/*
 * Loads the user's personal profile into a form and saves the edits. onCreate binds the views,
 * fetches the data through PersonalService, attaches the region and gender selectors, and makes
 * the header's save button call onClick. onClick validates the fields in order, builds an
 * UpdatePersonDataRequest and closes the screen when the server reports a positive result.
 * fldAreaID keeps the loaded area so that saving without re-picking the region still sends it.
 */
package com.beldetor.business.activity.treasure;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.dto.treasure.PersonRequest;
import com.beldetor.business.dto.treasure.UpdatePersonDataRequest;
import com.beldetor.business.entity.treasure.PersonData;
import com.beldetor.business.util.form.CommonInputItem;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.business.webapi.common.PersonalService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.regex.Matcher;

/**
 * 个人资料
 */
public class CWPersonalDataActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvType;
    private TextView tvUserName,tvCard,tvRegion;
    private EditText etAddress;
    private EditText etName;
    private TextView tvGender;
    private EditText etTel;
    private EditText etMobilePhone;
    private EditText etEmail;
    private CommonInputItem commonInputItem;
    /**
     * Holds the area ID from the loaded profile. It is used on save only when tvRegion has no tag.
     */
    private String fldAreaID;
    private PersonalService service;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        bindLayout();
        // The service must be set before getPersonMsg, which uses it immediately.
        service= ServiceUtils.getService(this,PersonalService.class);
        getPersonMsg();
        SelectorHelper.addressPickerChioceDialog(this, EnumConst.AddressType.CITY, tvRegion);
        SelectorHelper.singleChoiceDialog(this, getResources().getStringArray(R.array.person_message_gender)
                , getResources().getStringArray(R.array.person_message_gender_value), tvGender);
        // The header's save button uses this activity as its listener. onClick checks no view id
        // and treats every click as a save.
        new CWActivityHeaderHelper(this).initHeader("个人资料", true, "保存", this);
    }
    private void  getPersonMsg(){
        // The dialog is created once here. onClick shows it without a null check, relying on
        // onCreate having already called this method.
        if (progressDialog == null) {
            progressDialog = Utils.createProgressDialog(this, "加载中...");
        }
        // The request is sent with no fields set.
        PersonRequest request=new PersonRequest();
        progressDialog.show();
        service.getPersonData(request, new BussinessCallBack<PersonData>() {
            @Override
            public void onBussinessException(int statusCode, String msg) {
                Utils.toast(CWPersonalDataActivity.this, msg);
            }

            @Override
            public void onSuccess(ResponseInfo<PersonData> responseInfo) {
                if (responseInfo.result != null) {
                    setTextViewValue(responseInfo.result);
                }else {
                    Utils.toast(CWPersonalDataActivity.this,"没有个人数据");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    private void setTextViewValue(PersonData data){
        tvType.setText(Utils.isNull(data.getBusinessCategoryType()));
        tvUserName.setText(Utils.isNull(data.getUserName()));
        tvCard.setText(Utils.isNull(data.getFldIDNum()));
        tvRegion.setText(Utils.isNull(data.getAreaName()));
        etAddress.setText(Utils.isNull(data.getFldAddress()));
        etName.setText(Utils.isNull(data.getFldContact()));
        // getFldSex is used directly as an index into person_message_gender, so 0 selects the
        // first entry and the value must lie within the array.
        tvGender.setText(getResources().getStringArray(R.array.person_message_gender)[data.getFldSex()]);
        etTel.setText(Utils.isNull(data.getFldPhone()));
        etMobilePhone.setText(Utils.isNull(data.getUserPhone()));
        etEmail.setText(Utils.isNull(data.getUserEmailAddr()));
        fldAreaID=Utils.isNull(data.getFldAreaID());
    }

    private void bindLayout() {
        tvType = (TextView) findViewById(R.id.tvType);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvCard = (TextView) findViewById(R.id.tvCard);
        tvRegion = (TextView) findViewById(R.id.tvRegion);
        etAddress = (EditText) findViewById(R.id.etAddress);
        etName = (EditText) findViewById(R.id.etName);
        tvGender = (TextView) findViewById(R.id.tvGender);
        etTel = (EditText) findViewById(R.id.etTel);
        etMobilePhone = (EditText) findViewById(R.id.etMobilePhone);
        etEmail = (EditText) findViewById(R.id.etEmail);
    }

    @Override
    public void onClick(View v) {
        // The checks stop at the first failing field with its own toast. The email field is not
        // checked.
        if (TextUtils.isEmpty(tvRegion.getText().toString())){
            Utils.toast(this,"所在地区不能为空");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString())){
            Utils.toast(this,"联系地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString())){
            Utils.toast(this,"联系人姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvGender.getText().toString())){
            Utils.toast(this,"性别不能为空");
            return;
        }
        if (TextUtils.isEmpty(etTel.getText().toString())){
            Utils.toast(this,"联系电话不能为空");
            return;
        }else {
            // isMobileNO returns true for an invalid number, so a true result rejects the input.
            if (isMobileNO(etTel.getText().toString())){
                Utils.toast(this,"联系电话格式不对");
                return;
            }
        }
        if (TextUtils.isEmpty(etMobilePhone.getText().toString())){
            Utils.toast(this,"手机号码不能为空");
            return;
        }else {
            if (isMobileNO(etMobilePhone.getText().toString())){
                Utils.toast(this,"手机号码格式不对");
                return;
            }
        }

        String strGender=tvGender.getText().toString();
        UpdatePersonDataRequest request=new UpdatePersonDataRequest();
        // The area ID comes from tvRegion's tag when one is set. For example, a tag of "12,345"
        // gives 345. A tag that does not split into exactly two parts leaves the area ID unset.
        // Without a tag, the loaded fldAreaID is used, or 0 if it is empty.
        if(tvRegion.getTag()!=null){
            String[] strs=tvRegion.getTag().toString().split(",");
            if(strs.length==2){
                request.setAreaID(Utils.toNumeric(strs[1]));
            }
        }else {
            if(TextUtils.isEmpty(fldAreaID)){
                request.setAreaID(0);
            }else {
                // Integer.parseInt throws if fldAreaID is not numeric.
                request.setAreaID(Integer.parseInt(fldAreaID));
            }
        }
        request.setAddress(etAddress.getText().toString());
        request.setContact(etName.getText().toString());
        // The sex is 0 only when the text is exactly "男"; any other text is sent as 1.
        if("男".equals(strGender)){
            request.setSex(0);
        }else {
            request.setSex(1);
        }
        request.setPhone(etTel.getText().toString());
        request.setUserPhone(etMobilePhone.getText().toString());
        request.setUserEmailAddr(etEmail.getText().toString());

        progressDialog.show();
        service.updatePersonData(request, new BussinessCallBack<Integer>() {
            @Override
            public void onBussinessException(int statusCode, String msg) {
                Utils.toast(CWPersonalDataActivity.this, msg);
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                if (responseInfo.result != null) {
                    // A null, zero or negative result gives no message and keeps the screen open.
                    if (responseInfo.result > 0) {
                        Utils.toast(CWPersonalDataActivity.this, "修改成功");
                        finish();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    //既不是手机号也不是电话号码时返回true
    private boolean isMobileNO(String mobileNums) {
        boolean flag = false;
        // The value is upper-cased, then both patterns must match the entire string (matches, not
        // find) for it to count as valid.
        mobileNums = mobileNums.toUpperCase();
        Matcher m = ValueConst.mobilePattern.matcher(mobileNums);
        Matcher m2 = ValueConst.phonePattern.matcher(mobileNums);
        // Returns true only when neither the mobile pattern nor the phone pattern matches.
        if (!m.matches() && !m2.matches()) {
            flag = true;
            return flag;
        }
        return flag;
    }
}
