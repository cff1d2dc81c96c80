// Stands in for the EventBus repackaged as de.greenrobot1.event, which no registry serves: a shim
// that hands on to the served EventBus 2.4.0 (de.greenrobot.event.EventBus).
package de.greenrobot1.event;

/**
 * The app's event bus. Subscribers declare {@code public void onEventMainThread(T event)}; events
 * posted from any thread reach them on the main thread.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus(de.greenrobot.event.EventBus.getDefault());

    private final de.greenrobot.event.EventBus bus;

    private EventBus(de.greenrobot.event.EventBus bus) {
        this.bus = bus;
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
