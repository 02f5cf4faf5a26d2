/*
 * Binds ForgotActivity's views: it finds each one by id inside a source view, checks its type and
 * stores it in the matching field of the activity. unbind clears the same fields. The one-argument
 * constructor searches the window's decor view, so it only finds the views once the activity's
 * layout has been set.
 */
package com.bradenix.app.user.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenix.app.user.R;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  public ForgotActivity_ViewBinding(ForgotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotActivity_ViewBinding(ForgotActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.forgot = Utils.findRequiredViewAsType(source, R.id.forgot, "field 'forgot'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.tvGetNum = Utils.findRequiredViewAsType(source, R.id.tvGetNum, "field 'tvGetNum'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    target.loginCpwd = Utils.findRequiredViewAsType(source, R.id.login_cpwd, "field 'loginCpwd'", EditText.class);
    target.etCheckNum = Utils.findRequiredViewAsType(source, R.id.etCheckNum, "field 'etCheckNum'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgotActivity target = this.target;
    // Unbinding works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbinding.
    target.title = null;
    target.forgot = null;
    target.topImg = null;
    target.tvGetNum = null;
    target.loginPhone = null;
    target.loginPwd = null;
    target.loginCpwd = null;
    target.etCheckNum = null;
  }
}
