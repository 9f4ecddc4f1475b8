// Stand-in for the publisher SDK's framework: its config is the application's manifest meta-data.
package com.dh.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dh.framework.exception.DHException;

public class DHFramework {
  private static final DHFramework INSTANCE = new DHFramework();

  public static DHFramework getInstance() {
    return INSTANCE;
  }

  public DHConfig getConf(Context context) {
    DHConfig config = new DHConfig();
    try {
      Bundle metaData = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
      if (metaData != null) config.DATA = metaData;
    } catch (PackageManager.NameNotFoundException e) {
      new DHException(e).log();
    }
    return config;
  }

  public static class DHConfig {
    public Bundle DATA = new Bundle();
  }
}
