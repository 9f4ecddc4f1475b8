/*
 * Adapts the Quick SDK to the platform's union interface. Game calls to init, login, pay, logout
 * and exit are forwarded to Quick. Quick's notifier callbacks are turned into onDHSDKResult(type,
 * code, message) reports on whichever callback the game passed most recently. initQkNotifiers must
 * run before Quick is initialized, and init keeps that order. A login succeeds only after the
 * Quick user passes the platform's checkLogin, and a payment first creates a platform order and
 * then hands it to Quick. The flags isInited, isPaying and isCallByGame, plus the stashed
 * switchSuccessUserInfo, link asynchronous notifier results to later game calls.
 */
package com.dh.platform.channel.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.exception.DHException;
import com.dh.framework.manager.CacheManager;
import com.dh.logsdk.log.Log;
import com.dh.platform.DHPlatform;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.a.LoginCallback;
import com.dh.platform.a.OrderCallback;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformLoginResult;
import com.dh.platform.entities.DHPlatformOrderResult;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.dh.platform.entities.SDKCallbackBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/**
 * Concrete subclasses only supply sdkName and sdkVersion. All SDK calls and lifecycle forwarding
 * are done here.
 */
public abstract class BaseQuickDHPlatform extends IDHPlatformUnion {
  /**
   * Built from the runtime class, so log lines name the concrete subclass rather than this base
   * class.
   */
  protected String TAG = this.getClass().getName();
  /**
   * Every public entry point overwrites mActivity and mDhsdkCallback, and onDestroy clears them.
   * Notifiers always report to the callback from the latest call.
   */
  protected Activity mActivity;
  protected IDHSDKCallback mDhsdkCallback;
  /**
   * Last role data from setGameUserInfo. pay substitutes an empty object when this was never set,
   * so pay never dereferences null here.
   */
  protected DHPlatformGameUserInfo mGameUserInfo;

  /**
   * Init success is reported at most once while isInited stays true; repeated onSuccess calls are
   * ignored. Failure resets isInited, so the next login() re-runs doInit instead of logging in.
   */
  protected InitNotifier initNotifier = new InitNotifier() {
    @Override public void onSuccess() {
      if (isInited) return;
      Log.d(TAG + " callback init success");
      isInited = true;
      mDhsdkCallback.onDHSDKResult(0, 0, "init ok");
    }

    @Override public void onFailed(String errMsg, String errCode) {
      Log.d(TAG + " callback init fail");
      isInited = false;
      mDhsdkCallback.onDHSDKResult(0, 1, "init fail");
    }
  };

  protected LoginNotifier loginNotifier = new LoginNotifier() {
    @Override public void onSuccess(UserInfo userInfo) {
      Log.d(TAG + " callback login success");
      // Only a login started by login() is verified now. A Quick login that arrives without it,
      // such as after an account switch, is stashed until the game calls login().
      if (isCallByGame) {//登陆回调
        if (userInfo != null) {
          verifyRealName(userInfo);
        } else {
          // A null user is reported as a login failure with code 1.
          mDhsdkCallback.onDHSDKResult(1, 1, "登陆err");
        }
      } else {
        //切换账号成功回调，暂存UserInfo，等待login接口调用时继续校验
        switchSuccessUserInfo = userInfo;
      }
    }

    @Override public void onCancel() {
      Log.d(TAG + " 取消登陆");
      // A cancel is reported as a login failure, but the JSON payload has isCancel "true", which
      // lets the game tell it apart from an error carrying errCode and errMsg.
      SDKCallbackBean sdkCallbackBean = new SDKCallbackBean();
      sdkCallbackBean.setIsCancel("true");
      mDhsdkCallback.onDHSDKResult(1, 1, new Gson().toJson(sdkCallbackBean));
    }

    @Override public void onFailed(String errMsg, String errCode) {
      Log.d(TAG + " 登陆失败:" + errMsg);
      SDKCallbackBean sdkCallbackBean = new SDKCallbackBean();
      sdkCallbackBean.setErrCode(errCode);
      sdkCallbackBean.setErrMsg(errMsg);
      mDhsdkCallback.onDHSDKResult(1, 1, new Gson().toJson(sdkCallbackBean));
    }
  };

  /**
   * Clearing the stash makes the next login() open Quick's login instead of verifying a user from
   * before the logout.
   */
  protected LogoutNotifier logoutNotifier = new LogoutNotifier() {
    @Override public void onSuccess() {
      Log.d(TAG + " 注销成功");
      switchSuccessUserInfo = null;
      mDhsdkCallback.onDHSDKResult(4, 0, "注销成功");
    }

    @Override public void onFailed(String errMsg, String errCode) {
      Log.d(TAG + " 注销失败:" + errMsg);
      mDhsdkCallback.onDHSDKResult(4, 1, "注销失败:" + errMsg);
    }
  };

