/*
 * Drives CityPickerActivity against the test backend: the picker loads cities from
 * /v1.0/config/region, shows a locate row and a hot grid above the pinyin-ordered city rows, jumps
 * with the side letter bar, and hands the chosen name back as the "aaa" result extra. The locate
 * step reads the "amap.location" system property, so tests set or clear it and clearPosition runs
 * after each one. The second test swaps the region handler to check a failed reply and a reply
 * that arrives after the picker is destroyed.
 */
package com.bradenix.app.user;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenix.app.user.ui.activity.CityPickerActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CityPickerActivityTest extends AppTest {

    /**
     * The property is JVM-wide, so a position set here would otherwise reach later tests that
     * expect locating to fail.
     */
    @After
    public void clearPosition() {
        System.clearProperty("amap.location");
    }

    /**
     * Idling the main looper first delivers pending location and network callbacks, and a null
     * convertView makes the adapter build a fresh row from its current data.
     */
    private static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getAdapter().getView(position, null, list);
    }


    /**
     * The bar is split into 29 equal slots and the touch lands mid-slot; with a 290 px bar, index
     * 8 gives y = 8.5 * 290 / 29 = 85.
     */
    private static void touch(View bar, int action, int letterIndex) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, (letterIndex + 0.5f) * bar.getHeight() / 29, 0));
    }

    /** Job 10: located city or failure and relocation, deduplicated pinyin-sorted cities, hot grid, letter bar, chosen city returned. */
    @Test
    public void picksCity() {
        System.clearProperty("amap.location");
        CityPickerActivity a = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview_all_city);
        waitFor(() -> list.getCount() > 2);
        assertEquals("定位失败", text(row(list, 0), R.id.tv_located_city));
        System.setProperty("amap.location", "34.2268,108.8856,西安市");
        row(list, 0).findViewById(R.id.layout_locate).performClick();
        // Built without idling, so the location result is still queued and the row shows the
        // in-progress text; row() then idles and the same position shows 西安, without the trailing
        // 市 of the property value.
        assertEquals("正在定位…", text(list.getAdapter().getView(0, null, list), R.id.tv_located_city));
        View located = row(list, 0);
        assertEquals("西安", text(located, R.id.tv_located_city));

        List<String> names = new ArrayList<>();
        StringBuilder letters = new StringBuilder();
        for (int i = 2; i < list.getCount(); i++) {
            View city = row(list, i);
            names.add(text(city, R.id.tv_item_city_listview_name));
            TextView letter = city.findViewById(R.id.tv_item_city_listview_letter);
            // An initial is visible only on the first row of its group, so 长沙, 成都 and 重庆 give
            // "C--", with "-" marking each hidden letter.
            letters.append(letter.getVisibility() == View.VISIBLE ? letter.getText() : "-");
        }
        assertEquals(Arrays.asList("宝鸡市", "北京市", "长沙市", "成都市", "重庆市", "广州市", "杭州市", "济南市", "兰州市",
                "南京市", "上海市", "深圳市", "天津市", "武汉市", "西安市", "咸阳市", "郑州市"), names);
        assertEquals("B-C--GHJLNS-TWX-Z", letters.toString());
        RecyclerView hot = list.getChildAt(1).findViewById(R.id.gridview_hot_city);
        names.clear();
        for (int i = 0; i < hot.getChildCount(); i++) {
            names.add(((TextView) hot.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("北京市", "成都市", "广州市", "上海市", "深圳市", "西安市"), names);

        View bar = a.findViewById(R.id.side_letter_bar);
        TextView overlay = a.findViewById(R.id.tv_letter_overlay);
        // Slot 8 selects G, whose first row is 广州 at position 7, after the headers at 0 and 1 and
        // the five B and C cities at 2 to 6.
        touch(bar, MotionEvent.ACTION_DOWN, 8);
        assertEquals(7, list.getSelectedItemPosition());
        assertEquals("G", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        touch(bar, MotionEvent.ACTION_UP, 8);
        assertEquals(View.GONE, overlay.getVisibility());

        // Row 3 is 北京市; the click sets RESULT_OK and finishes, yet later clicks on the kept locate
        // row and the hot grid still overwrite the result extra.
        row(list, 3).findViewById(R.id.tv_item_city_listview_name).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("北京市", shadowOf(a).getResultIntent().getStringExtra("aaa"));
        assertTrue(a.isFinishing());
        located.findViewById(R.id.layout_locate).performClick();
        assertEquals("西安", shadowOf(a).getResultIntent().getStringExtra("aaa"));
        hot.getChildAt(1).performClick();
        assertEquals("成都市", shadowOf(a).getResultIntent().getStringExtra("aaa"));
    }

    /** A failed region reply ends the loading with the server's message; a reply to a closed picker is dropped. */
    @Test
    public void regionFailsOrComesLate() throws Exception {
        String region = "/v1.0/config/region";
        HttpServer server = backend.server();
        server.removeContext(region);
        try {
            // The replacement answers HTTP 200 with code 500 inside the JSON, so the failure is
            // read from the body and its msg becomes the toast, while the loading dialog must
            // still be dismissed.
            server.createContext(region, ex -> {
                byte[] body = "{\"code\":500,\"msg\":\"城市加载失败\"}".getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            Robolectric.buildActivity(CityPickerActivity.class).setup();
            waitFor(() -> "城市加载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // arrived marks the request reaching the server, release lets it answer, and answered
            // fires once the handler is done, so the picker can be destroyed while its request is
            // in flight.
            CountDownLatch arrived = new CountDownLatch(1), release = new CountDownLatch(1), answered = new CountDownLatch(1);
            server.removeContext(region);
            server.createContext(region, ex -> {
                arrived.countDown();
                try {
                    release.await();
                    backend.handler(region).handle(ex);
                } catch (Exception e) {
                    ex.close();
                } finally {
                    // Counted in finally so the wait below ends even when the delegated handler
                    // throws.
                    answered.countDown();
                }
            });
            ActivityController<CityPickerActivity> picker = Robolectric.buildActivity(CityPickerActivity.class).setup();
            ListView list = picker.get().findViewById(R.id.listview_all_city);
            int rows = list.getAdapter().getCount();
            assertTrue(arrived.await(10, TimeUnit.SECONDS));
            picker.pause().stop().destroy();
            release.countDown();
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            // The sleep gives the client time to post its callback and idling runs it; an
            // unchanged row count shows the late reply was dropped.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(rows, list.getAdapter().getCount());
        } finally {
            // Puts the standard region handler back for the other tests, even when an assertion
            // failed.
            server.removeContext(region);
            server.createContext(region, backend.handler(region));
        }
    }
}
