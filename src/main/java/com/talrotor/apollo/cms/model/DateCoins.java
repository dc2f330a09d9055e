/*
 * Plain holder; status and left_seconds are boxed, so either may be null and needs a check before
 * unboxing.
 */
package com.talrotor.apollo.cms.model;

public class DateCoins {

  //说明文字
  public String desc;
  //1表示可领取
  public Integer status;
  //距离可领取的剩余秒数
  public Long left_seconds;
}
