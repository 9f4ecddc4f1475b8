/*
 * Splash activity that sets up Quick before its splash shows, then opens the game's own activity.
 * onCreate initializes Quick's app config and global receiver and obtains an adapter factory. It
 * then loads the activity class named by the "gameAcitivityName" config entry, and only after that
 * calls super.onCreate. When the splash stops, that class is started and the splash finishes.
 */
package com.dh.platform.channel.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.dh.framework.DHFramework;
import com.dh.framework.exception.DHException;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.Sdk;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.utility.AppConfig;
import com.quicksdk.utility.a;

public class QuickSplashActivity extends QuickSdkSplashActivity {
    protected Class<?> mainClass;
    protected IAdapterFactory adapterFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppConfig.getInstance().init(getApplicationContext());
        Sdk.getInstance().registerGlobalReceiver(getApplicationContext());
        ExCollector.a(getApplicationContext());

        adapterFactory = a.a();
        adapterFactory.adtActivity().onApplicationInit(getApplication());
        DHFramework.DHConfig dhConfig = DHFramework.getInstance().getConf(this);
        Bundle bundle = dhConfig.DATA;
        String gameActivityClassName = bundle.getString("gameAcitivityName");

        // A missing or unknown class name is logged, and mainClass stays null. onSplashStop then
        // starts nothing and the splash stays open.
        try {
            mainClass = Class.forName(gameActivityClassName);
        } catch (Exception e) {
            new DHException(e).log();
        }
        // The parent's onCreate runs last, after the Quick setup and class lookup are done.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashStop() {
        if (mainClass != null) {
            Intent intent = new Intent(this, mainClass);

            startActivity(intent);
            finish();
        }
    }


    @Override
    public int getBackgroundColor() {
        // The splash background is always white.
        return Color.WHITE;
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
