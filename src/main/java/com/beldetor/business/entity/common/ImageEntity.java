/*
 * Wraps a response made of an int code and a nested data object that holds an image path and an
 * image site URL; both levels are plain mutable holders.
 */
package com.beldetor.business.entity.common;

public class ImageEntity {

    private DataEntity data;
    private int code;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Static, so it can be created without an enclosing ImageEntity instance, as creation by
     * reflection requires.
     */
    public static class DataEntity {

        private String imagePath;
        private String imageSiteUrl;

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageSiteUrl(String imageSiteUrl) {
            this.imageSiteUrl = imageSiteUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getImageSiteUrl() {
            return imageSiteUrl;
        }
    }
}
