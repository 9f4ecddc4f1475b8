// Stand-in for the publisher's server: it checks a channel login and creates orders, computing each
// answer from what it is given.
package com.dh.platform;

import android.app.Activity;
import android.text.TextUtils;

import com.dh.platform.a.LoginCallback;
import com.dh.platform.a.OrderCallback;
import com.dh.platform.entities.DHPlatformLoginResult;
import com.dh.platform.entities.DHPlatformOrderResult;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class DHPlatform {
  private static final DHPlatform INSTANCE = new DHPlatform();
  private static final int EXPIRE_SECONDS = 7 * 24 * 3600;

  public static DHPlatform getInstance() {
    return INSTANCE;
  }

  public SDKCfg getSDKCfg() {
    return new SDKCfg();
  }

  public static class SDKCfg {
    public void checkLogin(Activity activity, JsonObject login, LoginCallback callback) {
      String userId = text(login, "userID");
      String token = text(login, "token");
      if (userId.isEmpty() || token.isEmpty()) {
        callback.onFailed(1, "userID and token are required");
        return;
      }
      int channel = login.get("channel").getAsInt();
      int accountId = (channel + ":" + userId).hashCode() & Integer.MAX_VALUE;
      String accountName = text(login, "userName");
      String newToken = UUID.randomUUID().toString();
      int now = (int) (System.currentTimeMillis() / 1000);
      String sign = sha256(accountId + "|" + channel + "|" + accountName + "|" + newToken + "|" + now + "|"
          + (now + EXPIRE_SECONDS));
      callback.onResult(new DHPlatformLoginResult(accountId, channel, now, now + EXPIRE_SECONDS, accountName,
          newToken, sign));
    }

    public void createOrder(Activity activity, DHPlatformPayInfo payInfo, OrderCallback callback) {
      if (TextUtils.isEmpty(payInfo.getProId()) || payInfo.getPrice() <= 0) {
        callback.onFailed(2, "an order needs a proId and a price above 0");
        return;
      }
      callback.onResult(new DHPlatformOrderResult(UUID.randomUUID().toString().replace("-", ""),
          payInfo.getProName(), payInfo.getProId(), payInfo.getPrice()));
    }

    private static String text(JsonObject json, String key) {
      JsonElement value = json.get(key);
      return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String sha256(String text) {
      try {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, digest));
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
