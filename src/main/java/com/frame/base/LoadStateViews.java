package com.frame.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frame.R;

/**
 * The loading, empty and error views of a request screen (LoadStyle VIEW). They are laid over the
 * screen's content in host, below the title bar when there is one, and hidden again by
 * showContent. A tap on the empty or error view runs the retry action.
 */
public class LoadStateViews {

    private final FrameLayout host;
    private final View titleBar;
    private final Runnable retry;
    private FrameLayout layer;
    private View loadingView, emptyView, errorView;

    /**
     * @param host     the frame the views are laid over
     * @param titleBar a title bar inside host to keep uncovered, or null
     * @param retry    what a tap on the empty or error view does
     */
    public LoadStateViews(FrameLayout host, View titleBar, Runnable retry) {
        this.host = host;
        this.titleBar = titleBar;
        this.retry = retry;
    }

    private FrameLayout layer() {
        if (layer == null) {
            layer = new FrameLayout(host.getContext());
            // Clickable so touches do not reach the content below.
            layer.setClickable(true);
            layer.setBackgroundColor(host.getResources().getColor(R.color.frame_page_bg));
            LayoutInflater inflater = LayoutInflater.from(host.getContext());
            loadingView = inflater.inflate(R.layout.frame_view_loading, layer, false);
            emptyView = inflater.inflate(R.layout.frame_view_empty, layer, false);
            errorView = inflater.inflate(R.layout.frame_view_error, layer, false);
            emptyView.setOnClickListener(v -> retry.run());
            errorView.setOnClickListener(v -> retry.run());
            layer.addView(loadingView);
            layer.addView(emptyView);
            layer.addView(errorView);
            host.addView(layer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layer;
    }

    private void show(View which) {
        FrameLayout layer = layer();
        loadingView.setVisibility(which == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(which == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(which == errorView ? View.VISIBLE : View.GONE);
        layer.setVisibility(View.VISIBLE);
        layer.bringToFront();
        if (titleBar != null) {
            // Once laid out: start the layer where the title bar ends.
            host.post(() -> {
                int[] bar = new int[2];
                int[] frame = new int[2];
                titleBar.getLocationInWindow(bar);
                host.getLocationInWindow(frame);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layer.getLayoutParams();
                lp.topMargin = Math.max(0, bar[1] + titleBar.getHeight() - frame[1]);
                layer.setLayoutParams(lp);
            });
        }
    }

    public void showLoading() {
        layer();
        show(loadingView);
    }

    public void showEmpty() {
        layer();
        show(emptyView);
    }

    /** The error view with msg, or with its own network-error text when msg is empty. */
    public void showError(String msg) {
        layer();
        TextView text = errorView.findViewById(R.id.tv_view_pager_error_load);
        text.setText(TextUtils.isEmpty(msg) ? host.getResources().getString(R.string.frame_net_error) : msg);
        show(errorView);
    }

    /** Hides the views, showing the content again. */
    public void showContent() {
        if (layer != null) layer.setVisibility(View.GONE);
    }
}
