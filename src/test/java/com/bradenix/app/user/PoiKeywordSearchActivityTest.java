/*
 * Covers PoiKeywordSearchActivity: a typed keyword yields place tips for the city shown in dz,
 * choosing one opens ParkingLotActivity with the name as "search" and closes the search, and the
 * backend account keeps a history that reappears on the next visit and can be cleared. history
 * reads that list straight from the test backend's account map.
 */
package com.bradenix.app.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenix.app.user.common.LocationInformation;
import com.bradenix.app.user.ui.activity.ParkingLotActivity;
import com.bradenix.app.user.ui.activity.PoiKeywordSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PoiKeywordSearchActivityTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> history(String phone) {
        // The account stores history as a list of maps, hence the unchecked cast.
        return (List<Map<String, Object>>) backend.account(phone).get("history");
    }


    /** Job 11: tips within the shown city, choosing one opens the parking list and records it; history listed, then cleared after confirmation. */
    @Test
    public void searchesAndKeepsHistory() throws Exception {
        String phone = "13700133101";
        register(phone, "pw1234");
        logIn(phone, "pw1234");
        // searchPlace sets the city label and limits the tips to 西安市.
        LocationInformation.searchPlace = "西安市";
        PoiKeywordSearchActivity search = Robolectric.buildActivity(PoiKeywordSearchActivity.class).setup().get();
        assertEquals("西安市", ((TextView) search.findViewById(R.id.dz)).getText().toString());
        ((EditText) search.findViewById(R.id.et_dz)).setText("停车场");
        RecyclerView list = search.findViewById(R.id.list);
        // Typing the keyword alone triggers the tip lookup; there is no submit step.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("软件新城停车场", text(list.getChildAt(0), R.id.itme_name));
        assertEquals("陕西省西安市碑林区", text(list.getChildAt(3), R.id.itme_address));
        // The fourth tip, 钟楼地下停车场 in 碑林区, is chosen.
        list.getChildAt(3).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ParkingLotActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("钟楼地下停车场", next.getStringExtra("search"));
        assertTrue(search.isFinishing());
        ParkingLotActivity parks = Robolectric.buildActivity(ParkingLotActivity.class, next).setup().get();
        RecyclerView parkList = parks.findViewById(R.id.recycler_view);
        waitFor(() -> parkList.getAdapter() != null);
        // Checked only after the parking list has loaded, by which time the choice is stored on
        // the server.
        assertEquals("钟楼地下停车场", history(phone).get(0).get("name"));

        PoiKeywordSearchActivity again = Robolectric.buildActivity(PoiKeywordSearchActivity.class).setup().get();
        View panel = again.findViewById(R.id.sl_ss);
        RecyclerView rows = again.findViewById(R.id.list);
        // A fresh search screen with no keyword shows the history panel sl_ss with the recorded
        // entry first.
        waitFor(() -> panel.getVisibility() == View.VISIBLE && rows.getChildCount() > 0);
        assertEquals("钟楼地下停车场", text(rows.getChildAt(0), R.id.itme_name));
        assertEquals("陕西省西安市碑林区", text(rows.getChildAt(0), R.id.itme_address));
        // del asks for confirmation; yes clears the server history, hides the panel, empties the
        // adapter, shows a toast and dismisses the dialog.
        again.findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> panel.getVisibility() == View.GONE);
        assertTrue(history(phone).isEmpty());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
