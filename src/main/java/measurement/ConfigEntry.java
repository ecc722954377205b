/*
 * Empty ConfigEntry message type. Its single shared default instance is created and registered
 * with LiteMessage when the class loads.
 */
package measurement;

/**
 * One entry of a {@link ConfigMessage}.
 */
public final class ConfigEntry extends LiteMessage<ConfigEntry, DefaultConfigBuilder> implements MessageMarker {
    private static final ConfigEntry DEFAULT_INSTANCE;

    static {
        ConfigEntry o = new ConfigEntry();
        DEFAULT_INSTANCE = o;
        LiteMessage.registerDefaultInstance(ConfigEntry.class, o);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The code is lowered by one before matching: method 1 gives byte 1, 3 a SchemaInfo, 4 a
        // new instance, 5 a builder and 6 the default instance, while 2 and all other codes give
        // null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ConfigEntry();
            case 4:
                return new DefaultConfigBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
