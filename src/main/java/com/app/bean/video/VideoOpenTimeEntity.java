/*
 * Pairs an openTime value with a whatWeek value as two independent strings, with no parsing, range
 * check or ordering between them.
 */
package com.app.bean.video;

/**
 * @description: 视频设备可开放时间
 */

public class VideoOpenTimeEntity {

    private String openTime;
    private String whatWeek;

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getWhatWeek() {
        return whatWeek;
    }

    public void setWhatWeek(String whatWeek) {
        this.whatWeek = whatWeek;
    }
}
