/*
 * Connects AppOptionDialog's six view fields to views in its layout and clears them again. The
 * constructor fills each field by id from source, and unbind nulls them and forgets the dialog, so
 * it may be called only once.
 */
package com.altefen.simplelauncher.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altefen.simplelauncher.R;

public class AppOptionDialog_ViewBinding implements Unbinder {
  private AppOptionDialog target;

  @UiThread
  public AppOptionDialog_ViewBinding(AppOptionDialog target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent or the view has another type; the quoted field
    // name goes into that message.
    target.mBtnMain = Utils.findRequiredViewAsType(source, R.id.app_option_btn_main, "field 'mBtnMain'", TextView.class);
    target.mBtnUninstall = Utils.findRequiredViewAsType(source, R.id.app_option_btn_uninstall, "field 'mBtnUninstall'", TextView.class);
    target.mBtnDismiss = Utils.findRequiredView(source, R.id.app_option_btn_dismiss, "field 'mBtnDismiss'");
    target.mBtnWallpaper = Utils.findRequiredViewAsType(source, R.id.app_option_btn_wallpaper, "field 'mBtnWallpaper'", TextView.class);
    target.mBtnDetail = Utils.findRequiredViewAsType(source, R.id.app_option_btn_detail, "field 'mBtnDetail'", TextView.class);
    target.mBtnSetting = Utils.findRequiredViewAsType(source, R.id.app_option_btn_setting, "field 'mBtnSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppOptionDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnMain = null;
    target.mBtnUninstall = null;
    target.mBtnDismiss = null;
    target.mBtnWallpaper = null;
    target.mBtnDetail = null;
    target.mBtnSetting = null;
  }
}
