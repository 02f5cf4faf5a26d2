/*
 * Connects the seventeen views of the charging pile details layout to
 * ChargingPilesDetailsActivity's fields and releases them again. The constructor finds each id
 * under a root view, which is the decor view when none is given, and assigns it with its expected
 * type. unbind clears each of those fields and may be called only once.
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

public class ChargingPilesDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private ChargingPilesDetailsActivity target;

    /**
     * Searches the whole window, so the activity's content must already be set when this runs.
     */
    public ChargingPilesDetailsActivity_ViewBinding(ChargingPilesDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChargingPilesDetailsActivity_ViewBinding(ChargingPilesDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing from the layout or
        // the view has another class, so the activity never gets a null or mistyped view here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
        target.rvCdz = Utils.findRequiredViewAsType(source, R.id.rv_cdz, "field 'rvCdz'", RecyclerView.class);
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
        target.goDegao = Utils.findRequiredViewAsType(source, R.id.goDegao, "field 'goDegao'", LinearLayout.class);
        target.payImg = Utils.findRequiredViewAsType(source, R.id.pay_img, "field 'payImg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChargingPilesDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind hits the check above and throws.
        this.target = null;

        // Every field set in the constructor is nulled, so the activity must not touch these views
        // after unbind.
        target.title = null;
        target.topImg = null;
        target.rvCdz = null;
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
        target.goDegao = null;
        target.payImg = null;
    }
}
