/*
 * Converts image addresses between the relative paths the server stores and full display
 * addresses. imageRoot derives the image host root from a build-dependent string resource. format
 * and formatPurchaseTransfer add that root or strip it, and absolute http(s) addresses pass
 * through unchanged when filling in.
 */
package com.beldetor.business.util;

import android.content.Context;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;

/**
 * 图片地址换算。图片站根地址取自 image_mobile_path(_uat) 去掉 "car/mobile/"；
 * 服务端保存相对路径，显示时拼上根地址。
 */
public class ImageUtils {

    /**
     * 显示用的完整地址
     */
    public static String format(Context context, String url) {
        return format(context, url, true);
    }

    /**
     * isFull 为 true 时把相对路径补成完整地址；为 false 时去掉图片站根地址，得到提交给服务端的相对路径。
     * 已经是目标形式的地址原样返回，所以可以重复调用。
     */
    public static String format(Context context, String url, boolean isFull) {
        url = Utils.toString(url);
        // Empty input comes back as is, without reading resources.
        if (url.length() == 0) return url;
        String root = imageRoot(context);
        boolean absolute = url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://");
        if (isFull) {
            return absolute ? url : root + trimSlash(url);
        }
        // Stripping: with root R/, the address R/a.jpg becomes a.jpg. Relative paths, and absolute
        // addresses on another host, come back unchanged.
        if (absolute && url.toLowerCase().startsWith(root.toLowerCase())) {
            return url.substring(root.length());
        }
        return url;
    }

    /**
     * 采购过户资料的图片放在 purchasetransfer 目录下
     */
    public static String formatPurchaseTransfer(Context context, String url) {
        url = Utils.toString(url);
        if (url.length() == 0 || url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
            return url;
        }
        return imageRoot(context) + "purchasetransfer/" + trimSlash(url);
    }

    private static String imageRoot(Context context) {
        String path = context.getString(Utils.isUatApp(context) ? R.string.image_mobile_path_uat : R.string.image_mobile_path);
        // Everything from car/mobile/ onward is cut off, ignoring case. A trailing slash is then
        // ensured so a relative path can be appended directly.
        int i = path.toLowerCase().indexOf("car/mobile/");
        if (i >= 0) path = path.substring(0, i);
        return path.endsWith("/") ? path : path + "/";
    }

    private static String trimSlash(String url) {
        return url.startsWith("/") ? url.substring(1) : url;
    }
}
