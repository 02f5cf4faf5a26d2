/*
 * Binds ParkingLotActivity's annotated view fields by looking up each id under a root view, and
 * sets them back to null on unbind. The field names and view types must match the @BindView
 * declarations in the activity, because each lookup checks the view's class.
 */
package com.bradenix.app.user.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenix.app.user.R;

public class ParkingLotActivity_ViewBinding implements Unbinder {
  private ParkingLotActivity target;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's window can be
   * found.
   */
  public ParkingLotActivity_ViewBinding(ParkingLotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkingLotActivity_ViewBinding(ParkingLotActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class.
    // The quoted field name is there to identify which binding failed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.selectDz = Utils.findRequiredViewAsType(source, R.id.et_dz, "field 'selectDz'", TextView.class);
    target.tvMdd = Utils.findRequiredViewAsType(source, R.id.ll_dz, "field 'tvMdd'", LinearLayout.class);
    target.dz = Utils.findRequiredViewAsType(source, R.id.dz, "field 'dz'", TextView.class);
    target.isNull = Utils.findRequiredViewAsType(source, R.id.isNUll, "field 'isNull'", LinearLayout.class);
    target.isNotNull = Utils.findRequiredViewAsType(source, R.id.is_not_null, "field 'isNotNull'", LinearLayout.class);
    target.cxTv = Utils.findRequiredViewAsType(source, R.id.cx_tv, "field 'cxTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ParkingLotActivity target = this.target;
    // A second unbind throws, because the first one cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once binding is released.
    target.recyclerView = null;
    target.title = null;
    target.topImg = null;
    target.selectDz = null;
    target.tvMdd = null;
    target.dz = null;
    target.isNull = null;
    target.isNotNull = null;
    target.cxTv = null;
  }
}
