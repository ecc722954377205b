/*
 * Result callback whose mode 0 only logs a failed token migration; other modes ignore the result
 * entirely.
 */
package app.system.callbacks;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

public final class GcmTokenMigrationCallback implements Callback
{
    // selects which of the merged callbacks this instance acts as
    public final int mode;

    @Override
    public final void onResult(Error error, Object obj)
    {
        switch (mode)
        {
            case 0:
                // The result object is never read, and a failure is only logged, not retried or
                // passed on.
                if (error != null)
                {
                    Log.e("SystemModel", "Error in GCM token migration");
                }
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    public GcmTokenMigrationCallback(int mode)
    {
        this.mode = mode;
    }
}