  /**
   * The game sees the same type 4 code 0 report as for a logout. Its next login() then finds the
   * stashed user and verifies it directly, without opening Quick's login UI.
   */
  protected SwitchAccountNotifier switchAccountNotifier = new SwitchAccountNotifier() {
    @Override public void onSuccess(UserInfo userInfo) {
      switchSuccessUserInfo = userInfo;
      mDhsdkCallback.onDHSDKResult(4, 0, "注销成功");
      if (userInfo != null) {
        Log.d(TAG
            + " 切换账号成功\n\rUserID: "
            + userInfo.getUID()
            + "\n\rUserName: "
            + userInfo.getUserName()
            + "\n\rToken: "
            + userInfo.getToken());
      }
    }

    @Override public void onFailed(String msg, String status) {
      Log.d(TAG + "切换账号失败:" + msg);
      mDhsdkCallback.onDHSDKResult(4, 1, "切换账号失败:" + msg);
    }

    @Override public void onCancel() {
      Log.d("取消切换账号");
      mDhsdkCallback.onDHSDKResult(4, 1, "取消切换账号");
    }
  };

  /**
   * Every pay outcome clears isPaying, which also makes the fallback timer started in onResume
   * report nothing.
   */
  protected PayNotifier payNotifier = new PayNotifier() {
    @Override
    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
      isPaying = false;
      Log.d(TAG + " 支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
      mDhsdkCallback.onDHSDKResult(2, 0, "支付成功");
    }

    @Override public void onCancel(String cpOrderID) {
      isPaying = false;
      Log.d(TAG + " 支付取消，cpOrderID:" + cpOrderID);
      SDKCallbackBean sdkCallbackBean = new SDKCallbackBean();
      sdkCallbackBean.setIsCancel("true");
      mDhsdkCallback.onDHSDKResult(2, 1, new Gson().toJson(sdkCallbackBean));
    }

    @Override public void onFailed(String cpOrderID, String errMsg, String errCode) {
      isPaying = false;
      Log.d(TAG + " 支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + errMsg);
      SDKCallbackBean sdkCallbackBean = new SDKCallbackBean();
      sdkCallbackBean.setErrMsg(errMsg);
      // Only errMsg goes into this payload; errCode is logged nowhere and dropped.
      mDhsdkCallback.onDHSDKResult(2, 1, new Gson().toJson(sdkCallbackBean));
    }
  };

  /**
   * Exit results use type 3; code 0 on success and 1 on failure, with the same message text.
   */
  protected ExitNotifier exitNotifier = new ExitNotifier() {
    @Override public void onSuccess() {
      Log.d(TAG + " 退出成功");
      mDhsdkCallback.onDHSDKResult(3, 0, "退出游戏");
    }

    @Override public void onFailed(String errMsg, String errCode) {
      Log.d(TAG + " 退出失败");
      mDhsdkCallback.onDHSDKResult(3, 1, "退出游戏");
    }
  };

  protected boolean isInited = false;
  protected boolean isPaying = false; //判断是否处于支付中
  protected boolean isCallInit = false; //判断是否已经设置回调，防止重复设置
  protected boolean isCallByGame = false; //判断是不是用login接口拉起的quick
  protected UserInfo switchSuccessUserInfo = null;//切换账号成功后暂存的UserInfo，login时继续校验登陆

  public interface QUICK {
    String QUICK_PCODE = "quick_pCode";//quick pcode配置名称
    String QUICK_PKEY = "quick_pKey";//quick pkey配置名称
  }

  /**
   * sdk名称
   */
  public abstract String sdkName();

  /**
   * sdk版本
   */
  @Override public abstract String sdkVersion();

  /**
   * 设置用户信息
   *
   * @param action 用户行为type
   */
  @Override public void setGameUserInfo(Activity activity, String action,
                                        DHPlatformGameUserInfo userInfo) {
    // Kept for pay, which builds its own GameRoleInfo from this object at order time.
    mGameUserInfo = userInfo;
    GameRoleInfo roleInfo = new GameRoleInfo();
    // Numeric fields are turned into strings by concatenation with "", because GameRoleInfo takes
    // text.
    roleInfo.setServerID(userInfo.getAreaId() + "");
    roleInfo.setServerName(userInfo.getAreaName());
    roleInfo.setGameRoleName(userInfo.getRoleName());
    roleInfo.setGameRoleID(userInfo.getRoleId());
    roleInfo.setGameBalance(userInfo.getRoleBalance() + "");
    roleInfo.setVipLevel(userInfo.getRoleVipLevel() + "");
    roleInfo.setGameUserLevel(userInfo.getRoleLevel() + "");
    roleInfo.setPartyName(userInfo.getUserGuild());
    roleInfo.setRoleCreateTime(userInfo.getRoleCTime() + "");
    // Party id, gender, profession and friend list are fixed values, not taken from userInfo.
    roleInfo.setPartyId("1");
    roleInfo.setGameRoleGender("男");

    // For the two listed channel types the power is "-1" regardless of the role. Otherwise a
    // positive power is sent as-is and zero or a negative value becomes "1": power 1500 gives
    // "1500", and power 0 gives "1".
    int channelType = Extend.getInstance().getChannelType();
    int rolePower = userInfo.getRolePower();
    roleInfo.setGameRolePower(
        (channelType == 259 || channelType == 27233) ? "-1"   //这两个渠道固定传-1
            : rolePower > 0 ? Integer.toString(rolePower) : "1");

    roleInfo.setPartyRoleId(userInfo.getRoleId());
    roleInfo.setPartyRoleName(userInfo.getRoleName());
    roleInfo.setProfessionId("1");
    roleInfo.setProfession("法师");
    roleInfo.setFriendlist("无");

    // Only role creation passes true to Quick; login, level-up and exit pass false. Any other
    // action sends nothing, though mGameUserInfo is still replaced. action must not be null, since
    // equals is called on it.
    if (action.equals(DHPlatformGameUserInfo.CREATE_ROLE)) {//////创建角色
      User.getInstance().setGameRoleInfo(activity, roleInfo, true);
    } else if (action.equals(DHPlatformGameUserInfo.LOGIN_GAME)) {////登录
      User.getInstance().setGameRoleInfo(activity, roleInfo, false);
    } else if (action.equals(DHPlatformGameUserInfo.LEVEL_UP)) {///角色等级提升
      User.getInstance().setGameRoleInfo(activity, roleInfo, false);
    } else if (action.equals(DHPlatformGameUserInfo.EXIT_GAME)) {///退出游戏
      User.getInstance().setGameRoleInfo(activity, roleInfo, false);
    }
  }

  /**
   * sdk初始化
   *
   * @param activity mainActivity对象
   * @param callback sdk回调
   */
  @Override public void init(Activity activity, IDHSDKCallback callback) {
    mActivity = activity;
    mDhsdkCallback = callback;
    Log.d(sdkName() + ": init");
    // Notifiers are registered before doInit, so an init result Quick delivers during init already
    // finds initNotifier.
    initQkNotifiers();
    doInit();
    // Quick's onCreate is forwarded only after Sdk.init has been called with the keys.
    Sdk.getInstance().onCreate(mActivity);
  }

  /**
   * do base quick init
   */
  protected void doInit() {
    // Reads the platform config bundle. Orientation defaults to landscape, and a missing pKey or
    // pCode becomes an empty string passed to Sdk.init.
    DHFramework.DHConfig dhConfig = DHFramework.getInstance().getConf(mActivity);
    Bundle bundle = dhConfig.DATA;
    boolean IS_LANDSCAPE = bundle.getBoolean("isLandScape", true);//集成方向,默认横屏
    QuickSDK.getInstance().setIsLandScape(IS_LANDSCAPE);

    String pKey = bundle.getString(QUICK.QUICK_PKEY, "");
    String pCode = bundle.getString(QUICK.QUICK_PCODE, "");
    Sdk.getInstance().init(mActivity, pCode, pKey);

    //将quick子渠道号存入缓存
    String cacheQK = CacheManager.getString("IssueSubChannel");
    if (TextUtils.isEmpty(cacheQK)) {
      int subChannelNo = Extend.getInstance().getChannelType();
      Log.d("quick子渠道号：" + subChannelNo);
      CacheManager.put("IssueSubChannel", subChannelNo + "");
    }
  }

  /**
   * init SDK callback
   */
  protected void initQkNotifiers() {
    // Guards against registering the notifiers twice when init is called again.
    if (isCallInit) return;
    isCallInit = true;
    Log.d(TAG + " call initQkNotifiers");
    QuickSDK.getInstance()
        .setInitNotifier(initNotifier)
        .setLoginNotifier(loginNotifier)
        .setLogoutNotifier(logoutNotifier)
        .setSwitchAccountNotifier(switchAccountNotifier)
        .setPayNotifier(payNotifier)
        .setExitNotifier(exitNotifier);
  }

  /**
   * 开始实名认证
   */
  protected void verifyRealName(final UserInfo userInfo) {
    // Runs on the UI thread. It packs userID, userName, token and Quick's channel type into JSON
    // for doLoginCheck.
    mActivity.runOnUiThread(new Runnable() {
      @Override public void run() {
        Log.d("登陆成功\n\rUserID: "
            + userInfo.getUID()
            + "\n\rUserName: "
            + userInfo.getUserName()
            + "\n\rToken: "
            + userInfo.getToken());
        JsonObject mjsonObject = new JsonObject();
        mjsonObject.addProperty("userID", userInfo.getUID());
        mjsonObject.addProperty("userName", userInfo.getUserName());
        mjsonObject.addProperty("token", userInfo.getToken());
        int channel = Extend.getInstance().getChannelType();
        mjsonObject.addProperty("channel", channel);
        doLoginCheck(mjsonObject);
      }
    });
  }

  /**
   * 用登陆数据（userID、userName、token、channel）做登陆校验
   */
  protected void doLoginCheck(JsonObject mjsonObject) {
    // On success, the stash and isCallByGame are cleared before the serialized result is reported
    // as type 1 code 0. A Gson failure is reported as code 1 instead. onFailed clears neither, so
    // a stashed user stays and the next login() retries verification of that same user.
    DHPlatform.getInstance()
        .getSDKCfg()
        .checkLogin(mActivity, mjsonObject, new LoginCallback() {
          @Override public void onResult(DHPlatformLoginResult result) {
            Gson gson = new Gson();
            try {
              String resultStr = gson.toJson(result);
              switchSuccessUserInfo = null;
              isCallByGame = false;
              mDhsdkCallback.onDHSDKResult(1, 0, resultStr);
            } catch (Exception e) {
              new DHException(e).log();
              mDhsdkCallback.onDHSDKResult(1, 1,
                  "login exception:" + e.getLocalizedMessage());
            }
          }

          @Override public void onFailed(int errorNo, String strMsg) {
            mDhsdkCallback.onDHSDKResult(1, 1, strMsg);
          }
        });
  }

  /**
   * 登陆接口
   *
   * @param activity mainActivity对象
   * @param callback sdk回调
   */
  @Override public void login(Activity activity, IDHSDKCallback callback) {
    mActivity = activity;
    mDhsdkCallback = callback;
    // There are three paths: verify a stashed user, open Quick's login, or, when Quick is not
    // initialized, fail at once.
    if (isInited) {
      if (switchSuccessUserInfo != null) {//如果存在已登陆，但是未校验的数据，继续校验
        verifyRealName(switchSuccessUserInfo);
      } else {//去做登陆
        isCallByGame = true;
        User.getInstance().login(activity);
      }
    } else {
      // The game gets failure code 1 immediately. After doInit, initNotifier reports init success,
      // and the game must call login() again.
      callback.onDHSDKResult(1, 1, " do init ");
      //quick未初始化，再次初始化
      doInit();
    }
  }

  /**
   * 财务接口，获取订单，支付
   *
   * @param activity mainActivity对象
   * @param payInfo 支付用户数据
   * @param callback sdk回调
   */
  @Override public void pay(Activity activity, DHPlatformPayInfo payInfo, IDHSDKCallback callback) {
    mActivity = activity;
    mDhsdkCallback = callback;

    // Pay does not require setGameUserInfo; the order is then created with an empty role object.
    if (mGameUserInfo == null) {
      mGameUserInfo = new DHPlatformGameUserInfo();
      Log.e("setGameUserInfo接口未接入");
    }
    payInfo.setGameUserInfo(mGameUserInfo);
    // Quick payment starts only after the platform order exists. An order failure is reported as
    // type 2 code 1 with the server message.
    DHPlatform.getInstance().getSDKCfg().createOrder(activity, payInfo, new OrderCallback() {
      @Override public void onResult(DHPlatformOrderResult orderResult) {

        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(mGameUserInfo.getAreaId() + "");
        roleInfo.setServerName(mGameUserInfo.getAreaName());
        roleInfo.setGameRoleName(mGameUserInfo.getRoleName());
        roleInfo.setGameRoleID(mGameUserInfo.getRoleId() + "");
        roleInfo.setGameUserLevel(mGameUserInfo.getRoleLevel() + "");
        roleInfo.setVipLevel(mGameUserInfo.getRoleVipLevel() + "");
        roleInfo.setGameBalance(mGameUserInfo.getRoleBalance() + "");
        roleInfo.setPartyName(mGameUserInfo.getUserGuild());
        roleInfo.setRoleCreateTime(mGameUserInfo.getRoleCTime() + "");//用户创建角色的时间
        OrderInfo order = new OrderInfo();
        // The platform order id is sent both as the CP order id and as the extras, so Quick's pay
        // callbacks carry it back as cpOrderID.
        order.setCpOrderID(orderResult.getDh_order());
        order.setGoodsName(orderResult.getProName());
        order.setCount(1);
        // The order price is an int in hundredths of the amount Quick expects: 600 becomes 6.0.
        // The count is always 1.
        order.setAmount(Double.parseDouble(Integer.toString(orderResult.getPrice())) / 100);
        order.setGoodsID(orderResult.getProId());
        order.setExtrasParams(orderResult.getDh_order());
        order.setGoodsDesc(orderResult.getProName());
        // Set before handing over to Quick so that onResume can detect a payment that never gets a
        // callback.
        isPaying = true;
        Payment.getInstance().pay(mActivity, order, roleInfo);
      }

      @Override public void onFailed(int errorNo, String strMsg) {
        mDhsdkCallback.onDHSDKResult(2, 1, strMsg);
      }
    });
  }

  /**
   * 注销功能
   *
   * @param activity mainActivity对象
   * @param callback sdk回调
   */
  @Override public void logout(Activity activity, IDHSDKCallback callback) {
    mActivity = activity;
    mDhsdkCallback = callback;
    Log.d("游戏主动调用了logout");
    // The result arrives through logoutNotifier, not from this call.
    User.getInstance().logout(activity);
  }

  /**
   * 退出游戏接口
   *
   * @param activity mainActivity对象
   * @param callback sdk回调
   */
  @Override public void exit(Activity activity, IDHSDKCallback callback) {
    mActivity = activity;
    mDhsdkCallback = callback;
    // When Quick shows its own exit dialog, it handles exit and exitNotifier reports. Otherwise
    // the inherited exit flow runs, and only its code 0 triggers Quick's exit. That inner callback
    // forwards nothing to the game; the game's report still comes from exitNotifier.
    if (QuickSDK.getInstance().isShowExitDialog()) {
      Sdk.getInstance().exit(activity);
    } else {
      super.exit(activity, new IDHSDKCallback() {
        @Override
        public void onDHSDKResult(int type, int code, String result) {
          if (code == 0) Sdk.getInstance().exit(mActivity);
        }
      });
    }
  }

  /**
   * These lifecycle methods forward the activity events to Quick unchanged.
   */
  @Override public void onCreate(Activity activity) {
    Sdk.getInstance().onCreate(activity);
  }

  @Override public void onStart(Activity activity) {
    Sdk.getInstance().onStart(activity);
  }

  @Override public void onRestart(Activity activity) {
    Sdk.getInstance().onRestart(activity);
  }

  @Override public void onPause(Activity activity) {
    Sdk.getInstance().onPause(activity);
  }

  @Override public void onResume(Activity activity) {
    Sdk.getInstance().onResume(activity);
    // When the game returns to the foreground during a payment, a 2000 ms timer ticking each 1000
    // ms waits for a pay callback. If one clears isPaying first, onTick calls onFinish, which then
    // reports nothing. If isPaying is still set when the timer ends, the game gets type 2 code 1
    // with errCode "quickNoCallback", and isPaying is cleared. This only happens while a callback
    // is still held.
    if (isPaying) {
      //支付中回到前台时，若quick一直没有回调则按支付失败处理
      CountDownTimer timer = new CountDownTimer(2000, 1000) {
        @Override public void onTick(long millisUntilFinished) {
          Log.d("检测是否在支付," + isPaying);
          if (!isPaying) {
            Log.d("手动停止检测");
            onFinish();
          }
        }

        @Override public void onFinish() {
          Log.d("倒计时结束，是否在支付," + isPaying);
          if (isPaying) {
            Log.d("quick仍在支付中");
            if (null != mDhsdkCallback) {
              SDKCallbackBean sdkCallbackBean = new SDKCallbackBean();
              sdkCallbackBean.setErrCode("quickNoCallback");
              mDhsdkCallback.onDHSDKResult(2, 1, new Gson().toJson(sdkCallbackBean));
              isPaying = false;
            }
          }
        }
      };
      timer.start();
    }
  }

  @Override public void onStop(Activity activity) {
    Sdk.getInstance().onStop(activity);
  }

  @Override public void onDestroy(Activity activity) {
    // The references are dropped here; a new init or entry call must supply them again.
    mActivity = null;
    mDhsdkCallback = null;
    Sdk.getInstance().onDestroy(activity);
  }

  @Override public void onNewIntent(Activity activity, Intent intent) {
    // Quick receives only the intent, not the activity.
    Sdk.getInstance().onNewIntent(intent);
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
  }
}
