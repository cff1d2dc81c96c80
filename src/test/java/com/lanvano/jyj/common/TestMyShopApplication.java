package com.lanvano.jyj.common;

import com.lanvano.jyj.support.Phone;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app as the tests and the launcher run it (Robolectric takes "Test" + the manifest's application class):
 * before the app starts, the stand-in shop server is up with its seed reloaded and the routing setting points
 * at it, and what the app of the test before left running is ended as its process would end, so every test and
 * every run of the launcher begins from the same state.
 */
public class TestMyShopApplication extends MyShopApplication {

    /** The app of the test before. */
    private static MyShopApplication previous;

    @Override
    public void onCreate() {
        Phone.server().reset();
        endPrevious();
        previous = this;
        super.onCreate();
    }

    /**
     * The IM socket and the event bus outlive a test: the socket's polls would keep taking the HTTP client's
     * connections to the shop host, and the screens a test left open would still hear the next test's events
     * (and ask the server with their old key).
     */
    private static void endPrevious() {
        if (previous != null) {
            previous.getmSocket().disconnect();
        }
        de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();
        try {
            for (String name : new String[] {"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
                Field field = de.greenrobot.event.EventBus.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(bus)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
