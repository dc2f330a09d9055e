/*
 * Builds a loading dialog from the dialog_loading layout with a tip text view, styled by
 * MyDialogStyle. The static show factory creates it, sets the tip only when the message is
 * non-empty, and applies both cancel flags. It returns the dialog without calling Dialog.show, so
 * the caller must show it.
 */
package com.talrotor.apollo.cms.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrotor.apollo.page.Layout;
import com.talrotor.apollo.page.PageViewIds;
import com.talrotor.apollo.page.Styles;

public class LoadingDialog extends Dialog {

    public static LoadingDialog show(Context context, String msg
            , boolean isCancelable, boolean isCanceledOnTouchOutside) {
        final LoadingDialog dialog = new LoadingDialog(context);
        if (!LoadingDialog.isEmpty(msg)) {
            dialog.setTip(msg);
        }
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setCancelable(isCancelable);
        return dialog;
    }

    private TextView tipView;
    private Context context;

    public LoadingDialog(Context context) {
        super(context, Styles.MyDialogStyle);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(Layout.dialog_loading, null);
        tipView = (TextView) view.findViewById(PageViewIds.tipTextView);
        this.setContentView(view);
    }

    public void setTip(String tip) {
        // The tip view is made visible even when tip is empty, and in that case it keeps whatever
        // text the layout gave it.
        tipView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
    }

    /**
     * Treats null, an empty string, and anything whose toString is the literal text null as empty,
     * so isEmpty("null") is true.
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || "".equals(obj.toString()) || "null".equals(obj.toString());
    }
}
