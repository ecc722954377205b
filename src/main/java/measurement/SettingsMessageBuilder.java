/*
 * Builds ParamMessage values: each setter checks isBuilt and, if set, calls copyInstance() and
 * clears the flag before writing through ParamMessage's static setter into the held instance.
 */
package measurement;

/**
 * A builder for ParamMessage messages.
 */
public final class SettingsMessageBuilder extends LiteBuilder<ParamMessage, SettingsMessageBuilder> {
    public SettingsMessageBuilder() {
        super(ParamMessage.getDefaultInstance());
    }

    public final void setName(String value) {
        // The same check-copy-clear steps come before every setter's write, so after one copy the
        // following setters write directly until isBuilt is set again.
        if (isBuilt) {
            copyInstance();
            isBuilt = false;
        }
        ParamMessage.setName(instance, value);
    }

    public final void setLabel(String label) {
        if (isBuilt) {
            copyInstance();
            isBuilt = false;
        }
        ParamMessage.setLabel(instance, label);
    }

    public final void setTimestamp(long value) {
        if (isBuilt) {
            copyInstance();
            isBuilt = false;
        }
        ParamMessage.setTimestamp(instance, value);
    }

    public final void setRatio(double value) {
        if (isBuilt) {
            copyInstance();
            isBuilt = false;
        }
        ParamMessage.setRatio(instance, value);
    }

    /**
     * The argument is ignored.
     */
    public SettingsMessageBuilder(int unused) {
        this();
    }
}
