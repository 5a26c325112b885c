/*
 * Holds the display text of one feedback category.
 */
package com.app.bean.confg;

public class ConfigFeedbackCategory {
    private String Text;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

}
