/*
 * Shows a list of cities as grid cells of region names and reports a tapped cell's name to a
 * CityListAdapter.OnCityClickListener. CityListAdapter builds one of these for its hot-city row,
 * passing its own hot list and its listener at that time. This adapter therefore reads that shared
 * list rather than a copy.
 */
package com.bradenix.app.user.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenix.app.user.R;
import com.bradenix.app.user.model.http.bean.City;

import java.util.List;

public class HotCityGridAdapter extends RecyclerView.Adapter<HotCityGridAdapter.HotCityViewHolder>{

    private Context mContext;
    private List<City> mCities;
    private CityListAdapter.OnCityClickListener mOnCityClickListener;

    public HotCityGridAdapter(Context context, List<City> cities, CityListAdapter.OnCityClickListener listener) {
        mContext = context;
        mCities = cities;
        mOnCityClickListener = listener;
    }

    @Override
    public HotCityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HotCityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cp_item_hot_city_gridview,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HotCityViewHolder viewHolder, final int position) {
        // The click reads the name again from the list at tap time, using the position from bind
        // time.
        viewHolder.name.setText(mCities.get(position).getRegionName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is null when none was set on CityListAdapter before the grid was
                // built, and taps are then ignored.
                if (mOnCityClickListener != null) {
                    mOnCityClickListener.onCityClick(mCities.get(position).getRegionName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, so onBindViewHolder never reads a null list.
        return mCities == null ? 0 : mCities.size();
    }

    class HotCityViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        public HotCityViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_hot_city_name);
        }
    }
}
