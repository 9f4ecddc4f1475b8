// Stand-in for the publisher SDK's channel platform base: the game's JSON becomes the SDK's entities,
// exit is decided at once, this channel has no account link, and the user centre only logs.
package com.dh.platform;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dh.callback.IDHSDKCallback;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.google.gson.Gson;

public abstract class IDHPlatformUnion {
  public abstract String sdkVersion();

  public abstract void setGameUserInfo(Activity activity, String action, DHPlatformGameUserInfo userInfo);

  public abstract void init(Activity activity, IDHSDKCallback callback);

  public abstract void login(Activity activity, IDHSDKCallback callback);

  public abstract void pay(Activity activity, DHPlatformPayInfo payInfo, IDHSDKCallback callback);

  public abstract void logout(Activity activity, IDHSDKCallback callback);

  public abstract void onCreate(Activity activity);

  public abstract void onStart(Activity activity);

  public abstract void onRestart(Activity activity);

  public abstract void onPause(Activity activity);

  public abstract void onResume(Activity activity);

  public abstract void onStop(Activity activity);

  public abstract void onDestroy(Activity activity);

  public abstract void onNewIntent(Activity activity, Intent intent);

  public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  /** The game's GameData JSON as the entity. */
  public void setGameUserInfo(Activity activity, String action, String json) {
    setGameUserInfo(activity, action, new Gson().fromJson(json, DHPlatformGameUserInfo.class));
  }

  /** The game's Pay JSON as the entity. */
  public void pay(Activity activity, String json, IDHSDKCallback callback) {
    pay(activity, new Gson().fromJson(json, DHPlatformPayInfo.class), callback);
  }

  public void exit(Activity activity, IDHSDKCallback callback) {
    callback.onDHSDKResult(3, 0, "exit");
  }

  public void link(Activity activity, IDHSDKCallback callback) {
    callback.onDHSDKResult(23, 1, "this channel has no account link");
  }

  public void openUserCenter(Activity activity) {
    Log.d("DHUserCenter", "openUserCenter");
  }
}
