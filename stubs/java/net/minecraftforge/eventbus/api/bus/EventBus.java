// Stand-in for Forge's EventBus: calls its listeners, in the order added, with each posted event.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class EventBus<E> {
    private final List<Consumer<E>> listeners = new ArrayList<>();

    private EventBus() {}

    public static <E> EventBus<E> create(Class<E> type) {
        return new EventBus<>();
    }

    public void addListener(Consumer<E> listener) {
        listeners.add(listener);
    }

    public E post(E event) {
        for (Consumer<E> listener : List.copyOf(listeners)) listener.accept(event);
        return event;
    }
}
