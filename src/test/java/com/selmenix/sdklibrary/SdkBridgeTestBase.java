/*
 * Gives every bridge test a fresh MainActivity built by Robolectric, along with helpers that read
 * results back from the log. Bridge work posted to the main looper runs only when idle() is
 * called, and Unity's messages are read from the UnityPlayer tag, where each line is a fixed
 * prefix followed by one JSON object.
 */
package com.selmenix.sdklibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game's activity as the app does, with the stand-ins as a new process has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkBridgeTestBase {
    /**
     * The activity built for the current test; tests drive its lifecycle through it.
     */
    protected ActivityController<MainActivity> controller;

    @Before
    public void startGameActivity() {
        // QuickSDK, Payment and Extend are reached through getInstance, so notifiers, the paid
        // flag and channelType set by one test could carry over into the next; they are cleared
        // before the activity is built.
        QuickSDK.getInstance().setInitNotifier(null).setLoginNotifier(null).setLogoutNotifier(null)
                .setSwitchAccountNotifier(null).setPayNotifier(null).setExitNotifier(null);
        Payment.getInstance().paid = false;
        Extend.getInstance().channelType = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Launches the launcher intent's activity and lets its splash end; returns what it started, or null. */
    static Intent launchFromLauncher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the manifest's launch intent, so the test follows
        // whatever activity the manifest marks as launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // runToEndOfTasks also runs delayed tasks, so a splash that waits before starting the game
        // has finished by now.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return shadowOf(splash).getNextStartedActivity();
    }

    static void idle() {
        // idle() runs only tasks that are due now; delayed ones, such as a payment timer, need
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** What Unity's SDKMgr.OnSDKMessage received, in order. */
    static List<JSONObject> unityMessages() throws JSONException {
        List<JSONObject> messages = new ArrayList<>();
        for (String message : logs("UnityPlayer")) {
            // Strips the prefix; a line that is not JSON after it throws JSONException.
            messages.add(new JSONObject(message.substring("SDKMgr.OnSDKMessage ".length())));
        }
        return messages;
    }

    static JSONObject lastUnityMessage() throws JSONException {
        List<JSONObject> messages = unityMessages();
        // Throws IndexOutOfBoundsException when Unity has received nothing.
        return messages.get(messages.size() - 1);
    }
}
