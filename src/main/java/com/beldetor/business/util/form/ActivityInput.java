/*
 * Form item whose control, when tapped, starts another screen for a result, through the fragment
 * when one was given and through the activity otherwise. Both value methods return null, so the
 * value picked in the started screen is not read by this class. callBackCode is the request code
 * handed to startActivityForResult.
 */
package com.beldetor.business.util.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

public class ActivityInput extends CommonInputItem {

    private Intent intent;
    private int callBackCode;
    private Activity activity;
    /**
     * When non-null, the fragment starts the request, so the result is delivered to that fragment.
     */
    private Fragment fragment;
    /**
     * Stored and exposed, but not read anywhere in this class.
     */
    private boolean hasCallBack = true;

    public ActivityInput(Activity activity, String name, boolean isNecessary, Intent intent, int callBackCode) {
        super(name, isNecessary);
        this.intent = intent;
        this.callBackCode = callBackCode;
        this.activity = activity;
    }

    public ActivityInput(Fragment fragment, String name, boolean isNecessary, Intent intent, int callBackCode) {
        super(name, isNecessary);
        this.intent = intent;
        this.callBackCode = callBackCode;
        this.fragment = fragment;
        // The host activity is captured here, so the fragment needs to be attached when this
        // constructor runs.
        this.activity = fragment.getActivity();

    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public int getCallBackCode() {
        return callBackCode;
    }

    public void setCallBackCode(int callBackCode) {
        this.callBackCode = callBackCode;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isHasCallBack() {
        return hasCallBack;
    }

    public void setHasCallBack(boolean hasCallBack) {
        this.hasCallBack = hasCallBack;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void initListener(Context context) {
        // Needs the ctrl view, so it works only after initCtrlView has set it; the intent and code
        // are read at click time, so their setters take effect on the next tap.
        super.getCtrlView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment == null) {
                    activity.startActivityForResult(getIntent(), getCallBackCode());
                } else {
                    fragment.startActivityForResult(getIntent(), getCallBackCode());
                }
            }
        });
    }

    @Override
    public Object computerValue(Context context) {
        return null;
    }

    @Override
    public InputResult getValue(Context context) {
        return null;
    }
}
