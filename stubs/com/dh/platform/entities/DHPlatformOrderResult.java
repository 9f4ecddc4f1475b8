// Stand-in for the publisher SDK's order: its id and the product, price in hundredths.
package com.dh.platform.entities;

public class DHPlatformOrderResult {
  private final String dh_order;
  private final String proName;
  private final String proId;
  private final int price;

  public DHPlatformOrderResult(String dh_order, String proName, String proId, int price) {
    this.dh_order = dh_order;
    this.proName = proName;
    this.proId = proId;
    this.price = price;
  }

  public String getDh_order() { return dh_order; }
  public String getProName() { return proName; }
  public String getProId() { return proId; }
  public int getPrice() { return price; }
}
