// Stand-in for QuickSDK's splash screen: a plain view of getBackgroundColor(), then onSplashStop() after a
// short delay.
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = new View(this);
    view.setBackgroundColor(getBackgroundColor());
    setContentView(view);
    new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, 1500);
  }

  public abstract void onSplashStop();

  public abstract int getBackgroundColor();
}
