/*
 * Builder that always starts from SettingsMessage's default instance, whichever constructor is
 * used.
 */
package measurement;

/**
 * A builder for SettingsMessage messages.
 */
public final class SettingsBuilder extends LiteBuilder<SettingsMessage, SettingsBuilder> {

    public SettingsBuilder() {
        super(SettingsMessage.getDefaultInstance());
    }

    /**
     * The argument is ignored.
     */
    public SettingsBuilder(int unused) {
        this();
    }
}
