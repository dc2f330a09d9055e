package com.talrotor.apollo.page.callback2;

public interface NewsDetailPresenter {
    void load();
    void onPageChange(int progress);
    void showError(String msg);
    void loadUrl(String url);
}
