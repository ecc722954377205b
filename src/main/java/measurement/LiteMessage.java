/*
 * Base of the small lite messages, which answer numbered requests through dynamicMethod and share
 * a registry of one default instance per message class. Each subclass registers its default
 * instance from its static block, and createBuilder simply forwards request 5, so its result is
 * whatever the subclass returns for that number.
 */
package measurement;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the small generated messages: each answers the numbered requests of
 * {@link #dynamicMethod(int)} (1 memoized is-initialized, 3 schema info, 4 new mutable instance,
 * 5 new builder, 6 default instance).
 */
public abstract class LiteMessage<M extends LiteMessage<M, B>, B extends LiteBuilder<M, B>> {

    /** Default instance of each message class, filled in by the classes' static blocks. */
    public static final Map<Class<?>, LiteMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method);

    public static <T extends LiteMessage<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        // A second registration for the same class replaces the first, since put overwrites the
        // earlier value.
        defaultInstances.put(type, defaultInstance);
    }

    /** A new builder that starts from this message's default instance. */
    public final Object createBuilder() {
        return dynamicMethod(5);
    }

    /** A modifiable copy of list with room to grow. */
    public static <E> ListField<E> mutableCopy(ListField<E> list) {
        // The capacity leaves room for as many elements again before the list grows: an empty list
        // gets 10, a list of 4 gets 8.
        ArrayList<E> copy = new ArrayList<>(list.isEmpty() ? 10 : list.size() * 2);
        copy.addAll(list);
        return new ArrayListField<>(copy, true);
    }
}
