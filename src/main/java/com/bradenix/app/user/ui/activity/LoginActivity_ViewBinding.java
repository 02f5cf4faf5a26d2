/*
 * Binds LoginActivity's views: it finds each one by id in a source view, checks its type and
 * assigns it to the activity's field. unbind nulls the same fields. The one-argument constructor
 * searches the window's decor view, so it must run after the layout is set; the fields are
 * unusable before binding and after unbinding.
 */
package com.bradenix.app.user.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenix.app.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window's view tree as the source, so every id must be present somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's type differs from the field's type. The
    // string names the field in that error.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    target.loginUser = Utils.findRequiredViewAsType(source, R.id.tv_login_user, "field 'loginUser'", TextView.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    target.registered = Utils.findRequiredViewAsType(source, R.id.registered, "field 'registered'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_set_company_name, "field 'name'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_set_company_version, "field 'version'", TextView.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logoImg'", ImageView.class);
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    target.userAgreements = Utils.findRequiredViewAsType(source, R.id.user_agreements, "field 'userAgreements'", TextView.class);
    // The agreement checkbox is bound as a CheckBox, which the login click handler relies on for
    // isChecked.
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_Male, "field 'rbMale'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding is one-shot: target is cleared on the first call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields set in the constructor are nulled here, which leaves the activity holding
    // no view references after unbinding.
    target.loginPhone = null;
    target.loginPwd = null;
    target.loginUser = null;
    target.forgetPwd = null;
    target.registered = null;
    target.name = null;
    target.version = null;
    target.logoImg = null;
    target.userAgreement = null;
    target.userAgreements = null;
    target.rbMale = null;
  }
}
