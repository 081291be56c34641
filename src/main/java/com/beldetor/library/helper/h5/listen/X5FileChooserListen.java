/*
 * Receives page titles and file-chooser requests; the type passed to fileChooserCallback is one of
 * the constants 10 to 13.
 */
package com.beldetor.library.helper.h5.listen;

import com.tencent.smtt.sdk.WebView;

public interface X5FileChooserListen {
    int PHOTO_ALBUM_CAMERA_CHOICE = 10;
    int PHOTO_ALBUM = 11;
    int PHOTO_CAMERA = 12;
    int MULTI_PHOTO = 13;
    void onReceivedTitle(WebView view, String title);
    void fileChooserCallback(int type);
}
