/*
 * Tests the map home screen and the park screens it leads to, against the test backend and a
 * located position taken from the "amap.location" system property. openMap logs in, opens
 * MainActivity and waits for markers and a location fix; each test then taps markers or the
 * img_pask and img_cdz buttons and reads the started intents, whose "park" extra is a ParkList.
 * fields and navigate read details screens, and badge re-runs the fragment's marker building with
 * a capturing inflater to read one marker's label and background.
 */
package com.bradenix.app.user;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.bradenix.app.user.common.LocationInformation;
import com.bradenix.app.user.model.http.bean.ParkList;
import com.bradenix.app.user.ui.activity.ChargingPilesDetailsActivity;
import com.bradenix.app.user.ui.activity.MainActivity;
import com.bradenix.app.user.ui.activity.ParkingDetailsActivity;
import com.bradenix.app.user.ui.fragment.MainMapFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MapParksTest extends AppTest {

    /**
     * The location property is JVM-wide, so it is cleared after each test.
     */
    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    /** Job 6: nearby parks as markers (nearest first; badge capped at 99, background by chargers), taps open details, img_location recentres. */
    @Test
    public void mapShowsNearbyParksAsMarkers() throws Exception {
        MainActivity main = openMap();
        MapView map = main.findViewById(R.id.map_view);
        List<String> ids = new ArrayList<>();
        // In this setup the MapView's children are the marker views, each described by its park
        // id, in the order the fragment added them.
        for (int i = 0; i < map.getChildCount(); i++) {
            ids.add(map.getChildAt(i).getContentDescription().toString());
        }
        assertEquals(List.of("P1001", "P1003", "P1002", "P1005", "P1004"), ids);
        // The park decides the screen: P1003, which shows 0 in tv_cdz on its details, opens
        // parking details, while P1002 opens charging details.
        map.getChildAt(1).performClick();
        Intent parking = shadowOf(main).getNextStartedActivity();
        assertEquals(ParkingDetailsActivity.class.getName(), parking.getComponent().getClassName());
        assertEquals("P1003", park(parking).getParkId());
        map.getChildAt(2).performClick();
        Intent charging = shadowOf(main).getNextStartedActivity();
        assertEquals(ChargingPilesDetailsActivity.class.getName(), charging.getComponent().getClassName());
        assertEquals("P1002", park(charging).getParkId());
        // The map fragment is the activity's first fragment.
        MainMapFragment fragment = (MainMapFragment) main.getSupportFragmentManager().getFragments().get(0);
        // P1002's badge reads 99, the cap, on the charging background; P1003's reads 12, the value
        // its details show in tv_tcc, on the parking background.
        assertEquals(List.of("99", R.drawable.location_marker_cdz), badge(fragment, map, park(charging)));
        assertEquals(List.of("12", R.drawable.location_marker_tcc), badge(fragment, map, park(parking)));

        // Moves the camera away first so the recentring can be seen.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        main.findViewById(R.id.img_location).performClick();
        // AMap's private target field holds the camera target; reading it by reflection checks
        // that img_location moved back to 34.2268, 108.8856.
        Field target = AMap.class.getDeclaredField("target");
        target.setAccessible(true);
        LatLng camera = (LatLng) target.get(map.getMap());
        assertEquals(34.2268, camera.latitude, 1e-9);
        assertEquals(108.8856, camera.longitude, 1e-9);
    }

    /** Job 7: img_pask lists the parks near the located position, a row opens its details, a far position shows the empty panel. */
    @Test
    public void parkingButtonListsNearbyParks() {
        MainActivity main = openMap();
        main.findViewById(R.id.img_pask).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity lot = open(intent);
        RecyclerView rows = lot.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(List.of("高新软件园停车场", "276m"), texts(rows.getChildAt(0), R.id.tv_name, R.id.tv_jl));
        assertEquals("钟楼地下停车场", texts(rows.getChildAt(1), R.id.tv_name).get(0));
        rows.getChildAt(0).performClick();
        Intent details = shadowOf(lot).getNextStartedActivity();
        assertEquals(ParkingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P1001", park(details).getParkId());

        // Latitude and Longitude of 0.0 in the same intent move the search centre far from every
        // park.
        intent.putExtra("Latitude", 0.0).putExtra("Longitude", 0.0);
        Activity empty = open(intent);
        // With nothing near (0, 0), the isNUll panel shows and the list panel is hidden.
        waitFor(() -> empty.findViewById(R.id.isNUll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.is_not_null).getVisibility());
    }

    /** Job 8: details screens show the park's fields, pay icons and P1001's devices (one in use), and navigate to the park. */
    @Test
    public void detailsShowParkAndNavigate() {
        MainActivity main = openMap();
        MapView map = main.findViewById(R.id.map_view);
        map.getChildAt(0).performClick();
        Activity charging = open(shadowOf(main).getNextStartedActivity());
        RecyclerView grid = charging.findViewById(R.id.rv_cdz);
        // P1001 has three devices; only the first is in use and gets the takeup icon.
        waitFor(() -> grid.getChildCount() == 3);
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Drawable d = ((ImageView) grid.getChildAt(i).findViewById(R.id.item_img_type)).getDrawable();
            icons.add(shadowOf(d).getCreatedFromResId());
        }
        assertEquals(List.of(R.mipmap.takeup, R.mipmap.free, R.mipmap.free), icons);
        // Order follows fields(): name, address, tv_cdz, tv_tcc, tv_zcw, opening time, sfgz,
        // distance, then the number of pay icons.
        assertEquals(List.of("高新软件园停车场", "西安市雁塔区科技二路68号", "3", "45", "200", "00:00-24:00",
                "首小时5元，之后每小时3元", "276m", "2"), fields(charging));
        // Both navigation buttons start a geo: intent with the park's coordinates and its name as
        // the label.
        String geo = "geo:34.229,108.887?q=34.229,108.887(高新软件园停车场)";
        assertEquals(geo, navigate(charging, R.id.daohang));
        assertEquals(geo, navigate(charging, R.id.goDegao));

        map.getChildAt(1).performClick();
        Activity parking = open(shadowOf(main).getNextStartedActivity());
        assertEquals(List.of("钟楼地下停车场", "西安市碑林区东大街1号", "0", "12", "300", "07:00-23:00",
                "每小时6元", "6.7km", "2"), fields(parking));
        geo = "geo:34.26,108.947?q=34.26,108.947(钟楼地下停车场)";
        assertEquals(geo, navigate(parking, R.id.daohang));
        assertEquals(geo, navigate(parking, R.id.goGaode));
        // Each details screen is also opened without a park to check the failure path of both
        // buttons.
        noPark(ParkingDetailsActivity.class, R.id.goGaode);
        noPark(ChargingPilesDetailsActivity.class, R.id.goDegao);
    }

    /** Job 9: img_cdz lists only the parks with chargers, and a row opens its charging details. */
    @Test
    public void chargingButtonListsParksWithChargers() {
        MainActivity main = openMap();
        main.findViewById(R.id.img_cdz).performClick();
        Activity list = open(shadowOf(main).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() > 0);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Scrolling and idling makes the RecyclerView bind that position, since only bound
            // rows have views; a set is used because the order is not checked.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            names.add(texts(rows.findViewHolderForAdapterPosition(i).itemView, R.id.tv_name).get(0));
        }
        assertEquals(Set.of("高新软件园停车场", "大雁塔北广场停车场", "西安北站P3停车场", "曲江池南停车场"), names);
        rows.getChildAt(0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ChargingPilesDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The opened details carry the same park as the tapped row.
        assertEquals(texts(rows.getChildAt(0), R.id.tv_name).get(0), park(details).getName());
    }

    private MainActivity openMap() {
        // Sets the fix the app will read and zeroes the static position, so the wait below ends
        // only after a new fix has been stored.
        System.setProperty("amap.location", "34.2268,108.8856,西安市");
        LocationInformation.searchPlace = null;
        LocationInformation.Latitude = 0;
        LocationInformation.Longitude = 0;
        // The login screen's next started intent opens MainActivity as it would after a real
        // login.
        Intent intent = shadowOf(logIn("13800138000", "abc123")).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup map = main.findViewById(R.id.map_view);
        waitFor(() -> map.getChildCount() > 0 && LocationInformation.Latitude != 0);
        return main;
    }


    private static ParkList park(Intent intent) {
        return (ParkList) intent.getSerializableExtra("park");
    }

    private static List<String> texts(View view, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(((TextView) view.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<String> fields(Activity details) {
        View root = details.getWindow().getDecorView();
        List<String> out = texts(root, R.id.tv_name, R.id.tv_dz, R.id.tv_cdz, R.id.tv_tcc, R.id.tv_zcw, R.id.time,
                R.id.sfgz, R.id.tv_jl);
        // The last entry counts the icons in pay_img.
        out.add(String.valueOf(((ViewGroup) root.findViewById(R.id.pay_img)).getChildCount()));
        return out;
    }

    private static String navigate(Activity details, int button) {
        details.findViewById(button).performClick();
        // The navigation intent is started through the application, so its shadow holds it; the
        // geo URI is its data string.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    /** A details screen opened without a park shows the failure on either navigation tap and opens nothing. */
    private static void noPark(Class<? extends Activity> screen, int button) {
        // An empty extras bundle means there is no "park" extra.
        Activity details = Robolectric.buildActivity(screen, new Intent().putExtras(new Bundle())).setup().get();
        // Drops intents started earlier so the null check sees only taps on this screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        details.findViewById(R.id.daohang).performClick();
        details.findViewById(button).performClick();
        assertEquals("停车场获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static List<Object> badge(MainMapFragment fragment, MapView map, ParkList park) {
        // One-element array written by the factory lambda; if the layout held several TextViews,
        // the last one created would be kept.
        TextView[] badge = new TextView[1];
        Context app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(app).cloneInContext(app);
        // The factory runs for every inflated view; it builds TextViews itself to keep a reference
        // and returns null for the rest so normal inflation proceeds.
        inflater.setFactory((name, c, attrs) -> name.equals("TextView") ? badge[0] = new TextView(c, attrs) : null);
        // The wrapper hands out the capturing inflater for LAYOUT_INFLATER_SERVICE, so the marker
        // layout addMarkersToMap inflates passes through the factory.
        fragment.addMarkersToMap(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return LAYOUT_INFLATER_SERVICE.equals(name) ? inflater : super.getSystemService(name);
            }
        }, map.getMap(), new LatLng(0, 0), park);
        // The badge's parent is the marker root, whose background resource tells a park with
        // chargers from a plain one.
        View marker = (View) badge[0].getParent();
        return List.of(badge[0].getText().toString(), shadowOf(marker.getBackground()).getCreatedFromResId());
    }
}
