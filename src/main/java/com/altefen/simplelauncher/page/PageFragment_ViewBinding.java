/*
 * Assigns the page grid found under source to PageFragment's mPageView and clears it in unbind,
 * which can run only once per instance.
 */
package com.altefen.simplelauncher.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altefen.simplelauncher.R;

/**
 * Binds the page's grid from the fragment's root view.
 */
public class PageFragment_ViewBinding implements Unbinder {
  private PageFragment target;

  @UiThread
  public PageFragment_ViewBinding(PageFragment target, View source) {
    this.target = target;

    // Throws when page_gridView is missing or is not a GridView, naming the field in the message.
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_gridView, "field 'mPageView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageView = null;
  }
}
