/*
 * Wires BindingPhoneActivity's view fields and click listeners from a root view, and undoes that
 * in unbind. The constructor looks up each id with the Utils required lookups, which fail when an
 * id is missing or has the wrong type. It keeps the two clickable views so unbind can detach their
 * listeners later. An instance can be unbound once; a second call throws.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.VerificationCode;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
    private BindingPhoneActivity target;

    /**
     * Kept only so unbind can clear the listeners on the same view instances.
     */
    private View verificationCodeView;
    private View bindingView;

    @UiThread
    public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target, View source) {
        this.target = target;

        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        View view;
        // This view is both a typed field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.verification_code, "field 'verificationCode' and method 'onViewClicked'");
        target.verificationCode = Utils.castView(view, R.id.verification_code, "field 'verificationCode'", VerificationCode.class);
        verificationCodeView = view;
        view.setOnClickListener(new BindingPhoneVerifyClickListener(this, target));

        // The bind button has no field on the activity; only its listener is set.
        view = Utils.findRequiredView(source, R.id.binding, "method 'onViewClicked'");
        bindingView = view;
        view.setOnClickListener(new BindingPhoneSubmitClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken before target is nulled so the activity's fields can still be
        // cleared; the null check makes a repeated unbind fail with IllegalStateException.
        BindingPhoneActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.editPhone = null;
        t.editCode = null;
        t.verificationCode = null;

        verificationCodeView.setOnClickListener(null);
        verificationCodeView = null;
        bindingView.setOnClickListener(null);
        bindingView = null;
    }
}
