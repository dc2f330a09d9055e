/*
 * Assigns BooksReadActivity's reader view and menu view from the root view using required lookups,
 * which fail when either id is missing or has a different type. unbind clears both fields and
 * drops the target, so it can run only once; a second call throws IllegalStateException.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.glong.reader.widget.ReaderView;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.read.MenuView2;

public class BooksReadActivity_ViewBinding implements Unbinder {
    private BooksReadActivity target;

    @UiThread
    public BooksReadActivity_ViewBinding(BooksReadActivity target, View source) {
        this.target = target;

        target.readerView = Utils.findRequiredViewAsType(source, R.id.simple_reader_view, "field 'readerView'", ReaderView.class);
        target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view2, "field 'mMenuView'", MenuView2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local before nulling it lets both fields still be cleared.
        BooksReadActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.readerView = null;
        t.mMenuView = null;
    }
}
