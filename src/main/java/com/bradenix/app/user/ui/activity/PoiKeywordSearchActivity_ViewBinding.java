/*
 * Binds PoiKeywordSearchActivity's annotated view fields by looking up each id under a root view,
 * and sets them back to null on unbind. Each lookup checks the view's class, so an
 * AutoCompleteTextView, RecyclerView or RelativeLayout in the layout must match the type named
 * here for its field.
 */
package com.bradenix.app.user.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenix.app.user.R;

public class PoiKeywordSearchActivity_ViewBinding implements Unbinder {
  private PoiKeywordSearchActivity target;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public PoiKeywordSearchActivity_ViewBinding(PoiKeywordSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PoiKeywordSearchActivity_ViewBinding(PoiKeywordSearchActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType fail. The quoted field
    // name identifies which binding broke.
    target.llDz = Utils.findRequiredViewAsType(source, R.id.ll_dz, "field 'llDz'", LinearLayout.class);
    target.isNotNull = Utils.findRequiredViewAsType(source, R.id.isNotNull, "field 'isNotNull'", LinearLayout.class);
    target.isNull = Utils.findRequiredViewAsType(source, R.id.isNUll, "field 'isNull'", LinearLayout.class);
    target.dz = Utils.findRequiredViewAsType(source, R.id.dz, "field 'dz'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etDz = Utils.findRequiredViewAsType(source, R.id.et_dz, "field 'etDz'", AutoCompleteTextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", ImageView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.search_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'search_list'", RecyclerView.class);
    target.slSs = Utils.findRequiredViewAsType(source, R.id.sl_ss, "field 'slSs'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PoiKeywordSearchActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's hold on its views after unbinding.
    target.llDz = null;
    target.isNotNull = null;
    target.isNull = null;
    target.dz = null;
    target.title = null;
    target.etDz = null;
    target.del = null;
    target.topImg = null;
    target.search_list = null;
    target.slSs = null;
  }
}
