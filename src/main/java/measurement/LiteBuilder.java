/*
 * Generic base builder that keeps one mutable message instance and can swap it for a copy made by
 * reflection.
 */
package measurement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Builder of a {@link LiteMessage}. Setters change {@link #instance}; once the instance was handed
 * out ({@link #isBuilt}), a setter first replaces it by a copy with {@link #copyInstance()}.
 */
public abstract class LiteBuilder<M extends LiteMessage<M, B>, B extends LiteBuilder<M, B>> {

    public final M defaultInstance;
    public M instance;
    public boolean isBuilt;

    @SuppressWarnings("unchecked")
    protected LiteBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Method code 4 asks the message for a new empty instance (in ConfigEntry it lands on case
        // 3), so the builder never edits the shared default.
        this.instance = (M) defaultInstance.dynamicMethod(4);
        this.isBuilt = false;
    }

    /** Replaces the instance by a new mutable instance holding the same field values. */
    @SuppressWarnings("unchecked")
    public final void copyInstance() {
        M copy = (M) instance.dynamicMethod(4);
        // Walks from the concrete class up to, but not including, LiteMessage, so fields declared
        // in LiteMessage and above are not copied.
        for (Class<?> type = instance.getClass(); type != LiteMessage.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // This is a shallow copy: a field that holds a list or a nested message is
                    // shared by the old and the new instance.
                    field.set(copy, field.get(instance));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        instance = copy;
    }
}
