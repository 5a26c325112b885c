/*
 * Wraps a single AppUpdateVersion under the android field; CampusinnLaunchBean holds it as
 * appUpdate.
 */
package com.app.bean.main;

import java.io.Serializable;

public class AppUpdateVersionBean implements Serializable {
    private AppUpdateVersion android;

    public AppUpdateVersion getAndroid() {
        return android;
    }

    public void setAndroid(AppUpdateVersion android) {
        this.android = android;
    }
}
