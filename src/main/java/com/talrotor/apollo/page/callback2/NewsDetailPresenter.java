/*
 * Contract for a news detail presenter: fetching and loading detail, counting down reading
 * progress, loading coins and releasing.
 */
package com.talrotor.apollo.page.callback2;

public interface NewsDetailPresenter {
    void requestDetail(String url);
    void loadDetail(String nid);
    void startCountdown(int progress);
    void loadCoins(String nid);
    void release();
}
