/*
 * Checks how SdkBridge turns the game's GameData and Pay JSON into the role and order it hands to
 * QuickSDK, read back as JSON from the QuickUser and QuickPayment log tags, and how pay results
 * reach Unity. GameData stores the last role, which Pay attaches to each order, so tests call
 * GameData before Pay wherever the role matters. Payment's paid flag and Extend's channelType,
 * reset before each test, choose the billing answer and the role power rule.
 */
package com.selmenix.sdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.PayNotifier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PayTest extends SdkBridgeTestBase {
    /**
     * price is in hundredths: 650 becomes an order amount of 6.5.
     */
    private static final String PAY = "{\"proId\":\"gem_60\",\"proName\":\"60 gems\",\"price\":650}";

    /**
     * Builds a full role JSON in which only submitType and rolePower vary between tests.
     */
    private static String role(int submitType, int rolePower) {
        return "{\"submitType\":" + submitType + ",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":3,"
                + "\"areaId\":2,\"areaName\":\"S2\",\"roleBalance\":10,\"roleVipLevel\":1,\"userGuild\":\"g\","
                + "\"roleCTime\":1700000000,\"rolePower\":" + rolePower + "}";
    }

    /** What the last call handed to QuickSDK under that stand-in's log tag. */
    private static JSONObject lastSent(String tag) throws Exception {
        List<String> sent = logs(tag);
        return new JSONObject(sent.get(sent.size() - 1));
    }

    private static String payResults() throws Exception {
        List<String> results = new ArrayList<>();
        for (JSONObject message : unityMessages()) {
            if (message.getString("method").equals("Pay")) results.add(String.valueOf(message.getInt("result")));
        }
        // Only Pay results are kept, joined with commas, so "1,0" means a paid order followed by a
        // refused one.
        return String.join(",", results);
    }

    @Test
    public void gameDataReachesQuickSdkRoleInfo() throws Exception {
        SdkBridge.GameData(role(2, 350));
        idle();
        JSONObject sent = lastSent("QuickUser");
        // submitType 2 is not a role creation.
        assertFalse(sent.getBoolean("isCreateRole"));
        JSONObject role = sent.getJSONObject("role");
        // Every role field goes out as a string: roleId becomes gameRoleID, areaId serverID,
        // areaName serverName, roleBalance gameBalance, userGuild partyName and roleCTime
        // roleCreateTime.
        assertEquals("r1 Ann 3 2 S2 10 1 g 1700000000 350", String.join(" ", role.getString("gameRoleID"),
                role.getString("gameRoleName"), role.getString("gameUserLevel"), role.getString("serverID"),
                role.getString("serverName"), role.getString("gameBalance"), role.getString("vipLevel"),
                role.getString("partyName"), role.getString("roleCreateTime"), role.getString("gameRolePower")));
        // the fixed profession: the id is the number, the name the text
        assertEquals("1 法师", role.getString("professionId") + " " + role.getString("profession"));
    }

    @Test
    public void gameDataRules() throws Exception {
        // isCreateRole only for submitType 1
        for (int submitType = 1; submitType <= 4; submitType++) {
            SdkBridge.GameData(role(submitType, 350));
            idle();
            // Four calls give four reports, and only submitType 1 sets isCreateRole.
            assertEquals(submitType == 1, lastSent("QuickUser").getBoolean("isCreateRole"));
        }
        // a JSON without roleId logs an error and is still forwarded with the submitType read
        SdkBridge.GameData("{\"submitType\":1,\"roleName\":\"Bo\"}");
        idle();
        List<ShadowLog.LogItem> bridgeLogs = ShadowLog.getLogsForTag(Constants.SdkLogTag);
        // The missing roleId is logged at ERROR level, yet the role still goes out with the fields
        // that were present.
        assertEquals(Log.ERROR, bridgeLogs.get(bridgeLogs.size() - 1).type);
        assertTrue(lastSent("QuickUser").getBoolean("isCreateRole"));
        assertEquals("Bo", lastSent("QuickUser").getJSONObject("role").getString("gameRoleName"));
        // another submitType reports nothing, but Pay sends that role
        SdkBridge.Init();
        SdkBridge.GameData(role(7, 350).replace("\"Ann\"", "\"Cy\""));
        SdkBridge.Pay(PAY);
        idle();
        // Five reports in all: four from the loop and one from the JSON without roleId, while
        // submitType 7 adds none.
        assertEquals(5, logs("QuickUser").size());
        // The unreported submitType 7 role still replaced the stored role, since Pay sends its
        // name.
        assertEquals("Cy", lastSent("QuickPayment").getJSONObject("role").getString("gameRoleName"));
    }

    @Test
    public void rolePowerRule() throws Exception {
        Extend.getInstance().channelType = 259;
        SdkBridge.GameData(role(2, 350));
        Extend.getInstance().channelType = 27233;
        SdkBridge.GameData(role(2, 350));
        Extend.getInstance().channelType = 0;
        SdkBridge.GameData(role(2, 0));
        idle();
        List<String> powers = new ArrayList<>();
        for (String sent : logs("QuickUser")) powers.add(new JSONObject(sent).getJSONObject("role").getString("gameRolePower"));
        // channelType 259 and 27233 send -1 whatever the role's power; with channelType 0, a power
        // of 0 goes out as 1.
        assertEquals(List.of("-1", "-1", "1"), powers);
    }

    @Test
    public void payOrdersWithTheLastRoleAndTheBillingAnswersUnpaid() throws Exception {
        SdkBridge.Init();
        SdkBridge.GameData(role(2, 350));
        SdkBridge.Pay(PAY);
        idle();
        JSONObject sent = lastSent("QuickPayment");
        JSONObject order = sent.getJSONObject("order");
        // 650 divided by 100; the delta of 0 demands an exact match.
        assertEquals(6.5, order.getDouble("amount"), 0);
        assertEquals("gem_60", order.getString("goodsID"));
        assertFalse(order.getString("cpOrderID").isEmpty());
        // The order id made by the bridge is also passed as extrasParams.
        assertEquals(order.getString("cpOrderID"), order.getString("extrasParams"));
        assertEquals("r1", sent.getJSONObject("role").getString("gameRoleID"));
        // Payment's paid flag is false after setup, so the billing reports the order unpaid and
        // Unity gets Pay 0.
        assertEquals("0", payResults());
    }

    @Test
    public void payRules() throws Exception {
        SdkBridge.Init();
        // no GameData yet: an empty role
        Payment.getInstance().paid = true;
        SdkBridge.Pay(PAY);
        idle();
        // With no GameData the role holds no fields, so gameRoleName is absent.
        assertFalse(lastSent("QuickPayment").getJSONObject("role").has("gameRoleName"));
        assertEquals("1", payResults());
        // an order without proId is refused
        SdkBridge.Pay("{\"proName\":\"60 gems\",\"price\":650}");
        idle();
        assertEquals("1,0", payResults());
        // The platform's createOrder refuses a missing proId with code 2, and its message becomes
        // the content of the Pay 0.
        assertEquals("an order needs a proId and a price above 0", lastUnityMessage().getString("content"));
    }

    @Test
    public void resumingWithoutAPayCallbackFailsThePayment() throws Exception {
        SdkBridge.Init();
        idle();
        PayNotifier notifier = QuickSDK.getInstance().payNotifier;
        // Clearing QuickSDK's pay notifier keeps any pay answer from arriving; the saved notifier
        // is called by hand later.
        QuickSDK.getInstance().setPayNotifier(null);
        SdkBridge.Pay(PAY);
        // Pausing and then resuming with a payment outstanding starts a timer that fails the
        // payment if no callback has come.
        controller.pause().resume();
        // Three seconds of looper time must outlast that timer for the failure to be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0", payResults());
        assertTrue(lastUnityMessage().getString("content").contains("quickNoCallback"));
        // a callback before the timer ends stops it
        SdkBridge.Pay(PAY);
        controller.pause().resume();
        // A success arriving before the timer ends reports Pay 1 and cancels the pending failure,
        // so no second 0 follows.
        notifier.onSuccess("sdk-1", "cp-1", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0,1", payResults());
    }
}
