/*
 * Mutable holder of red packet count, total coins, show switch and award number.
 */
package com.talrotor.apollo.cms.model

class RedPacketEntity {

    var redPacketNum = ""
    var total_coins = ""
    var showSwitch = 0
    var info_award_num = 0
}
