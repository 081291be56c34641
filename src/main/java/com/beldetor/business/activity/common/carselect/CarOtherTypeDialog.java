/*
 * Collects a brand, series and model for a car that is not in the catalogue, using a title-less
 * dialog with three text fields. Any field whose entity was passed in is prefilled and locked. On
 * confirm, the passed entities are kept as they are, and only the missing ones are built from the
 * trimmed text with id 0. The result goes to the listener if there is one; otherwise it is set as
 * the host Activity's result and that Activity finishes.
 */
package com.beldetor.business.activity.common.carselect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.constant.ActivityCallbackCode;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.library.util.Utils;

/**
 * 车型库中没有的车：手填品牌、车系、车型名称（已选的品牌/车系带入且不可改），otherType 为 1。
 * 确定后交给 listener；没有 listener 时以结果码 100 带回 carBrand、carSeries、carModel、otherType 并关闭所在页面。
 */
public class CarOtherTypeDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final String title;
    private final CWCarBrand carBrand;
    private final CarSeries carSeries;
    private final CarModel carModel;
    /**
     * Null means the result is returned through the host Activity instead.
     */
    private final OnConfirmListener listener;
    private EditText etBrand, etSeries, etModel;

    public interface OnConfirmListener {
        void onConfirm(CWCarBrand carBrand, CarSeries carSeries, CarModel carModel);
    }

    /**
     * Any of carBrand, carSeries and carModel may be null; each null one becomes a field the user
     * must fill.
     */
    public CarOtherTypeDialog(Context context, String title, CWCarBrand carBrand, CarSeries carSeries, CarModel carModel, OnConfirmListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.carBrand = carBrand;
        this.carSeries = carSeries;
        this.carModel = carModel;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_car_other_type);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        etBrand = initEdit(R.id.etBrand, carBrand == null ? null : carBrand.getName());
        etSeries = initEdit(R.id.etSeries, carSeries == null ? null : carSeries.getName());
        etModel = initEdit(R.id.etModel, carModel == null ? null : carModel.getName());
        findViewById(R.id.tvOk).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    /**
     * A preset name locks the field so a known entity cannot be renamed; a null name leaves the
     * field empty and editable.
     */
    private EditText initEdit(int id, String presetName) {
        EditText editText = (EditText) findViewById(id);
        if (presetName != null) {
            editText.setText(presetName);
            editText.setEnabled(false);
        }
        return editText;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            dismiss();
            return;
        }
        // Locked fields still hold their preset text, so prefilled fields always pass the
        // emptiness check below.
        String brandName = etBrand.getText().toString().trim();
        String seriesName = etSeries.getText().toString().trim();
        String modelName = etModel.getText().toString().trim();
        if (brandName.isEmpty() || seriesName.isEmpty() || modelName.isEmpty()) {
            Utils.toast(getContext(), "请填写品牌、车系和车型");
            return;
        }
        // Example from SeriesChoiceActivity: the brand is given, series and model are null, and
        // the user types "A" and "B". The result is the original brand, new CarSeries(0, "A",
        // null) and new CarModel(0, "B", 0).
        CWCarBrand brand = carBrand != null ? carBrand : new CWCarBrand(0, brandName);
        CarSeries series = carSeries != null ? carSeries : new CarSeries(0, seriesName, null);
        CarModel model = carModel != null ? carModel : new CarModel(0, modelName, 0);
        // Dismissed before delivery so the dialog is gone before the host Activity finishes.
        dismiss();
        if (listener != null) {
            listener.onConfirm(brand, series, model);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(ActivityCallbackCode.ACTIVITY_100, new Intent().putExtra("carBrand", brand)
                    .putExtra("carSeries", series).putExtra("carModel", model).putExtra("otherType", 1));
            activity.finish();
        }
    }
}
