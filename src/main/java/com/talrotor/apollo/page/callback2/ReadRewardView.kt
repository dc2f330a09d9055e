/*
 * View contract for reading rewards: plain reward text, a coin amount paired with cash text, a
 * nullable DateCoins record and a nullable reward news item.
 */
package com.talrotor.apollo.page.callback2

import com.talrotor.apollo.cms.model.DateCoins
import com.talrotor.apollo.cms.model.NewsEntity

interface ReadRewardView {
    fun showRewardText(text: String)
    fun showRewardPair(coins: String, cashText: String)
    fun showDateCoins(data: DateCoins?)
    fun showRewardNews(news: NewsEntity?)
}
