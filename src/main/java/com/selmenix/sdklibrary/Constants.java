/*
 * Shared names for the bridge: JSON keys of replies to Unity, the Unity receiver's object name,
 * the log tag, and a table turning game tracking IDs into SDK event names.
 */
package com.selmenix.sdklibrary;

import java.util.HashMap;

public class Constants {

    public static String SdkLogTag = "SdkLog";

    /**
     * In replies, result is 1 for success and 0 for failure.
     */
    public static String MethodKey = "method";
    public static String ResultKey = "result";
    public static String ContentKey = "content";
    public static String ExceptionKey = "exception";
    public static String MsgResiverName = "SDKMgr";

    /**
     * Looked up by TrackEvent with the ID Unity passes; an ID not listed here yields null.
     */
    public static HashMap<String, String> SDKEvent;

    static {
        SDKEvent = new HashMap<>();
        SDKEvent.put("GameLaunch", "110000::GAME_CLIENT_LAUNCH"); // 游戏启动
        SDKEvent.put("GameInit", "210000::GAME_CLIENT_INIT"); // 游戏初始化
        SDKEvent.put("GameUpdate", "310000::GAME_CLIENT_UPDATE"); // 热更新完成
        SDKEvent.put("ClientLogin", "410000::GAME_CLIENT_LOGIN"); // 游戏开始登录
        SDKEvent.put("ServerLogin", "420000::GAME_SERVER_LOGIN"); // 游戏登录完成
        SDKEvent.put("ClientPay", "510000::GAME_CLIENT_PAY"); // 游戏:开始支付
        SDKEvent.put("ServerPay", "520000::GAME_SERVER_PAY"); // 游戏:完成支付
        SDKEvent.put("OpenPayView", "521000::GAME_CLIENT_OPEN_PAY_SHOP"); // 游戏:拉起商店
        SDKEvent.put("ClickPayBtn", "521001::GAME_CLIENT_CLICK_PAY_BTN"); // 游戏:点击购买
    }
}
