// Stand-in for QuickSDK's app config: nothing to load here.
package com.quicksdk.utility;

import android.content.Context;

public class AppConfig {
  private static final AppConfig INSTANCE = new AppConfig();

  public static AppConfig getInstance() {
    return INSTANCE;
  }

  public void init(Context context) {
  }
}
