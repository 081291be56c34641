/*
 * Base fragment that inflates the layout id from getContentView. In onViewCreated it creates a
 * non-cancelable loading dialog, then calls initData before bindView, so subclasses load state
 * before wiring views. It keeps the host activity, optional ImmersionBar status-bar settings and a
 * LocalBroadcastManager. It records each receiver registered through registerNewReceiver and
 * unregisters the recorded ones in onDestroy. It also provides findViewById on the inflated view
 * and intentActivity helpers that choose between startActivity and startActivityForResult.
 */
package com.beldetor.business.fragment.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public abstract class CWCommontBaseFragment extends Fragment {

    protected Activity context;
    /**
     * 状态栏
     */
    protected ImmersionBar mImmersionBar;

    protected LoadingDialog progressDialog;

    public LocalBroadcastManager localBroadcastManager = null;
    private List<BroadcastReceiver> broadcastReceiverList = new ArrayList<>();

    private View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.context = (Activity) context;
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so findViewById can search it; calling findViewById before onCreateView throws
        // NullPointerException on the null view.
        view= inflater.inflate(getContentView(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressDialog = Utils.createNotCanceledDialog(context, "加载中...");
        initData();
        bindView();
    }

    protected abstract int getContentView();

    protected abstract void initData();

    protected abstract void bindView();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every receiver registered through registerNewReceiver is in this list, so each is
        // unregistered here when the fragment is destroyed.
        if (Utils.listIsValid(broadcastReceiverList)) {
            for (int i = 0; i < broadcastReceiverList.size(); i++) {
                unregisterReceiver(broadcastReceiverList.get(i));
            }
        }
    }

    public View findViewById(int viewId){
        return view.findViewById(viewId);
    }

    protected void intentActivity(Class actClass){
        intentActivity(actClass, -1, null);
    }

    protected void intentActivity(Class actClass, int requestCode){
        intentActivity(actClass, requestCode, null);
    }

    protected void intentActivity(Class actClass, Bundle intentParams){
        intentActivity(actClass, -1, intentParams);
    }

    /**
     * A requestCode of 0 or less, as the shorter overloads pass with -1, means no result is
     * expected, and plain startActivity is used.
     */
    protected void intentActivity(Class actClass, int requestCode, Bundle intentParams){
        Intent intent = new Intent(context, actClass);
        if(intentParams != null){
            intent.putExtras(intentParams);
        }
        if(requestCode > 0){
            startActivityForResult(intent, requestCode);
        }else{
            startActivity(intent);
        }
    }


    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    protected void resetImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .reset();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the status-bar settings when a hidden fragment is shown again, but only if
        // initImmersionBar or resetImmersionBar set mImmersionBar earlier.
        if (!hidden) {
            if (mImmersionBar != null) {
                mImmersionBar.init();
            }
        }
    }

    public void registerNewReceiver(BroadcastReceiver broadcastReceiver, String[] actions) {
        // actions must not be null, since its length is read; a null receiver or an empty array
        // registers nothing.
        if (broadcastReceiver != null && actions.length > 0) {
            // The list holds each receiver once, so onDestroy unregisters it once, but
            // registerReceiver is still called on every call with the new filter.
            if (!broadcastReceiverList.contains(broadcastReceiver))
                broadcastReceiverList.add(broadcastReceiver);
            // Looks the manager up again in case this runs before onAttach set it.
            if(localBroadcastManager == null){
                localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
            }

            IntentFilter intentFilter = new IntentFilter();
            for (String action : actions) {
                intentFilter.addAction(action);
            }
            localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    public void registerNewReceiver(BroadcastReceiver broadcastReceiver, String action) {
        if (broadcastReceiver != null && Utils.stringIsValid(action)) {
            if (!broadcastReceiverList.contains(broadcastReceiver))
                broadcastReceiverList.add(broadcastReceiver);
            if(localBroadcastManager == null){
                localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
            }
            IntentFilter intentFilter = new IntentFilter();
            // Only this single-action overload sets a priority on its filter.
            intentFilter.setPriority(1000);
            intentFilter.addAction(action);
            localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        if(localBroadcastManager == null){
            localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        }
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }
}
