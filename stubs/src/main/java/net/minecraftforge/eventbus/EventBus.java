// Stand-in for Forge's EventBus (host not available here): only the members this mod calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Listeners kept in priority order (registration order within a priority); dispatch by Class.isInstance. */
public class EventBus implements IEventBus {
    public record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> action, String name) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isStatic = target instanceof Class<?>;
        Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isStatic) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            }
            m.setAccessible(true);
            Object receiver = isStatic ? null : target;
            add(new Listener(m.getParameterTypes()[0], sub.priority(), sub.receiveCanceled(), e -> invoke(m, receiver, e),
                    cls.getName() + "." + m.getName()));
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable t = ex.getCause();
            if (t instanceof RuntimeException r) throw r;
            if (t instanceof Error err) throw err;
            throw new RuntimeException(t);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, eventTypeOf(consumer), consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(eventType, priority, receiveCanceled, e -> ((Consumer<Event>) consumer).accept(e), consumer.getClass().getName()));
    }

    private void add(Listener l) {
        listeners.add(l);
        listeners.sort(Comparator.comparing(Listener::priority)); // stable: keeps registration order within a priority
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (!l.type().isInstance(event)) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            l.action().accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    /** A probe no listener takes: the lambda's own cast of it fails and names the listener's event class. */
    private static final class Probe extends Event {}

    /**
     * The event class a Consumer takes: from its generic interface for an ordinary class; for a lambda or
     * method reference (whose accept(Object) first casts its argument to the parameter type) from the
     * ClassCastException that cast throws when handed a probe event.
     */
    @SuppressWarnings("unchecked")
    static <T extends Event> Class<T> eventTypeOf(Consumer<T> consumer) {
        for (Type t : consumer.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType p && p.getRawType() == Consumer.class && p.getActualTypeArguments()[0] instanceof Class<?> c) {
                return (Class<T>) c;
            }
        }
        // A listener that takes plain Event, or any supertype the probe fits, is run once here
        // with the probe when it is added. Forge's bus reads the type without calling the
        // listener.
        try {
            ((Consumer<Event>) (Consumer<?>) consumer).accept(new Probe());
        } catch (ClassCastException ex) {
            String msg = String.valueOf(ex.getMessage());
            int at = msg.indexOf("cannot be cast to class ");
            StackTraceElement[] st = ex.getStackTrace();
            // the lambda's frame is hidden, so the cast is its own when the top visible frame is this method
            boolean own = st.length > 0 && (st[0].getClassName().equals(EventBus.class.getName()) || st[0].getClassName().equals(consumer.getClass().getName()));
            if (at >= 0 && own) {
                String name = msg.substring(at + "cannot be cast to class ".length()).split(" ")[0];
                try {
                    return (Class<T>) Class.forName(name, false, consumer.getClass().getClassLoader());
                } catch (ClassNotFoundException cnf) {
                    throw new IllegalArgumentException("Cannot load listener event class " + name, cnf);
                }
            }
            throw ex;
        }
        return (Class<T>) Event.class; // the listener took a plain Event
    }
}
