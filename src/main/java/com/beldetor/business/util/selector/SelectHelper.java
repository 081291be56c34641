/*
 * Builds the filter selectors for a drop-down popup and turns the user's picks into request
 * values. Each SelectorType carries a label, a flag for two-bound entries and a request code.
 * add() creates a Selector for a type and fills its options either from the local database,
 * through the DbManager opened in the constructor, or from string-array resources. init() then
 * passes the accumulated list and click listener to a SelectorPopupWindow, so every add must come
 * before init. After a pick, computeNoEditedSelector maps a single choice to a request string, and
 * computeEditedSelector turns a two-bound choice into a pair of Floats.
 */
package com.beldetor.business.util.selector;

import android.app.Activity;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CarHexColor;
import com.beldetor.business.entity.common.CarSelectorModel;
import com.beldetor.business.entity.common.GroupAll;
import com.beldetor.business.entity.common.ProvinceGroup;
import com.beldetor.business.entity.common.SubIdList;
import com.beldetor.library.db.Databases;
import com.beldetor.library.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class SelectHelper {
    /**
     * Each constant holds a display label, a canEdited flag and a code. The flag is true for the
     * entries whose result computeEditedSelector reads as two bounds. A code containing "|" names
     * two parameters, lower then upper: "carAge_From|carAge_To" gives the From and To keys for
     * CAR_YEAR. Several constants have an empty code.
     */
    public enum  SelectorType {
    	CAR_BRAND("品牌", false, "fldBrandID"),
    	CAR_BRAND_ALL("品牌", false, "fldBrandID"),
    	CAR_MODEL("车型级别", false, "fldModelID"),
    	CAR_STATUS("车辆状态", false, "carStatus"),
    	CAR_COLOR("车身颜色", false, "fldColorID"),
    	PAIFANG("排放标准", false, "fldEmissionStdID"),
    	CAR_YEAR("车龄", true, "carAge_From|carAge_To"),
		LI_CHENG("里程", true, "fldKM_From|fldKM_To"),
		SALE_PRICE("销售价格", true, "priceAreaStart|priceAreaOver"),
		CAR_PAILIANG("排量", true, "carPaiLiangFrom|carPaiLiangTo"),
    	JIANCE_STATUS("检测状态", false, "detectStatus"),
    	FABU_STATUS("发布状态", false, "fldPublish2WEB"),
    	DINGJIA_STATUS("定价状态", false, "pricingStatus"),
    	YUSUAN_STATUS("预算", true, "guestBurgetMin|guestBurgetMax"), 
    	FOLLOW_STATUS("跟进状态", false, "accessNewStatus"),
    	CUSTOMER_FOLLOW_STATUS("跟进状态", false, "customerStatus"),
    	PAY_STATUS("付款状态", false, "payStatus"),
    	ORDER_STATUS("订单状态", false, "dataStatus"),
		VALUATION_STATUS("估价状态", false, "valuationStatus"),
		VALUATION_PRICE_STATUS("估价状态", false, "valuationPriceStatus"),
		PRICE_FOLLOW_UP("跟进状态", false, "pricefollowup"),
		REGION_STORE("店铺", false, ""),
		PRO_CITY("城市", false, ""), 
		MY_CITY("城市", false, ""),
		CAR_LEVEL("车况等级", false, ""),
		OPENING_BID("起拍价", true, ""),
		CAR_BIANSUXIANG("变速箱", false, "carBianSuXiang"),
		GROUP_ALL("商铺", false, "shangpu"),
		LIBRARY_AGE("库龄", true, ""),
		KUCUN("库存状态", false, ""),
		KUCUN_STATUS("库存状态", false, ""),
		PRICE_STATUS("销售定价状态", false, "pricestatus"),
		CAR_PLATE("车牌", false, "fldModelID"),
		CITY("城市", false, ""),
		CITY_ALL("城市", false, ""),
		CALENDAR("日历", false, ""),
		CAR_CERTIFICATION("认证车", false, "CAR_CERTIFICATION"),
		INSTITUTIO("机构", true, ""),
		COMPREHENSIVE_RANKING("综合排序", true, ""),
		COUNTRY("国别", true, ""),
		CAR_BRAND_RANGE("品牌", true, "");
        
        private String name;
        private String code;
        private boolean canEdited;
        
        /**
         * The arguments are label, canEdited, code, which is not the order the fields are declared
         * in. CAR_YEAR, for example, passes true as the second argument, and that sets canEdited.
         */
        private SelectorType(String name, boolean canEdited, String code) {
        	this.name = name;
        	this.code = code;
        	this.canEdited = canEdited;
        }

		public String getName() {
			return name;
		}

		public String getCode() {
			return code;
		}

		public boolean isCanEdited() {
			return canEdited;
		}
    }

	/**
	 * Opened once in the constructor and queried in add() only for CAR_BRAND, PRO_CITY,
	 * REGION_STORE and GROUP_ALL.
	 */
	private DbManager dbUtils; 
	
	/**
	 * Stays null until the first add(type, ...) call or setSelectors. add(Selector) appends
	 * without creating the list, so that call cannot be the first one made.
	 */
	private List<Selector>  selectors;
	
	public List<Selector> getSelectors() {
		return selectors;
	}

	public void setSelectors(List<Selector> selectors) {
		this.selectors = selectors;
	}
	
	/**
	 * Null until init() runs, which is why showOrDismiss checks it before delegating.
	 */
	public SelectorPopupWindow window;

	public View dropDownView;
    
	public Activity activity;
	
	private View.OnClickListener onClickListener;
	
	public SelectHelper(Activity activity, View dropDownView, View.OnClickListener onClickListener) {
		this.activity = activity;
		this.dropDownView = dropDownView;
		this.onClickListener = onClickListener;
		this.dbUtils = Databases.create(activity);
	}
	
	/**
	 * Passes a null default, so the selector's initial value falls back to the type's code.
	 */
	public SelectHelper add(SelectorType type) {
		return add(type, null);
	}
	
	/**
	 * The third Selector argument is defaultValue when Utils judges it valid, otherwise the type's
	 * code. add(CAR_COLOR) starts with "fldColorID", while add(CAR_COLOR, "x") starts with "x".
	 * The list is created before the null check on type, so add(null) still leaves an empty,
	 * non-null list for init().
	 */
	public SelectHelper add(SelectorType type, String defaultValue) {
		if (selectors == null) {
			selectors = new ArrayList<Selector>();
		}
		
		if (type != null) {
			Selector selectorObj = new Selector(type.getName(), type.isCanEdited(), !Utils.stringIsValid(defaultValue)? type.getCode() : defaultValue);
			selectorObj.setType(type);
			// Types without a case here, such as CITY, CALENDAR or KUCUN, get a Selector with no
			// contents set.
			switch(type){
				case CAR_BRAND:
					try {
						// Brands come sorted by groupName. The "不限车型" entry with id 0 and group
						// "*" is put first only when the query returned rows, so an empty table
						// gets no placeholder.
						List<CWCarBrand> carBrands = dbUtils.selector(CWCarBrand.class).orderBy("groupName").findAll();
						if (carBrands != null && carBrands.size() > 0) {
							CWCarBrand allBrand = new CWCarBrand(0, "不限车型");
							allBrand.setGroupName("*");
							carBrands.add(0, allBrand);
						}
						selectorObj.setContents(carBrands);
					} catch (DbException e) {
						e.printStackTrace();
					}
					break; 
				// This case and the next two follow the brand pattern: load every row of one
				// table, then prepend a "不限" placeholder only if rows exist. The province
				// placeholder has an empty id.
				case PRO_CITY:
					try {
						List<ProvinceGroup> provinceGroups = dbUtils.findAll(ProvinceGroup.class);
						if (provinceGroups != null && provinceGroups.size() > 0) {
							provinceGroups.add(0, new ProvinceGroup("", "不限", null));
						}
						selectorObj.setContents(provinceGroups);
					} catch (DbException e) {
						e.printStackTrace();
					}
					break; 
				case REGION_STORE:
					try {
						// The placeholder's subId is "", so choosing it later makes
						// computeNoEditedSelector return an empty string for REGION_STORE.
						List<SubIdList> subIdLists = dbUtils.findAll(SubIdList.class);
						if (subIdLists != null && subIdLists.size() > 0) {
							subIdLists.add(0, new SubIdList("", "不限"));
						}
						selectorObj.setContents(subIdLists);
					} catch (DbException e) {
						e.printStackTrace();
					}
					break; 
				case GROUP_ALL:
					try {
						// The group placeholder uses id 0.
						List<GroupAll> groupAlls = dbUtils.findAll(GroupAll.class);
						if (groupAlls != null && groupAlls.size() > 0) {
							groupAlls.add(0, new GroupAll(0, "不限"));
						}
						selectorObj.setContents(groupAlls);
					} catch (DbException e) {
						e.printStackTrace();
					}
					break; 
				case CAR_MODEL:
					// Labels and icons are paired by index. The icon array has 13 entries and its
					// first is 0, which the adapter shows as an invisible image. If the resource
					// array length differs from 13, the selector gets no contents at all.
					List<String> carModels = Arrays.asList(activity.getResources().getStringArray(R.array.car_model));
					int[] carModelImgId = new int[]
							{
							 0,       R.mipmap.jc,   R.mipmap.lxc,  R.mipmap.mpv,
							R.mipmap.suv,         R.mipmap.pc,    R.mipmap.cpjc,   R.mipmap.cppc,
							R.mipmap.kc2,         R.mipmap.pc,   R.mipmap.hc,     R.mipmap.kc1, R.mipmap.qt};
					if (carModels.size() == carModelImgId.length) {
						for (int i = 0; i < carModelImgId.length; i++) {
							selectorObj.add(new CarSelectorModel(carModelImgId[i], carModels.get(i)));
						}
					}
					break; 
				case CAR_STATUS:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.car_status)));
					break; 
				case CAR_COLOR:
					// Colour names pair index-by-index with hex strings. If the two arrays differ
					// in length, no colours are added.
					List<String> colors = Arrays.asList(activity.getResources().getStringArray(R.array.car_color));
					String[] hexs = activity.getResources().getStringArray(R.array.car_color_hex);
					if (colors.size() == hexs.length) {
						for (int i = 0, count = colors.size(); i < count; i++) {
							selectorObj.add(new CarHexColor(colors.get(i), hexs[i]));
						}
					}
					break; 
				case PAIFANG:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.paifang)));
					break; 
				// The range types below also set a unit string alongside their text options, for
				// example "年" here.
				case CAR_YEAR:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.car_year)));
					selectorObj.setUnit("年");
					break; 
				case LI_CHENG:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.li_cheng)));
					selectorObj.setUnit("万公里");
					break; 
				case OPENING_BID:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.opening_bid)));
					selectorObj.setUnit("万");
					break; 
				case SALE_PRICE:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.sale_price)));
					selectorObj.setUnit("万");
					break; 
				case CAR_PAILIANG:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.car_pailiang)));
					selectorObj.setUnit("L");
					break; 
				case JIANCE_STATUS:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.jiance_status)));
					break; 
				case FABU_STATUS:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.fabu_status)));
					break; 
				case DINGJIA_STATUS:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.dingjia_status)));
					break; 
				case YUSUAN_STATUS:
					List<String> yusuanStatus = Arrays.asList(activity.getResources().getStringArray(R.array.yusuan_status));
					selectorObj.setUnit("万");
					selectorObj.setContents(yusuanStatus);
					break; 
				case FOLLOW_STATUS:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.follow_status)));
					break; 
				case CUSTOMER_FOLLOW_STATUS:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.customer_follow_status)));
					break; 
				case PAY_STATUS:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.pay_status)));
					break; 
				case ORDER_STATUS:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.order_status)));
					break; 
				case VALUATION_STATUS:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.valuation_status)));
					break; 
				case VALUATION_PRICE_STATUS:
					// This type reads the price_center_status array, and computeNoEditedSelector
					// pairs it with price_center_status_value.
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.price_center_status)));
					break; 
				case PRICE_FOLLOW_UP:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.price_follow_up)));
					break; 
				case CAR_LEVEL:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.technician_level)));
					break; 
				case CAR_BIANSUXIANG:
					selectorObj.setContents(Arrays.asList(activity.getResources().getStringArray(R.array.biansuxiang)));
					break; 
				default:
					break;
			}
			
			// Appends the finished selector and returns this, so calls can be chained, e.g.
			// add(CAR_BRAND).add(CAR_COLOR).init().
			return add(selectorObj);
		}
		return this;
	}
	
	/**
	 * Null selectors are skipped. A non-null one is appended to the existing list.
	 */
	public SelectHelper add(Selector selector) {
		if (selector != null) {
			selectors.add(selector);
		}
		return this;
	}
	
	/**
	 * The window gets the current list and listener, so call this after all add() calls. Before it
	 * runs, showOrDismiss does nothing.
	 */
	public SelectHelper init() {
		window = new SelectorPopupWindow(activity, dropDownView, selectors, onClickListener);
		return this;
	}
	
	public void showOrDismiss(boolean isShowDown) {
		if (window != null) {
			window.showOrDismiss(isShowDown);
		}
	}

	public String computeNoEditedSelector(Selector selector) {
		return computeNoEditedSelector(selector, null);
	}
	
	/**
	 * Returns "" unless the selector is single-choice, its value is valid and the value is not
	 * "不限". The selector must be non-null, because the condition dereferences it first. Most cases
	 * index an array by checkedPosition. They use the caller's values when its length equals the
	 * contents size, otherwise a matching *_value resource. With four contents and checkedPosition
	 * 2, a four-element values array gives values[2]; a three-element array falls back to the
	 * resource's element 2. Types without a case end at the final "".
	 */
	@SuppressWarnings("unchecked")
	public String computeNoEditedSelector(Selector selector, String[] values) {
		if (!selector.isCanEdited() && Utils.stringIsValid(selector.getValue()) && !"不限".equals(selector.getValue())) {
			switch (selector.getType()) {
			case CAR_BRAND:
				// The brand placeholder "不限车型" maps to an empty string. Any other brand name is
				// returned as shown.
				return selector != null? ("不限车型".equals(selector.getValue()) ? "" : selector.getValue()) : null;
			case CAR_STATUS:
				// checkedPosition must be a valid index into whichever array is used. This
				// array-or-resource pattern repeats for each index-mapped type below.
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.car_status_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case CAR_COLOR:
				// Colour, pay status, province and gearbox return the displayed text itself rather
				// than a mapped code.
				return selector.getValue();
			case PAIFANG:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.paifang_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case JIANCE_STATUS:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.jiance_status_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case FABU_STATUS:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.fabu_status_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case DINGJIA_STATUS:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.dingjia_status_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case FOLLOW_STATUS:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.follow_status_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case CUSTOMER_FOLLOW_STATUS:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.customer_follow_status_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case PAY_STATUS:
				return selector.getValue();
			case ORDER_STATUS:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.order_status_values);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case VALUATION_STATUS:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.valuation_status_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case VALUATION_PRICE_STATUS:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.price_center_status_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case PRICE_FOLLOW_UP:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.price_follow_up_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case REGION_STORE:
				List<SubIdList> maps = (List<SubIdList>) selector.getContents();
				// Returns the chosen store's subId, e.g. "" when position 0, the placeholder, is
				// checked. An empty list or position -1 breaks out to the final "".
				if (Utils.listIsValid(maps) && selector.getCheckedPosition() != -1) {
					return maps.get(selector.getCheckedPosition()).getSubId();
				}
				break;
			case GROUP_ALL:
				List<GroupAll> groupList = (List<GroupAll>) selector.getContents();
				// Same as the store case, but returns the group id converted to a string. The
				// placeholder carries id 0.
				if (Utils.listIsValid(groupList) && selector.getCheckedPosition() != -1) {
					return Utils.toString(groupList.get(selector.getCheckedPosition()).getGroupID());
				}
				break;
			case CAR_MODEL:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.car_model_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case PRO_CITY:
				return selector.getValue();
			case CAR_LEVEL:
				if (Utils.arrayIsValid(values) && values.length == selector.getContents().size()) {
					return values[selector.getCheckedPosition()];
				} else {
					String[] valuesDefault = activity.getResources().getStringArray(R.array.technician_level_value);
					return valuesDefault[selector.getCheckedPosition()];
				}
			case CAR_BIANSUXIANG:
				return selector.getValue();
			default:
				break;
			} 
		}
		
		return "";
	}
	
	/**
	 * Gives {lower, upper} only for a two-bound selector with a valid value and exactly two range
	 * strings, each converted by Utils.toFloat. In every other case it returns {null, null}.
	 */
	public Float[] computeEditedSelector(Selector selector) {
		if (selector.isCanEdited() && Utils.stringIsValid(selector.getValue()) && selector.getRanges() != null && selector.getRanges().length == 2) {
			return new Float[]{Utils.toFloat(selector.getRanges()[0]), Utils.toFloat(selector.getRanges()[1])};
		}

		return new Float[]{null, null};
	}
}
