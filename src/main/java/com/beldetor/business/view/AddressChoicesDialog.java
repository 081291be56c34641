/*
 * Bottom dialog for entering an address as a chain of choosers (province, city, area, street) plus
 * a free-text detail field. Each chooser's text watcher rebinds the next chooser to the parent id
 * held in its own view tag, then clears every chooser below it, so a change at a higher level
 * cascades down. An optional initAddress prefills province, city, area and detail before hasInited
 * is set. The title's save action checks province, city, area and detail, then passes the ids to
 * the listener and dismisses.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.form.AddressItemInput;
import com.beldetor.business.util.form.InputResult;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class AddressChoicesDialog extends Dialog {

    //初始化（传入）成功与否状态
    private boolean hasInited = false;

    private String initAddress;
    private String tag;
    private EditText etDetail;
    private LinearLayout layoutProvince;
    private LinearLayout layoutCity;
    private LinearLayout layoutArea;
    private LinearLayout layoutStreet;

    private AddressItemInput provinceItem;
    private AddressItemInput cityItem;
    private AddressItemInput areaItem;
    private AddressItemInput streetItem;
    private onAddressSubmitListener onSubmitListener;

    private TextWatcher provinceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Watchers return at once until initContainerView finishes, so the prefill text set
            // there neither clears lower levels nor rebinds their choosers.
            if(!hasInited){
                return;
            }
            if(s != null && Utils.stringIsValid(s.toString())) {
                // The id is unboxed from the province control's tag, so non-empty province text
                // needs an Integer tag on that view. The city chooser is then rebound to list
                // cities under that province.
                int provinceId = (Integer) provinceItem.getCtrlView().getTag();
                SelectorHelper.addressItemChioceDialog(getContext(), cityItem.getCtrlView(), EnumConst.AddressType.CITY, provinceId);
            }else{
                // Empty province text rebinds the city chooser with no type and id -1.
                SelectorHelper.addressItemChioceDialog(getContext(), cityItem.getCtrlView(),null , -1);
            }
            // Clearing the city text here also fires the city watcher, which repeats the same
            // reset one level down. Area and street are still cleared and reset directly.
            cityItem.getCtrlView().setText("");
            areaItem.getCtrlView().setText("");
            streetItem.getCtrlView().setText("");
            SelectorHelper.addressItemChioceDialog(getContext(), areaItem.getCtrlView(),null, -1);
            SelectorHelper.addressItemChioceDialog(getContext(), streetItem.getCtrlView(),null, -1);
        }
    };

    private TextWatcher cityTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(!hasInited){
                return;
            }
            if(s != null && Utils.stringIsValid(s.toString())) {
                // Same pattern as the province watcher, one level lower: the city tag's id scopes
                // the area chooser.
                int cityId = (Integer) cityItem.getCtrlView().getTag();
                SelectorHelper.addressItemChioceDialog(getContext(), areaItem.getCtrlView(), EnumConst.AddressType.AREA, cityId);
            }else{
                SelectorHelper.addressItemChioceDialog(getContext(), areaItem.getCtrlView(),null , -1);
            }
            areaItem.getCtrlView().setText("");
            streetItem.getCtrlView().setText("");
            SelectorHelper.addressItemChioceDialog(getContext(), streetItem.getCtrlView(),null, -1);
        }
    };

    private TextWatcher areaTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(!hasInited){
                return;
            }
            if(s != null && Utils.stringIsValid(s.toString())) {
                // The area tag's id scopes the street chooser. Street is the last level, so only
                // its text is cleared afterwards.
                int areaId = (Integer) areaItem.getCtrlView().getTag();
                SelectorHelper.addressItemChioceDialog(getContext(), streetItem.getCtrlView(), EnumConst.AddressType.STREET, areaId);
            }else{
                SelectorHelper.addressItemChioceDialog(getContext(), streetItem.getCtrlView(),null , -1);
            }
            streetItem.getCtrlView().setText("");
        }
    };

    /**
     * tag becomes the dialog title. The whole view tree, prefill included, is built here in the
     * constructor.
     */
    public AddressChoicesDialog(Context context, String tag, String initAddress, onAddressSubmitListener onSubmitListener) {
        super(context, R.style.bottom_dialog_style);
        this.tag = tag;
        this.initAddress = initAddress;
        this.onSubmitListener = onSubmitListener;
        View rootView = initContainerView();
        setContentView(rootView);
    }

    public View initContainerView(){
        View contentView = LayoutInflater.from(super.getContext()).inflate(R.layout.dialog_address_choices, null);
        etDetail = (EditText)contentView.findViewById(R.id.etDetail);
        layoutProvince = (LinearLayout) contentView.findViewById(R.id.layoutProvince);
        layoutCity = (LinearLayout) contentView.findViewById(R.id.layoutCity);
        layoutArea = (LinearLayout) contentView.findViewById(R.id.layoutArea);
        layoutStreet = (LinearLayout) contentView.findViewById(R.id.layoutStreet);

        ImageView ivBack = (ImageView)contentView.findViewById(R.id.ivTitleBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressChoicesDialog.this.dismiss();
            }
        });
        TextView tvRight = (TextView)contentView.findViewById(R.id.tvTitleRight);
        TextView tvTitle = (TextView)contentView.findViewById(R.id.tvTitle);
        tvTitle.setText(tag);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Province, city and area must each give a NORMAL result, or the click returns
                // without saving or dismissing. Street is neither checked nor passed, and type1
                // always receives 0.
                InputResult resultProvince = provinceItem.getValue(getContext());
                if(resultProvince.getType() != EnumConst.ResultType.NORMAL) return;
                InputResult resultCity = cityItem.getValue(getContext());
                if(resultCity.getType() != EnumConst.ResultType.NORMAL) return;
                InputResult resultArea = areaItem.getValue(getContext());
                if(resultArea.getType() != EnumConst.ResultType.NORMAL) return;
                String detail = etDetail.getText().toString().trim();
                if(!Utils.stringIsValid(detail)){
                    Utils.alert(getContext(),"亲，详细地址不能为空哦~");
                    return;
                }
                if(onSubmitListener != null){
                    // Each result goes through String.valueOf and Integer.parseInt, so it must
                    // print as a decimal int.
                    onSubmitListener.onSave(Integer.parseInt(String.valueOf(resultProvince.getResult())),Integer.parseInt(String.valueOf(resultCity.getResult())),Integer.parseInt(String.valueOf(resultArea.getResult())),0,detail);
                }
                AddressChoicesDialog.this.dismiss();
            }
        });

        // Only the province item starts with a type. City, area and street start with no type and
        // id -1 until a parent's watcher rebinds them.
        provinceItem = new AddressItemInput("省份", true, EnumConst.AddressType.PROVINCE, -1);
        provinceItem.setLayoutView(layoutProvince);
        provinceItem.initCtrlView(getContext());
        provinceItem.getCtrlView().addTextChangedListener(provinceTextWatcher);

        cityItem = new AddressItemInput("城市", true, null, -1);
        cityItem.setLayoutView(layoutCity);
        cityItem.initCtrlView(getContext());
        cityItem.getCtrlView().addTextChangedListener(cityTextWatcher);

        areaItem = new AddressItemInput("区域", true, null, -1);
        areaItem.setLayoutView(layoutArea);
        areaItem.initCtrlView(getContext());
        areaItem.getCtrlView().addTextChangedListener(areaTextWatcher);

        // No watcher is added, since nothing depends on the street value.
        streetItem = new AddressItemInput("街道", true, null, -1);
        streetItem.setLayoutView(layoutStreet);
        streetItem.initCtrlView(getContext());

        // The prefill needs exactly four parts, split on "$" first and then on a tab. "P$C$A$D"
        // fills all four. "P$C$A$" splits into three, because String.split drops trailing empty
        // strings, then into one part on tab, so nothing is prefilled. Street is never prefilled.
        if(Utils.stringIsValid(initAddress)){
            String[] addresses = initAddress.split("\\$");
            if(addresses.length != 4){
                addresses = initAddress.split("\t");
            }
            if(addresses.length == 4){
                provinceItem.getCtrlView().setText(addresses[0].trim());
                cityItem.getCtrlView().setText(addresses[1].trim());
                areaItem.getCtrlView().setText(addresses[2].trim());
                etDetail.setText(addresses[3].trim());
            }
        }
        // Set last, after the prefill above, so the watchers react only to later edits.
        hasInited = true;

        return contentView;
    }

    /**
     * Receives the three chosen ids, a type1 value (0 from this dialog) and the trimmed detail
     * text.
     */
    public interface onAddressSubmitListener{
        void onSave(int provinceId,int cityId,int areaId,int type1,String detail);
    }
}
