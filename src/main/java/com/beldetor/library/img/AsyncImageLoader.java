/*
 * Loads images as Drawables off the caller's thread. A soft-reference memory cache is checked
 * first, then a pooled worker tries the ImageStore and finally the network, and it posts the
 * result through a Handler to the callback. Downloaded bytes are buffered so the same data can be
 * both stored and decoded. The cache and the store belong to each instance, while logging is
 * static and appends to a rotating file on external storage through a single-thread executor, so
 * file writes run one at a time.
 */
package com.beldetor.library.img;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.beldetor.library.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步非阻塞的图片下载器
 * 
 */
public class AsyncImageLoader {

	private static final String TAG = "AsyncImageLoader";

	private ImageCache<Drawable> cache;

	private ExecutorService pool;

	private ImageStore imageStore;

	static {
		Log.d(TAG, "static init.");
	}

	/**
	 * @param imageStore
	 *            持久方案
	 */
	public AsyncImageLoader(ImageStore imageStore) {
		log("init.");
		cache = new SoftReferenceCache<Drawable>();
		// Cached pool, so each concurrent load that finds no idle thread starts a new one.
		pool = Executors.newCachedThreadPool();
		if (imageStore != null) {
			this.imageStore = imageStore;
		} else {
			// No-op fallback: load returns null, so every load goes to the network, and store
			// discards the bytes.
			this.imageStore = new ImageStore() {
				@Override
				public void store(String imgUrl, InputStream is) {
				}

				@Override
				public InputStream load(String imgUrl) {
					return null;
				}
			};
		}
	}

	/**
	 * SimpleDateFormat is not thread-safe, but both formats are used only inside jobs run on
	 * logPool's single thread.
	 */
	private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static DateFormat dfFileName = new SimpleDateFormat("yyyyMMddHHmmss");
	private static final String LOG_PATH = Environment.getExternalStorageDirectory() + "/" + "beldetor/logs/";

	private static Executor logPool = Executors.newSingleThreadExecutor();

