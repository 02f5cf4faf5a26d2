/*
 * Wires six views of ChargingPilesActivity's layout into that activity's fields and clears them
 * again. Construction looks up each id under the given root, which is the window's decor view by
 * default, and writes the typed view into the activity. unbind may run only once and nulls every
 * field the constructor set.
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

public class ChargingPilesActivity_ViewBinding implements Unbinder {
    private ChargingPilesActivity target;

    public ChargingPilesActivity_ViewBinding(ChargingPilesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChargingPilesActivity_ViewBinding(ChargingPilesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view is not of the requested class, so a layout change fails here and not later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
        target.selectDz = Utils.findRequiredViewAsType(source, R.id.et_dz, "field 'selectDz'", TextView.class);
        target.tvMdd = Utils.findRequiredViewAsType(source, R.id.ll_dz, "field 'tvMdd'", LinearLayout.class);
        target.dz = Utils.findRequiredViewAsType(source, R.id.dz, "field 'dz'", TextView.class);
    }

    @Override
    public void unbind() {
        ChargingPilesActivity target = this.target;
        // Because target is nulled before the fields are cleared, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.title = null;
        target.topImg = null;
        target.selectDz = null;
        target.tvMdd = null;
        target.dz = null;
    }
}
