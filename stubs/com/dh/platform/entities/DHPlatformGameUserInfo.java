// Stand-in for the publisher SDK's role entity; Gson fills it from the game's GameData JSON by field name.
package com.dh.platform.entities;

public class DHPlatformGameUserInfo {
  public static final String CREATE_ROLE = "createRole";
  public static final String LOGIN_GAME = "loginGame";
  public static final String LEVEL_UP = "levelUp";
  public static final String EXIT_GAME = "exitGame";

  private String roleId;
  private String roleName;
  private int roleLevel;
  private int areaId;
  private String areaName;
  private int roleBalance;
  private int roleVipLevel;
  private String userGuild;
  private long roleCTime;
  private int rolePower;

  public String getRoleId() { return roleId; }
  public String getRoleName() { return roleName; }
  public int getRoleLevel() { return roleLevel; }
  public int getAreaId() { return areaId; }
  public String getAreaName() { return areaName; }
  public int getRoleBalance() { return roleBalance; }
  public int getRoleVipLevel() { return roleVipLevel; }
  public String getUserGuild() { return userGuild; }
  public long getRoleCTime() { return roleCTime; }
  public int getRolePower() { return rolePower; }
}
