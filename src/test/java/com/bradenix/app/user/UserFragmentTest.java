/*
 * Walks a freshly registered account through the user tab of MainActivity, waiting for
 * save_pos_version to be cached before the activity is built. It checks the profile, the level
 * icon loaded through Glide, and the two service groups. An open service starts AgentWebActivity
 * at once, while an unauthorised one first shows a disclaimer whose accept is recorded on the
 * server. The test then checks the sign-in and member pages, and finally pauses, resumes and
 * recreates the activity to check that the user tab stays the only visible fragment and its
 * buttons still work.
 */
package com.bradenix.app.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenix.app.user.ui.activity.AgentWebActivity;
import com.bradenix.app.user.ui.activity.MainActivity;
import com.bradenix.app.user.ui.fragment.MainMapFragment;
import com.bradenix.app.user.ui.fragment.UserFragment;
import com.bradenix.app.user.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserFragmentTest extends AppTest {


    /** Job 13: profile and level icon, service groups, open and authorised services, sign-in and member pages. */
    @Test
    public void showsUserTab() throws Exception {
        String phone = "13700133102";
        register(phone, "pw1234");
        // The login screen's next started activity is the intent for MainActivity, reused below so
        // the main screen starts as it would after login.
        Intent intent = shadowOf(logIn(phone, "pw1234")).getNextStartedActivity();
        waitFor(() -> CacheUtils.getInstance().getSerializable("save_pos_version") != null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        RecyclerView groups = main.findViewById(R.id.lv_grzx);
        View icon = main.findViewById(R.id.huiyuan);
        // Waits for both group rows to be bound and for Glide to have set its target tag on the
        // icon; that tag's text holds the requested URL.
        waitFor(() -> groups.getChildCount() == 2 && icon.getTag(R.id.glide_custom_view_target_tag) != null);
        assertTrue(icon.getTag(R.id.glide_custom_view_target_tag).toString().contains(backend.baseUrl() + "/img/level1.png"));
        assertEquals("用户3102", text(root, R.id.name));
        assertEquals(phone, text(root, R.id.phone));
        assertEquals("常用服务", text(groups.getChildAt(0), R.id.server_name));
        assertEquals("更多服务", text(groups.getChildAt(1), R.id.server_name));
        RecyclerView services = groups.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals("停车缴费", text(services.getChildAt(0), R.id.tv_item_name));
        assertEquals("月卡办理", text(services.getChildAt(1), R.id.tv_item_name));

        services.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("停车缴费", open.getStringExtra("name"));
        assertEquals(backend.baseUrl() + "/service/s101.html", open.getStringExtra("url"));

        shadowOf(main).clearNextStartedActivities();
        services.getChildAt(1).performClick();
        // 月卡办理 opens nothing at first: its disclaimer must be accepted before the page starts.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("免责声明", text(dialog.getWindow().getDecorView(), R.id.title_tv));
        // The disclaimer offers no refusal, as the no button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.no).getVisibility());
        dialog.findViewById(R.id.yes).performClick();
        // Accepting stores s102 in the account's authorised list on the server; only then does the
        // page open.
        waitFor(() -> ((List<?>) backend.account(phone).get("authorised")).contains("s102"));
        assertEquals("月卡办理", shadowOf(main).getNextStartedActivity().getStringExtra("name"));

        main.findViewById(R.id.sign_in).performClick();
        Intent signIn = shadowOf(main).getNextStartedActivity();
        // Sign-in and member URLs come from string resources, not from the backend.
        assertEquals(main.getString(R.string.user_sign_in), signIn.getStringExtra("url"));
        assertEquals("签到", signIn.getStringExtra("name"));
        icon.performClick();
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.user_vip), vip.getStringExtra("url"));
        AgentWebActivity page = Robolectric.buildActivity(AgentWebActivity.class, vip).setup().get();
        assertEquals("我的会员", text(page.getWindow().getDecorView(), R.id.title));

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> added = main.getSupportFragmentManager().getFragments();
        // After pause and resume, each tab fragment exists exactly once, so resuming adds no
        // duplicates.
        assertEquals(1, added.stream().filter(f -> f instanceof MainMapFragment).count());
        assertEquals(1, added.stream().filter(f -> f instanceof UserFragment).count());
        for (Fragment f : added) {
            // Only the user tab's fragment is visible; the map fragment stays added but hidden.
            assertEquals(f instanceof UserFragment, f.isVisible());
        }
        assertTrue(((RadioButton) main.findViewById(R.id.rb_user)).isChecked());
        ((UserFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_view)).getMembersInfo(null);

        // recreate() builds a new activity instance; sign-in must still start its page there.
        MainActivity again = controller.recreate().get();
        again.findViewById(R.id.sign_in).performClick();
        assertEquals("签到", shadowOf(again).getNextStartedActivity().getStringExtra("name"));
    }
}
