package com.alrevik.chho.ui.medcard;

import static org.junit.Assert.assertNotNull;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.main.MainActivity;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.launcher.Host;

/** Steps the card, pay and health-record job tests share: the Me and home rows, rows of lists, dialogs. */
public final class CardPayTesting {

    private CardPayTesting() {
    }

    /** Taps a row of the Me tab and opens the screen it starts. */
    public static <T extends Activity> T meRow(MainActivity main, int row) {
        main.findViewById(R.id.lin_bottom_mine).performClick();
        Host.settle(100);
        main.findViewById(row).performClick();
        return follow();
    }

    /** Taps a row of the home tab and opens the screen it starts. */
    public static <T extends Activity> T homeRow(MainActivity main, int row) {
        main.findViewById(R.id.lin_bottom_home).performClick();
        Host.settle(100);
        main.findViewById(row).performClick();
        return follow();
    }

    /** Waits until the list holds at least that many rows (a footer counts). */
    public static RecyclerView list(Activity screen, int id, int rows) {
        RecyclerView rv = screen.findViewById(id);
        waitFor(rows + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= rows);
        return rv;
    }

    /** The view of one row, scrolled into sight. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with the text. */
    public static void waitForToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a dialog that shows the text. */
    public static Dialog waitForDialog(String text) {
        waitFor("a dialog with " + text, () -> Host.dialog() != null && Host.withText(Host.dialog().getWindow().getDecorView(), text) != null);
        return Host.dialog();
    }

    /** Taps the button of the showing dialog that carries the text. */
    public static void tapInDialog(String text) {
        Dialog d = Host.dialog();
        assertNotNull("no dialog", d);
        View button = Host.withText(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", button);
        button.performClick();
        Host.settle(50);
    }

    /** Brings a screen to the front again, as when the one above it closes. */
    public static void returnTo(Activity screen) {
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        Host.settle(50);
    }

    /** Taps the row of a list in the showing dialog that carries the text. */
    public static void tapRowInDialog(String text) {
        Dialog d = Host.dialog();
        assertNotNull("no dialog", d);
        View v = Host.withText(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        Host.settle(50);
    }

    /** Lets the clock run on, as the phone's does (countdowns, delayed screens). */
    public static void passTime(Duration time) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
