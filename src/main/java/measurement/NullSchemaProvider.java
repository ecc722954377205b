package measurement;

/**
 * Schema provider that supports no class; asking it for an entry is an error.
 */
public final class NullSchemaProvider implements InfoProvider {
    @Override
    public final boolean supports(Class<?> type) {
        return false;
    }

    @Override
    public final SchemaEntry infoFor(Class<?> messageType) {
    	throw new IllegalStateException("This should never be called.");
    }
}
