// Stand-in for the publisher SDK's login-check result; its field names are the JSON keys the game reads.
package com.dh.platform.entities;

public class DHPlatformLoginResult {
  private final int accountId;
  private final int loginType;
  private final int loginTimestamp;
  private final int expireTimestamp;
  private final String accountName;
  private final String token;
  private final String sign;

  public DHPlatformLoginResult(int accountId, int loginType, int loginTimestamp, int expireTimestamp,
                               String accountName, String token, String sign) {
    this.accountId = accountId;
    this.loginType = loginType;
    this.loginTimestamp = loginTimestamp;
    this.expireTimestamp = expireTimestamp;
    this.accountName = accountName;
    this.token = token;
    this.sign = sign;
  }
}
