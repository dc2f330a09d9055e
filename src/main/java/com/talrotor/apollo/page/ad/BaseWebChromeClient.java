/*
 * Chrome client whose file-chooser hook only delegates to the default WebChromeClient behaviour,
 * giving web views a shared base that subclasses can override.
 */
package com.talrotor.apollo.page.ad;

import android.annotation.TargetApi;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BaseWebChromeClient extends WebChromeClient {

	@TargetApi(21)
	@Override
	public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback,FileChooserParams fileChooserParams) {
		return super.onShowFileChooser(webView,filePathCallback,fileChooserParams);
	}

}
