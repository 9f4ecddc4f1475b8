// Stand-in for the publisher SDK's result callback.
package com.dh.callback;

public interface IDHSDKCallback {
  void onDHSDKResult(int code, int subCode, String msg);
}
