// Stand-in for QuickSDK's channel information: channel type 0 unless a test sets another.
package com.quicksdk;

public class Extend {
  private static final Extend INSTANCE = new Extend();
  public int channelType = 0;

  public static Extend getInstance() {
    return INSTANCE;
  }

  public int getChannelType() {
    return channelType;
  }
}
