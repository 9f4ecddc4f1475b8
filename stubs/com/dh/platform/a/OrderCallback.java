// Stand-in for the publisher SDK's order callback.
package com.dh.platform.a;

import com.dh.platform.entities.DHPlatformOrderResult;

public interface OrderCallback {
  void onResult(DHPlatformOrderResult result);

  void onFailed(int errorNo, String msg);
}
