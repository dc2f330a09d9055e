/*
 * Shows a non-cancelable advertisement image and passes taps on it to an optional listener,
 * together with the stored intent type and URL. showAdvertisement stores the target and loads the
 * image into advertisementBg, so it needs the views to be bound first. The close view always
 * dismisses.
 */
package com.pelrorex.redpacket.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseDialog;
import com.frame.common.ImageCacheUtils;
import com.pelrorex.redpacket.R;

public class HomeAdvertisementDialog extends BaseDialog {
    @BindView(R.id.advertisement_bg)
    ImageView advertisementBg;
    /**
     * Opaque type value that is only forwarded to the listener, never interpreted here.
     */
    private int intentType;
    private String intentUrl;
    private AdvertisementClickListener clickListener;

    public void setClickListener(AdvertisementClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public HomeAdvertisementDialog(@NonNull Context context) {
        super(context);
    }

    public void showAdvertisement(String showUrl, int intentType, String intentUrl) {
        this.intentType = intentType;
        this.intentUrl = intentUrl;
        // bContext is the context held by BaseDialog.
        ImageCacheUtils.loadImage(bContext, showUrl, advertisementBg);
    }

    @Override
    protected void initView(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_home_advertisement;
    }


    @OnClick({R.id.advertisement_bg, R.id.advertisement_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advertisement_bg:
                // With an empty URL the dialog closes, but the listener below is still called,
                // with the empty URL.
                if (TextUtils.isEmpty(intentUrl)) {
                    dismiss();
                }
                // With a non-empty URL the dialog stays open; closing it after the click is left
                // to the listener.
                if (clickListener != null)
                    clickListener.onAdClick(intentType, intentUrl);
                break;
            case R.id.advertisement_finish:
                dismiss();
                break;
        }
    }

    public interface AdvertisementClickListener {
        void onAdClick(int type, String url);
    }
}
