package com.alrevik.chho.ui.inq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.launcher.Host;

/** What a person does on the consultation screens: read texts, tap what shows a text. */
final class InqTesting {

    private InqTesting() {
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static boolean shows(View root, String text) {
        return Host.texts(root).contains(text);
    }

    static boolean shows(Activity a, String text) {
        return shows(root(a), text);
    }

    /** Taps the row or button that shows the text: the nearest view up from it that handles taps. */
    static void tap(View root, String text) {
        tappable(root, text).performClick();
        Host.settle(50);
    }

    /** The row or button that shows the text: the nearest view up from it that handles taps. */
    static View tappable(View root, String text) {
        View v = Host.withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    static void tap(Activity a, String text) {
        tap(root(a), text);
    }

    /** Taps a view by its id (ButterKnife's handlers take one tap per frame, so the frame passes). */
    static void tap(Activity a, int id) {
        tap(root(a), id);
    }

    static void tap(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        Host.settle(50);
    }

    /**
     * The next started activity of the class, skipping others started before it (such as the main
     * screen under a push); with no class, the next one started without a class (an action).
     */
    static Intent started(Class<? extends Activity> screen) {
        while (true) {
            Intent i = Host.nextStarted();
            if (screen == null ? i.getComponent() == null
                    : i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
    }

    /** Hands what a screen opened for a result gave back to the screen that opened it. */
    static void returnTo(Activity opener, Intent request, Activity opened) {
        Host.waitFor("the screen to close", opened::isFinishing);
        shadowOf(opener).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        Host.settle(100);
    }

    /** The payment provider's notice to the API server that the order is paid. */
    static void paid(String baseUrl, String orderId) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "/ftapi/comm/p/pay/notify").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("out_trade_no=" + orderId + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
            c.getInputStream().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView();
    }
}
