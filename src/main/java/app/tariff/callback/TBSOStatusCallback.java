/*
 * Picks the color status that applies at a time derived from the stored offset, using a list of
 * optimized time ranges, and passes it to the wrapped callback.
 */
package app.tariff.callback;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.bosch.de.tt.evlazo.util.TimeUtils;

import java.util.Date;
import java.util.List;

public final class TBSOStatusCallback implements Callback {
  public final long offset;
  public final Callback callback;

  public TBSOStatusCallback(long offset, Callback callback) {
    this.offset = offset;
    this.callback = callback;
  }

  @Override
  public void onResult(Error error, Object result) {
    final long o = offset;
    final Callback c = callback;
    final List timeRanges = (List) result;

    // A null list without an error still yields COLOR_NONE, and the error passed on is then null.
    if (error != null || timeRanges == null) {
      c.onResult(error, TBSOUtils.TBSOColorStatus.COLOR_NONE);
    } else {
      // The time is derived from the offset and reduced to minutes, the unit that
      // getCurrentTBSOColorStatus takes for its lookup.
      Date date = TimeUtils.dateWithSecondsOffset(o);
      int minutes = TimeUtils.convertToMinutes(date);

      TBSOUtils.TBSOColorStatus currentColor = TBSOUtils.getCurrentTBSOColorStatus(timeRanges, minutes);

      c.onResult(null, currentColor);
    }
  }
}
