package com.talrotor.apollo.page.callback2;

public interface NewsDetailView {
    void showLoading();
    void setProgress(int progress);
    void setFontSize(int fontSize);
    void setScrollY(int scrollY);
    void setTitle(String title);
}
