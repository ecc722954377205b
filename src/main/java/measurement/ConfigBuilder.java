/*
 * Builder for ConfigMessage whose LiteBuilder base starts from ConfigMessage's default instance.
 */
package measurement;

/**
 * A builder for ConfigMessage messages.
 */
public final class ConfigBuilder extends LiteBuilder<ConfigMessage, ConfigBuilder> {

    public ConfigBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    /**
     * The argument is ignored.
     */
    public ConfigBuilder(int unused) {
        // Both constructors leave the builder in the same state.
        this();
    }
}
