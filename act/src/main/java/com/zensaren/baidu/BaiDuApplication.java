/*
 * Initializes the Baidu map SDK with the application context when the app process is created.
 */
package com.zensaren.baidu;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

public class BaiDuApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
    }
}
