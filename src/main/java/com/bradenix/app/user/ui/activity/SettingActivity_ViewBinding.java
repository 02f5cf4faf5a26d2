/*
 * Binds each @BindView field of SettingActivity by finding its ID in a view tree and casting it to
 * the field's type, and unbind clears those same fields again. The one-argument constructor uses
 * the activity window's decor view as the root. Butter Knife's findRequiredViewAsType throws when
 * an ID is missing, and the "field '...'" string names the field in that error. Bind and unbind
 * form a one-time pair for each binding object.
 */
package com.bradenix.app.user.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenix.app.user.R;
import com.bradenix.app.user.widget.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view holds the whole content tree, so every ID in the activity layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.exitLogin = Utils.findRequiredViewAsType(source, R.id.exit_login, "field 'exitLogin'", TextView.class);
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'headPortrait'", RelativeLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.setPwd = Utils.findRequiredViewAsType(source, R.id.set_pwd, "field 'setPwd'", RelativeLayout.class);
    target.setVersion = Utils.findRequiredViewAsType(source, R.id.set_version, "field 'setVersion'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.tv_set_company_name, "field 'company'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_set_company_version, "field 'version'", TextView.class);
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    target.userAgreements = Utils.findRequiredViewAsType(source, R.id.user_agreements, "field 'userAgreements'", TextView.class);
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // unbind may run only once; a second call sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the binding itself no longer holds the activity, even before the
    // fields are nulled.
    this.target = null;

    target.exitLogin = null;
    target.headPortrait = null;
    target.userImg = null;
    target.userName = null;
    target.name = null;
    target.phone = null;
    target.setPwd = null;
    target.setVersion = null;
    target.title = null;
    target.topImg = null;
    target.company = null;
    target.version = null;
    target.userAgreement = null;
    target.userAgreements = null;
    target.versionNumber = null;
  }
}
