// Stand-in for QuickSDK's billing: it logs the order and role, then answers unpaid; only a test that
// sets `paid` gets onSuccess.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.Map;

public class Payment {
  private static final Payment INSTANCE = new Payment();
  public boolean paid = false;

  public static Payment getInstance() {
    return INSTANCE;
  }

  public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
    Log.d("QuickPayment", new Gson().toJson(Map.of("order", order, "role", roleInfo)));
    if (QuickSDK.getInstance().payNotifier == null) return;
    if (paid) {
      QuickSDK.getInstance().payNotifier.onSuccess("quick-" + order.getCpOrderID(), order.getCpOrderID(), "");
    } else {
      QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "billing is not available", "-1");
    }
  }
}
