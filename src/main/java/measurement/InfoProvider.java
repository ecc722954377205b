/*
 * Lookup interface that maps the message classes it supports to their schema entries.
 */
package measurement;

/**
 * Gives the schema entry of the message classes it supports.
 */
public interface InfoProvider {

    boolean supports(Class<?> type);

    SchemaEntry infoFor(Class<?> messageType);
}
