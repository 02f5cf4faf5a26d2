/*
 * Checks the app's failure paths: MyCrashHandler writes a crash report under Config.CRASH_FILE and
 * still hands the throwable to the handler that was the default before init, and login errors from
 * the test backend surface as toasts. loginToast swaps the login route's HTTP handler, drives one
 * login and restores the standard handler afterwards.
 */
package com.bradenix.app.user;

import android.os.Build;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bradenix.app.user.app.MyCrashHandler;
import com.bradenix.app.user.common.Config;
import com.bradenix.app.user.ui.activity.LoginActivity;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class FailureTest extends AppTest {
    private static final String LOGIN = "/v1.0/customer/login";

    /** Job 17: a crash is written to Config.CRASH_FILE with the device header and passed on. */
    @Test
    public void crashIsLoggedAndPassedOn() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passed = new ArrayList<>();
        // One-element array so the lambda can store the file contents it reads.
        String[] log = {""};
        // Installed before init; it reads the crash file at the moment it is called, so a
        // non-empty log shows the report is on disk before the crash is passed on.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            passed.add(e);
            log[0] = crashLog();
        });
        try {
            MyCrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            IllegalStateException crash = new IllegalStateException("crash-t5");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(1, passed.size());
            assertSame(crash, passed.get(0));
            // The report starts with the Android release, model and app version lines, then the
            // exception's toString and its stack.
            assertTrue(log[0].startsWith("Android版本号 :" + Build.VERSION.RELEASE + "\n手机型号 :" + Build.MODEL
                    + "\n应用版本号 :" + BuildConfig.VERSION_NAME + "\njava.lang.IllegalStateException: crash-t5\n"));
        } finally {
            // Restores the JVM-wide handler so later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** The crash file that holds a frame of this test, as it is on disk now ("" if none). */
    private static String crashLog() {
        // listFiles gives null when the directory is missing, treated as no files; only a report
        // holding a frame of this test class is returned, since other reports may share the
        // directory.
        File[] files = new File(Config.CRASH_FILE).listFiles();
        for (File f : files == null ? new File[0] : files) {
            try {
                String log = new String(Files.readAllBytes(f.toPath()), "UTF-8");
                if (log.contains("at " + FailureTest.class.getName())) {
                    return log;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return "";
    }

    /** Job 18: an unreachable server, HTTP 500 and 404 show Error's message on the login screen. */
    @Test
    public void networkFailuresShowErrorMessage() {
        // Closing the exchange without a response makes the call fail at the connection level.
        assertEquals("未知错误", loginToast(ex -> ex.close()));
        assertEquals("服务器发生错误", loginToast(ex -> {
            // A length of -1 sends the 500 status with no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }));
        // null leaves the route with no handler, so the server itself answers 404.
        assertEquals("请求地址不存在", loginToast(null));
    }

    private static String loginToast(HttpHandler replacement) {
        HttpServer server = backend.server();
        server.removeContext(LOGIN);
        if (replacement != null) {
            server.createContext(LOGIN, replacement);
        }
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
            ((EditText) login.findViewById(R.id.login_pwd)).setText("abc123");
            ((CheckBox) login.findViewById(R.id.rb_Male)).setChecked(true);
            // Cleared so the wait sees only the toast from this login.
            ShadowToast.reset();
            login.findViewById(R.id.tv_login_user).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            return ShadowToast.getTextOfLatestToast();
        } finally {
            // removeContext throws for a path that has no context, so it is only called when a
            // replacement was installed.
            if (replacement != null) {
                server.removeContext(LOGIN);
            }
            server.createContext(LOGIN, backend.handler(LOGIN));
        }
    }
}
