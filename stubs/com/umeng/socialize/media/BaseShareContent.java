package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social SDK's BaseShareContent: text, title, link and picture of one
 * share, written to the log by the stand-in service.
 */
public abstract class BaseShareContent {
    private String text;
    private String title;
    private String targetUrl;
    private UMImage image;

    public void setShareContent(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "title=" + title + " text=" + text + " url=" + targetUrl + " image=" + image;
    }
}
