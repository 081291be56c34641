/*
 * Builds a drop-down filter panel with categories on the left and the chosen category's options on
 * the right. Below them sit a from/to range editor for editable categories and a letter side bar
 * for car brands. Clicking a category reloads the option adapter with that Selector's contents and
 * restores its checked option. Clicking an option writes its text and position back into the
 * Selector and refreshes the category list. Typed ranges are turned into value text and a ranges
 * array when a field loses focus or Done is pressed. The Selector objects are changed in place and
 * later read by the caller, whose listener is attached to the commit button.
 */
package com.beldetor.business.util.selector;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.LetterSideBar;

import java.util.ArrayList;
import java.util.List;

public class SelectorPopupWindow {
	private Activity activity;
	private View dropDownView;
	/**
	 * Inflated in the constructor, before initContainerView looks up every child view in it.
	 */
	public View contentView;
	/**
	 * Attached only to the commit button; the panel's own clicks are handled internally.
	 */
	private View.OnClickListener onClickListener;
	/**
	 * The same list the caller passed in, so value, ranges and checked-position changes made here
	 * are visible to the caller.
	 */
	private List<Selector> selectors;
	
	private Button btnCommit;
	
	private SelectorHeaderAdapter headerAdapter;
	private ListView lvSelectorHeader;
	private TextView tvCurFlag;
	private LetterSideBar sideBar;
	
	private SelectorContentAdapter contentAdapter;
	private ExpandableListView lvSelectorContent;
	
	private View layoutEditSelector;
	private TextView tvUnit;
	private EditText etFrom;
	private EditText etTo;
	
	private int screenWidth;
	private int screenHeight;
	public SelectorPopupWindow(Activity activity, View dropDownView, List<Selector> selectors, View.OnClickListener onClickListener){
		this.contentView = 
				LayoutInflater.from(activity).inflate(R.layout.popup_window_selector, null);
		this.dropDownView = dropDownView;
		this.activity = activity;
		this.selectors = selectors;
		this.onClickListener = onClickListener;
		
		WindowManager windowManager = activity.getWindowManager();
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		
		// This must come after the fields above are assigned, because initContainerView uses
		// activity, selectors and onClickListener, and it also performs the default click on the
		// first category.
		initContainerView();
	}
	
