/*
 * Initializes Fresco for the app and loads remote or local pictures into SimpleDraweeView widgets.
 * init must run before setImg, because Fresco's controller builder needs an initialized pipeline;
 * init also enables verbose logging with a listener that logs each image request. setImg builds a
 * Uri, asks for decoding at a dp size converted by dp2px, and attaches a new controller to the
 * view.
 */
package com.beldetor.library.img.fresco;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;

import com.beldetor.library.util.Utils;
import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.HashSet;
import java.util.Set;

public class FrescoUtils {
	/**
	 * 初始化
	 */
	public static void init(Application application) {
		FLog.setMinimumLoggingLevel(FLog.VERBOSE);
		Set<RequestListener> requestListeners = new HashSet<>();
		requestListeners.add(new RequestLoggingListener());

		Fresco.initialize(
				application,
				ImagePipelineConfig.newBuilder(application)
						.setRequestListeners(requestListeners).build(),
				DraweeConfig.newBuilder().build());
	}

	public static void setImg(Context ctx, SimpleDraweeView simpleDraweeView,
			String picUrl) {
		// Defaults to a 140 by 140 dp decode size; on a screen with density 2.0 that becomes 280
		// by 280 pixels.
		setImg(ctx, simpleDraweeView, picUrl, 140, 140);
	}

	public static void setImg(Context ctx, SimpleDraweeView simpleDraweeView,
			String picUrl, int reqWidth, int reqHeight) {
		// A null or empty path returns before touching the view, so the view keeps whatever it
		// showed before.
		if (Utils.stringIsNullOrEmpty(picUrl))
			return;
		Uri uri = null;
		// The lowercase prefix test sends http and https addresses in any letter case to
		// Uri.parse; anything else is treated as a local file path and given the file scheme.
		if (picUrl.toLowerCase().startsWith("http")) {
			uri = Uri.parse(picUrl);
		} else {
			uri = new Uri.Builder().scheme("file").path(picUrl).build();
		}
		ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
		ImageRequest request = builder
				.setResizeOptions(
						new ResizeOptions(dp2px(ctx, reqWidth), dp2px(ctx, reqHeight))).build();
		// Passing the view's current controller lets Fresco reuse it instead of allocating a new
		// one for each load.
		PipelineDraweeControllerBuilder controllerBuilder = Fresco
				.newDraweeControllerBuilder().setOldController(
						simpleDraweeView.getController());
		controllerBuilder=controllerBuilder.setControllerListener(new BaseControllerListener());
		DraweeController controller = controllerBuilder.setImageRequest(request)
				.build();

		simpleDraweeView.setController(controller);
	}

	public static int dp2px(Context mContext, int dp) {
		// The float result is truncated: 33 dp at density 1.5 gives 49.5, returned as 49.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, mContext.getResources().getDisplayMetrics());
	}
}
