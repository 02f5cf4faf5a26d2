/*
 * A ButterKnife Unbinder for ParkingDetailsActivity. A constructor looks up each of the sixteen
 * @BindView views by id and writes them into the activity's fields. findRequiredViewAsType fails
 * if an id is not in the layout or the view is not of the expected class, so the layout must
 * contain every one of them. unbind sets each field back to null and can succeed only once.
 */
package com.bradenix.app.user.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenix.app.user.R;

public class ParkingDetailsActivity_ViewBinding implements Unbinder {
  private ParkingDetailsActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ParkingDetailsActivity_ViewBinding(ParkingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a field description that is used in the error raised when the view is
   * missing or has the wrong type.
   */
  @UiThread
  public ParkingDetailsActivity_ViewBinding(ParkingDetailsActivity target, View source) {
    this.target = target;

    // Each assignment writes straight to the activity's package-private field, so these fields
    // cannot be made private without breaking this class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.daohang = Utils.findRequiredViewAsType(source, R.id.daohang, "field 'daohang'", TextView.class);
    target.paskImg = Utils.findRequiredViewAsType(source, R.id.paskImg, "field 'paskImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.parkType = Utils.findRequiredViewAsType(source, R.id.parkType, "field 'parkType'", TextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.tvCdz = Utils.findRequiredViewAsType(source, R.id.tv_cdz, "field 'tvCdz'", TextView.class);
    target.tvTcc = Utils.findRequiredViewAsType(source, R.id.tv_tcc, "field 'tvTcc'", TextView.class);
    target.tvZcw = Utils.findRequiredViewAsType(source, R.id.tv_zcw, "field 'tvZcw'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.sfgz = Utils.findRequiredViewAsType(source, R.id.sfgz, "field 'sfgz'", TextView.class);
    target.tvTj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tvTj'", TextView.class);
    target.tvJl = Utils.findRequiredViewAsType(source, R.id.tv_jl, "field 'tvJl'", TextView.class);
    target.goGaode = Utils.findRequiredViewAsType(source, R.id.goGaode, "field 'goGaode'", LinearLayout.class);
    target.payImg = Utils.findRequiredViewAsType(source, R.id.pay_img, "field 'payImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingDetailsActivity target = this.target;
    // A second unbind finds target already cleared and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so this binding no longer refers to the
    // activity.
    this.target = null;

    // The views are dropped so the activity no longer holds them after unbinding. Any later use of
    // these fields would see null.
    target.title = null;
    target.topImg = null;
    target.daohang = null;
    target.paskImg = null;
    target.tvName = null;
    target.parkType = null;
    target.tvDz = null;
    target.tvCdz = null;
    target.tvTcc = null;
    target.tvZcw = null;
    target.time = null;
    target.sfgz = null;
    target.tvTj = null;
    target.tvJl = null;
    target.goGaode = null;
    target.payImg = null;
  }
}