	/**
	 * The flag lets the layout listener's body run only on the first layout pass, since
	 * onGlobalLayout fires again on later passes.
	 */
	private boolean hasGetParams = false;
	private void autoToolsViewParams(){
		dropDownView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!hasGetParams) {
                	hasGetParams = true;
                	
                	float scale = activity.getResources().getDisplayMetrics().density;
                    dropDownView.getHeight();
                    int[] location = new int[2];
                    dropDownView.getLocationOnScreen(location);
					initContainerView();
                }
            }
        });
	}
	
	/**
	 * 初始化按钮容器
	 */
	private void initContainerView(){
		// A new view is inflated only when none exists; after the constructor, contentView is
		// already set.
		if(contentView == null)
			contentView = 
				LayoutInflater.from(activity).inflate(R.layout.popup_window_selector, null);
		
		btnCommit = (Button) contentView.findViewById(R.id.btnCommit);
		btnCommit.setOnClickListener(onClickListener);
		
		lvSelectorHeader = (ListView) contentView.findViewById(R.id.lvSelectorHeader);
		tvCurFlag = (TextView)contentView.findViewById(R.id.tvCurFlag);
		sideBar = (LetterSideBar)contentView.findViewById(R.id.sideBar);
		lvSelectorContent = (ExpandableListView) contentView.findViewById(R.id.lvSelectorContent);
		layoutEditSelector = contentView.findViewById(R.id.layoutEditSelector);
		tvUnit = (TextView)contentView.findViewById(R.id.tvUnit);
		etFrom = (EditText)contentView.findViewById(R.id.etFrom);
		etTo = (EditText)contentView.findViewById(R.id.etTo);
		// Losing focus and pressing Done both call computeEditSelector, so typed bounds reach the
		// Selector without pressing the commit button.
		etFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {// 失去焦点
					computeEditSelector();
				}
			}
		});
		etTo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {// 失去焦点
					computeEditSelector();
				}
			}
		});
		etFrom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					computeEditSelector();
				}
				// Returning false keeps the editor's default Done handling.
				return false;
			}
		});
		etTo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					computeEditSelector();
				}
				return false;
			}
		});
		
		// The option adapter starts empty and is filled by the category click handler.
		adapter = new SelectorExpandableAdapter<Object>(activity, R.layout.item_selector_content, new ArrayList<Object>());
		lvSelectorContent.setAdapter(adapter);
		lvSelectorContent.setGroupIndicator(null);
		
		headerAdapter = new SelectorHeaderAdapter(activity, selectors);
		lvSelectorHeader.setAdapter(headerAdapter);
		lvSelectorHeader.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				headerAdapter.setCheckedPos(position);
				headerAdapter.notifyDataSetChanged();
				
				Selector selector = (Selector) headerAdapter.getItem(position);
				if(selector.isCanEdited()){
					layoutEditSelector.setVisibility(View.VISIBLE);
					tvUnit.setText(selector.getUnit());
					initEditSelector(selector);
				}else{
					layoutEditSelector.setVisibility(View.GONE);
				}
				
				// The adapter is cleared first so options of the previously shown category are not
				// kept.
				adapter.clear();
				// The side bar is shown only for the car-brand category, matched by its type code.
				sideBar.setVisibility(selector.getType().getCode().equals(SelectHelper.SelectorType.CAR_BRAND.getCode()) ?  View.VISIBLE : View.GONE);
				
				if(position < selectors.size() && Utils.listIsValid(selector.getContents())){
					adapter.addRows(selector.getContents());
				}
				// A position above -1 also copies that option's text into the adapter's value
				// through setValue.
				adapter.setCheckedPos(selector.getCheckedPosition());
				adapter.notifyDataSetChanged();
			}
		});
		lvSelectorContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View view,
					int groupPosition, long id) {
				// The checked position is set first, so adapter.getValue already holds the clicked
				// option's text when it is copied into the Selector.
				adapter.setCheckedPos(groupPosition);
				adapter.notifyDataSetChanged();
				Selector selector = (Selector) headerAdapter.getItem(headerAdapter.getCheckedPos());
				selector.setValue(adapter.getValue());
				selector.setCheckedPosition(groupPosition);
				selector.getValue();
				headerAdapter.notifyDataSetChanged();
				
				// Editable categories parse the new value back into the from/to fields.
				if(selector.isCanEdited()){
					initEditSelector(selector);
				}
				// Returning true consumes the click, so groups never expand and only act as
				// selectable rows.
				return true;
			}
		});
		//默认选中第一项
		lvSelectorHeader.performItemClick(lvSelectorContent, 0, 0);
		
		sideBar.setTextView(tvCurFlag);
		sideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				int position = 0;
				
				// The touched letter's first character is matched against group names; a result of
				// -1 leaves the list where it is.
				if(adapter != null)
					position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					lvSelectorContent.setSelection(position);
				}
			}
		});
	}
	
	/**
	 * Turns the two fields into value text and a ranges array. Example with unit "km": 10 and 20
	 * give "10-20km" and {"10","20"}. 20 and 10 give "20km以上" and {"20",null}, ignoring the upper
	 * bound. Equal bounds give "10km". Only 20 in the upper field gives "20km以下" and {"0","20"}.
	 * Only the branch where both fields are filled parses numbers; a single bound is copied as
	 * typed.
	 */
	private void computeEditSelector(){
		String from = etFrom.getText().toString().trim();
		String to = etTo.getText().toString().trim();
		
		// Nothing happens unless a category is checked and its index lies within the list.
		if (headerAdapter == null || headerAdapter.getCheckedPos() < 0
				|| headerAdapter.getCheckedPos() >= headerAdapter.getCount())
			return;
		Selector selector = (Selector) headerAdapter.getItem(headerAdapter.getCheckedPos());
		if(selector == null)
			return;
		
		selector.getType();
		
		float fromNum = 0;
		float toNum = 0;
		
		String value = "";
		if(Utils.stringIsValid(from) && Utils.stringIsValid(to)){
			fromNum = Float.parseFloat(from);
			toNum = Float.parseFloat(to);
			
			if(fromNum == toNum){
				value = from + selector.getUnit();
				selector.setRanges(new Object[] {from, to});
			}else if(fromNum > toNum){
				value = from + selector.getUnit() + "以上";
				selector.setRanges(new Object[] {from, null});
			}else{
				value = from + "-" + to + selector.getUnit();
				selector.setRanges(new Object[] {from, to});
			}
		}else if(Utils.stringIsValid(from)){
			value = from + selector.getUnit() + "以上";
			selector.setRanges(new Object[] {from, null});
		}else if(Utils.stringIsValid(to)){
			value = to + selector.getUnit() + "以下";
			selector.setRanges(new Object[] {"0", to});
		}else{
			// When both fields are empty, the Selector keeps its previous value and ranges.
			return;
		}
		selector.setValue(value);
		headerAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Reverses computeEditSelector by parsing a Selector's value text back into the fields and
	 * ranges. Example with unit "km": "10-20km" is cut at "km" to "10-20" and split into "10" and
	 * "20". Empty or "不限" values clear both fields and set ranges to {null,null}.
	 */
	private void initEditSelector(Selector selector){
		String value = selector.getValue();
		if(value == null || value.contains("不限") || "".equals(value.trim())) {
			etFrom.setText("");
			etTo.setText("");
			
			selector.setRanges(new Object[] {null, null});
		} else if (value.endsWith("以上")) {
			value = value.substring(0, value.indexOf(selector.getUnit()));
			
			etFrom.setText(value);
			etTo.setText("");
			
			selector.setRanges(new Object[] {value.trim(), null});
		} else if(value.endsWith("以下") || value.endsWith("内")){
			value = value.substring(0, value.indexOf(selector.getUnit()));
			
			etFrom.setText("");
			etTo.setText(value);
			
			selector.setRanges(new Object[] {"0", value.trim()});
		}else {
			value = value.substring(0, value.indexOf(selector.getUnit()));
			String[] valueArray = value.split("-");
			// Text that does not split into exactly two parts leaves the fields and ranges
			// unchanged.
			if(valueArray.length == 2){
				etFrom.setText(valueArray[0]);
				etTo.setText(valueArray[1]);
				
				selector.setRanges(new Object[] {valueArray[0], valueArray[1]});
			}
		}
	}
	
	/**
	 * Created on the first show and then reused, so the same contentView and adapters persist
	 * between shows.
	 */
	private PopupWindow popupWindow;

	/**
	 * true 时在 dropDownView 下方显示筛选面板，false 时收起。
	 */
	public void showOrDismiss(boolean isShowPopup){
		if (isShowPopup) {
			if (popupWindow == null) {
				// The window is focusable, has a transparent background and is outside-touchable,
				// so a touch outside the panel dismisses it.
				popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
				popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				popupWindow.setOutsideTouchable(true);
			}
			// The isShowing check keeps a second show request from re-anchoring an already visible
			// window.
			if (!popupWindow.isShowing()) popupWindow.showAsDropDown(dropDownView);
		} else if (isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Returns false before the first show, while popupWindow is still null.
	 */
	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}
	
	/**
	 * Created in initContainerView and shared by the category, option and side-bar listeners.
	 */
	private SelectorExpandableAdapter adapter;
}
