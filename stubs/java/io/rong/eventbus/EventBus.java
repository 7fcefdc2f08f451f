// Stand-in for RongCloud's io.rong.eventbus.EventBus: delivers IMKit events to public onEvent*(Event) methods.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Calls every subscriber method named onEvent... whose one parameter accepts the event.
     * onEventMainThread methods run on the main thread.
     */
    public void post(final Object event) {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Object subscriber : subscribers) {
            for (final Method method : subscriber.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (!method.getName().startsWith("onEvent") || params.length != 1 || !params[0].isInstance(event)) {
                    continue;
                }
                // Only onEventMainThread changes thread here; onEventBackgroundThread and
                // onEventAsync run on the posting thread, unlike EventBus, which moves them off
                // it.
                if ("onEventMainThread".equals(method.getName()) && !onMain) {
                    main().post(() -> invoke(subscriber, method, event));
                } else {
                    invoke(subscriber, method, event);
                }
            }
        }
    }

    private synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void invoke(Object subscriber, Method method, Object event) {
        if (!subscribers.contains(subscriber)) {
            return;
        }
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // Subscriber exceptions are rethrown to the poster here, whereas EventBus by default
            // logs them.
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
