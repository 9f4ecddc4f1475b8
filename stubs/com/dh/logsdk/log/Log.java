// Stand-in for the publisher SDK's logger, on android.util.Log.
package com.dh.logsdk.log;

public class Log {
  public static void d(String msg) {
    android.util.Log.d("DHLog", msg);
  }

  public static void e(String msg) {
    android.util.Log.e("DHLog", msg);
  }
}
