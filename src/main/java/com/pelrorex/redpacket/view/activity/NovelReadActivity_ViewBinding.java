/*
 * Connects NovelReadActivity's six layout views to its fields and clears them again. The
 * constructor finds each view in the source view by id and assigns it to the matching field;
 * unbind clears the stored target and sets every one of those fields back to null.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.glong.reader.widget.ReaderView;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.read.MenuView;
import com.pelrorex.redpacket.widget.read.SettingView;

public class NovelReadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings cleared.
   */
  private NovelReadActivity target;

  @UiThread
  public NovelReadActivity_ViewBinding(NovelReadActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an IllegalStateException that names the field in
    // the quoted text if the id is missing from the layout or the view has another type.
    target.mReaderView = Utils.findRequiredViewAsType(source, R.id.reader_view, "field 'mReaderView'", ReaderView.class);
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'mMenuView'", MenuView.class);
    target.mSettingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'mSettingView'", SettingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelReadActivity target = this.target;
    // A second unbind call fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReaderView = null;
    target.mMenuView = null;
    target.mSettingView = null;
    target.mRecyclerView = null;
    target.mNavigationView = null;
    target.mDrawerLayout = null;
  }
}
