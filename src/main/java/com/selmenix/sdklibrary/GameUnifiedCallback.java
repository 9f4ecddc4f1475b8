/*
 * Receives the results the SDK reports through one callback object, chosen by code and subCode,
 * and forwards each known pair to the matching static SdkBridge handler, which builds the reply
 * for Unity. SdkBridge.Init(Activity) creates the single instance that all SDK calls share. Codes
 * outside the cases below, and subCodes other than 0 and 1, are dropped without any reply.
 */
package com.selmenix.sdklibrary;

import com.dh.callback.IDHSDKCallback;

public class GameUnifiedCallback implements IDHSDKCallback {
    @Override
    public void onDHSDKResult(int code, int subCode, String msg) {
        // code: 0初始化 1登录 2支付 3退出 4登出 23登录; subCode: 0成功 1失败
        switch (code) {
            case 0:
                if (subCode == 0) {
                    //初始化成功
                    SdkBridge.OnSDKInitSuccess(msg);
                } else if (subCode == 1) {
                    //初始化失败
                    SdkBridge.OnSDKInitFailed(subCode, msg);
                }
                break;
            case 1:
                if (subCode == 0) {
                    //登录成功
                    SdkBridge.OnSDKLoginSuccess(msg);
                } else if (subCode == 1) {
                    //登录失败
                    SdkBridge.OnSDKLoginFail(subCode, msg);
                }
                break;
            case 4:
                if (subCode == 0) {
                    //登出成功
                    SdkBridge.OnSDKLogoutSuccess(msg);

                } else if (subCode == 1) {
                    //登出失败
                    SdkBridge.OnSDKLogoutFail(subCode, msg);
                }
                break;
            case 2:
                if (subCode == 0) {
                    //支付成功
                    SdkBridge.OnSDKPaySuccess(msg);
                } else if (subCode == 1) {
                    //支付失败
                    SdkBridge.OnSDKPayFail(subCode, msg);
                }
                break;
            // Only a success is acted on here, and it ends the process; a failed exit sends
            // nothing.
            case 3:
                if (subCode == 0) {
                    //渠道退出并通知游戏关闭
                    SdkBridge.OnSDKExitGame(msg);
                }
                break;
            // Handled exactly like code 1, so Unity sees both as a Login reply.
            case 23:
                if (subCode == 0) {
                    //登录成功
                    SdkBridge.OnSDKLoginSuccess(msg);
                } else if (subCode == 1) {
                    //登录失败
                    SdkBridge.OnSDKLoginFail(subCode, msg);
                }
                break;

        }
    }
}
