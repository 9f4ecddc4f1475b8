// Stand-in for QuickSDK's adapter lookup: an adapter factory whose activity adapter does nothing.
package com.quicksdk.utility;

import com.quicksdk.apiadapter.IAdapterFactory;

public class a {
  public static IAdapterFactory a() {
    return () -> application -> { };
  }
}
