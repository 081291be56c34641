/*
 * Template for screens built on BaseActivity: onCreate creates the loading dialog, runs the
 * prepareSetContentView hook, sets the layout from getContentView, loads the current account, then
 * calls initData followed by bindView. account and userId are read again in onResume and
 * onActivityResult, so they follow login changes made on other screens.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.Utils;

public abstract class CWCommonBaseActivity extends BaseActivity {

    public Activity context;

	protected int userId;

    public CWAccount account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        context = this;
        progressDialog = Utils.createProgressDialog(context, "加载中...");

		prepareSetContentView(savedInstanceState);

        setContentView(getContentView());

        account = UserUtils.getCurrUser(this);
        // userId is 0 when no user is logged in.
        userId = account == null ? 0 : account.getUserID();

        // initData runs before bindView, and both run after the layout and account are set, so
        // either may rely on them.
        initData();
        bindView();
	}

    @Override
    protected void onResume() {
        super.onResume();

        account = UserUtils.getCurrUser(this);
        userId = account == null ? 0 : account.getUserID();
    }

    protected abstract int getContentView();

	protected void prepareSetContentView(Bundle savedInstanceState){}

	protected abstract void initData();

	protected abstract void bindView();

    protected void intentActivity(Class targetActivity) {
        intentActivity(targetActivity, -1, null);
    }

    protected void intentActivity(Class targetActivity, int requestCode) {
        intentActivity(targetActivity, requestCode, null);
    }

    protected void intentActivity(Class targetActivity, Bundle extras) {
        intentActivity(targetActivity, -1, extras);
    }

    /**
     * A requestCode above 0 starts for a result; the overloads pass -1, and 0 likewise starts
     * without one. Example: intentActivity(Target.class, 5) starts for result code 5.
     */
    protected void intentActivity(Class targetActivity, int requestCode, Bundle extras) {
        Intent intent = new Intent(context, targetActivity);
        if (extras != null) intent.putExtras(extras);
        if (requestCode > 0)
            startActivityForResult(intent, requestCode);
        else
            startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        account = UserUtils.getCurrUser(this);
        userId = account == null ? 0 : account.getUserID();
    }
}
