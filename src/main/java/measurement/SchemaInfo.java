/*
 * Holds a message's default instance, its encoded field info and the objects that info refers to,
 * in fields set once by the constructor.
 */
package measurement;

/**
 * Describes a message's fields: its default instance, the encoded field info and the objects it refers to.
 */
public final class SchemaInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public SchemaInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
