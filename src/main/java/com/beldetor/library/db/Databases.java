/*
 * Caches one xUtils DbManager for the application context, built from the database name and
 * version in string resources, and rebuilds it when a different context arrives. A version change
 * drops the whole database, losing every table, including stored login accounts.
 */
package com.beldetor.library.db;

import android.content.Context;
import android.util.Log;

import com.beldetor.library.R;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 用于获取数据库实例
 */
public class Databases {

	private static Context ctxInstance;
	private static DbManager instance;

	public static DbManager create(Context application) {
		Context ctx = application.getApplicationContext();
		// Compares by reference after taking the application context, so calls from any activity
		// of the same app reuse the instance.
		if (ctxInstance == null || instance == null
				|| ctxInstance != ctx) {	//使用了新ctx创建实例就重新初始化
			ctxInstance = ctx;
			DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
					.setDbVersion(Integer.parseInt(application.getString(R.string.db_version)))
					.setAllowTransaction(true)
					.setDbName(application.getString(R.string.db_name))
					.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
						@Override
						public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
							try {
								Log.i("Databases", "数据库版本升级, 从 ver" + oldVersion
										+ " 升级到 ver" + newVersion + ", 准备删除数据库");
								db.dropDb();
								Log.i("Databases", "数据库版本升级, 删除旧数据库成功");
							} catch (DbException e) {
								Log.e("Databases", "数据库版本升级, 删除旧数据库失败", e);
							}

							// Runs even when the drop failed; a failure here is only printed.
							try {
								db.execNonQuery("CREATE TABLE \"android_metadata\" (\"locale\" TEXT DEFAULT 'zh_CN')");
								db.execNonQuery("INSERT INTO \"android_metadata\" VALUES ('zh_CN')");
								Log.e("Databases", "Create table 'android_metadata' success.");
							} catch (DbException e) {
								e.printStackTrace();
							}
						}
					});

			instance = x.getDb(daoConfig);
		}
		return instance;
	}

}
