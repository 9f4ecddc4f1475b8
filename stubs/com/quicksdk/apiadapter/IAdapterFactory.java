// Stand-in for QuickSDK's channel adapter factory.
package com.quicksdk.apiadapter;

import android.app.Application;

public interface IAdapterFactory {
  ActivityAdapter adtActivity();

  interface ActivityAdapter {
    void onApplicationInit(Application application);
  }
}
