package com.alrevik.chho.ui.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alrevik.chho.testing.JobTest;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/** Base of the account, Me-tab and settings job tests: taps as a person makes them. */
public abstract class AccountJobBase extends JobTest {

    /**
     * A person's tap. Taps come frames apart, so ButterKnife's debouncing (a tap in the same frame
     * as the last one is dropped until the main looper runs) is let go first, also when the last
     * tap was posted to a view that has gone since.
     */
    protected static void click(View view) {
        letTapsThrough();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seed user logs in on the login screen. */
    protected static void logIn() {
        letTapsThrough();
        login();
    }

    private static void letTapsThrough() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
