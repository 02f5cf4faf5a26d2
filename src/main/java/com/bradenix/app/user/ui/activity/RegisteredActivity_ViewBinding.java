/*
 * Connects each @BindView field of RegisteredActivity to its view by resource id, and clears those
 * fields again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any root it is given. Every lookup is required and typed, so a missing
 * id or a view of the wrong class fails while binding instead of leaving a null field. After
 * unbind the target is dropped, and a second unbind throws IllegalStateException.
 */
package com.bradenix.app.user.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenix.app.user.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound and null after the first unbind; this null check is the only guard against
   * unbinding twice.
   */
  private RegisteredActivity target;

  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisteredActivity_ViewBinding(RegisteredActivity target, View source) {
    this.target = target;

    // The quoted field description is what appears in the failure message if this id is missing or
    // has the wrong type.
    target.tvLoginUser = Utils.findRequiredViewAsType(source, R.id.tv_login_user, "field 'tvLoginUser'", TextView.class);
    target.tvGetNum = Utils.findRequiredViewAsType(source, R.id.tvGetNum, "field 'tvGetNum'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.etCheckNum = Utils.findRequiredViewAsType(source, R.id.etCheckNum, "field 'etCheckNum'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    target.goLogin = Utils.findRequiredViewAsType(source, R.id.goLogin, "field 'goLogin'", LinearLayout.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_Male, "field 'rbMale'", CheckBox.class);
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    target.userAgreements = Utils.findRequiredViewAsType(source, R.id.user_agreements, "field 'userAgreements'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call stops at the guard above.
    this.target = null;

    target.tvLoginUser = null;
    target.tvGetNum = null;
    target.loginPhone = null;
    target.etCheckNum = null;
    target.loginPwd = null;
    target.goLogin = null;
    target.rbMale = null;
    target.userAgreement = null;
    target.userAgreements = null;
  }
}