	/**
	 * Logcat output depends on Log.isLoggable at DEBUG, but every message is also queued for the
	 * file log.
	 */
	private static void log(final String format, final Object... args) {
		String message = String.format(format, args);
		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, message);
		}
		log2File(message, null);
	}

	private static void log2File(final String msg, final Throwable t) {
		Runnable job = new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder sb = new StringBuilder();
					sb.append(df.format(new java.util.Date())).append(" >>> ").append(msg);

					File path = new File(LOG_PATH);
					path.mkdirs();
					File file = new File(path, "images.log");
					// Once images.log exceeds 1 MiB (1,048,576 bytes), it is renamed with a
					// timestamp to the second, and the append below then starts a fresh file.
					if (file.exists() && file.canWrite() && file.length() > 1024 * 1024) {
						file.renameTo(new File(path, "images_" + dfFileName.format(new java.util.Date()) + ".log"));
					}
					PrintStream ps = new PrintStream(new FileOutputStream(file, true));
					ps.println(sb.toString());
					if (t != null) {
						t.printStackTrace(ps);
					}
					ps.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		logPool.execute(job);
	}

	/**
	 * 回调接口
	 * 
	 */
	public interface ImageCallback {
		/**
		 * @param drawable
		 *            返回加载的图片
		 * @param imgUrl
		 *            请求的图片地址
		 */
		public void imageLoaded(Drawable drawable, String imgUrl);
	}

	/**
	 * 图片持久化接口
	 * 
	 */
	public interface ImageStore {
		/**
		 * @param imgUrl
		 *            图片地址
		 * @param is
		 *            图片字节输入流
		 */
		public void store(String imgUrl, InputStream is);

		/**
		 * @param imgUrl
		 *            图片地址
		 * @return 图片字节输入流
		 */
		public InputStream load(String imgUrl);
	}

	/**
	 * 异步非阻塞的加载图片资源
	 * 
	 * @param imageUrl
	 *            图片地址
	 * @param callback
	 *            回调函数
	 * @param defaultDrawable
	 *            预显示的图片
	 * @return 图片对象
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback, final Drawable defaultDrawable) {
		return loadDrawable(imageUrl, callback, defaultDrawable, true);
	}

	/**
	 * 异步非阻塞的加载图片资源
	 * 
	 * @param imageUrl
	 *            图片地址
	 * @param callback
	 *            回调函数
	 * @param defaultDrawable
	 *            预显示的图片
	 * @param userCache
	 *            是否使用缓存
	 * @return 图片对象
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback, final Drawable defaultDrawable,
			final boolean userCache) {
		// A null or empty URL returns defaultDrawable at once, without calling the callback.
		if (imageUrl == null || imageUrl.equals("")) {
			log("无效的图片地址<" + imageUrl + ">", new RuntimeException("图片地址错误"));
			return defaultDrawable;
		}

		if (imageUrl.indexOf("1374") > 0) {
			System.out.println(imageUrl);
			new Exception().printStackTrace();
		}

		// With caching on, the callback fires synchronously on the caller's thread. It receives
		// the cached image, and loading stops there, or else defaultDrawable as a placeholder, so
		// callback must be non-null in this branch.
		if (userCache) {
			Drawable drawable = cache.get(imageUrl);
			if (drawable != null) {
				log("Load image from cache success -> %s", imageUrl);
				callback.imageLoaded(drawable, imageUrl);
				return drawable;
			} else {
				log("Load image from cache FAIL -> %s", imageUrl);
				callback.imageLoaded(defaultDrawable, imageUrl);
			}
		}

		// Because the Handler is created on the caller's thread, it binds to that thread's Looper.
		// loadDrawable must therefore be called from a Looper thread, normally the main thread,
		// and the final callback runs there.
		final Handler handler = new InnerHandler(imageUrl, callback);

		pool.execute(new Runnable() {
			@Override
			public void run() {
				// The worker rechecks the memory cache even when userCache is false, so userCache
				// only skips the synchronous check and the ImageStore. Another load may also have
				// filled the entry in the meantime.
				Drawable drawable = cache.get(imageUrl);
				if (drawable == null) {
					drawable = loadImageFromUrl(imageUrl, userCache);
					if (drawable != null) {
						cache.put(imageUrl, drawable);
					}
				}
				// On failure the result falls back to defaultDrawable, which is never cached, so
				// the next call tries again.
				if (drawable == null) {
					drawable = defaultDrawable;
					log("loadImageFrom Network Fail : %s", imageUrl);
				}

				Message message = handler.obtainMessage(0, drawable);
				handler.sendMessage(message);
			}
		});

		// Returns null whenever the load continues asynchronously, so callers must rely on the
		// callback for the final image.
		return null;
	}

	private static class InnerHandler extends Handler {
		private String imgUrl;
		private ImageCallback callback;

		public InnerHandler(String imgUrl, ImageCallback callback) {
			this.imgUrl = imgUrl;
			this.callback = callback;
		}

		@Override
		public void handleMessage(Message msg) {
			if (callback != null) {
				log("imageLoaded -> %s", imgUrl);
				callback.imageLoaded((Drawable) msg.obj, imgUrl);
			}
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param imageUrl
	 *            图片地址
	 * @param userStore
	 *            是否使用本地存储
	 * @return 返回图片
	 */
	public Drawable loadImageFromUrl(String imageUrl, boolean userStore) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A stored copy short-circuits the network; the stream from load is decoded and then
		// closed here.
		if (userStore) {
			InputStream is = imageStore.load(imageUrl);
			if (is != null) {
				log("Load image from file success -> %s", imageUrl);
				Drawable drawable = Drawable.createFromStream(is, "src");
				Utils.safeClose(is);
				return drawable;
			}
		}
		log("Loading image from network -> %s", imageUrl);
		InputStream is;
		try {
			URL m = new URL(imageUrl);
			URLConnection conn = m.openConnection();
			// Only the connect phase is limited, to 2000 ms; no read timeout is set.
			conn.setConnectTimeout(2000);
			is = (InputStream) conn.getContent();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			System.err.println("无法读取图片地址：" + imageUrl);
			log("Load image from network FAIL -> %s", imageUrl);
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			log("Load image from network FAIL -> %s", imageUrl);
			return null;
		}
		try {
			byte[] buff = new byte[512];
			int c = 0;
			while ((c = is.read(buff)) > 0) {
				baos.write(buff, 0, c);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			log("Load image from network FAIL MalformedURLException -> %s", imageUrl);
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			log("Load image from network FAIL IOException -> %s", imageUrl);
			return null;
		} finally {
			Utils.safeClose(is);
		}
		byte[] imgData = baos.toByteArray();

		ByteArrayInputStream bais = new ByteArrayInputStream(imgData);
		// On a ByteArrayInputStream, mark ignores its argument and records position 0. After store
		// consumes the stream, reset rewinds to the first byte, so decoding still sees the whole
		// image.
		bais.mark(0);
		if (userStore) {
			imageStore.store(imageUrl, bais);
		}
		bais.reset();
		Drawable drawable = Drawable.createFromStream(bais, "src");
		log("Load image from network success -> %s", imageUrl);
		return drawable;
	}

}
