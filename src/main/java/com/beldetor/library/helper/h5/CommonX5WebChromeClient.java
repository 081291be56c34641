/*
 * Adapts X5 page events for a screen: load progress drives an optional progress bar, and titles
 * and file-input requests go to an optional listener; either may be null.
 */
package com.beldetor.library.helper.h5;

import android.view.View;
import android.widget.ProgressBar;

import com.beldetor.library.helper.h5.listen.X5FileChooserListen;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows the load progress on the progress bar, hands the page title to the listener and tells
 * it which chooser a file input asks for.
 */
public class CommonX5WebChromeClient extends WebChromeClient {

    private X5FileChooserListen listen;
    private ProgressBar progressBar;

    public CommonX5WebChromeClient(X5FileChooserListen listen, ProgressBar progressBar) {
        this.listen = listen;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // The bar disappears once progress reaches 100 and reappears for any lower value.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listen != null) {
            listen.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<android.net.Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (listen != null) {
            // Picks the chooser type: multiple selection takes priority over capture, and any
            // other request falls back to the album-or-camera choice.
            int type = X5FileChooserListen.PHOTO_ALBUM_CAMERA_CHOICE;
            if (fileChooserParams != null && fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
                type = X5FileChooserListen.MULTI_PHOTO;
            } else if (fileChooserParams != null && fileChooserParams.isCaptureEnabled()) {
                type = X5FileChooserListen.PHOTO_CAMERA;
            }
            listen.fileChooserCallback(type);
        }
        // The listener gets only the type; the base client handles filePathCallback and supplies
        // the return value.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
