package measurement;

/**
 * Marks the schema description of one message class.
 */
public interface SchemaEntry {
}
