/*
 * Plain data holder for a user's coin balance, cash, red-packet values, invite code and coin entry
 * switch, plus integer type code constants.
 */
package com.talrotor.apollo.cms.model;

public class CoinEntity {

  //展示的金币数
  public int availableCoins;
  //金币数
  public String coins;
  //金额
  public float cash;
  //红包
  public float redPacket;
  //今日获得的金币数
  public int todayCoins;
  //邀请码
  public String invite_code;
  //红包数量
  public String redPacketNum;
  //是否展示金币入口
  public int showCoinSwitch;

  public int progress;

  public String id;
  public String token;

  public static final int NEWS_DETAIL_TYPE = 200;
  public static final int EXTERNAL_SDK_AD_TYPE = 201;
  public static final int VIDEO_DETAIL_TYPE = 211;
  public static final int SHORT_VIDEO = 256;
}
