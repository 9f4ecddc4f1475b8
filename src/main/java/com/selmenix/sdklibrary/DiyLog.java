/*
 * Writes bridge messages to Android's log under one shared tag, as debug through Log and as errors
 * through ELog.
 */
package com.selmenix.sdklibrary;

/**
 * The bridge's log lines, under Constants.SdkLogTag.
 */
public class DiyLog {
    public static void Log(String msg) {
        android.util.Log.d(Constants.SdkLogTag, msg);
    }

    public static void ELog(String msg) {
        android.util.Log.e(Constants.SdkLogTag, msg);
    }
}
