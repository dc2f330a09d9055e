/*
 * Binds BooksDetailActivity's ViewPager field from the root view; findRequiredViewAsType fails at
 * once if the id is missing or is not a ViewPager. unbind clears the field and the target, so it
 * can run once, and a second call throws IllegalStateException.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class BooksDetailActivity_ViewBinding implements Unbinder {
    private BooksDetailActivity target;

    @UiThread
    public BooksDetailActivity_ViewBinding(BooksDetailActivity target, View source) {
        this.target = target;

        target.booksViewPage = Utils.findRequiredViewAsType(source, R.id.books_view_page, "field 'booksViewPage'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BooksDetailActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.booksViewPage = null;
    }
}
