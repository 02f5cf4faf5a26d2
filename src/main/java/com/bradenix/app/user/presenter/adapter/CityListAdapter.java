/*
 * Backs a city picker ListView with three kinds of rows: a location row at position 0, a hot-city
 * grid at position 1, and one row per city from position 2 on. setData must run before the list
 * draws. It creates the inflater and inserts two placeholder City objects at the front so
 * positions line up with those row kinds. It also builds the first-letter index read by
 * getLetterPosition and collects cities whose getHot() is 1 for the grid. updateLocateState
 * changes what row 0 shows, and clicks from all three row kinds go to one OnCityClickListener.
 */
package com.bradenix.app.user.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenix.app.user.R;
import com.bradenix.app.user.model.http.bean.City;
import com.bradenix.app.user.model.http.bean.LocateState;
import com.bradenix.app.user.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_COUNT = 3;

    private List<City> mCities;
    private Context mContext;
    // 定位状态：111 正在定位，666 定位失败，888 定位成功，999 待定位
    private int locateState = LocateState.LOCATING;
    /**
     * Created in setData, so getView depends on setData having run first.
     */
    private LayoutInflater inflater;
    private String locatedCity;
    private HashMap<String, Integer> letterIndexes;// 字母表索引
    private String[] sections;// 存放存在的汉语拼音首字母
    private OnCityClickListener mOnCityClickListener;
    /**
     * Cleared and refilled in setData and passed by reference to each HotCityGridAdapter the hot
     * row builds, so the grid reads this same list rather than a copy.
     */
    private List<City> mHotData = new ArrayList<>();

    public CityListAdapter(Context context){
        this.mContext= context;
    }


    public void setData(List<City> cities){
        mCities = cities;
        inflater = LayoutInflater.from(mContext);
        if (mCities == null){
            mCities = new ArrayList<>();
        }
         // These two placeholders take positions 0 and 1, matching getItemViewType's locate and
         // hot rows. Because mCities is the caller's list object, the insertion changes that list
         // too.
         City city = new City(-1,"","0");
         mCities.add(0, city);
        city = new City(-1,"","1");
        mCities.add(1, city);
        int size = mCities.size();
        letterIndexes = new HashMap<>();
        // One slot per position; only positions where a new first letter starts get a value, and
        // the rest stay null.
        sections = new String[size];
        mHotData.clear();
        for(int index = 0; index < size; index++) {
            // 当前汉语拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(mCities.get(index).getPinyin());
            // 上个汉语拼音首字母，如果不存在为“”
            String previousLetter = index >=1 ? PinyinUtils.getFirstLetter(mCities.get(index - 1).getPinyin()) : "";
            // A letter is recorded at the first position where it differs from the row above.
            // Example: if position 1 gives some other letter, positions 2 and 3 give "A" and
            // position 4 gives "B", letterIndexes gets A→2 and B→4. If a letter appears again
            // after a different one, put overwrites it with the later position.
            if(!TextUtils.equals(currentLetter, previousLetter)) {

                letterIndexes.put(currentLetter, index);
                sections[index] = currentLetter;
            }

           // Hot cities go into mHotData in the same order they have in mCities.
           if( mCities.get(index).getHot() == 1){
               mHotData.add(mCities.get(index));
           }
        }

        notifyDataSetChanged();
    }


    /**
     * Row 0 reads both fields when it is drawn, so the refresh is what makes the new state and
     * city name visible.
     */
    public void updateLocateState(int state, String city) {
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }



    /**
     * Returns the position of the first row for that letter, or -1 when no row starts with it.
     * letterIndexes only exists after setData, so setData must be called first.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }


    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Positions 0 and 1 are their own types and every later position is type 2, giving the three
     * types VIEW_TYPE_COUNT declares. ListView only hands getView a convertView of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        if(position >= 2) {
            return 2;
        } else {
            return position;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CityViewHolder holder;
        int type = getItemViewType(position);
        switch (type) {
            case 0: // 定位
                // Rows 0 and 1 ignore convertView and are inflated on every call, so they always
                // reflect the current locate state, hot list and listener.
                convertView = inflater.inflate(R.layout.cp_view_locate_city, parent, false);
                ViewGroup layoutLocate = convertView.findViewById(R.id.layout_locate);
                TextView tvLocateCity = convertView.findViewById(R.id.tv_located_city);
                switch (locateState) {
                    case LocateState.LOCATING:
                        tvLocateCity.setText("正在定位…");
                        break;
                    case LocateState.FAILED:
                        tvLocateCity.setText("定位失败");
                        break;
                    case LocateState.SUCCESS:
                        tvLocateCity.setText(locatedCity);
                        break;
                    case LocateState.INIT:
                        tvLocateCity.setText("定位");
                        break;
                }
                // Only FAILED and SUCCESS react to a tap; taps while LOCATING or INIT do nothing.
                layoutLocate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(locateState == LocateState.FAILED) {
                            if(mOnCityClickListener != null) {
                                mOnCityClickListener.onLocateClick();
                            }
                        } else if(locateState == LocateState.SUCCESS) {
                            if(mOnCityClickListener != null) {
                                mOnCityClickListener.onCityClick(locatedCity);
                            }
                        }
                    }
                });
                break;
            case 1: // 热门城市

                convertView = inflater.inflate(R.layout.cp_view_hot_city, parent, false);
                RecyclerView gridView = convertView.findViewById(R.id.gridview_hot_city);
                gridView.setLayoutManager(new GridLayoutManager(mContext, 6));
                // The grid receives the listener set at this moment. A listener set later reaches
                // it only after this row is drawn again, for example after notifyDataSetChanged.
                gridView.setAdapter(new HotCityGridAdapter(mContext, mHotData, mOnCityClickListener));
                break;
            case 2: // 所有城市
                final String city;
                // Only type 2 rows are recycled; the tag holds the found views so reuse skips
                // findViewById.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letter = convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }
                if(position >= 1) {
                    city = mCities.get(position).getRegionName();
                    holder.name.setText(city);

                    /* 城市名左侧字母 */
                    // 当前汉语拼音首字母
                    String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getPinyin());
                    // 上个汉语拼音首字母，如果不存在为“”
                    String previousLetter = position >=1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getPinyin()) : "";
                    // Uses the same rule as setData, so a letter header shows at exactly the
                    // positions recorded in letterIndexes. The else branch hides headers left over
                    // on reused views.
                    if(!TextUtils.equals(currentLetter, previousLetter)) {
                        holder.letter.setVisibility(View.VISIBLE);
                        holder.letter.setText(currentLetter);
                    } else {
                        holder.letter.setVisibility(View.GONE);
                    }
                    // city is final so this listener captures the name of this row.
                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(mOnCityClickListener != null) {
                                mOnCityClickListener.onCityClick(city);
                            }
                        }
                    });
                }
                break;
        }

        return convertView;
    }

    public void setOnCityClickListener(OnCityClickListener lis) {
        mOnCityClickListener = lis;
    }

    public interface OnCityClickListener {
        void onCityClick(String cityName);
        void onLocateClick();
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

}
