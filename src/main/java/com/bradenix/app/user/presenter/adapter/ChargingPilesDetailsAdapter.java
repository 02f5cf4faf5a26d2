/*
 * Shows one row per device in the ChargingPiles object's getChargeDeviceInfolist(), each with a
 * status icon and the device name. The whole ChargingPiles object is kept, and the device list is
 * read from it again on every count and every bind. Replacing that list inside the object
 * therefore takes effect on the next notify.
 */
package com.bradenix.app.user.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenix.app.user.R;
import com.bradenix.app.user.model.http.bean.ChargingPiles;

/**
 * @ClassName: ChargingPilesDetailsAdapter
 * @Description: 充电桩详情适配器
 */
public class ChargingPilesDetailsAdapter extends RecyclerView.Adapter<ChargingPilesDetailsAdapter.ViewHolder> {

    private Context context;
    private ChargingPiles chargingPiles;

    public ChargingPilesDetailsAdapter(Context context, ChargingPiles chargingPiles) {
        this.context = context;
        this.chargingPiles = chargingPiles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's; the parent is still
        // passed so layout params apply, without attaching.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.charging_piles_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only a charge state of exactly 1 shows the takeup icon; 0 or any other value falls
        // through to the free icon.
        if(chargingPiles.getChargeDeviceInfolist().get(position).getChargeState() == 1){
            //占用
            holder.imgItemType.setImageResource(R.mipmap.takeup);
        }else{
            //空闲
            holder.imgItemType.setImageResource(R.mipmap.free);
        }
        holder.tvItemCdz.setText(chargingPiles.getChargeDeviceInfolist().get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null device list counts as zero rows, so onBindViewHolder is never reached with a null
        // list.
        return chargingPiles.getChargeDeviceInfolist() == null ? 0: chargingPiles.getChargeDeviceInfolist().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgItemType;
        private TextView tvItemCdz;

        public ViewHolder(@NonNull View view) {
            super(view);

            imgItemType = view.findViewById(R.id.item_img_type);
            tvItemCdz = view.findViewById(R.id.item_tv_cdz);
        }
    }
}
