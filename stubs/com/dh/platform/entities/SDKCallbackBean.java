// Stand-in for the publisher SDK's failure payload, sent to the game as Gson JSON.
package com.dh.platform.entities;

public class SDKCallbackBean {
  private String isCancel;
  private String errCode;
  private String errMsg;

  public void setIsCancel(String isCancel) { this.isCancel = isCancel; }
  public void setErrCode(String errCode) { this.errCode = errCode; }
  public void setErrMsg(String errMsg) { this.errMsg = errMsg; }
}
