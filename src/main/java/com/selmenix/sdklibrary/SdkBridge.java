/*
 * Bridges Unity C# and the channel SDK in both directions through static members only. Unity calls
 * methods such as Init, Login, Pay and GameData, which mostly hop onto the UI thread and call
 * DHSDKHelper with the stored activity and the single GameUnifiedCallback; the SDK answers through
 * that callback, whose handlers here build JSON replies keyed by the Constants names and send them
 * to Unity's OnSDKMessage. Init(Activity) must run before any of this. GameData caches role
 * details that ShowContact and OpenEmbedUrl read later, and a successful login caches the account
 * id and token.
 */
package com.selmenix.sdklibrary;

import android.app.Activity;

import com.dh.DHSDKHelper;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 这是用于SDK sdk的跟 unity之间的连接类
public class SdkBridge {
    /*
     *1.SDK和UNITY3D交互
     *2.采用Json转换方式
     */

    private static GameUnifiedCallback _callBack;// 统一回调
    /**
     * Set only by Init(Activity) and passed to every SDK call here except QuerySDKMetaData, so
     * those calls see null until MainActivity.onCreate has run.
     */
    private static Activity _mainActivity;
    /**
     * Written only by OnSDKLoginSuccess, from the latest successful login response.
     */
    private static String uId;
    private static String uToken;
    /**
     * Role details from the last GameData report, read by ShowContact and OpenEmbedUrl; before any
     * report the id and name are null and level and area are 0.
     */
    static String strRoleId;
    static String strRoleName;
    static int iRoleLv = 0;
    static int iAreaId = 0;


    /**
     * Stores the activity and a new shared callback; MainActivity.onCreate calls it, and a second
     * call replaces both.
     */
    public static void Init(Activity activity) {
        // 初始化
        _callBack = new GameUnifiedCallback();
        _mainActivity = activity;
    }

    public static void SendJsonToUnity(JSONObject jsonObject) {

        String jsonString = jsonObject.toString();
        // 数据中可能含登录凭证，日志只输出方法与结果
        DiyLog.Log(jsonObject.optString(Constants.MethodKey) + " result:" + jsonObject.optString(Constants.ResultKey));

        // Unity finds the receiver by the object name in Constants and the method name
        // OnSDKMessage, so a rename on either side stops every reply.
        UnityPlayer.UnitySendMessage(Constants.MsgResiverName, "OnSDKMessage", jsonString);

    }

