/*
 * Turns a TBSO state string into a color status for the wrapped callback. Without an error, it
 * records the state in the service's stored profile. It then either requests optimized hours and
 * lets TBSOStatusCallback compute the color, or answers at once with COLOR_INACTIVE or COLOR_NONE,
 * depending on AngleUtils.tbsoAvailable.
 */
package app.tariff.callback;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.service.tariff.GTariffService;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;

import java.util.Date;

import util.AngleUtils;

public final class TBSOColorCallback implements Callback {
  public final GTariffService service;
  public final String tariffKey;
  public final long offset;
  public final Callback callback;

  public TBSOColorCallback(GTariffService service, String tariffKey, long offset,
                           Callback callback) {
    this.service = service;
    this.tariffKey = tariffKey;
    this.offset = offset;
    this.callback = callback;
  }

  @Override
  public void onResult(Error error, Object result) {
    final GTariffService s = service;
    final String key = tariffKey;
    final long o = offset;
    final Callback c = callback;
    final String stateString = (String) result;

    if (error == null) {
      // A null state leaves the stored profile untouched.
      if (stateString != null) {
        s.storedProfile.setEnabled(TBSOState.toTBSOStateFromString(stateString));
      }

      // The state is stored first, so this check runs against the profile as just updated.
      if (s.isTBSOConfigured()) {
        final String id = s.storedProfile.getTariffID();
        // Optimized hours are requested for the current moment; the offset is not read here but
        // travels on to TBSOStatusCallback.
        s.requestOptimizedHours(id, key, new Date(), new TBSOStatusCallback(o, c));
      } else if (AngleUtils.tbsoAvailable) {
        c.onResult(null, TBSOUtils.TBSOColorStatus.COLOR_INACTIVE);
      } else {
        c.onResult(null, TBSOUtils.TBSOColorStatus.COLOR_NONE);
      }
    } else {
      // On error the state is not stored, and the error is passed on together with COLOR_NONE.
      c.onResult(error, TBSOUtils.TBSOColorStatus.COLOR_NONE);
    }
  }

}
