/*
 * Base class for the Robolectric tests. The first @Before creates the backend from the data folder
 * and starts it, and every test then points the app's API host at it. Helpers register accounts
 * directly over HTTP, log in through the real login screen, open screens from intents, read texts,
 * and wait for a condition by running the main looper.
 */
package com.bradenix.app.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenix.app.user.model.http.Configurator;
import com.bradenix.app.user.ui.activity.LoginActivity;
import com.bradenix.app.user.utils.CacheUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.Backend;
import cn.hutool.http.HttpUtil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one backend stand-in per test JVM, the app's API host pointed at it after
 * MyApplication.onCreate has set its own, and a wait for replies, which arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;

    @Before
    public void pointAppAtBackend() {
        if (backend == null) {
            backend = new Backend(Paths.get("stubs/backend/data"));
            // Port 0 lets the system choose a free port, which baseUrl then reports.
            backend.start(0);
        }
        // Repeated before every test because Robolectric creates a new application for each test;
        // the trailing slash completes the base URL.
        Configurator.getInstance().withApiHost(backend.baseUrl() + "/");
    }

    /** Opens an account on the backend stand-in with the code that it sends by SMS. */
    protected static void register(String phone, String pwd) {
        // The form request comes first, so lastCode can return the code just sent; the JSON
        // register body then carries that code.
        HttpUtil.post(backend.baseUrl() + "/v1/sms/sendCode", "mobile=" + phone);
        HttpUtil.post(backend.baseUrl() + "/v1.0/customer/register",
                "{\"user\":\"" + phone + "\",\"code\":\"" + backend.lastCode(phone) + "\",\"pwd\":\"" + pwd + "\"}");
    }

    /** Logs in on the login screen as a user would and waits until the app has cached the user and the server's texts. */
    protected static LoginActivity logIn(String phone, String pwd) {
        // Builds a fresh login screen, fills both fields and ticks the agreement before the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.rb_Male)).setChecked(true);
        login.findViewById(R.id.tv_login_user).performClick();
        TextView copyright = login.findViewById(R.id.tv_set_company_version);
        waitFor(() -> CacheUtils.getInstance().getSerializable("save_user") != null && copyright.length() > 0);
        return login;
    }

    /** Starts the screen that an intent of the app names, from that intent. */
    @SuppressWarnings("unchecked")
    protected static Activity open(Intent intent) {
        try {
            // The intent must name an explicit component, whose class name is loaded here.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test instead of returning null.
            throw new IllegalStateException(e);
        }
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second wall-clock limit.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before any idle, so a condition that already holds returns
            // at once; otherwise this fails with "timed out" after 10 s.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs the queued main-looper tasks, then sleeps 10 ms so other threads can
            // post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
