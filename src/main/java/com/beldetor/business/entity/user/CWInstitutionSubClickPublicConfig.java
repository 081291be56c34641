/*
 * Describes one styled span of agreement text: a start and end index into that text, a colour id
 * and an optional link. The class only stores these values and does not check that startIndex is
 * at most endIndex or that either fits the text.
 */
package com.beldetor.business.entity.user;

/**
 * 协议文字中的一段：位置、颜色和链接地址
 */
public class CWInstitutionSubClickPublicConfig {
    private int startIndex;
    private int endIndex;
    private int colorId;
    private String url;// 无链接为 null

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
