/*
 * Drawable cache on a WeakHashMap. An entry disappears once no other strong reference to its key
 * String remains, and until then the value is held strongly.
 */
package com.beldetor.library.img;

import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 
 * 内部是WeakHashMap，容易因为GC而无法取出已经保存的对象
 * 
 */
public class WeakHashMapCache implements ImageCache<Drawable> {
	
	private Map<String, Drawable> innerCache;
	
	public WeakHashMapCache() {
		innerCache = new WeakHashMap<String, Drawable>();
	}

	@Override
	public Drawable get(String imgUrl) {
		return innerCache.get(imgUrl);
	}

	@Override
	public void put(String imgUrl, Drawable drawable) {
		innerCache.put(imgUrl, drawable);
	}

}
