/*
 * Follows the launcher intent screen by screen. Each activity is built from the intent that
 * started it and given three seconds of main-looper time, and the next started intent is then
 * followed until none is left. Finally it prints the class name of the last screen and every
 * visible non-empty text on it and in each dialog still showing.
 */
package com.bradenix.app.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see README): runs the app as Android would, from its launcher intent, against the backend
 * stand-in, lets the welcome screen's delay pass and prints the screen that it reaches.
 */
public class AppStart extends AppTest {

    @Test
    public void start() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity activity = null;
        // The loop stops at the first screen that starts nothing within its three seconds.
        while (intent != null) {
            activity = open(intent);
            // Three seconds is more than the two-second welcome delay that AccountFlowTest
            // measures.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        StringBuilder screen = new StringBuilder("screen: " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), screen);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                screen.append("dialog:\n");
                texts(dialog.getWindow().getDecorView(), screen);
            }
        }
        System.out.println(screen);
    }


    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are added depth-first in child order, each indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
