/*
 * Binds MainMapFragment's annotated view fields to views from the inflated layout and clears them
 * again on unbind. The constructor looks each id up as a required view of the stated type. unbind
 * nulls every field and may be called only once.
 */
package com.bradenix.app.user.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bradenix.app.user.R;

public class MainMapFragment_ViewBinding implements Unbinder {
  private MainMapFragment target;

  public MainMapFragment_ViewBinding(MainMapFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws instead of leaving
    // the field null.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
    target.selectDz = Utils.findRequiredViewAsType(source, R.id.ll_dz, "field 'selectDz'", LinearLayout.class);
    target.tvMdd = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvMdd'", TextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.dz, "field 'tvDz'", TextView.class);
    target.ImgPask = Utils.findRequiredViewAsType(source, R.id.img_pask, "field 'ImgPask'", ImageView.class);
    target.ImgCdz = Utils.findRequiredViewAsType(source, R.id.img_cdz, "field 'ImgCdz'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainMapFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.imgLocation = null;
    target.selectDz = null;
    target.tvMdd = null;
    target.tvDz = null;
    target.ImgPask = null;
    target.ImgCdz = null;
  }
}
