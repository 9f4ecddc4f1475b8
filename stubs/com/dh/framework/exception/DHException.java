// Stand-in for the publisher SDK's exception wrapper: log() logs the throwable.
package com.dh.framework.exception;

import android.util.Log;

public class DHException extends Exception {
  public DHException(Throwable cause) {
    super(cause);
  }

  public void log() {
    Log.e("DHException", String.valueOf(getCause()), getCause());
  }
}
