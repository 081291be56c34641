package com.aliyun.vodplayer.media;

/**
 * Stand-in for the Aliyun VOD player's play source (the player SDK is not served): the video id
 * and play auth that the player view is handed.
 */
public class AliyunPlayAuth {

    private String vid;
    private String playAuth;

    public static class AliyunPlayAuthBuilder {

        private final AliyunPlayAuth auth = new AliyunPlayAuth();

        public void setVid(String vid) {
            auth.vid = vid;
        }

        public void setPlayAuth(String playAuth) {
            auth.playAuth = playAuth;
        }

        public AliyunPlayAuth build() {
            return auth;
        }
    }
}
