// Stand-in for QuickSDK's Pay notifier.
package com.quicksdk.notifier;

public interface PayNotifier {
  void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
  void onCancel(String cpOrderID);
  void onFailed(String cpOrderID, String msg, String code);
}
