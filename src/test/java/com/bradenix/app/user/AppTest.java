package com.bradenix.app.user;

import android.os.Looper;

import com.bradenix.app.user.model.http.Configurator;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.Backend;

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
            backend.start(0);
        }
        Configurator.getInstance().withApiHost(backend.baseUrl() + "/");
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
