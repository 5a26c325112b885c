/*
 * Holds one video entry (URL, tip text, image URL and duration) and may nest a further entry of
 * the same class. Other code reads it through plain getters and setters, and it can be
 * Java-serialized.
 */
package com.app.bean.band;

import java.io.Serializable;

public class BandIndexBean implements Serializable {

    /**
     * Holds another instance of this class, so media fields can be read either here or one level
     * down through getVideoInfo(); it starts as null.
     */
    private BandIndexBean VideoInfo;

    public BandIndexBean getVideoInfo() {
        return VideoInfo;
    }

    public void setVideoInfo(BandIndexBean videoInfo) {
        this.VideoInfo = videoInfo;
    }

    /**
     * The three strings start as empty strings rather than null, so their getters give "" until a
     * setter stores something else.
     */
    private String VideoUrl = "";
    private String Tips = "";
    private String ImageUrl = "";
    /**
     * Duration starts at 0; its unit is not fixed by this class.
     */
    private long Duration;

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public long getDuration() {
        return Duration;
    }

    public void setDuration(long duration) {
        Duration = duration;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }
}
