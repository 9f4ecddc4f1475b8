// Stand-in for the publisher SDK's entry point: it creates the channel platform that the manifest's
// dh_platform meta-data names and hands the game's calls on to it; analysis, FAQ and plugins only log.
package com.dh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.platform.IDHPlatformUnion;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

public class DHSDKHelper {
  private static final DHSDKHelper INSTANCE = new DHSDKHelper();
  private static Context context;
  private IDHPlatformUnion platform;

  public static DHSDKHelper getInstance() {
    return INSTANCE;
  }

  /** That key's application meta-data value as a String, null when it has none. */
  public static String query(String key) {
    Object value = DHFramework.getInstance().getConf(context).DATA.get(key);
    return value == null ? null : String.valueOf(value);
  }

  public void onCreate(Activity activity) {
    context = activity.getApplicationContext();
    try {
      platform = (IDHPlatformUnion) Class.forName(query("dh_platform")).getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      throw new IllegalStateException("no channel platform in meta-data dh_platform", e);
    }
    platform.onCreate(activity);
  }

  public void onStart(Activity activity) {
    platform.onStart(activity);
  }

  public void onResume(Activity activity) {
    platform.onResume(activity);
  }

  public void onPause(Activity activity) {
    platform.onPause(activity);
  }

  public void onStop(Activity activity) {
    platform.onStop(activity);
  }

  public void onDestroy(Activity activity) {
    platform.onDestroy(activity);
  }

  public void onNewIntent(Activity activity, Intent intent) {
    platform.onNewIntent(activity, intent);
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    platform.onActivityResult(activity, requestCode, resultCode, data);
  }

  public void onBackPressed(Activity activity) {
  }

  public void onConfigurationChanged(Configuration newConfig) {
  }

  public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
  }

  public void init(Activity activity, IDHSDKCallback callback) {
    platform.init(activity, callback);
  }

  public void exit(Activity activity, IDHSDKCallback callback) {
    platform.exit(activity, callback);
  }

  public IDHPlatformUnion getPlatform() {
    return platform;
  }

  public Analysis getAnalysis() {
    return new Analysis();
  }

  public Faq getFaq() {
    return new Faq();
  }

  /** The "tools" plugin's stand-in: logs what it would open. */
  public void exec(Activity activity, String json, IDHSDKCallback callback) {
    JSONObject call = new JSONObject();
    try {
      call = new JSONObject(json);
    } catch (Exception ignored) {
    }
    Log.d("DHPlugin", call.optString("pluginName") + "." + call.optString("methodName") + " "
        + call.optString("methodEvent") + " " + call.optString("methodParam"));
  }

  public static class Analysis {
    /** With trackPlatform "log", logs logContent at logLevel (v, d, i, w, e) under the event name. */
    public void trackEvent(Activity activity, String name, HashMap<String, Object> params) {
      if ("log".equals(params.get("trackPlatform"))) {
        int level = "vdiwe".indexOf(String.valueOf(params.get("logLevel")));
        Log.println(level < 0 ? Log.DEBUG : Log.VERBOSE + level, "DHAnalysis", name + " " + params.get("logContent"));
      }
    }
  }

  public static class Faq {
    /** The FAQ screen's stand-in: logs the role it would open for. */
    public void showFaqs(Activity activity, HashMap<String, Object> params) {
      Log.d("DHFaq", new Gson().toJson(params));
    }
  }
}
