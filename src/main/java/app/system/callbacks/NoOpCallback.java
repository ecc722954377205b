/*
 * Callback that discards every result and error in any mode; TariffProfileCallback passes it when
 * a TBSO state change needs no follow-up.
 */
package app.system.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

public final class NoOpCallback implements Callback
{
    // selects which of the merged callbacks this instance acts as
    public final int mode;

    public NoOpCallback(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void onResult(Error error, Object obj)
    {
        switch (mode)
        {
            case 0:
                return;
            default:
                return;
        }
    }
}
