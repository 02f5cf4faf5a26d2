/*
 * Shows city search results as a ListView of region names. changeData swaps in new results and
 * refreshes, and getView reuses rows through a tagged holder.
 */
package com.bradenix.app.user.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradenix.app.user.R;
import com.bradenix.app.user.model.http.bean.City;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {

    private List<City> mCities;
    private Context mContext;

    public ResultListAdapter(Context context, List<City> cities) {
        mCities = cities;
        mContext = context;
    }

    public void changeData(List<City> cities) {
        // With no list yet, the new one is adopted as is. Otherwise the existing list object is
        // cleared and refilled, so the list given to the constructor changes in place and anyone
        // else holding it sees the new results.
        if(mCities == null) {
            mCities = cities;
        } else {
            mCities.clear();
            mCities.addAll(cities);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means no rows, so getView is never called while mCities is null.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int i) {
        return mCities == null ? null : mCities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        // A null convertView means a fresh row that is inflated and tagged with its holder;
        // otherwise the tag gives back the views found earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder)convertView.getTag();
        }
        holder.name.setText(mCities.get(position).getRegionName());
        return convertView;
    }


    public static class ResultViewHolder {
        TextView name;
    }
}
