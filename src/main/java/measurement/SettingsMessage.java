/*
 * Lite message with a presence bit field, a name defaulting to the empty string and a long
 * timestamp; the static block builds one default instance and registers it with LiteMessage.
 */
package measurement;

/**
 * Lite message with a string and a long field.
 */
public final class SettingsMessage extends LiteMessage<SettingsMessage, SettingsBuilder>
        implements MessageMarker {
    private static final SettingsMessage DEFAULT_INSTANCE;

    private int bitField0;

    private String name = "";
    private long timestamp;

    static {
        SettingsMessage o = new SettingsMessage();
        DEFAULT_INSTANCE = o;
        LiteMessage.registerDefaultInstance(SettingsMessage.class, o);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes are shifted down by one: 1 returns byte 1, 2 returns null, 3 schema info built
        // over the default instance, 4 a new message, 5 a new SettingsBuilder, 6 the shared
        // default instance; any other code returns null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte)1);
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                SettingsMessage defaultValue = DEFAULT_INSTANCE;
                return new SchemaInfo(defaultValue, "", objects);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * @return Default instance for Settings
     */
    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
