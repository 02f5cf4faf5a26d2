/*
 * Checks CityListAdapter after setData: two header rows come before the cities, each initial maps
 * to the list position of its first city, and the grid in row 1 holds the cities whose last
 * constructor argument is 1.
 */
package com.bradenix.app.user;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenix.app.user.model.http.bean.City;
import com.bradenix.app.user.presenter.adapter.CityListAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class CityListAdapterTest extends AppTest {

    /** Rule: setData inserts the two header rows, indexes each initial's first row, -1 for an absent letter, collects hot cities. */
    @Test
    public void letterIndex() {
        CityListAdapter adapter = new CityListAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(new ArrayList<>(Arrays.asList(new City(1, "宝鸡", "baoji", 0), new City(2, "北京", "beijing", 1),
                new City(3, "成都", "chengdu", 1), new City(4, "上海", "shanghai", 0))));
        // Four cities plus the two header rows give 6; positions 2 and 3 are 宝鸡 and 北京 (both B), 4
        // is 成都 and 5 is 上海, and getItem takes these same list positions.
        assertEquals(6, adapter.getCount());
        assertEquals(0, adapter.getLetterPosition("定位"));
        assertEquals(1, adapter.getLetterPosition("热门"));
        assertEquals(2, adapter.getLetterPosition("B"));
        assertEquals(4, adapter.getLetterPosition("C"));
        assertEquals(5, adapter.getLetterPosition("S"));
        assertEquals(-1, adapter.getLetterPosition("A"));
        assertEquals("北京", adapter.getItem(3).getRegionName());
        // Only 北京 and 成都 are built with a final argument of 1, so the hot grid inflated for row 1
        // holds 2 items.
        RecyclerView hot = adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()))
                .findViewById(R.id.gridview_hot_city);
        assertEquals(2, hot.getAdapter().getItemCount());
    }
}
