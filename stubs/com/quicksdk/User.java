// Stand-in for QuickSDK's account service: it signs in this device's guest account (a UID made once, a
// fresh token) and logs the role data it is given.
package com.quicksdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.Map;
import java.util.UUID;

public class User {
  private static final User INSTANCE = new User();

  public static User getInstance() {
    return INSTANCE;
  }

  public void login(Activity activity) {
    SharedPreferences guest = activity.getSharedPreferences("quicksdk_guest", Activity.MODE_PRIVATE);
    String uid = guest.getString("uid", null);
    if (uid == null) {
      uid = UUID.randomUUID().toString();
      guest.edit().putString("uid", uid).apply();
    }
    if (QuickSDK.getInstance().loginNotifier != null) {
      QuickSDK.getInstance().loginNotifier.onSuccess(
          new UserInfo(uid, "guest-" + uid.substring(0, 8), UUID.randomUUID().toString()));
    }
  }

  public void logout(Activity activity) {
    if (QuickSDK.getInstance().logoutNotifier != null) QuickSDK.getInstance().logoutNotifier.onSuccess();
  }

  public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
    Log.d("QuickUser", new Gson().toJson(Map.of("role", roleInfo, "isCreateRole", isCreateRole)));
  }
}
