// Stand-in for QuickSDK's setup object: it keeps the notifiers (public, so a test can raise one) and has no
// exit dialog of its own.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
  private static final QuickSDK INSTANCE = new QuickSDK();
  public InitNotifier initNotifier;
  public LoginNotifier loginNotifier;
  public LogoutNotifier logoutNotifier;
  public SwitchAccountNotifier switchAccountNotifier;
  public PayNotifier payNotifier;
  public ExitNotifier exitNotifier;

  public static QuickSDK getInstance() {
    return INSTANCE;
  }

  public QuickSDK setInitNotifier(InitNotifier notifier) {
    initNotifier = notifier;
    return this;
  }

  public QuickSDK setLoginNotifier(LoginNotifier notifier) {
    loginNotifier = notifier;
    return this;
  }

  public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
    logoutNotifier = notifier;
    return this;
  }

  public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
    switchAccountNotifier = notifier;
    return this;
  }

  public QuickSDK setPayNotifier(PayNotifier notifier) {
    payNotifier = notifier;
    return this;
  }

  public QuickSDK setExitNotifier(ExitNotifier notifier) {
    exitNotifier = notifier;
    return this;
  }

  public void setIsLandScape(boolean isLandScape) {
  }

  public boolean isShowExitDialog() {
    return false;
  }
}
