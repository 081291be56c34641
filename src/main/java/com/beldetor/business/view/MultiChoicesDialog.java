/*
 * Shows a bottom-styled dialog with a checkable list of items, preselected from a comma-separated
 * index list held in the given TextView's tag. The constructor normalises items, builds that first
 * selection, then hands it to initContainerView. initContainerView creates the adapter, whose
 * checks SparseArray holds the live selection keyed by list position. onItemClick toggles entries
 * there and keeps a leading reset item exclusive of the rest, and the save button passes the
 * dialog to onSubmitListener so the caller can read getChecks.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.MultiChoicesAdapter;
import com.beldetor.library.util.Utils;

import java.util.Arrays;

/**
 *  功能：多选对话框
 */
public class MultiChoicesDialog extends Dialog implements AdapterView.OnItemClickListener {
	
	private onSubmitListener onSubmitListener;
    
    private String tag;
    
	private String[] items;
	
	private Object[] values;
	
	private MultiChoicesAdapter adapter;
	
	/**
	 * True only when the first item equals the fixed reset label; onItemClick then treats position
	 * 0 as exclusive of every other choice.
	 */
	private boolean firstItemIsReset = false;
	
	/**
	 * 对外的call back，点击保存时的回调
	 */
    public interface onSubmitListener {
        void onSave(MultiChoicesDialog multiChoicesDialog);
    }
    
    public MultiChoicesDialog(Context context, TextView textView, String tag, String[] items, Object[] values, onSubmitListener onSubmitListener) {
        super(context, R.style.bottom_dialog_style);

        this.tag = tag;

        this.onSubmitListener = onSubmitListener;
        
        this.items = items;
        this.values = values;
        
        // A null array becomes empty so Arrays.asList and the index lookups below still work; the
        // second assignment to this.items picks up this replacement.
        if(items == null){
        	items = new String[] {};
        }else if(items!= null && items.length > 0){
        	if("无".equals(items[0])){
        		firstItemIsReset = true;
        	}
        }
        
        this.items = items;
        this.values = values;
        
        SparseArray<String> array = new SparseArray<String>();
        
        StringBuilder strBuilder = new StringBuilder();
        // The tag is read as item indices, e.g. "0,2" with items {A,B,C} preselects {0:A, 2:C} and
        // sets the text to "A,C".
        if(textView.getTag() != null){
        	try {
        		String inputStr = String.valueOf(textView.getTag());
            	if(Utils.stringIsValid(inputStr)){
            		String[] splits = inputStr.split(",");
                	for(String split : splits) {
                		int index = Integer.parseInt(split);
                		
                		strBuilder.append(items[index] + ",");
                		
                		array.append(index, items[index]);
                	}
                	
                	// Drops the trailing comma left by the loop.
                	strBuilder.deleteCharAt(strBuilder.length() - 1);
                	textView.setText(strBuilder.toString());
            	}
			} catch (Exception e) {
				// A non-numeric part or an out-of-range index stops the loop here: entries
				// appended before it stay preselected, but the TextView text is left unchanged.
				e.printStackTrace();
			}
        }
        
        // Must run after items, tag and onSubmitListener are assigned, since the view reads all
        // three.
        setContentView(initContainerView(array.clone()));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A second tap on a checked row unchecks it.
        if(adapter.checks.indexOfKey(position) >= 0){
        	adapter.checks.remove(position);
        }else {
        	// With the reset item checked, tapping another row removes it first, e.g. checks {0},
        	// tap 2 gives {2}.
        	if(firstItemIsReset && adapter.checks.indexOfKey(0) >= 0){
        		if(firstItemIsReset){
        			if(position != 0){
        				adapter.checks.remove(0);
        			}
        		}
        		
        		adapter.checks.append(position, adapter.getItem(position));
        	}else {
        		// Tapping the reset item wipes every other choice, e.g. checks {1,3}, tap 0 gives
        		// {0}.
        		if(position == 0){
        			if(firstItemIsReset){
        				adapter.checks.clear();
        			}
        		}
        		
        		adapter.checks.append(position, adapter.getItem(position));
        	}
        }
        
        adapter.notifyDataSetChanged();
    }
    
    /**
     * 对外的接口, 返回adpter里的选中的checked集合.
     */
    public SparseArray<String> getChecks() {
    	// Returns the adapter's own array, not a copy, so changes made by the caller show in the
    	// list after the next refresh.
    	return adapter.checks;
    }

    /**
     * 描述：初始化内容视图
     */
    public View initContainerView(SparseArray<String> array) {
    	View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_multi_choices, null);
    	
    	ImageView ivTitleBack = (ImageView) contentView.findViewById(R.id.ivTitleBack);
    	ivTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    	
    	TextView tvTitleRight = (TextView) contentView.findViewById(R.id.tvTitleRight);
    	TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
    	tvTitle.setText(tag);
    	
    	tvTitleRight.setText("保存");
    	tvTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving does not dismiss the dialog.
				if(onSubmitListener != null){
					onSubmitListener.onSave(MultiChoicesDialog.this);
				}
			}
		});
    	
    	ListView listView = (ListView) contentView.findViewById(R.id.listView);
    	this.adapter = new MultiChoicesAdapter(getContext(), R.layout.item_muti_check, Arrays.asList(items));
    	// Cloned so later toggles never write into the array built by the constructor.
    	adapter.checks = array.clone();
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(this);
    	
    	return contentView;
    }

}
