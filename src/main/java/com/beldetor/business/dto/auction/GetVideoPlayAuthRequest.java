package com.beldetor.business.dto.auction;

/**
 * Asks the video service for the play authorisation of one video.
 */
public class GetVideoPlayAuthRequest {
    private String videoId; // 视频ID

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
