/*
 * Builds URLs for HTML pages bundled in the app's asset Html folder by prefixing a relative path,
 * optionally filled in with String.format arguments, with the asset base URL.
 */
package com.beldetor.business.util.html;

import android.content.Context;

/**
 * html工具类
 * 
 */
public class HtmlUtils {
	public static String ASSETS_FILE = "file:///android_asset/Html/";
	/**
	 * 拼装html路径，文件放在 asset/Html文件夹下
	 * 
	 * @param path
	 * @return
	 */
	public static String attachUrlHeader(String path) {
		return ASSETS_FILE + path;
	}

	public static String formatHtmlUrl(Context context, String pathFormat, Object... params) {
		if (params.length == 1 && params[0] == null) {
			return ASSETS_FILE + pathFormat;
		} else {
			return ASSETS_FILE + String.format(pathFormat, params);
		}
	}
}
