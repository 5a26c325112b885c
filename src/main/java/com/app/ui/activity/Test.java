/*
 * Activity that gives layout id 0 and a null title, and does nothing in init.
 */
package com.app.ui.activity;

public class Test extends MyBaseActivity<String>{
    @Override
    protected int getActivitylayout() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void init() {

    }
}
