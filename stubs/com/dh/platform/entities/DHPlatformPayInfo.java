// Stand-in for the publisher SDK's pay entity; Gson fills it from the game's Pay JSON, price in hundredths.
package com.dh.platform.entities;

public class DHPlatformPayInfo {
  private String proId;
  private String proName;
  private int price;
  private DHPlatformGameUserInfo gameUserInfo;

  public String getProId() { return proId; }
  public String getProName() { return proName; }
  public int getPrice() { return price; }

  public void setGameUserInfo(DHPlatformGameUserInfo gameUserInfo) {
    this.gameUserInfo = gameUserInfo;
  }
}
