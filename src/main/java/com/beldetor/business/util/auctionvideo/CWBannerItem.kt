/*
 * One banner slot for an auction item, with an isVideo flag, a video id and a URL.
 */
package com.beldetor.business.util.auctionvideo

import android.widget.ImageView
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView

/**
 * The view fields are mutable, so the player, start button and preview can be attached after
 * construction.
 */
data class CWBannerItem(
    var auctionItemID: Int = 0,
    var isVideo: Boolean = false,
    var videoId: String? = null,
    var url: String? = null,
    var playerView: AliyunVodPlayerView? = null, var startBtnView: ImageView? = null, var previewView: ImageView? = null
)
