/*
 * Connects SetPwdActivity's six @BindView fields to their views by id, searching the decor view
 * unless another root is given. Each lookup is required and typed, so a missing or mistyped view
 * fails at bind time. unbind nulls every field and drops the target, and calling it a second time
 * throws IllegalStateException.
 */
package com.bradenix.app.user.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenix.app.user.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    this.target = target;

    // The quoted field description appears in the error message when this lookup fails.
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
    target.newQPassword = Utils.findRequiredViewAsType(source, R.id.newQPassword, "field 'newQPassword'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so a repeated unbind is caught by the null check above before any field is
    // touched.
    this.target = null;

    target.topImg = null;
    target.title = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.newQPassword = null;
    target.submit = null;
  }
}