    /**
     * Only writes an error log; nothing is sent to Unity, so a handler that lands here leaves the
     * Unity call without a reply.
     */
    private static void SendExceptionToUnity(String methodName, String ecpMsg) {
        // 方法调用异常。
        String e = "\u65b9\u6cd5\u8c03\u7528\u629b\u51fa\uff1a    " + methodName + "|" + ecpMsg;
        DiyLog.ELog(e);
    }


//-----------------------------------------------------------------------------unity调用
    public static void Init() {
        //初始化SDK
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DiyLog.Log("Do Init");
                DHSDKHelper.getInstance().init(_mainActivity, _callBack);
                // Already on the UI thread, so runOnUiThread inside TrackEvent runs each event at
                // once, after init has been requested; both carry empty content.
                TrackEvent("GameLaunch", "");
                TrackEvent("GameInit", "");
            }
        });
    }

    public static void Login() {
        //唤起登录
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DiyLog.Log("Do SDK Login");
                // The outcome arrives later in GameUnifiedCallback as code 1 or 23 and reaches
                // Unity as a Login reply.
                DHSDKHelper.getInstance().getPlatform().login(_mainActivity, _callBack);
            }
        });
    }

    public static void AccountLink() {
        //SDK扩展功能,账号绑定
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DiyLog.Log("Do SDK AccountLink");
                DHSDKHelper.getInstance().getPlatform().link(_mainActivity, _callBack);
            }
        });
    }

    public static void Logout() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DiyLog.Log("Do Logout");
                // 登出
                DHSDKHelper.getInstance().getPlatform().logout(_mainActivity, _callBack);


            }
        });
    }

    public static void TrackEvent(String eventID, String strContent) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 游戏打点
                String eventName = Constants.SDKEvent.get(eventID);
                DiyLog.Log("TrackEvent eventID " + eventID + " name:" + eventName);

                // A fresh map each call sends the event to the log platform at debug level, with
                // strContent as its body.
                HashMap<String, Object> params = new HashMap<>();
                params.put("trackPlatform", "log");
                params.put("logLevel", "d");
                params.put("logContent", strContent);
                DHSDKHelper.getInstance().getAnalysis().trackEvent(_mainActivity, eventName, params);
            }
        });
    }


    public static void Pay(String payMsg) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DiyLog.Log("Do Pay " + payMsg);

                // payMsg goes to the SDK unchanged; the outcome returns as code 2 and becomes a
                // Pay reply.
                DHSDKHelper.getInstance().getPlatform().pay(_mainActivity, payMsg, _callBack);
            }
        });
    }

    public static void GameData(String gameDataMsg) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stays empty when submitType is outside 1 to 4 or when parsing fails before the
                // switch.
                String submitType = "";
                //上报用户数据
                DiyLog.Log("Do Upload GameData");
                JSONObject data;

                try {
                    data = new JSONObject(gameDataMsg);
                    // For example, a message with submitType 3 selects LEVEL_UP; the role fields
                    // must also be present.
                    int submit = data.getInt("submitType");
                    switch (submit) {
                        case 1:
                            submitType = DHPlatformGameUserInfo.CREATE_ROLE;
                            break;
                        case 2:
                            submitType = DHPlatformGameUserInfo.LOGIN_GAME;
                            break;
                        case 3:
                            submitType = DHPlatformGameUserInfo.LEVEL_UP;
                            break;
                        case 4:
                            submitType = DHPlatformGameUserInfo.EXIT_GAME;
                            break;
                    }
                    // Fields are set in order, so a missing key partway through leaves the earlier
                    // ones updated and the later ones at their old values.
                    strRoleId = data.getString("roleId");
                    strRoleName = data.getString("roleName");
                    iRoleLv = data.getInt("roleLevel");
                    iAreaId = data.getInt("areaId");

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any failure is only logged; it does not stop the report below.
                    SendExceptionToUnity("GameData", e.toString());
                }

                // Runs whether or not parsing succeeded and passes the raw message string, not the
                // cached fields, with the chosen submitType.
                DHSDKHelper.getInstance().getPlatform().setGameUserInfo(_mainActivity, submitType, gameDataMsg);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, with no runOnUiThread, because the value is
     * returned straight to Unity.
     */
    public static String QuerySDKMetaData(String key) {
        // 查询配置数据
        return DHSDKHelper.query(key);
    }

    public static void ExitGame() {
        // SDK退出
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DiyLog.Log("Do ExitGame");
                // Confirmation arrives as code 3 with subCode 0, and OnSDKExitGame then kills the
                // process.
                DHSDKHelper.getInstance().exit(_mainActivity, _callBack);
            }
        });
    }

    public static void ShowContact(String msg) {
        // 打开客服/FAQ，带上当前角色信息
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // msg is not used; the role values come from the last GameData report and may
                // still be null or 0.
                HashMap<String, Object> params = new HashMap<>();
                params.put("roleId", strRoleId);
                params.put("roleName", strRoleName);
                params.put("roleLevel", iRoleLv);
                DHSDKHelper.getInstance().getFaq().showFaqs(_mainActivity, params);
            }
        });
    }

    // 直接屏蔽掉的内容----------------------------------------------------
    public static void SwitchAccount() {
        // Only logs; no SDK call is made and no reply is sent to Unity.
        DiyLog.Log("Switch Account");
    }

    public static String GetGameChannelId() {
        return "";
    }

    public static String GetSecretCode() {
        return "";
    }

    public static void TrackEventWithToken(String token) {
        return ;
    }

    public static void SetRegionInfo(int regionId) {
        return ;
    }

    public static void ShowUserCenter() {
        DHSDKHelper.getInstance().getPlatform().openUserCenter(_mainActivity);
    }

    public static void ShowFloat() {

    }

    public static void HideFloat() {

    }

    public static void OpenReview() {

    }


