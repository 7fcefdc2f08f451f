package com.alrevik.chho.ui.web;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.WebView;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.launcher.Host;

/** What a page does to the app: it calls the JS bridge, on the WebView's own bridge thread. */
public final class WebPages {

    private WebPages() {
    }

    /** The object the screen registered for the page under the name. */
    @SuppressWarnings("unchecked")
    public static <T> T bridge(WebView view, String name) {
        return (T) shadowOf(view).getJavascriptInterface(name);
    }

    /**
     * Calls into the app as a page's script does: on the WebView's bridge thread (a thread with a
     * looper), then lets the app act on it.
     */
    public static <T> T js(Callable<T> call) {
        Object[] result = new Object[1];
        Throwable[] failure = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        HandlerThread bridgeThread = new HandlerThread("JavaBridge");
        bridgeThread.start();
        new Handler(bridgeThread.getLooper()).post(() -> {
            try {
                result[0] = call.call();
            } catch (Throwable t) {
                failure[0] = t;
            }
            done.countDown();
        });
        try {
            if (!done.await(15, TimeUnit.SECONDS)) throw new AssertionError("the bridge call did not return");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            bridgeThread.quit();
        }
        if (failure[0] != null) throw new AssertionError("the bridge call failed", failure[0]);
        Host.settle(50);
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    public static void js(Runnable call) {
        js(() -> {
            call.run();
            return null;
        });
    }

    /** The "{k=v, ...}" text the bridge hands to pages. */
    public static Map<String, String> map(String text) {
        Map<String, String> out = new HashMap<>();
        String body = text.substring(1, text.length() - 1);
        for (String pair : body.split(", ")) {
            int eq = pair.indexOf('=');
            out.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return out;
    }

    public static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
