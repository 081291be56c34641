package com.beldetor.library.img;

/**
 * In-memory cache of loaded images by URL.
 */
public interface ImageCache<T> {
	T get(String imgUrl);

	void put(String imgUrl, T drawable);
}
