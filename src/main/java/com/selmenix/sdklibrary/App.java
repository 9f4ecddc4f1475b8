/*
 * Application subclass with no behaviour beyond its quickdm Application base.
 */
package com.selmenix.sdklibrary;

import com.dh.platform.channel.quickdm.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