//---------------------------------------------------------------------------SDK回调转发给Unity
    public static void OnSDKInitSuccess(String result) {
        JSONObject data = new JSONObject();
        try {
            data.put(Constants.MethodKey, "Init");
            // content here is the SDK's message as a plain string, unlike the nested object a
            // login reply carries.
            data.put(Constants.ResultKey, 1);
            data.put(Constants.ContentKey, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SendJsonToUnity(data);
    }

    public static void OnSDKInitFailed(int subCode, String msg) {
        JSONObject data = new JSONObject();
        try {
            data.put(Constants.MethodKey, "Init");
            data.put(Constants.ResultKey, 0);
            data.put(Constants.ContentKey, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DiyLog.Log("Init onFailed errorCode= " + subCode + ", errorMsg = " + msg);

        SendJsonToUnity(data);
    }

    public static void OnSDKLoginSuccess(String result) {
        try {
            // The message must be JSON with accountId, loginType, accountName, token,
            // loginTimestamp, expireTimestamp and sign; any missing or mistyped key ends in
            // SendExceptionToUnity, so Unity gets no Login reply.
            JSONObject data = new JSONObject(result);
            // Example: accountId 1024 becomes uId "1024"; uId is stored before token is read, so a
            // later failure can leave a new uId beside the previous token.
            uId    = String.valueOf(data.getInt("accountId"));
            int loginType = data.getInt("loginType");
            String accountName = data.getString("accountName");
            uToken = data.getString("token");
            int loginTimestamp = data.getInt("loginTimestamp");
            int expireTimestamp = data.getInt("expireTimestamp");
            String sign = data.getString("sign");


            JSONObject userData = new JSONObject();
            userData.put(Constants.MethodKey, "Login");
            userData.put(Constants.ResultKey, 1);

            // 组装返回给Unity的登录数据
            JSONObject returnLoginData = new JSONObject();
            returnLoginData.put("userName", accountName);
            returnLoginData.put("userId", uId);
            returnLoginData.put("accessToken", uToken);
            // Keys the SDK does not supply get fixed values (empty strings, 0, code "0", msg
            // "Success"), so each successful login reply has the same key set.
            returnLoginData.put("code", "0");
            returnLoginData.put("msg", "Success");
            returnLoginData.put("channelId", 0);
            returnLoginData.put("nickName", accountName);
            returnLoginData.put("channelName", "");
            // loginType is sent as a string, e.g. 2 becomes "2"; expire carries the SDK's
            // expireTimestamp unchanged.
            returnLoginData.put("userType", String.valueOf(loginType));
            returnLoginData.put("instanceKey", "");
            returnLoginData.put("expire", expireTimestamp);
            returnLoginData.put("loginTimestamp", loginTimestamp);
            returnLoginData.put("avatarUrl", "");
            returnLoginData.put("firstLogin", 0);
            returnLoginData.put("preRegister", 0);
            returnLoginData.put("sessionId", "");
            returnLoginData.put("sign", sign);

            userData.put(Constants.ContentKey, returnLoginData);

            SendJsonToUnity(userData);

        } catch (JSONException e) {
            SendExceptionToUnity("Login", e.toString());
        }


    }

    public static void OnSDKLoginFail(int subCode, String msg) {
        DiyLog.Log("onLoginFailed, errorCode = " + subCode + ", errorMsg = " + msg);

        JSONObject data = new JSONObject();
        try {
            data.put(Constants.MethodKey, "Login");
            data.put(Constants.ResultKey, 0);
            // From GameUnifiedCallback this is always 1, since failures are only forwarded for
            // subCode 1; the SDK's text goes under the exception key.
            data.put("errorCode", subCode);
            data.put(Constants.ExceptionKey, msg);
            SendJsonToUnity(data);
        } catch (JSONException e) {
            e.printStackTrace();
            SendExceptionToUnity("Login", e.toString());
        }
    }

    public static void OnSDKLogoutSuccess(String msg) {
        JSONObject data = new JSONObject();
        DiyLog.Log("onLogoutSuccess " + msg);
        try {
            data.put(Constants.MethodKey, "Logout");
            data.put(Constants.ResultKey, 1);
            // Only method and result are sent; the SDK's message appears solely in the log.
            SendJsonToUnity(data);
        } catch (JSONException e) {
            e.printStackTrace();
            SendExceptionToUnity("Logout", e.toString());
        }
    }

    public static void OnSDKLogoutFail(int subCode, String msg) {
        DiyLog.Log("OnSDKLogoutFail, errorCode = " + subCode + ", errorMsg = " + msg);

        JSONObject data = new JSONObject();
        try {
            data.put(Constants.MethodKey, "Logout");
            data.put(Constants.ResultKey, 0);
            SendJsonToUnity(data);
        } catch (JSONException e) {
            e.printStackTrace();
            SendExceptionToUnity("Logout", e.toString());
        }
    }

    public static void OnSDKExitGame(String msg) {
        // Ends the app's process at once; msg is unused and no reply reaches Unity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void OnSDKPaySuccess(String msg) {
        DiyLog.Log("pay success , msg = " + msg);
        JSONObject data = new JSONObject();
        try {
            data.put(Constants.MethodKey, "Pay");
            data.put(Constants.ResultKey, 1);
            SendJsonToUnity(data);
        } catch (JSONException e) {
            e.printStackTrace();
            SendExceptionToUnity("Pay", e.toString());
        }
    }

    public static void OnSDKPayFail(int subCode, String msg) {
        DiyLog.Log("pay fail , msg = " + msg);
        JSONObject data = new JSONObject();
        try {
            data.put(Constants.MethodKey, "Pay");
            data.put(Constants.ResultKey, 0);
            // Here the exception key holds the numeric subCode and content the message, whereas a
            // login failure puts the message under exception and the code under errorCode.
            data.put(Constants.ExceptionKey, subCode);
            data.put(Constants.ContentKey, msg);
            SendJsonToUnity(data);
        } catch (JSONException e) {
            e.printStackTrace();
            SendExceptionToUnity("Pay", e.toString());
        }
    }

    /**
     * Runs on the caller's thread; msgParam and needNet are not read, and types not listed in the
     * switch do nothing.
     */
    public static void OpenEmbedUrl(int urlType, String msgParam, boolean needNet) {
        // 按类型打开协议弹窗或网页
        String methodEvent = "";
        switch (urlType) {
            case 1:
                methodEvent = "dh_user_private";
                break;
            case 2:
                methodEvent = "dh_user_server";
                break;
            case 9:
                methodEvent = "dh_child_private";
                break;
            case 10:
                methodEvent = "other_sdk_menu";
                break;
            case 11:
                methodEvent = "serviceCenter";
                break;
            case 12:
                methodEvent = "personalInformation";
                break;

        }
        if (!methodEvent.equals("")) {
            JSONObject param;
            try {
                param = new JSONObject().put("pluginName", "tools")
                        .put("pluginType", "platform")
                        .put("methodEvent", methodEvent);
                // Types 11 and 12 use showWebviewByKey and also pass the cached area and role as a
                // JSON string, e.g. area 5 and role "r1" give {"areaId":5,"roleId":"r1"}; other
                // types use showPolicyDialogByKey without parameters.
                if (urlType == 11 || urlType == 12) {
                    param.put("methodName", "showWebviewByKey");
                    JSONObject data = new JSONObject()
                            .put("areaId", iAreaId)
                            .put("roleId", strRoleId);
                    param.put("methodParam", data.toString());
                } else {
                    param.put("methodName", "showPolicyDialogByKey");
                }

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // On any error the SDK receives the empty object "{}" instead of a partial
                // request.
                param = new JSONObject();
            }
            // Any result comes back through the shared callback, which ignores codes it does not
            // list.
            DHSDKHelper.getInstance().exec(_mainActivity, param.toString(), _callBack);
        }
    }


}
