// Stand-in for QuickSDK's Sdk: init and exit succeed at once through their notifiers (a notifier never set
// hears nothing); each lifecycle call it gets is logged.
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Sdk {
  private static final Sdk INSTANCE = new Sdk();

  public static Sdk getInstance() {
    return INSTANCE;
  }

  public void init(Activity activity, String productCode, String productKey) {
    if (QuickSDK.getInstance().initNotifier != null) QuickSDK.getInstance().initNotifier.onSuccess();
  }

  public void exit(Activity activity) {
    if (QuickSDK.getInstance().exitNotifier != null) QuickSDK.getInstance().exitNotifier.onSuccess();
  }

  public void registerGlobalReceiver(Context context) {
  }

  public void onCreate(Activity activity) { lifecycle("onCreate"); }
  public void onStart(Activity activity) { lifecycle("onStart"); }
  public void onRestart(Activity activity) { lifecycle("onRestart"); }
  public void onResume(Activity activity) { lifecycle("onResume"); }
  public void onPause(Activity activity) { lifecycle("onPause"); }
  public void onStop(Activity activity) { lifecycle("onStop"); }
  public void onDestroy(Activity activity) { lifecycle("onDestroy"); }
  public void onNewIntent(Intent intent) { lifecycle("onNewIntent"); }
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    lifecycle("onActivityResult");
  }

  private static void lifecycle(String event) {
    Log.d("QuickSdk", event);
  }
}
