package com.frame.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: sets the layout of getLayoutID(), binds its views (ButterKnife), then
 * calls initView. All of this happens in the constructor, so the views are ready as soon as the
 * dialog is created.
 */
public abstract class BaseDialog extends Dialog {

    protected Context bContext;

    /**
     * A dialog without a title, on a transparent window, so the layout draws its own shape.
     */
    public BaseDialog(@NonNull Context context) {
        super(context);
        bContext = context;
        setUp();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * A dialog in the given theme, shown and hidden with the given window animation style.
     */
    public BaseDialog(@NonNull Context context, int style, int anim) {
        super(context, style);
        bContext = context;
        if (getWindow() != null && anim != 0) {
            getWindow().setWindowAnimations(anim);
        }
        setUp();
    }

    private void setUp() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutID());
        ButterKnife.bind(this);
        initView(bContext);
    }

    protected abstract int getLayoutID();

    /**
     * Called once the views are bound; the dialogs that need more set-up override it.
     */
    protected void initView(Context context) {
    }
}
