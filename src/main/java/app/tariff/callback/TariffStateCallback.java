/*
 * After a tariff id lookup succeeds, requests the TBSO state for stateId, handing the ids and the
 * caller's callback to a HomePageResultHandler of kind 4. On failure it reports the error message
 * to the callback with no result.
 */
package app.tariff.callback;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.service.tariff.GTariffService;

import app.evlazo.callbacks.HomePageResultHandler;
import app.callback.ResultCallback;
import app.model.TariffIds;
import app.result.ErrorResult;

public final class TariffStateCallback implements ResultCallback {
  public final GTariffService service;
  public final String stateId;
  public final Callback callback;
  
  public TariffStateCallback(GTariffService service, String stateId, Callback callback) {
    this.service = service;
    this.stateId = stateId;
    this.callback = callback;
  }
  
  @Override
  public void onResult(ErrorResult errorResult, Object result) {
    final GTariffService service = this.service;
    final String stateId = this.stateId;
    final Callback callback = this.callback;
    // The cast runs before the error check, so even a failed call must deliver a TariffIds or
    // null.
    final TariffIds ids = (TariffIds) result;
    
    if (errorResult == null) {
      service.requestTBSOState(stateId, new HomePageResultHandler(4, ids, callback));
    } else {
      // The ErrorResult message is rewrapped as an Error because Callback takes that type.
      final Error error = new Error(errorResult.message);
      callback.onResult(error, null);
    }
  }
}
