/*
 * Wraps another ServiceFactory in a proxy that passes calls without a Cacheable annotation
 * straight to the wrapped service. Annotated calls are answered from a file in the external cache
 * directory, and that file is then refreshed from the service; with no file, the service is called
 * and its response saved. The file name joins the annotation's name, or the interface's simple
 * name, with a key from the annotation's key generator. Annotated methods must take a
 * BussinessCallBack as their last argument, which is swapped for an internal String callback so
 * the raw response text can be saved before it is converted for the caller.
 */
package com.beldetor.library.service.impl;

import android.content.Context;
import android.util.Log;

import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.CacheKeyGenerator;
import com.beldetor.library.service.Cacheable;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

import org.xutils.ex.HttpException;

public class CacheServiceFactory implements ServiceFactory {
	private static final String TAG = CacheServiceFactory.class.getSimpleName();	
	private ServiceFactory target;

	public CacheServiceFactory(ServiceFactory target) {
		this.target = target;
	}

	@Override
	public <T> T createService(final Context context, Class<T> serviceClass) {
		final Object targetService = target.createService(context, serviceClass);
		InvocationHandler invocationHandler = new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				Cacheable cacheableAnnotation = method.getAnnotation(Cacheable.class);
				if (cacheableAnnotation == null) {
					// Calls without Cacheable go straight through and return the real service's
					// result.
					return method.invoke(targetService, args);
				} else {
					// A new key generator is built per call, so the class named in the annotation
					// needs an accessible no-argument constructor.
					CacheKeyGenerator keyGenerator = (CacheKeyGenerator) cacheableAnnotation.keyGenerator().newInstance();
					String namePrefix = cacheableAnnotation.name();
					if (namePrefix.equals("")) {
						namePrefix = method.getDeclaringClass().getSimpleName();
					}
					// With DefaultCacheKeyGenerator and no name set, a call load(7, cb) on an
					// interface FooService uses the file FooService_load_7.
					String cacheKey = keyGenerator.generate(method, args);
					File cacheDir = context.getExternalCacheDir();
					cacheDir.mkdirs();
					final File cacheFile = new File(cacheDir, namePrefix + "_"
							+ cacheKey);
					if (cacheFile.exists()) {
						Log.i(TAG, "使用缓存文件 " + cacheFile.getAbsolutePath());
						FileChannel fileChannel = new FileInputStream(cacheFile)
								.getChannel();
						ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						WritableByteChannel dest = Channels.newChannel(baos);
						try {
							// Copies the file into memory in 1 KB chunks, stopping once a read
							// returns 0 or -1.
							while (true) {
								byteBuffer.clear();
								int sz = fileChannel.read(byteBuffer);
								byteBuffer.flip();
								dest.write(byteBuffer);
								if (sz <= 0) {
									break;
								}
							}
						} finally {
							fileChannel.close();
						}
						String res = new String(baos.toByteArray());
						BussinessCallBack<T> targetCallback = (BussinessCallBack<T>) args[args.length - 1];
						Object result = ClassUtils.castTo(res, targetCallback);
						// Cached data has no HTTP response behind it, so the ResponseInfo carries
						// only the converted result.
						ResponseInfo<T> responseInfo = new ResponseInfo(null,
								result, true);
						// If the caller's onSuccess throws on the cached result, the service is
						// called again through forceCallService, and the finally block below still
						// makes its own refresh call.
						try {
							targetCallback.onSuccess(responseInfo);
						}
						catch (Exception e) {
							Log.i(TAG, "读取缓存文件错误[" + cacheFile.getAbsolutePath() + "]，重新调用接口 ");
							forceCallService(method, targetService, cacheFile, args);							
						}
						finally {
							// Always refresh the cache file from the service in the background
							Object[] newArgs = new Object[args.length];
							System.arraycopy(args, 0, newArgs, 0, args.length - 1);
							// This callback only rewrites the file, so the caller gets no second
							// onSuccess, failure or business error from the refresh.
							newArgs[newArgs.length - 1] = new BussinessCallBack<String>() {
								@Override
								public void onFailure(HttpException error, String msg) {
									super.onFailure(error, msg);
									System.out.println("Fail >>>>>> " + msg);
									error.printStackTrace();
								}

								@Override
								public void onSuccess(ResponseInfo<String> responseInfo) {
									System.out.println(responseInfo.result);
									try {
										FileChannel fileChannel = new FileOutputStream(
												cacheFile).getChannel();
										fileChannel
												.write(ByteBuffer.wrap(responseInfo.result
														.getBytes("utf-8")));
										fileChannel.close();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onBussinessException(int arg0, String arg1) {
									
								}
							};
							method.invoke(targetService, newArgs);
						}
					} else {
						Log.i(TAG, "缓存文件 " + cacheFile.getAbsolutePath() + "不存在");						
						forceCallService(method, targetService, cacheFile, args);
					}
					// Annotated methods always return null to the proxy caller, and their results
					// arrive only through the callback.
					return null;
				}
			}
		};
		
		return (T) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { serviceClass }, invocationHandler);
	}

	/**
	 * Calls the real service with the caller's arguments but puts a wrapper in the last slot.
	 * Failures and business errors go straight to the caller's callback, while a success first
	 * saves the raw text to cacheFile, then converts it and passes it on. A failed write is only
	 * printed, so the caller still receives the result.
	 */
	private void forceCallService(final Method method,
			final Object targetService, final File cacheFile, Object[] args)
			throws IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		Object[] newArgs = new Object[args.length];
		System.arraycopy(args, 0, newArgs, 0, args.length - 1);
		final BussinessCallBack targetCallback = (BussinessCallBack) args[args.length - 1];
		newArgs[newArgs.length - 1] = new BussinessCallBack<String>() {
			// Transport failures are logged and passed on to the caller's onFailure.
			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				System.out.println("Fail >>>>>> " + msg);
				error.printStackTrace();
				targetCallback.onFailure(error, msg);
			}

			@Override
			public void onBussinessException(int arg0, String arg1) {
				targetCallback.onBussinessException(arg0, arg1);
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println(responseInfo.result);
				try {
					FileChannel fileChannel = new FileOutputStream(
							cacheFile).getChannel();
					fileChannel
							.write(ByteBuffer.wrap(responseInfo.result
									.getBytes("utf-8")));
					fileChannel.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Conversion uses the caller's callback type, not this String callback's, so a
				// BussinessCallBack<User> receives a parsed User or null.
				Object result = ClassUtils.castTo(responseInfo.result, targetCallback);
				ResponseInfo retResponseInfo = new ResponseInfo(null,
						result, true);
				targetCallback.onSuccess(retResponseInfo);
			}
		};
		method.invoke(targetService, newArgs);
	}
}
