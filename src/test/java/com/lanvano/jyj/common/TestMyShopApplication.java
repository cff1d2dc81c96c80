package com.lanvano.jyj.common;

import com.lanvano.jyj.support.Phone;

import java.lang.reflect.Field;

/**
 * The app as the tests and the launcher run it (Robolectric takes "Test" + the manifest's application class):
 * before the app starts, the stand-in shop server is up with its seed reloaded and the routing setting points
 * at it, so every test and every run of the launcher begins from the same state. The app of the test before
 * is switched off: its IM socket would go on polling through the one HTTP client, whose few connections per
 * host the app's own requests to the same host then wait for; its activities, still subscribed to the one
 * event bus, would answer the new app's events with the old login, so the new app gets a bus of its own.
 */
public class TestMyShopApplication extends MyShopApplication {

    private static MyShopApplication previous;

    @Override
    public void onCreate() {
        if (previous != null) {
            previous.getmSocket().disconnect();
            try {
                Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        previous = this;
        Phone.server().reset();
        super.onCreate();
    }
}
