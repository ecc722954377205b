package measurement;

import java.util.List;

/**
 * The config with multiple entries
 */
public final class ConfigMessage extends LiteMessage<ConfigMessage, ConfigBuilder> implements MessageMarker {
    private static final ConfigMessage DEFAULT_INSTANCE;

    private int bitField0;
    private String name = "";
    /**
     * Item's list
     */
    private ListField<ConfigEntry> itemList = (ListField<ConfigEntry>) (ListField) ArrayListField.EMPTY;
    /**
     * The boolean field
     */
    private boolean flag;
    /**
     * The limit
     */
    private ConfigLimit limit;
    /**
     * The counter value
     */
    private int count;
    private boolean enabled;
    private boolean locked;
    private boolean flagged;

    static {
        ConfigMessage o = new ConfigMessage();
        DEFAULT_INSTANCE = o;
        LiteMessage.registerDefaultInstance(ConfigMessage.class, o);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte)1);
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", ConfigEntry.class, "", "", "", "", ""};
                ConfigMessage defaultValue = DEFAULT_INSTANCE;
                return new SchemaInfo(defaultValue, "", objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * @return Creates new empty builder
     */
    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * @return Default instance for Config
     */
    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * @return Returns the flag of bool
     */
    public final boolean isFlagged() {
        return flagged;
    }

    /**
     * @return if the flag is set to true for extra field
     */
    public final boolean hasExtra() {
        return (bitField0 & 0x00000040) != 0;
    }

    /**
     * @return Returns if it is locked
     */
    public final boolean isLocked() {
        return locked;
    }

    /**
     * @return if the flag is set to true
     */
    public final boolean hasName() {
        return (bitField0 & 0x00000001) != 0;
    }

    /**
     * @return Returns the count
     */
    public final int getCount() {
        return count;
    }

    /**
     * @return Returns the name
     */
    public final String getName() {
        return name;
    }

    /**
     * @return Returns list
     */
    public final List<ConfigEntry> getItemList() {
        return itemList;
    }

    /**
     * @return Returns the count of items
     */
    public final int getItemCount() {
        return itemList.size();
    }

    /**
     * @param index The index
     */
    public final ConfigEntry getItem(int index) {
        return itemList.get(index);
    }

    /**
     * @return if the flag is set to true for limit field
     */
    public final boolean hasLimit() {
        return (bitField0 & 0x00000008) != 0;
    }

    /**
     * @return Returns the limit field
     */
    public final ConfigLimit getLimit() {
        if (limit == null) {
            return ConfigLimit.getDefaultInstance();
        }
        return limit;
    }

    /**
     * @return Returns the state of boolean
     */
    public final boolean isEnabled() {
        return enabled;
    }

    public static void setName(ConfigMessage message, String value) {
        message.bitField0 |= 0x00000001;
        message.name = value;
    }

    public static void addItem(ConfigMessage message, int position, ConfigEntry value) {
        // Copy the list before changing it if it is not modifiable
        ListField<ConfigEntry> list = message.itemList;
        if (!list.isModifiable()) {
            message.itemList = LiteMessage.mutableCopy(list);
        }
        message.itemList.add(position, value);
    }
}
