/*
 * Binds Android TextViews to pop-up pickers for dates, single choices, multiple choices, region
 * and store pairs, and province-city-area addresses. The display text goes into the view's text
 * and the matching key or id into its tag. Each binder makes the view clickable but not focusable
 * and sets a click listener that opens a dialog; the remote-list binders first fetch data through
 * CommonInfoHelper callbacks and then pass display and value arrays to singleChoiceDialog. Text
 * and tag are shared state between calls: setup and each click read them to preselect the current
 * entry, and confirming writes both back. NumberPicker tags hold either the loaded list or the
 * selected item, and a null tag marks a level as not yet loaded.
 */
package com.beldetor.business.util.help;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.constant.EnumConst.AddressType;
import com.beldetor.business.dto.AreaIdRequest;
import com.beldetor.business.dto.CityIdRequest;
import com.beldetor.business.dto.ProvinceIdRequest;
import com.beldetor.business.dto.UserIdRequest;
import com.beldetor.business.entity.common.Address;
import com.beldetor.business.entity.common.BrandUnit;
import com.beldetor.business.entity.common.CarColor;
import com.beldetor.business.entity.common.CarRegion;
import com.beldetor.business.entity.common.CarRegionSub;
import com.beldetor.business.entity.common.CarType;
import com.beldetor.business.entity.common.Department;
import com.beldetor.business.entity.common.PurposeClass;
import com.beldetor.business.util.help.CommonInfoHelper.CommonCallback;
import com.beldetor.business.view.AddressChoicesDialog;
import com.beldetor.business.view.AddressChoicesDialog.onAddressSubmitListener;
import com.beldetor.business.view.MultiChoicesDialog;
import com.beldetor.business.view.MultiChoicesDialog.onSubmitListener;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.LoginService;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 常用的文本框选择器控件
 * 日期、单选、多选、省市等
 *
 */
public class SelectorHelper {
    /**
     * Holds the dialog most recently shown by alertDialog. Its cancel listener reads this field at
     * click time, so it dismisses whichever dialog was stored last. Closing after confirm is left
     * to the caller's listener, which can reach the dialog through this field.
     */
    public static AlertDialog dialog;

    /**
     * Builds the values 0..n-1 for n display strings, so each item's value is its index; three
     * displays give {0, 1, 2}. Null or empty input returns null, which singleChoiceDialog treats
     * as having no values, so it then never touches the tag.
     */
    public static Integer[] singleValues(String[] displays){
        if (displays != null && displays.length > 0){
            Integer[] values = new Integer[displays.length];
            for (int i = 0; i < values.length; i++) {
                values[i]  = i;
            }
            return values;
        }
        return null;
    }

    /**
     * Same as singleValues but as strings: three displays give {"0", "1", "2"}. singleChoiceDialog
     * also compares String.valueOf forms, so an Integer tag of 1 still matches the value "1"
     * produced here.
     */
    public static String[] defaultStringValues(String[] displays){
        if (displays != null && displays.length > 0){
            String[] values = new String[displays.length];
            for (int i = 0; i < values.length; i++) {
                values[i]  = ("" + i);
            }
            return values;
        }
        return null;
    }

    /**
     * 对话框确认、取消
     */
    public static void alertDialog(Context ctx, String confirmText, String cancelText, OnClickListener confirmListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // The inflated layout must provide tvConfirm and tvCancel, which receive the two button
        // labels and act as the dialog's buttons.
        View dialogView = View.inflate(ctx, R.layout.dialog_confrim_cancel, null);

        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);

        //设置对话框视图
        builder.setView(dialogView);

        tvConfirm.setText(confirmText);
        tvCancel.setText(cancelText);

