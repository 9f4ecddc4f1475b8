// Stand-in for QuickSDK's Logout notifier.
package com.quicksdk.notifier;

public interface LogoutNotifier {
  void onSuccess();
  void onFailed(String msg, String code);
}
