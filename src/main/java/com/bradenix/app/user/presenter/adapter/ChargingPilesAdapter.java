/*
 * Binds a list of ParkList records to rows of the parking_item layout and opens
 * ChargingPilesDetailsActivity for the tapped record. The list and context come in through the
 * constructor and are held by reference, so the owner must call the RecyclerView notify methods
 * after changing the list. Each bind fills every text view from the record at that position and
 * installs a fresh click listener. That listener passes the record to the detail screen as a
 * Serializable extra under the key "park".
 */
package com.bradenix.app.user.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenix.app.user.R;
import com.bradenix.app.user.model.http.bean.ParkList;
import com.bradenix.app.user.ui.activity.ChargingPilesDetailsActivity;

import java.util.List;

public class ChargingPilesAdapter extends RecyclerView.Adapter<ChargingPilesAdapter.ViewHolder> {

    /**
     * Held by reference and never null-checked; getItemCount calls size() on it, so it must be
     * non-null.
     */
    List<ParkList> list;
    Context context;

    public ChargingPilesAdapter(List<ParkList> list, Context context){
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies the RecyclerView's layout
        // params to the row but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.parking_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // tj is shown only when isRecommended() is true. Both branches are needed because a
        // reused holder may still show the state of an earlier row.
        if (list.get(i).isRecommended()){
            viewHolder.tj.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tj.setVisibility(View.GONE);
        }
        viewHolder.name.setText(list.get(i).getName());
        viewHolder.parkType.setText(list.get(i).getTypeStr());
        viewHolder.dz.setText(list.get(i).getAddress());
        viewHolder.jl.setText(list.get(i).getDistance());
        // Concatenating with "" hands setText a String, so the CharSequence overload is used and
        // not the int overload that would read a number as a resource id.
        viewHolder.cdz.setText(list.get(i).getTotalCharge()+"");
        viewHolder.tcc.setText(list.get(i).getEmptySeat()+"");
        viewHolder.zcw.setText(list.get(i).getTotalSeat()+"");

        // A new listener replaces the old one on each bind, so a reused holder always opens the
        // record it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The record is looked up at tap time with the position captured at bind time, so
                // it comes from the list's contents when the tap happens.
                ParkList parkList = list.get(i);
                Intent intent = new Intent(context, ChargingPilesDetailsActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable only accepts ParkList because it is Serializable; the record
                // travels in the intent's extras under the key "park".
                bundle.putSerializable("park",  parkList);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView name,dz,jl,cdz,tcc,zcw,tj,parkType;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            dz = itemView.findViewById(R.id.tv_dz);
            jl = itemView.findViewById(R.id.tv_jl);
            cdz = itemView.findViewById(R.id.tv_cdz);
            tcc = itemView.findViewById(R.id.tv_tcc);
            zcw = itemView.findViewById(R.id.tv_zcw);
            tj = itemView.findViewById(R.id.tv_tj);
            parkType =  itemView.findViewById(R.id.parkType);
        }
    }
}
