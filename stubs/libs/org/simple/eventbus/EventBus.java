// Stand-in for AndroidEventBus's org.simple.eventbus.EventBus: delivers post(event, tag) on the main thread to every
// registered object's @Subscriber methods whose tag equals and whose single parameter accepts the event.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<>();

    static {
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(int.class, Integer.class);
    }

    /** Registered objects, weakly held as upstream does, in registration order. */
    private final List<WeakReference<Object>> subscribers = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, List<Method>> methodCache = new ConcurrentHashMap<>();
    /** Events posted on the main thread while another is being delivered wait here, so delivery keeps post order. */
    private final ArrayDeque<Object[]> mainQueue = new ArrayDeque<>();
    private boolean delivering;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        subscribers.add(new WeakReference<>(subscriber));
    }

    public void unregister(Object subscriber) {
        for (WeakReference<Object> ref : subscribers) {
            Object o = ref.get();
            if (o == null || o == subscriber) {
                subscribers.remove(ref);
            }
        }
    }

    public void post(Object event, String tag) {
        if (event == null) {
            Log.e("EventBus", "post(null) ignored, tag " + tag);
            return;
        }
        // Receivers are those registered at post time (no sticky events).
        final Object[] item = {event, tag, snapshot()};
        // Events always reach subscribers on the main thread in this stub; AndroidEventBus also
        // lets a @Subscriber ask for the posting thread or an async thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            enqueue(item);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    enqueue(item);
                }
            });
        }
    }

    private void enqueue(Object[] item) {
        mainQueue.add(item);
        if (delivering) {
            return;
        }
        delivering = true;
        try {
            Object[] next;
            while ((next = mainQueue.poll()) != null) {
                deliver(next[0], (String) next[1], (List<?>) next[2]);
            }
        } finally {
            delivering = false;
        }
    }

    private List<Object> snapshot() {
        List<Object> list = new ArrayList<>();
        for (WeakReference<Object> ref : subscribers) {
            Object o = ref.get();
            if (o != null) {
                list.add(o);
            }
        }
        return list;
    }

    private void deliver(Object event, String tag, List<?> receivers) {
        for (Object target : receivers) {
            for (Method m : subscriberMethods(target.getClass())) {
                // A receiver unregistered by an earlier handler of this same event gets nothing more.
                if (!tag.equals(m.getAnnotation(Subscriber.class).tag()) || !accepts(m, event) || !isRegistered(target)) {
                    continue;
                }
                try {
                    m.invoke(target, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                            : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static boolean accepts(Method m, Object event) {
        Class<?> type = m.getParameterTypes()[0];
        Class<?> boxed = BOXES.get(type);
        return (boxed != null ? boxed : type).isInstance(event);
    }

    private boolean isRegistered(Object o) {
        for (WeakReference<Object> ref : subscribers) {
            if (ref.get() == o) {
                return true;
            }
        }
        return false;
    }

    /** @Subscriber methods with one parameter, private ones included, declared by the class itself (no registered class inherits one). */
    private List<Method> subscriberMethods(Class<?> cls) {
        List<Method> found = methodCache.get(cls);
        if (found != null) {
            return found;
        }
        found = new ArrayList<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                m.setAccessible(true);
                found.add(m);
            }
        }
        methodCache.put(cls, found);
        return found;
    }
}
