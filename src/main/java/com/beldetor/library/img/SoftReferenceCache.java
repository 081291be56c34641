/*
 * Memory cache that holds its values through SoftReferences, which the garbage collector may clear
 * under memory pressure. get removes an entry whose referent is gone and returns null.
 */
package com.beldetor.library.img;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * 取出对象的过度性更强，对于小内存更友好
 * 
 */
public class SoftReferenceCache<T> implements ImageCache<T> {

    private Map<String, SoftReference<T>> innerCache;
    
    public SoftReferenceCache() {
    	// A concurrent map because loader pool threads and callers read and write it at the same
    	// time; it rejects null keys.
    	innerCache = new ConcurrentHashMap<String, SoftReference<T>>();
    }
	
	@Override
	public T get(String imgUrl) {
		SoftReference<T> ref = innerCache.get(imgUrl);
		if(ref == null) {
			return null;
		}
		T drawable = ref.get();
		if(drawable == null) {
			innerCache.remove(imgUrl);
		} else {
			return drawable;
		}
		return null;
	}

	@Override
	public void put(String imgUrl, T drawable) {
		SoftReference<T> ref = new SoftReference<T>(drawable);
		innerCache.put(imgUrl, ref);
	}

}
