package measurement;

/**
 * A builder for ConfigEntry messages.
 */
public final class DefaultConfigBuilder extends LiteBuilder<ConfigEntry, DefaultConfigBuilder>
{
    public DefaultConfigBuilder()
    {
        super(ConfigEntry.getDefaultInstance());
    }

    /**
     * The argument is ignored.
     */
    public DefaultConfigBuilder(int unused)
    {
        this();
    }
}
