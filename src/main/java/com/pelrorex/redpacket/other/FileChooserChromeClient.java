/*
 * WebChromeClient that answers a page's file-input request. It stores the callback on the owning
 * BaseWebView and launches a system chooser for openable images, tagged with
 * BaseWebView.REQUEST_CODE_FILE_CHOOSER.
 */
package com.pelrorex.redpacket.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FileChooserChromeClient extends WebChromeClient {
    final BaseWebView webView;

    FileChooserChromeClient(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is stored before the context check, so it is kept even when no chooser is
        // launched.
        this.webView.filePathCallback = filePathCallback;
        if (this.webView.getContext() instanceof Activity) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*"); // setting MIME type to filter only image files
            ((Activity) this.webView.getContext()).startActivityForResult(Intent.createChooser(intent, "File Browser"), BaseWebView.REQUEST_CODE_FILE_CHOOSER);
            // Returning true tells WebView that the app takes responsibility for invoking the
            // callback.
            return true;
        }
        // Returning false lets WebView apply its default handling when the context is not an
        // Activity.
        return false;
    }
}
