// Stand-in of the host.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType, Consumer<Event> consumer) {}

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * A Class target registers nothing here, since only its own methods are scanned; Forge
     * registers its static handlers.
     */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe != null) listeners.add(new Listener(subscribe.priority(), subscribe.receiveCanceled(), method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(target, event);
                } catch (ReflectiveOperationException exception) {
                    // The poster gets the handler's exception wrapped; Forge rethrows the
                    // original.
                    throw new IllegalStateException(exception.getCause());
                }
            }));
        }
    }

    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, (Class<T>) TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), consumer);
    }

    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(priority, receiveCanceled, eventType, (Consumer<Event>) consumer));
    }

    public boolean post(Event event) {
        List<Listener> ordered = new ArrayList<>(listeners);
        ordered.sort(Comparator.comparing(Listener::priority));
        for (Listener listener : ordered) {
            if (listener.eventType().isInstance(event) && (!event.isCanceled() || listener.receiveCanceled())) listener.consumer().accept(event);
        }
        return event.isCanceled();
    }
}
