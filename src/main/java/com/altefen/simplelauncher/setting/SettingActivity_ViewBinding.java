/*
 * Holds its target until unbind, which first drops that reference and then sets each bound field
 * to null, so the activity keeps no view references afterwards.
 */
package com.altefen.simplelauncher.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altefen.simplelauncher.R;

/**
 * Binds the settings screen's back button, sort spinner and two switches from the decor view.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws with the quoted
    // field name, so the layout must contain all four views.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.set_btn_back, "field 'mBtnBack'", ImageButton.class);
    // The spinner must be of the AppCompat type, not a plain Spinner, for this typed lookup to
    // pass.
    target.mSetSort = Utils.findRequiredViewAsType(source, R.id.set_sort, "field 'mSetSort'", AppCompatSpinner.class);
    target.mSwitchRandomColor = Utils.findRequiredViewAsType(source, R.id.switch_random_color, "field 'mSwitchRandomColor'", Switch.class);
    target.mSwitchHide = Utils.findRequiredViewAsType(source, R.id.switch_hide, "field 'mSwitchHide'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mSetSort = null;
    target.mSwitchRandomColor = null;
    target.mSwitchHide = null;
  }
}
