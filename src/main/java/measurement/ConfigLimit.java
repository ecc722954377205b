/*
 * Empty ConfigLimit message type with its own nested builder. One default instance is built and
 * registered with LiteMessage during class loading.
 */
package measurement;

/**
 * The limit of a {@link ConfigMessage}.
 */
public final class ConfigLimit extends LiteMessage<ConfigLimit, ConfigLimit.Builder> implements MessageMarker {
    private static final ConfigLimit DEFAULT_INSTANCE;

    static {
        ConfigLimit o = new ConfigLimit();
        DEFAULT_INSTANCE = o;
        LiteMessage.registerDefaultInstance(ConfigLimit.class, o);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Lowered by one, method 4 lands on case 3 and returns a fresh ConfigLimit, which is how
        // LiteBuilder gets its mutable instance. Method 2 matches no case and returns null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ConfigLimit();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigLimit getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** A builder for ConfigLimit messages. */
    public static final class Builder extends LiteBuilder<ConfigLimit, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
