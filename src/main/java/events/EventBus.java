package events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// A tiny in-process event bus: callbacks registered under an event name get every emit of that name
public final class EventBus {

    // A favourite was added or removed
    public static final String FAVORITES_CHANGED = "favorites_changed";
    // A screen's data is in place (database ready, adapter set)
    public static final String DATA_LOADED = "data_loaded";

    private static final Map<String, List<EventCallback>> callbacks = new HashMap<>();

    private EventBus() {
    }

    public static synchronized void on(String event, EventCallback callback) {
        List<EventCallback> list = callbacks.get(event);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(event, list);
        }
        list.add(callback);
    }

    public static synchronized void off(String event, EventCallback callback) {
        List<EventCallback> list = callbacks.get(event);
        if (list != null) {
            list.remove(callback);
        }
    }

    // Calls the callbacks on the emitting thread; a copy is taken so a callback may unregister itself
    public static void emit(String event, Object... args) {
        List<EventCallback> list;
        synchronized (EventBus.class) {
            List<EventCallback> registered = callbacks.get(event);
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        for (EventCallback callback : list) {
            callback.onEvent(args);
        }
    }
}
