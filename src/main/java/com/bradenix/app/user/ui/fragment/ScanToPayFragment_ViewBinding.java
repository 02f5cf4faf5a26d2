/*
 * Binds ScanToPayFragment's single map view field from the inflated layout and clears it on
 * unbind, which may be called only once.
 */
package com.bradenix.app.user.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bradenix.app.user.R;

public class ScanToPayFragment_ViewBinding implements Unbinder {
  private ScanToPayFragment target;

  public ScanToPayFragment_ViewBinding(ScanToPayFragment target, View source) {
    this.target = target;

    // A missing map_view id or a view of the wrong type throws here.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    ScanToPayFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
