/*
 * Defines a boolean flag, default false, through a FlagFactory over the default flag source, and
 * reports its current value.
 */
package measurement;

/**
 * Flag for the delayed install referrer API.
 */
public final class DelayedReferrerFlag implements ReferrerFlags {
    public static final BooleanFlag DELAYED_FLAG;

    static {
        FlagFactory factory = new FlagFactory(FlagStore.defaultSource());
        DELAYED_FLAG = factory.createBoolean("measurement.sdk.referrer.delayed_install_referrer_api", false);
        factory.createLong(0L, "measurement.id.sdk.referrer.delayed_install_referrer_api");
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final boolean delayedInstallReferrerApi() {
        // getValue() returns an Object, so the result is cast to Boolean and unboxed.
        return ((Boolean)DELAYED_FLAG.getValue()).booleanValue();
    }
}
