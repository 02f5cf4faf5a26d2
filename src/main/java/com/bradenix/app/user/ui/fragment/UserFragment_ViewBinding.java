/*
 * Binds UserFragment's views from the inflated layout into its fields, and unbind reverses that.
 * The constructor must receive the inflated root as source. unbind may run only once, when the
 * fragment's view is torn down, because a second call throws.
 */
package com.bradenix.app.user.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenix.app.user.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null on unbind, which both marks the binding as used and releases the fragment.
   */
  private UserFragment target;

  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or if the view has a
    // different type, so every bound field is non-null after this constructor.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
    target.signIn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'signIn'", ImageView.class);
    target.huiyuan = Utils.findRequiredViewAsType(source, R.id.huiyuan, "field 'huiyuan'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // The binding only assigns the RecyclerView; no adapter or layout manager is set here.
    target.lvGrzx = Utils.findRequiredViewAsType(source, R.id.lv_grzx, "field 'lvGrzx'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    UserFragment target = this.target;
    // Unbinding is allowed only once. A second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment no longer holds views after unbinding.
    target.userImg = null;
    target.setting = null;
    target.signIn = null;
    target.huiyuan = null;
    target.name = null;
    target.phone = null;
    target.lvGrzx = null;
  }
}
