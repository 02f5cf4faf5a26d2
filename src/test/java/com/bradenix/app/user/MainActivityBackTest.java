/*
 * Checks MainActivity's double-back exit: the first back press is consumed with a toast hint and
 * the activity stays, a second press right after finishes it.
 */
package com.bradenix.app.user;

import android.view.KeyEvent;

import com.bradenix.app.user.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityBackTest extends AppTest {

    /** Job 19: one back shows the exit hint and stays, a second within two seconds leaves. */
    @Test
    public void backTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Sent immediately, so it falls inside the two-second window; its return value is not
        // checked.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
