/*
 * Assigns views found under source into MainActivity's fields when it is constructed and sets them
 * to null again in unbind; each instance serves one binding and cannot be unbound twice.
 */
package com.altefen.simplelauncher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds home's pager, container, dock and status-bar spacer from the window's decor view.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'mViewPager'", ViewPager.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mContainer'", LinearLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'mBottom'", GridView.class);
    target.mStatusBarSpace = Utils.findRequiredView(source, R.id.main_statue_height, "field 'mStatusBarSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails fast with the exception above instead of
    // running again.
    this.target = null;

    target.mViewPager = null;
    target.mContainer = null;
    target.mBottom = null;
    target.mStatusBarSpace = null;
  }
}
