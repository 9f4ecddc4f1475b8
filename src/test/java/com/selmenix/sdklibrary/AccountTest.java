/*
 * Drives SdkBridge's account calls the way Unity would and checks the messages Unity receives, as
 * read back from the log by SdkBridgeTestBase. Each test calls bridge methods, flushes the main
 * looper with idle() so posted work runs, then compares the ordered "method result" pairs or the
 * last message's content. Some tests play the QuickSDK side by calling its notifiers directly.
 * Together the tests fix the login rules: Init before Login, a retry after a failed init, held
 * logins the game did not ask for, and an account switch treated as a logout.
 */
package com.selmenix.sdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AccountTest extends SdkBridgeTestBase {
    /** Each message Unity received as "method result". */
    private static List<String> received() throws Exception {
        List<String> calls = new ArrayList<>();
        // Flattening each message to a string lets a whole sequence, failed calls and their order
        // included, be checked with one assertEquals; the content is left out.
        for (JSONObject message : unityMessages()) calls.add(message.getString("method") + " " + message.getInt("result"));
        return calls;
    }

    private static JSONObject loginContent() throws Exception {
        JSONObject login = lastUnityMessage();
        // Fails the test unless the latest message is a successful Login, so callers never read
        // content from an Init or from a failure.
        assertEquals("Login 1", login.getString("method") + " " + login.getInt("result"));
        return login.getJSONObject("content");
    }

    @Test
    public void initTellsUnityAndTracksLaunchAndInit() throws Exception {
        SdkBridge.Init();
        // Init's reply is posted to the main looper; without idle() nothing would have reached
        // Unity yet.
        idle();
        assertEquals("{\"method\":\"Init\",\"result\":1,\"content\":\"init ok\"}", unityMessages().get(0).toString());
        // Each analysis line is the event name, a space and logContent, so an empty logContent
        // leaves the trailing space.
        assertEquals(List.of("110000::GAME_CLIENT_LAUNCH ", "210000::GAME_CLIENT_INIT "), logs("DHAnalysis"));
    }

    @Test
    public void loginAfterInitSignsInTheSameGuestAccountEachTime() throws Exception {
        SdkBridge.Init();
        SdkBridge.Login();
        idle();
        JSONObject first = loginContent();
        assertTrue(first.getString("userName").startsWith("guest-"));
        assertTrue(first.getString("accessToken").length() > 0);
        assertTrue(first.getInt("expire") > first.getInt("loginTimestamp"));
        // Sixty-four lowercase hex digits is the length and alphabet of a SHA-256 digest written
        // with %064x.
        assertTrue(first.getString("sign").matches("[0-9a-f]{64}"));
        SdkBridge.Login();
        idle();
        // A second Login in the same process must resolve to the same userId, so the guest
        // identity is reused rather than created anew.
        assertEquals(first.getString("userId"), loginContent().getString("userId"));
    }

    @Test
    public void loginBeforeInitFailsUntilInitHasRun() throws Exception {
        SdkBridge.Login();
        idle();
        // Login without a prior Init is refused with this exact exception text, surrounding spaces
        // included.
        assertEquals(" do init ", lastUnityMessage().getString("exception"));
        SdkBridge.Init();
        SdkBridge.Login();
        idle();
        // The refused Login is reported first, so it was not queued behind Init; the Login after
        // Init succeeds.
        assertEquals(List.of("Login 0", "Init 1", "Login 1"), received());
    }

    @Test
    public void afterAnInitFailureTheNextLoginRetriesInit() throws Exception {
        SdkBridge.Init();
        idle();
        // Calling the init notifier's onFailed directly makes the bridge record a failed init and
        // report Init 0.
        QuickSDK.getInstance().initNotifier.onFailed("network", "-1");
        SdkBridge.Login();
        SdkBridge.Login();
        idle();
        // Of the two back-to-back Logins, the first is reported as failed and triggers a fresh
        // Init; the second comes after that init succeeds and signs in.
        assertEquals(List.of("Init 1", "Init 0", "Login 0", "Init 1", "Login 1"), received());
    }

    @Test
    public void logoutTellsUnityAndTheNextLoginSignsInAgain() throws Exception {
        SdkBridge.Init();
        SdkBridge.Login();
        SdkBridge.Logout();
        idle();
        // The Logout message has no content key at all, not even an empty one.
        assertEquals("{\"method\":\"Logout\",\"result\":1}", lastUnityMessage().toString());
        SdkBridge.Login();
        idle();
        // After Logout the next Login signs in anew instead of being refused.
        assertEquals(List.of("Init 1", "Login 1", "Logout 1", "Login 1"), received());
    }

    @Test
    public void accountLinkReachesUnityAsAFailedLogin() throws Exception {
        SdkBridge.Init();
        SdkBridge.AccountLink();
        idle();
        // The platform's link answers with code 23 and subCode 1, and the bridge reports that to
        // Unity as a failed Login rather than as a method of its own.
        assertEquals(List.of("Init 1", "Login 0"), received());
    }

    @Test
    public void aSwitchedAccountIsALogoutThenVerifiedByTheNextLogin() throws Exception {
        SdkBridge.Init();
        idle();
        // UserInfo's second argument is the userName that later appears in the Login content; no
        // idle() is needed because the switch is reported on the calling thread.
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo("u-2", "second", "t-2"));
        assertEquals(List.of("Init 1", "Logout 1"), received());
        SdkBridge.Login();
        idle();
        // The switched account is checked by the next Login instead of the guest being signed in,
        // so its userName comes back.
        assertEquals("second", loginContent().getString("userName"));
    }

    @Test
    public void platformLoginRules() throws Exception {
        SdkBridge.Init();
        SdkBridge.Init();
        idle();
        // a repeated init success is ignored
        assertEquals(List.of("Init 1"), received());
        // a login success that the game did not ask for is held until Login
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo("u-3", "", ""));
        assertEquals(List.of("Init 1"), received());
        // its failed check keeps it held: the next Login checks it again instead of signing in the guest
        SdkBridge.Login();
        SdkBridge.Login();
        idle();
        // The empty third UserInfo argument fails the platform's check, and each Login reports 0
        // for it.
        assertEquals(List.of("Init 1", "Login 0", "Login 0"), received());
        assertEquals("userID and token are required", lastUnityMessage().getString("exception"));
    }

    @Test
    public void callbackRules() throws Exception {
        // The callback is used alone here, with no Init, so anything it sent would be the only
        // Unity message.
        GameUnifiedCallback callback = new GameUnifiedCallback();
        callback.onDHSDKResult(0, 2, "init ok");
        callback.onDHSDKResult(1, 2, "{}");
        callback.onDHSDKResult(2, -1, "paid");
        // a login answer without its sign
        SdkBridge.OnSDKLoginSuccess("{\"accountId\":1,\"loginType\":0,\"accountName\":\"a\",\"token\":\"t\","
                + "\"loginTimestamp\":1,\"expireTimestamp\":2}");
        // None of the three results, nor the login answer lacking its sign, may reach Unity.
        assertEquals(List.of(), unityMessages());
        List<String> bridgeLogs = logs(Constants.SdkLogTag);
        // Only the bridge's last log line shows the rejection, by naming the missing sign.
        assertTrue(bridgeLogs.get(bridgeLogs.size() - 1).contains("sign"));
    }
}
