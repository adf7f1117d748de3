package events;

// Listener of one named event of the EventBus; the payload is whatever the emitter passes
public interface EventCallback {

    void onEvent(Object... args);
}
