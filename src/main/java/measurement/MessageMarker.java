package measurement;

/**
 * Marks the generated message classes.
 */
public interface MessageMarker {
}