        // The caller's listener is attached unchanged and does not close the dialog by itself.
        tvConfirm.setOnClickListener(confirmListener);
        tvCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // builder.show() both creates and shows the dialog; storing the result here is what lets
        // the cancel listener above dismiss it.
        dialog = builder.show();
    }

    /**
     * 日期选择器
     * @param ctx
     * @param view
     */
    public static void dateChoiceDialog(final Context ctx, final TextView view){
        // Not focusable, so a tap reaches the click listener to open the picker instead of
        // focusing the field for typing; every binder below does the same.
        view.setClickable(true);
        view.setFocusable(false);

        // The starting date is read from the view's text on every click, so text set later in code
        // or by an earlier pick is honored.
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Defaults to the current date, which stays in place when the text is empty or
                // does not parse.
                Calendar c = Calendar.getInstance();

                String dateStr = view.getText().toString();

                if (Utils.stringIsValid(dateStr)){
                    // Expects year, month and day in that order, split by dashes, falling back to
                    // slashes only when the dash split does not give exactly three parts.
                    String[] dates = dateStr.split("-");
                    if (dates.length != 3){
                        dates = dateStr.split("/");
                    }
                    if(dates.length == 3){
                        try{
                            // Calendar months are zero-based, so the parsed month is lowered by
                            // one; a month of 1 becomes index 0. If any part is not a number,
                            // parseInt throws before set runs, and the calendar keeps the current
                            // date.
                            c.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]));
                        }catch (Exception ex){
                            //ignore
                        }
                    }
                }

                new DatePickerDialog(ctx,
                        new OnDateSetListener() {
                            public void onDateSet(
                                    DatePicker dp, int year,
                                    int month, int dayOfMonth) {
                                // The picker's month is zero-based, so one is added back, and no
                                // part is zero-padded: month index 0 and day 5 give year-1-5. This
                                // dash form is the first one the parser above tries on the next
                                // click.
                                String dateStr = year + "-" + (month + 1) + "-" + dayOfMonth;
                                view.setText(dateStr);
                            }
                        },
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * 单项选择器
     * @param ctx
     * @param items
     * @param view
     */
    public static void singleChoiceDialog(final Context ctx, final String[] items, final Object[] values, final TextView view){
        view.setClickable(true);
        view.setFocusable(false);

        Object tagObject = null;
        String text = view.getText().toString();

        // Setup syncs text and tag once. With text present and no tag, the tag becomes the value
        // at the first item equal to the text; with empty text, the text becomes the item whose
        // value matches the existing tag.
        if (Utils.stringIsValid(text)){
            if (view.getTag() == null && values != null){
                for (int i = 0; i < items.length; i++) {
                    if (text.equals(items[i])){
                        view.setTag(values[i]);
                        break;
                    }
                }
            }
        }else {
            tagObject = view.getTag();
            if (tagObject != null && values != null){
                for (int i = 0; i < values.length; i++) {
                    // A match counts by equals or by equal string forms, so an Integer tag 7
                    // matches a String value "7" and the reverse.
                    if (tagObject.equals(values[i]) || String.valueOf(tagObject).equals(String.valueOf(values[i]))){
                        view.setText(items[i]);
                        break;
                    }
                }
            }
        }

        // The click handler repeats the lookup so the picker opens on the entry the view shows
        // now, with index 0 when nothing matches.
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

                int defaultIndex = 0;
                String text = view.getText().toString();
                if (Utils.stringIsValid(text)){
                    for (int i = 0; i < items.length; i++) {
                        if (text.equals(items[i])){
                            defaultIndex = i;
                            if (view.getTag() == null && values != null){
                                view.setTag(values[defaultIndex]);
                            }
                            break;
                        }
                    }
                }else {
                    Object tagObject = view.getTag();
                    if (tagObject != null && values != null){
                        for (int i = 0; i < values.length; i++) {
                            if (tagObject.equals(values[i]) || String.valueOf(tagObject).equals(String.valueOf(values[i]))){
                                defaultIndex = i;
                                if (!Utils.stringIsValid(text)){
                                    view.setText(items[defaultIndex]);
                                }
                                break;
                            }
                        }
                    }
                }

                LayoutInflater inflater = LayoutInflater.from(ctx);
                // items must be non-null, and values, when given, must be index-aligned with items
                // and at least as long, because the picker index is used to read both arrays.
                View vPicker = inflater.inflate(R.layout.layout_single_numpicker, null);
                final NumberPicker numberPicker = (NumberPicker) vPicker.findViewById(R.id.numberPicker);
                numberPicker.setDisplayedValues(items);
                numberPicker.setMinValue(0);
                numberPicker.setMaxValue(items.length - 1);
                // defaultIndex always lies in 0..items.length-1, the range set just above.
                numberPicker.setValue(defaultIndex);
                builder.setView(vPicker);

                builder.setPositiveButton("完成",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                // With values null, only the text changes and any earlier tag
                                // stays as it was.
                                if (values != null){
                                    view.setTag(values[numberPicker.getValue()]);
                                }
                                view.setText(items[numberPicker.getValue()]);
                            }
                        });
                // The negative button has no listener; it only closes the dialog, leaving text and
                // tag untouched.
                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        });
    }

    /**
     * 初始化单项选择器
     * @param text
     * @param items
     * @param numberPicker
     */
    public static void initSingleNumberPicker(Context ctx, final String text, final String[] items, final Object[] values, final NumberPicker numberPicker){
        // Fills a picker already on screen rather than opening a dialog. A null item array hides
        // it and frees its space, while an empty array hides it but keeps its space.
        if (items == null){
            numberPicker.setVisibility(View.GONE);
            return;
        }else if (items.length == 0){
            numberPicker.setVisibility(View.INVISIBLE);
            return;
        }

        //搜索初始化的默认索引
        int defaultIndex = -1;

        // The first item equal to text becomes the selection; with no match or empty text, index 0
        // is selected.
        if (Utils.stringIsValid(text)){
            for (int i = 0; i < items.length; i++) {
                if (text.equals(items[i])){
                    defaultIndex = i;
                    break;
                }
            }
        }

        // The values array is kept on the picker's tag so a caller can map getValue() back to a
        // value; it is stored even when null.
        numberPicker.setTag(values);
        numberPicker.setMinValue(0);
        //显示值个数须与取值范围一致，按新旧长度调整设置顺序
        if (items.length - 1 > numberPicker.getMaxValue()){
            numberPicker.setDisplayedValues(items);
            numberPicker.setMaxValue(items.length - 1);
        }else{
            numberPicker.setMaxValue(items.length - 1);
            numberPicker.setDisplayedValues(items);
        }
        if (defaultIndex >= 0){
            numberPicker.setValue(defaultIndex);
        }else{
            numberPicker.setValue(0);
        }
    }

    /**
     * 地区信息：大区、门店共用的选择对话框
     * @param ctx
     * @param view
     */
    public static void regionChoiceDialog(final Context ctx, final TextView view){
        view.setClickable(true);
        view.setFocusable(false);

        // Each click builds a fresh two-column dialog and reloads regions for the logged-in user;
        // the first column lists regions and the second lists the stores of the selected region.
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

                LayoutInflater inflater = LayoutInflater.from(ctx);
                View vPicker = inflater.inflate(R.layout.layout_two_number_picker, null);
                final NumberPicker numberPicker = (NumberPicker) vPicker.findViewById(R.id.numberPicker);
                final NumberPicker numberPickerFollow = (NumberPicker) vPicker.findViewById(R.id.numberPickerFollow);

                //加载大区信息
                CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
                // The region list arrives asynchronously, so the dialog can show empty columns
                // until this callback fills them; a null response or empty list leaves both
                // columns empty.
                commonInfoHelper.getRegions(new UserIdRequest(LoginService.getCurrentUser(ctx).getUserId()), new CommonCallback<List<CarRegion>>() {
                    @Override
                    public void report(ResponseInfo<List<CarRegion>> response) {
                        if (response == null){
                            return;
                        }
                        List<CarRegion> regions = response.result;
                        if (Utils.listIsValid(regions)){

                            //初始化numberPicker
                            String regionStr = view.getText().toString().trim();
                            String regionName = null;
                            String subName = null;
                            if (Utils.stringIsValid(regionStr)){
                                String[] arrs = regionStr.split("\t");
                                if (arrs.length != 2){
                                    arrs = regionStr.split(" ");
                                }
                                if (arrs.length == 2){
                                    regionName = arrs[0].trim();
                                    subName = arrs[1].trim();
                                }
                            }

                            String[] displays = new String[regions.size()];
                            int defaultIndex = 0;
                            int i = 0;
                            // The loop does not stop at a match, so with duplicate names the last
                            // one wins; with no match, index 0 is selected.
                            for(CarRegion region : regions){
                                displays[i] = region.getRegionName();
                                if (regionName != null && (regionName.equals(displays[i])))
                                {
                                    defaultIndex = i;
                                }
                                i++;
                            }
                            numberPicker.setDisplayedValues(displays);
                            numberPicker.setMinValue(0);
                            numberPicker.setMaxValue(displays.length - 1);
                            numberPicker.setValue(defaultIndex);
                            // The region list is stored on the picker only after its range is set.
                            // This tag is what the change listener and the confirm button check to
                            // know that regions have loaded.
                            numberPicker.setTag(regions);
                            // Stores for the preselected region are loaded along with the parsed
                            // store name, so that store can be preselected as well.
                            subRegionChoiceDialog(ctx, view, subName, regions.get(numberPicker.getValue()), numberPickerFollow);
                        }
                    }
                });

                // Scrolling to another region reloads the store column with no preferred name, so
                // the store column lands on its first entry. Nothing happens until the region list
                // is on the tag.
                numberPicker.setOnValueChangedListener(new OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        if (numberPicker.getTag() == null)
                            return;

                        List<CarRegion> regions = (List<CarRegion>)picker.getTag();
                        CarRegion region = regions.get(newVal);
                        subRegionChoiceDialog(ctx, view, null, region, numberPickerFollow);
                    }
                });
                builder.setView(vPicker);

                builder.setPositiveButton("完成",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                // Confirm refuses with a toast until both lists have loaded,
                                // leaving the view unchanged.
                                if (numberPicker.getTag() == null){
                                    Utils.toast(ctx, "没有获取到大区信息");
                                    return;
                                }
                                if (numberPickerFollow.getTag() == null){
                                    Utils.toast(ctx, "没有获取到门店信息");
                                    return;
                                }
                                List<CarRegion> regions = (List<CarRegion>)numberPicker.getTag();
                                List<CarRegionSub> regionSubs = (List<CarRegionSub>)numberPickerFollow.getTag();
                                //设置显示文本、Tag
                                view.setText(numberPicker.getDisplayedValues()[numberPicker.getValue()] + "\t" + numberPickerFollow.getDisplayedValues()[numberPickerFollow.getValue()]);
                                view.setTag(regionSubs.get(numberPickerFollow.getValue()));
                            }
                        });
                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        });
    }

    /**
     * 加载门店信息
     * @param ctx
     * @param view
     * @param regionSubName
     * @param region
     * @param subPicker
     */
    private static void subRegionChoiceDialog(Context ctx, final TextView view, final String regionSubName, CarRegion region, final NumberPicker subPicker){
        //加载门店信息
        CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
        // Loads the stores of one region into the shared second picker. It runs both on first open
        // and after each region change, so the picker is refilled in place.
        commonInfoHelper.getRegionSubs(region.getRegionId(), new CommonCallback<List<CarRegionSub>>() {
            @Override
            public void report(ResponseInfo<List<CarRegionSub>> response) {
                if (response == null){
                    return;
                }
                List<CarRegionSub> regionSubs = response.result;
                if (Utils.listIsValid(regionSubs)){
                    //初始化 subPicker
                    String[] displays = new String[regionSubs.size()];
                    int defaultIndex = 0;
                    int i = 0;
                    for(CarRegionSub region : regionSubs){
                        displays[i] = region.getSubName();
                        // A store whose name equals regionSubName becomes the default. If the view
                        // has no tag yet, it receives that store, so a view filled with text alone
                        // gains its store object once the dialog opens.
                        if (regionSubName != null && (regionSubName.equals(displays[i])))
                        {
                            if (view.getTag() == null){
                                view.setTag(regionSubs.get(i));
                            }
                            defaultIndex = i;
                        }
                        i++;
                    }
                    subPicker.setMinValue(0);
                    // Uses the same grow-or-shrink ordering as initSingleNumberPicker, which is
                    // needed because one region can have a different store count than the last.
                    if (displays.length - 1 > subPicker.getMaxValue()){
                        subPicker.setDisplayedValues(displays);
                        subPicker.setMaxValue(displays.length - 1);
                    }else{
                        subPicker.setMaxValue(displays.length - 1);
                        subPicker.setDisplayedValues(displays);
                    }
                    subPicker.setValue(defaultIndex);
                    // The new store list replaces the previous region's list only when this
                    // response arrives; confirm reads the store at the current index from
                    // whichever list is on the tag then.
                    subPicker.setTag(regionSubs);
                }
            }
        });

    }

    /**
     * 品牌小类信息
     * @param ctx
     * @param view
     */
    public static void brandUnitChioceDialog(final Context ctx, final TextView view){
        // Unlike the click-driven binders, the brand list is fetched once at setup, and the click
        // listener is installed only when singleChoiceDialog runs after the list arrives. A null
        // response or empty list installs no listener here.
        view.setClickable(true);
        view.setFocusable(false);

        CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
        commonInfoHelper.getBrandUnits(new CommonCallback<List<BrandUnit>>() {
            @Override
            public void report(ResponseInfo<List<BrandUnit>> response) {
                if (response == null){
                    return;
                }
                List<BrandUnit> brandUnits = response.result;
                if (Utils.listIsValid(brandUnits)){

                    String[] displays = new String[brandUnits.size()];
                    String[] values = new String[brandUnits.size()];
                    int i =0;
                    for (BrandUnit brandUnit : brandUnits){
                        displays[i] = brandUnit.getFldSubBrandName();
                        // Values are the brand unit id strings, so the chosen tag ends up a
                        // String.
                        values[i] = brandUnit.getFldSubBrandID();
                        i++;
                    }

                    singleChoiceDialog(ctx, displays, values, view);
                }
            }
        });
    }

    /**
     * 部门信息
     * @param ctx
     * @param view
     */
    public static void departmentChioceDialog(final Context ctx, final TextView view){
        view.setClickable(true);
        view.setFocusable(false);

        CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
        commonInfoHelper.getDepartments(new CommonCallback<List<Department>>() {
            @Override
            public void report(ResponseInfo<List<Department>> response) {
                if (response == null){
                    return;
                }
                List<Department> departments = response.result;
                if (Utils.listIsValid(departments)){

                    String[] displays = new String[departments.size()];
                    Integer[] values = new Integer[departments.size()];
                    int i =0;
                    for (Department department : departments){
                        displays[i] = department.getFldName();
                        // Department ids are Integers, so the chosen tag is an Integer.
                        values[i] = department.getFldId();
                        i++;
                    }

                    singleChoiceDialog(ctx, displays, values, view);
                }
            }
        });
    }

    /**
     * 车辆颜色信息
     * @param ctx
     * @param view
     */
    public static void carColorChioceDialog(final Context ctx, final TextView view){
        view.setClickable(true);
        view.setFocusable(false);

        CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
        // Follows the same fetch-then-bind flow as brandUnitChioceDialog, mapping each color to
        // its name and Integer id.
        commonInfoHelper.getCarColors(new CommonCallback<List<CarColor>>() {
            @Override
            public void report(ResponseInfo<List<CarColor>> response) {
                List<CarColor> carColors = response.result;
                if (Utils.listIsValid(carColors)){

                    String[] displays = new String[carColors.size()];
                    Integer[] values = new Integer[carColors.size()];
                    int i =0;
                    for (CarColor carColor : carColors){
                        displays[i] = carColor.getName();
                        values[i] = carColor.getId();
                        i++;
                    }

                    singleChoiceDialog(ctx, displays, values, view);
                }
            }
        });
    }

    /**
     * 车辆使用类型
     * @param ctx
     * @param view
     */
    public static void purposeClassChioceDialog(final Context ctx, final TextView view){
        view.setClickable(true);
        view.setFocusable(false);

        CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
        // Purpose classes are mapped to their class name and Integer id before binding.
        commonInfoHelper.getPurposeClasses(new CommonCallback<List<PurposeClass>>() {
            @Override
            public void report(ResponseInfo<List<PurposeClass>> response) {
                List<PurposeClass> purposeClasses = response.result;
                if (Utils.listIsValid(purposeClasses)){

                    String[] displays = new String[purposeClasses.size()];
                    Integer[] values = new Integer[purposeClasses.size()];
                    int i =0;
                    for (PurposeClass purposeClass : purposeClasses){
                        displays[i] = purposeClass.getpClassName();
                        values[i] = purposeClass.getId();
                        i++;
                    }

                    singleChoiceDialog(ctx, displays, values, view);
                }
            }
        });
    }

    /**
     * 车辆车型
     * @param ctx
     * @param view
     */
    public static void carTypeChioceDialog(final Context ctx, final TextView view){
        view.setClickable(true);
        view.setFocusable(false);

        CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
        commonInfoHelper.getCarTypes(new CommonCallback<List<CarType>>() {
            @Override
            public void report(ResponseInfo<List<CarType>> response) {
                List<CarType> carTypes = response.result;
                if (Utils.listIsValid(carTypes)){

                    String[] displays = new String[carTypes.size()];
                    String[] values = new String[carTypes.size()];
                    int i =0;
                    for (CarType carType : carTypes){
                        displays[i] = carType.getName();
                        // Car types use their key string as the value, so the tag is a String
                        // rather than a number.
                        values[i] = carType.getKey();
                        i++;
                    }

                    singleChoiceDialog(ctx, displays, values, view);
                }
            }
        });
    }

    /**
     * 省市区选择
     * @param ctx
     */
    public static void addressPickerChioceDialog(final Context ctx, final AddressType minType, final TextView view){
        view.setClickable(true);
        view.setFocusable(false);
        // A null minType removes any click listener, so tapping the view does nothing.
        if (minType == null){
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The text is split on tabs into province, city and area names, the form the
                // confirm handler writes; an empty text yields a single empty part.
                final String[] addressArr = view.getText().toString().trim().split("\t");

                final CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
                final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

                LayoutInflater inflater = LayoutInflater.from(ctx);
                View vPicker = inflater.inflate(R.layout.layout_three_number_picker, null);
                final NumberPicker numberPickerHeader = (NumberPicker) vPicker.findViewById(R.id.numberPickerHeader);
                final NumberPicker numberPickerSecond = (NumberPicker) vPicker.findViewById(R.id.numberPickerSecond);
                final NumberPicker numberPickerFooter = (NumberPicker) vPicker.findViewById(R.id.numberPickerFooter);

                // minType decides how many columns show: PROVINCE keeps only the first, CITY the
                // first two, and AREA, as the default case, keeps all three.
                switch (minType){
                    case PROVINCE:
                        numberPickerSecond.setVisibility(View.GONE);
                        numberPickerFooter.setVisibility(View.GONE);
                        break;
                    case CITY:
                        numberPickerFooter.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // These lists are shared by every callback and listener of this dialog. Each is
                // cleared and refilled in place when its level reloads, so picker indexes point
                // into the most recently loaded list.
                final List<Address> provinces = new ArrayList<>();
                final List<Address> citys = new ArrayList<>();
                final List<Address> areas = new ArrayList<>();

                // The initial load chains province, then the cities of the selected province, then
                // the areas of the selected city. Each step preselects by the matching part of the
                // old text and starts only after the level above has filled its picker.
                commonInfoHelper.getProvinces(new CommonCallback<List<Address>>() {

                    @Override
                    public void report(ResponseInfo<List<Address>> response) {
                        if (response == null || !Utils.listIsValid(response.result)){
                            return;
                        }
                        provinces.clear();
                        provinces.addAll(response.result);
                        addressSinglePickerDialog(addressArr.length > 0 ? addressArr[0] : null, numberPickerHeader, provinces);
                        if (minType != AddressType.PROVINCE){
                            // The city request uses the province at the picker's current value,
                            // which addressSinglePickerDialog has just set to the preselected
                            // entry.
                            commonInfoHelper.getCitys(new ProvinceIdRequest(provinces.get(numberPickerHeader.getValue()).getId()), new CommonCallback<List<Address>>() {

                                @Override
                                public void report(ResponseInfo<List<Address>> response) {
                                    if (response == null || !Utils.listIsValid(response.result)){
                                        return;
                                    }
                                    citys.clear();
                                    citys.addAll(response.result);
                                    addressSinglePickerDialog(addressArr.length > 1 ? addressArr[1] : null, numberPickerSecond, citys);
                                    if (minType != AddressType.PROVINCE && minType != AddressType.CITY){
                                        commonInfoHelper.getAreas(new CityIdRequest(citys.get(numberPickerSecond.getValue()).getId()), new CommonCallback<List<Address>>() {

                                            @Override
                                            public void report(ResponseInfo<List<Address>> response) {
                                                if (response == null || !Utils.listIsValid(response.result)){
                                                    return;
                                                }
                                                areas.clear();
                                                areas.addAll(response.result);
                                                addressSinglePickerDialog(addressArr.length > 2 ? addressArr[2] : null, numberPickerFooter, areas);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });

                numberPickerHeader.setOnValueChangedListener(new OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, final int newVal) {
                        // A value change puts the chosen Address on the picker's tag, replacing
                        // the list that addressSinglePickerDialog stored. Either way the tag is
                        // non-null, which confirm reads as loaded.
                        picker.setTag(provinces.get(newVal));
                        if (minType != AddressType.PROVINCE){
                            // Lower levels are marked unloaded so confirm skips them until the new
                            // province's cities and areas arrive.
                            numberPickerSecond.setTag(null);
                            numberPickerFooter.setTag(null);
                            commonInfoHelper.getCitys(new ProvinceIdRequest(provinces.get(newVal).getId()), new CommonCallback<List<Address>>() {

                                @Override
                                public void report(ResponseInfo<List<Address>> response) {
                                    // If the province column has moved again before this response
                                    // arrives, newVal no longer matches and the stale city list is
                                    // dropped.
                                    if (response == null || !Utils.listIsValid(response.result) || numberPickerHeader.getValue() != newVal){
                                        return;
                                    }
                                    citys.clear();
                                    citys.addAll(response.result);
                                    // A new province starts its cities and areas at the first
                                    // entry instead of the names from the old text.
                                    addressSinglePickerDialog(null, numberPickerSecond, citys);
                                    if (minType != AddressType.PROVINCE && minType != AddressType.CITY){
                                        commonInfoHelper.getAreas(new CityIdRequest(citys.get(numberPickerSecond.getValue()).getId()), new CommonCallback<List<Address>>() {

                                            @Override
                                            public void report(ResponseInfo<List<Address>> response) {
                                                // The area reply is dropped as well if the province
                                                // has changed since this chain started.
                                                if (response == null || !Utils.listIsValid(response.result) || numberPickerHeader.getValue() != newVal){
                                                    return;
                                                }
                                                areas.clear();
                                                areas.addAll(response.result);
                                                addressSinglePickerDialog(null, numberPickerFooter, areas);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });

                numberPickerSecond.setOnValueChangedListener(new OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // A city change reloads areas only when all three columns are in use; the
                        // area tag keeps its earlier value until the reply refills the list.
                        picker.setTag(citys.get(newVal));
                        if (minType != AddressType.PROVINCE && minType != AddressType.CITY){
                            commonInfoHelper.getAreas(new CityIdRequest(citys.get(newVal).getId()), new CommonCallback<List<Address>>() {

                                @Override
                                public void report(ResponseInfo<List<Address>> response) {
                                    if (response == null || !Utils.listIsValid(response.result)){
                                        return;
                                    }
                                    areas.clear();
                                    areas.addAll(response.result);
                                    addressSinglePickerDialog(null, numberPickerFooter, areas);
                                }
                            });
                        }
                    }
                });

                numberPickerFooter.setOnValueChangedListener(new OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        picker.setTag(areas.get(newVal));
                    }
                });

                builder.setView(vPicker);

                builder.setPositiveButton("完成",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                // A null tag means that level has not loaded for the current
                                // selection, so that level's part of the result is skipped.
                                Address province = numberPickerHeader.getTag() == null
                                        ? null : provinces.get(numberPickerHeader.getValue());
                                Address city = numberPickerSecond.getTag() == null
                                        ? null : citys.get(numberPickerSecond.getValue());
                                Address area = numberPickerFooter.getTag() == null
                                        ? null : areas.get(numberPickerFooter.getValue());
                                // Only the levels that minType needs must be loaded; if any is
                                // missing, the view is left unchanged. Example for AREA with ids
                                // 3, 30 and 301: the tag becomes "3,30,301" and the text the three
                                // names joined by tabs, which the split above reads back on the
                                // next click.
                                switch (minType){
                                    case PROVINCE:
                                        if (province != null){
                                            // Even the province-only tag is a String, built by
                                            // prefixing an empty string to the id.
                                            view.setTag("" + province.getId());
                                            view.setText(province.getName());
                                        }
                                        break;
                                    case CITY:
                                        if (city != null && province != null){
                                            view.setTag(province.getId() + "," + city.getId());
                                            view.setText(province.getName() + "\t" + city.getName());
                                        }
                                        break;
                                    case AREA:
                                        if (area != null && city != null && province != null){
                                            view.setTag(province.getId() + "," + city.getId() + "," + area.getId());
                                            view.setText(province.getName() + "\t" + city.getName() + "\t" + area.getName());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                builder.setNegativeButton("取消", null);
                AlertDialog dialog = builder.create();
                // The window is available once create() has run, so its attributes are adjusted
                // here before show().
                dialog.getWindow().getAttributes().horizontalMargin = 0;
                dialog.show();
            }
        });
    }

    /**
     * Fills one address column and selects the entry named selectedName, where the last match wins
     * and index 0 is used with no match. A null or empty list returns early, so the column keeps
     * its previous entries and tag.
     */
    private static void addressSinglePickerDialog(String selectedName, NumberPicker numberPicker, List<Address> addresses){
        if (!Utils.listIsValid(addresses)){
            return;
        }
        //初始化 numberPicker
        String[] displays = new String[addresses.size()];
        int defaultIndex = 0;
        int i = 0;
        for(Address address : addresses){
            displays[i] = address.getName();
            if (selectedName != null && (displays[i].equals(selectedName)))
            {
                defaultIndex = i;
            }
            i++;
        }
        numberPicker.setMinValue(0);
        // The grow-or-shrink ordering matters here because the city and area columns are refilled
        // with lists of different lengths.
        if (displays.length - 1 > numberPicker.getMaxValue()){
            numberPicker.setDisplayedValues(displays);
            numberPicker.setMaxValue(displays.length - 1);
        }else{
            numberPicker.setMaxValue(displays.length - 1);
            numberPicker.setDisplayedValues(displays);
        }
        numberPicker.setValue(defaultIndex);
        // The whole list goes on the tag, marking this level loaded for confirm until a value
        // change replaces it with a single Address.
        numberPicker.setTag(addresses);
    }

    /**
     * 地址信息
     * @param ctx
     * @param view
     */
    public static void addressItemChioceDialog(final Context ctx, final TextView view, AddressType type, final int parentId){
        view.setClickable(true);
        view.setFocusable(false);
        // A null type clears the click listener. Otherwise the items are fetched once at setup,
        // with the call chosen by level: provinces need no parent, while cities, areas and streets
        // use parentId as the id of the province, city or area above.
        if (type == null){
            view.setOnClickListener(null);
            return;
        }

        CommonInfoHelper commonInfoHelper = new CommonInfoHelper(ctx);
        if (type == AddressType.PROVINCE){
            commonInfoHelper.getProvinces(new CommonCallback<List<Address>>() {
                @Override
                public void report(ResponseInfo<List<Address>> response) {
                    if (response == null){
                        return;
                    }
                    List<Address> addresses = response.result;
                    if (Utils.listIsValid(addresses)){
                        // Only a non-null, non-empty result binds the picker; until then no click
                        // listener is installed by this method.
                        addressItemChoiceDialog(ctx, view, addresses);
                    }
                }
            });
        }else if (type == AddressType.CITY){
            commonInfoHelper.getCitys(new ProvinceIdRequest(parentId), new CommonCallback<List<Address>>() {
                @Override
                public void report(ResponseInfo<List<Address>> response) {
                    if (response == null){
                        return;
                    }
                    List<Address> addresses = response.result;
                    if (Utils.listIsValid(addresses)){
                        addressItemChoiceDialog(ctx, view, addresses);
                    }
                }
            });
        }else if (type == AddressType.AREA){
            commonInfoHelper.getAreas(new CityIdRequest(parentId), new CommonCallback<List<Address>>() {
                @Override
                public void report(ResponseInfo<List<Address>> response) {
                    if (response == null){
                        return;
                    }
                    List<Address> addresses = response.result;
                    if (Utils.listIsValid(addresses)){
                        addressItemChoiceDialog(ctx, view, addresses);
                    }
                }
            });
        }else if (type == AddressType.STREET){
            commonInfoHelper.getStreets(new AreaIdRequest(parentId), new CommonCallback<List<Address>>() {
                @Override
                public void report(ResponseInfo<List<Address>> response) {
                    if (response == null){
                        return;
                    }
                    List<Address> addresses = response.result;
                    if (Utils.listIsValid(addresses)){
                        addressItemChoiceDialog(ctx, view, addresses);
                    }
                }
            });
        }

    }

    /**
     * 地址选择对话框
     * @param ctx
     * @param view
     * @param addresses
     */
    private static void addressItemChoiceDialog(Context ctx, TextView view, List<Address> addresses){
        // Names become the displays and ids the values, so the chosen tag is an Integer id.
        String[] displays = new String[addresses.size()];
        Integer[] values = new Integer[addresses.size()];
        int i =0;
        for (Address address : addresses){
            displays[i] = address.getName();
            values[i] = address.getId();
            i++;
        }
        singleChoiceDialog(ctx, displays, values, view);
    }

    /**
     * 详细地址
     * @param ctx
     * @param view
     */
    public static void addressChoiceDialog(final Context ctx, final String tag, final TextView view){
        view.setClickable(true);
        view.setFocusable(false);
        // The database handle is created once per binding and reused by every save from this view.
        final DbManager dbUtils = Databases.create(ctx);

        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A non-null tag takes precedence over the text and must be a String, since it is
                // cast here; this lets the dialog reopen from the comma-joined form written below.
                String initAddress = view.getTag() == null ? view.getText().toString().trim() : (String)view.getTag();
                AddressChoicesDialog getCollectionDialog = new AddressChoicesDialog(ctx, tag, 
                		initAddress,
                        new onAddressSubmitListener() {

                    @Override
                    public void onSave(int provinceId, int cityId,
                                       int areaId, int streetId, String detailAddress) {
                        try {
                            // Each id returned by the dialog is resolved to its Address row in the
                            // local database to get its name.
                            Address province = dbUtils.findById(Address.class, provinceId);
                            Address city = dbUtils.findById(Address.class, cityId);
                            Address area = dbUtils.findById(Address.class, areaId);
                            Address street = dbUtils.findById(Address.class, streetId);
                            // Text joins province, city, area and the detail text with tabs; the
                            // tag joins the three ids and the detail with commas, the form read
                            // back as initAddress.
                            view.setText(province.getName() + "\t" + city.getName() + "\t" + area.getName() + "\t" + detailAddress);
                            view.setTag(province.getId() + "," + city.getId() + "," + area.getId() + "," + detailAddress);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                    }
                });
                getCollectionDialog.show();
            }
        });
    }

    /**
     * 多选对话框
     * @param ctx
     * @param items
     */
    public static void multiChoiceDialog(final Context ctx, final String tag, final String[] items, final Object[] values, final TextView view){
        view.setClickable(true);
        view.setFocusable(false);

        Log.i("multiChoiceDialog", "初始化 tag = " + view.getTag());

        SparseArray<String> checkedDatas = new SparseArray<>();
        StringBuilder sbDisplay = new StringBuilder();
        // An existing tag is parsed as comma-separated item indexes after dropping the leading
        // "1," that onSave adds. Example: tag "1,0,2" becomes "0,2", is written back to the tag,
        // and the text becomes items[0] and items[2] joined by a comma.
        if (view.getTag() != null){
            try {
                String tagStr = String.valueOf(view.getTag());
                if (Utils.stringIsValid(tagStr)){
                    if (tagStr.startsWith("1,")){
                        tagStr = tagStr.substring("1,".length());
                        view.setTag(tagStr);
                    }
                    String[] keyArr = tagStr.split(",");
                    for (String key : keyArr) {
                        // Each key indexes items directly, so keys must lie in 0..items.length-1;
                        // a non-numeric or out-of-range key ends parsing in the catch below before
                        // the text is set.
                        sbDisplay.append(items[Integer.parseInt(key)] + ",");
                        checkedDatas.append(Integer.parseInt(key), items[Integer.parseInt(key)]);
                    }
                    // Removes the trailing comma left by the loop; the string is never empty here
                    // because a non-empty tag always yields at least one part.
                    sbDisplay.deleteCharAt(sbDisplay.length() - 1);
                    view.setText(sbDisplay.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The view, tag and both arrays are passed to MultiChoicesDialog, and the checked
                // entries come back through getChecks() as key-to-label pairs.
                MultiChoicesDialog dialog = new MultiChoicesDialog(ctx, view, tag, items, values, new onSubmitListener() {

                    @Override
                    public void onSave(MultiChoicesDialog dialog) {
                        StringBuilder sbDisplay = new StringBuilder();
                        StringBuilder sbValue = new StringBuilder();
                        int size = dialog.getChecks().size();
                        // With nothing checked, the listener returns without changing the view or
                        // dismissing the dialog.
                        if (size == 0)
                            return;

                        for (int i = 0; i < size; i++) {
                            // Labels are cast to String and keys are item indexes. Both are joined
                            // in the SparseArray's order, which is ascending by key, so the text
                            // and tag list entries in item order.
                            String value = (String) dialog.getChecks().valueAt(i);
                            int key = dialog.getChecks().keyAt(i);
                            sbDisplay.append(value + ",");
                            sbValue.append(key + ",");
                        }

                        // Both builders hold at least one entry here, so each ends with exactly
                        // one trailing comma to remove.
                        sbDisplay.deleteCharAt(sbDisplay.length() - 1);
                        sbValue.deleteCharAt(sbValue.length() - 1);
                        view.setText(sbDisplay.toString());

                        //选中项不只是 "0" 时，加上 "1," 前缀
                        Object tagValue = !"0".equals(sbValue.toString()) ? "1," + sbValue : sbValue;
                        view.setTag(tagValue);

                        // The dialog is dismissed only after text and tag are written.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
