/*
 * Lazily builds one shared loader; the Context of the first call fixes the RealNameImageStore
 * directory, and later contexts are ignored.
 */
package com.beldetor.library.img;

import android.content.Context;

public class AsyncImageLoaderFactory {

	private static AsyncImageLoader instance;
	/**
	 * 通过Context获取图片加载器
	 */
	public static AsyncImageLoader getImageLoader(Context ctx) {
		if(instance == null) {
			RealNameImageStore store = new RealNameImageStore(ctx);
			instance = new AsyncImageLoader(store);
		}
		return instance;
	}
	
}
