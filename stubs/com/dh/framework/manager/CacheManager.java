// Stand-in for the publisher SDK's cache: kept in memory for the process.
package com.dh.framework.manager;

import java.util.HashMap;

public class CacheManager {
  private static final HashMap<String, String> VALUES = new HashMap<>();

  public static String getString(String key) {
    return VALUES.get(key);
  }

  public static void put(String key, String value) {
    VALUES.put(key, value);
  }
}
