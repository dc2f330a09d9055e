/*
 * Shows a web page in a BaseWebView with a title bar and a close button. init reads title, url and
 * the loading flag from the intent that start builds, sets whether the web view shows loading and
 * loads the page. Back navigates inside the web view until it has no history, then finishes.
 */
package com.pelrorex.redpacket.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.base.activity.BaseActivity;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.other.BaseWebView;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    BaseWebView webView;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.app_title)
    TextView appTitle;

    private String url = "";
    private String title = "";
    /** 1 显示loading，其他值不显示 */
    private int showLoading = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // The flag defaults to 1, so loading is shown when the extra is absent.
        showLoading = getIntent().getIntExtra("isShowLoading",1);
        webView.setShowLoading(showLoading == 1);
        webView.loadUrl(url);
        // An empty or missing title falls back to the application name string.
        appTitle.setText(TextUtils.isEmpty(title) ? getResString(R.string.application_name) : title);
    }

    @Override
    protected void initData() {
        imgFinish.setOnClickListener(new WebViewCloseClickListener(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_webview;
    }


    @Override
    public void onBackPressed() {
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            finish();
        }
    }

    /**
     * The title comes before url here; the page starts with startActivity, so no result comes
     * back.
     */
    public static void start(Activity context, String title, String url, int isShowLoading) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isShowLoading", isShowLoading);
        context.startActivity(intent);
    }
}
