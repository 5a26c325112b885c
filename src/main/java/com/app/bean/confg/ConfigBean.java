/*
 * Groups the app's configuration into three parts: a list of feedback categories, a text block and
 * a URL block.
 */
package com.app.bean.confg;

import java.util.List;

public class ConfigBean {

    /**
     * All three parts stay null until set, so callers must check before going into a nested bean.
     */
    private List<ConfigFeedbackCategory> FeedbackCategory;

    private ConfigTextBean Text;

    private ConfigUrlBean Url;

    public List<ConfigFeedbackCategory> getFeedbackCategory() {
        return FeedbackCategory;
    }

    public void setFeedbackCategory(List<ConfigFeedbackCategory> feedbackCategory) {
        FeedbackCategory = feedbackCategory;
    }

    public ConfigTextBean getText() {
        return Text;
    }

    public void setText(ConfigTextBean text) {
        Text = text;
    }

    public ConfigUrlBean getUrl() {
        return Url;
    }

    public void setUrl(ConfigUrlBean url) {
        Url = url;
    }
}
