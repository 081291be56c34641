/*
 * Builds the app's external-storage paths as a chain of prefixes: root, then database and cache,
 * then folders under cache. initRootPath rewrites the whole chain from the package name.
 */
package com.beldetor.library.constant;

import android.content.Context;
import android.os.Environment;

import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.Utils;

/**
 * 所有到处路径需要在这里统一管理
 */
public class PathConst {

	/**
	 *获取APP的包名后initRootPath
	 * 客户端SD卡的根目录路径
	 */
	public static String  rootPath = Environment.getExternalStorageDirectory() + "/cwbusiness";

	/**
	 * 数据库路径
	 */
	public static String databasePath = rootPath + "/database";

	//缓存目录
	public static String cachePath = rootPath + "/cache";

	//图片缓存目录
	public static String imageCachePath = cachePath + "/image";

	//普通的临时的缓存
	public static String tempCachePath = cachePath + "/temp";

	/**
	 * JSON返回结果的缓存文件地址
	 */
	public static String jsonCachePath = tempCachePath + "/response";

	// 崩溃bug的缓存目录
	public static String crashCachePath=cachePath + "/crash/bug/";
	public static String crashHistroyCachePath=cachePath + "/crash/histroy/";

	/**
	 *获取APP的包名,初始化根据包名来获取默认路径
	 * @param activity
	 */
	public static void initRootPath(Context activity){
		String packname = DeviceUtils.getPackageName(activity);
		// An invalid package name leaves the default paths in place.
		if (Utils.stringIsValid(packname)) {
			rootPath = Environment.getExternalStorageDirectory() + "/" + packname ;

			// Reassigned in dependency order, so root R gives cache R/cache, temp R/cache/temp and
			// response R/cache/temp/response; strings copied before this call keep the old root.
			databasePath = rootPath + "/database";
			cachePath = rootPath + "/cache";
			imageCachePath = cachePath + "/image";
			tempCachePath = cachePath + "/temp";
			jsonCachePath = tempCachePath + "/response";
			crashCachePath = cachePath + "/crash/bug/";
			crashHistroyCachePath = cachePath + "/crash/histroy/";
		}
	}
}
