/*
 * Receives a list result on behalf of a shared AsyncAwait. Mode 0 appends a non-empty list to the
 * list held as the await's value. Any other mode stores the error and gives the list to the
 * TariffHistory value as its records. Both modes count the await down once.
 */
package app.system.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.history.TariffHistory;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.List;

public final class AwaitListCallback implements Callback
{
    // selects which of the merged callbacks this instance acts as
    public final int mode;
    public final AsyncAwait asyncAwait;

    public AwaitListCallback(AsyncAwait asyncAwait2, int mode)
    {
        this.mode = mode;
        asyncAwait = asyncAwait2;
    }

    @Override
    public final void onResult(Error error, Object obj)
    {
        switch (mode)
        {
            case 0:
            {
                List list = (List) obj;
                if (list != null && !list.isEmpty())
                {
                    ((List) asyncAwait.getValue()).addAll(list);
                }
                // Counts down even for a null or empty result, so every response uses up one of
                // the awaited counts.
                asyncAwait.countDown();
                return;
            }
            default:
            {
                List list = (List) obj;
                asyncAwait.setError(error);
                ((TariffHistory) asyncAwait.getValue()).setRecords(list);
                asyncAwait.countDown();
                return;
            }
        }
    }
}
