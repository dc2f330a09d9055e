/*
 * Callbacks a news detail page implements for read state, award switch, coins, countdown progress,
 * completion and refresh.
 */
package com.talrotor.apollo.page.callback2;

public interface NewsDetailView {
    void setReadState(int state);
    void showAwardSwitch(int awardSwitch);
    void showCoins(String coins);
    void updateProgress(int progress);
    void onCountdownFinished();
    void refreshPage();
}
