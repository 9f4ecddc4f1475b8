// Stand-in for the publisher SDK's login-check callback.
package com.dh.platform.a;

import com.dh.platform.entities.DHPlatformLoginResult;

public interface LoginCallback {
  void onResult(DHPlatformLoginResult result);

  void onFailed(int errorNo, String msg);
}
