/*
 * Unity's host activity, which passes each Android lifecycle, result, intent, permission,
 * configuration and back-button event on to the SDK helper after the Unity base class has handled
 * it. Its onCreate is also where SdkBridge gets the activity and callback that every later
 * Unity-triggered SDK call uses.
 */
package com.selmenix.sdklibrary;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dh.DHSDKHelper;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 需要在SDK接入SDK的Activity中进行以下生命周期回调
        DHSDKHelper.getInstance().onCreate(this);
        // Must run before Unity calls any SdkBridge method, since those read the activity and
        // callback stored here; a recreated activity replaces both.
        SdkBridge.Init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 需要在SDK接入SDK的Activity中进行以下生命周期回调
        DHSDKHelper.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 需要在SDK接入SDK的Activity中进行以下生命周期回调
        DHSDKHelper.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 需要在SDK接入SDK的Activity中进行以下生命周期回调
        DHSDKHelper.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 需要在SDK接入SDK的Activity中进行以下生命周期回调
        DHSDKHelper.getInstance().onDestroy(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 需要在SDK接入SDK的Activity中进行以下生命周期回调
        DHSDKHelper.getInstance().onStop(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 需要在SDK接入SDK的Activity中进行以下生命周期回调
        DHSDKHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 需要在SDK接入SDK的Activity中进行以下生命周期回调
        DHSDKHelper.getInstance().onBackPressed(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 需要在SDK接入SDK的Activity中进行以下生命周期回调
        DHSDKHelper.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 需要在SDK接入SDK的Activity中进行以下生命周期回调
        DHSDKHelper.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 需要在SDK接入SDK的Activity中进行以下生命周期回调
        DHSDKHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
