/*
 * Plain holder of three string fields with no parsing or checks, so numeric values stay text.
 */
package com.talrotor.apollo.cms.model;

public class CoinsEntity {

  //状态，"2"表示已完成
  public String status;
  //金币数
  public String coins;
  //收益
  public String revenue;
}
