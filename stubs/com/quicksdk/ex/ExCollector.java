// Stand-in for QuickSDK's crash collector: collects nothing here.
package com.quicksdk.ex;

import android.content.Context;

public class ExCollector {
  public static void a(Context context) {
  }
}
