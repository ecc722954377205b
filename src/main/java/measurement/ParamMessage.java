/*
 * Lite message with four optional fields; its static setters record which fields are present in
 * bitField0. One default instance is created and registered when the class loads, and
 * dynamicMethod answers LiteMessage's numbered requests, shifted by one onto its cases.
 */
package measurement;

/**
 * Lite message with a name, a label, a timestamp and a ratio; each setter also marks its field as set.
 */
public final class ParamMessage extends LiteMessage<ParamMessage, SettingsMessageBuilder> implements MessageMarker {
    private static final ParamMessage DEFAULT_INSTANCE;

    /**
     * Presence bits: 1 name, 2 label, 4 timestamp, 8 ratio. Setting the label and the ratio gives
     * 0x0A.
     */
    private int bitField0;
    private String name = "";
    private String label = "";
    private long timestamp;
    private double ratio;

    static {
        ParamMessage o = new ParamMessage();
        DEFAULT_INSTANCE = o;
        LiteMessage.registerDefaultInstance(ParamMessage.class, o);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Request 1 becomes case 0 and request 6 becomes case 5. Request 2 and any unknown number
        // fall through to null.
        switch (method - 1) {
            case 0:
                // Always reports the message as initialized.
                return Byte.valueOf((byte) 1);
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", ""});
            case 3:
                return new ParamMessage();
            case 4:
                return new SettingsMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ParamMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(ParamMessage message, String value) {
        // The bit is set even when the value equals the default, so a field set to "" still counts
        // as set.
        message.bitField0 |= 0x00000001;
        message.name = value;
    }

    public static void setLabel(ParamMessage message, String value) {
        message.bitField0 |= 0x00000002;
        message.label = value;
    }

    public static void setTimestamp(ParamMessage message, long value) {
        message.bitField0 |= 0x00000004;
        message.timestamp = value;
    }

    public static void setRatio(ParamMessage message, double value) {
        message.bitField0 |= 0x00000008;
        message.ratio = value;
    }
}
