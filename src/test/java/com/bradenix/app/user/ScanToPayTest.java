/*
 * Drives scan-to-pay through Robolectric. scan() puts a code into the yxing.scan system property,
 * clicks the scan tab, builds the scanner from the captured request, and hands its result back to
 * MainActivity. The test then checks four things in turn: a park code opens the web pay page under
 * the backend's base URL; an unknown code only shows the server's toast; the torch label flips on
 * each tap; and ScanToPayFragment re-created by the fragment factory still builds its map. The
 * property is JVM-wide, so it is cleared mid-test and again after the test.
 */
package com.bradenix.app.user;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bradenix.app.user.ui.activity.AgentWebActivity;
import com.bradenix.app.user.ui.activity.MainActivity;
import com.bradenix.app.user.ui.activity.MyScanCodeActivity;
import com.bradenix.app.user.ui.fragment.ScanToPayFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ScanToPayTest extends AppTest {

    @After
    public void clearScan() {
        // scan() sets this property before each scan, and it outlives the test, so clearing it
        // keeps a code from reaching later tests.
        System.clearProperty("yxing.scan");
    }

    /** Job 12: a park code opens its pay page in the web screen, an unknown code shows the server's message, the torch label toggles. */
    @Test
    public void scanToPay() {
        logIn("13800138000", "abc123");
        // Camera access is granted before MainActivity starts, so scanning runs with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        scan(main, "PK-P1001-IN");
        Intent[] next = new Intent[1];
        // The web screen is started only after the code lookup, so the test polls; the one-slot
        // array lets the lambda keep the intent it found.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(AgentWebActivity.class.getName(), next[0].getComponent().getClassName());
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, next[0]).setup().get();
        assertEquals("扫码结果", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // The pay page comes from the code's middle part: PK-P1001-IN leads to /pay/P1001.html on
        // the backend.
        assertEquals(backend.baseUrl() + "/pay/P1001.html", shadowOf(JsBridgeTest.webView(web)).getLastLoadedUrl());

        scan(main, "PK-NONE");
        waitFor(() -> "无效的二维码".equals(ShadowToast.getTextOfLatestToast()));
        // scan() cleared the earlier intents, so null here means the failed lookup started no new
        // screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Cleared so the scanner built below starts without a preset code.
        System.clearProperty("yxing.scan");
        MyScanCodeActivity scanner = Robolectric.buildActivity(MyScanCodeActivity.class).setup().get();
        TextView label = scanner.findViewById(R.id.tv_open);
        scanner.findViewById(R.id.ll_opens).performClick();
        assertEquals("轻触关灯", label.getText().toString());
        scanner.findViewById(R.id.ll_opens).performClick();
        assertEquals("轻触开灯", label.getText().toString());

        FragmentManager fragments = main.getSupportFragmentManager();
        // Instantiating through the fragment factory with no arguments is how a fragment is
        // rebuilt on restore; the map view must still be created that way.
        Fragment restored = fragments.getFragmentFactory().instantiate(main.getClassLoader(), ScanToPayFragment.class.getName());
        fragments.beginTransaction().add(R.id.fragment_view, restored).commitNow();
        assertNotNull(restored.getView().findViewById(R.id.map_view));
    }

    private static void scan(MainActivity main, String code) {
        System.setProperty("yxing.scan", code);
        main.findViewById(R.id.rb_zxing).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // MainActivity must start the scanner for a result with request code 1.
        assertEquals(1, request.requestCode);
        assertEquals(MyScanCodeActivity.class.getName(), request.intent.getComponent().getClassName());
        MyScanCodeActivity scanner = Robolectric.buildActivity(MyScanCodeActivity.class, request.intent).setup().get();
        // Lets the scanner's posted work run so its result code and intent are set before they are
        // read.
        shadowOf(getMainLooper()).idle();
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Drops the scanner request so callers' getNextStartedActivity sees only what the result
        // handling started.
        shadowOf(main).clearNextStartedActivities();
    }
}
