package com.beldetor.business.entity.auction;

/**
 * Play authorisation of one video from the video service, handed to the player with the video ID.
 */
public class VideoPlayAuth {
    private String videoId; // 视频ID
    private String playAuth; // 播放凭证

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
}
