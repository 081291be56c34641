/*
 * Wraps one private SharedPreferences file, opened once in the constructor, with typed getters and
 * setters. Each setter opens its own editor and commits it at once, so the write reaches storage
 * before the call returns. Several setter calls therefore mean several separate commits.
 */
package com.beldetor.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置存储帮助类，封装setting属相的方法
 */
public class PreferenceHelper {

	/**
	 * Only used to open the preferences in the constructor.
	 */
	private Context context;
	private SharedPreferences sp;
	private String spName;

	public PreferenceHelper(Context context, String spName) {
		this.context = context;
		this.spName = spName;
		this.sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
	}

	public PreferenceHelper(Context context) {
		// Every helper built with this constructor shares the same preferences file.
		this(context, "beldetor_preference_defalut_name");
	}

	public String getPrefString(String key, String defaultValue) {
		return this.sp.getString(key, defaultValue);
	}

	public void setPrefString(String key, String value) {
		SharedPreferences.Editor prefEditor = sp.edit();
		prefEditor.putString(key, value);
		// commit is synchronous and returns a success flag, which is not checked here or in the
		// other setters.
		prefEditor.commit();
	}

	public boolean getPrefBoolean(String key, boolean defaultValue) {
		return this.sp.getBoolean(key, defaultValue);
	}

	public boolean hasKey(String key) {
		return this.sp.contains(key);
	}

	public void setPrefBoolean(String key, boolean value) {
		SharedPreferences.Editor prefEditor = sp.edit();
		prefEditor.putBoolean(key, value);
		prefEditor.commit();
	}
	public void setPrefInt(String key, int value) {
		SharedPreferences.Editor prefEditor = sp.edit();
		prefEditor.putInt(key, value);
		prefEditor.commit();
	}

	public int getPrefInt(String key, int defaultValue) {
		return this.sp.getInt(key, defaultValue);
	}

	public void setPrefFloat (String key, float value) {
		SharedPreferences.Editor prefEditor = sp.edit();
		prefEditor.putFloat(key, value);
		prefEditor.commit();
	}
	public float getPrefFloat (String key, float defaultValue) {
		return this.sp.getFloat(key, defaultValue);
	}

	public void setSettingLong(String key, long value) {
		SharedPreferences.Editor prefEditor = this.sp.edit();
		prefEditor.putLong(key, value);
		prefEditor.commit();
	}

	public long getPrefLong(String key, long defaultValue) {
		return this.sp.getLong(key, defaultValue);
	}

	public void clearPreference() {
		SharedPreferences.Editor editor = sp.edit();
		// Removes every key in this file only; other preference files are untouched.
		editor.clear();
		editor.commit();
	}

}
