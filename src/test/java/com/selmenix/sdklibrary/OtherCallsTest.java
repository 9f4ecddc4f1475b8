/*
 * Checks SdkBridge's calls outside accounts and payment against what they leave in the log:
 * analysis events, manifest meta-data, FAQ and plugin calls, the user centre, process exit and the
 * activity lifecycle. GameData is called first where a call needs the last role, since the FAQ and
 * the embedded web views take their role fields from it.
 */
package com.selmenix.sdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

public class OtherCallsTest extends SdkBridgeTestBase {
    /**
     * A role with submitType 2 whose id, name, level and area later appear in the FAQ and web view
     * parameters.
     */
    private static final String ROLE = "{\"submitType\":2,\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":3,\"areaId\":2}";

    @Test
    public void trackEventHandsTheMappedNameToAnalysis() {
        SdkBridge.TrackEvent("ClientLogin", "level 3");
        SdkBridge.TrackEvent("NoSuchEvent", "x");
        idle();
        // An unmapped event name still reaches analysis, with its name printed as null.
        assertEquals(List.of("410000::GAME_CLIENT_LOGIN level 3", "null x"), logs("DHAnalysis"));
    }

    @Test
    public void querySdkMetaDataReadsTheManifest() {
        // The meta-data key is spelled exactly as the manifest spells it.
        assertEquals(MainActivity.class.getName(), SdkBridge.QuerySDKMetaData("gameAcitivityName"));
        assertNull(SdkBridge.QuerySDKMetaData("noSuchKey"));
    }

    @Test
    public void showContactOpensTheFaqForTheLastRole() throws Exception {
        SdkBridge.GameData(ROLE);
        SdkBridge.ShowContact("help");
        idle();
        JSONObject faq = new JSONObject(logs("DHFaq").get(0));
        assertEquals("r1 Ann 3", faq.getString("roleId") + " " + faq.getString("roleName") + " " + faq.getInt("roleLevel"));
    }

    @Test
    public void openEmbedUrlOpensPolicyDialogsAndWebViewsByKey() {
        SdkBridge.GameData(ROLE);
        idle();
        SdkBridge.OpenEmbedUrl(1, "", true);
        SdkBridge.OpenEmbedUrl(12, "", true);
        SdkBridge.OpenEmbedUrl(5, "", true);
        // Key 1 opens a policy dialog with no parameter, key 12 a web view given the last role's
        // areaId and roleId, and key 5 logs nothing; no idle() runs after these calls, so they
        // must reach the plugin on the calling thread.
        assertEquals(List.of("tools.showPolicyDialogByKey dh_user_private ",
                "tools.showWebviewByKey personalInformation {\"areaId\":2,\"roleId\":\"r1\"}"), logs("DHPlugin"));
    }

    @Test
    public void showUserCenterReachesThePlatform() {
        SdkBridge.ShowUserCenter();
        assertEquals(List.of("openUserCenter"), logs("DHUserCenter"));
    }

    @Test
    public void exitGameKillsTheProcessWithoutTellingUnity() throws Exception {
        SdkBridge.Init();
        SdkBridge.ExitGame();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The single message is Init's: exiting kills the process without a reply to Unity.
        assertEquals(1, unityMessages().size());
    }

    @Test
    public void mainActivityLifecycleReachesQuickSdk() {
        Activity activity = controller.get();
        Intent request = new Intent(activity, MainActivity.class);
        activity.startActivityForResult(request, 7);
        // receiveResult answers the startActivityForResult request so that onActivityResult runs.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        controller.newIntent(new Intent()).pause().stop().destroy();
        // containsAll ignores order and any further lines under the tag.
        assertTrue(logs("QuickSdk").containsAll(List.of("onCreate", "onStart", "onResume", "onActivityResult",
                "onNewIntent", "onPause", "onStop", "onDestroy")));
    }
}
