/*
 * A ButterKnife Unbinder for MainActivity. The one-argument constructor binds against the window's
 * decor view. The two-argument constructor finds the four @BindView views by id and assigns them
 * to the activity's fields, and findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind clears those fields.
 */
package com.bradenix.app.user.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenix.app.user.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_view, "field 'frameLayout'", FrameLayout.class);
    target.mainMap = Utils.findRequiredViewAsType(source, R.id.rb_main, "field 'mainMap'", RadioButton.class);
    target.scanToPay = Utils.findRequiredViewAsType(source, R.id.rb_zxing, "field 'scanToPay'", RadioButton.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'user'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call hits the null check and throws instead of
    // clearing the fields twice.
    this.target = null;

    target.frameLayout = null;
    target.mainMap = null;
    target.scanToPay = null;
    target.user = null;
  }
}
