/*
 * Forwards a list result from the tariff service, together with its error, to a Callback through
 * GTariffService.deliverResult. Kind 0 names the list as locations and any other kind names it as
 * tariffs; both branches do the same.
 */
package app.tariff.callback;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.service.tariff.GTariffService;

import java.util.List;

import app.callback.ResultCallback;
import app.result.ErrorResult;

public final class TariffListCallback implements ResultCallback {
  public final int kind;
  public final GTariffService service;
  public final Callback callback;

  /**
   * Parameters come in service, callback, kind order, which differs from the field order.
   */
  public TariffListCallback(GTariffService service, Callback callback, int kind) {
    this.kind = kind;
    this.service = service;
    this.callback = callback;
  }

  @Override
  public void onResult(ErrorResult errorResult, Object result) {
    switch (kind) {
      case 0:
        final GTariffService s0 = this.service;
        final Callback callback0 = this.callback;
        // A result that is not a List throws ClassCastException; null is passed on.
        final List locationDTOs = (List) result;
        GTariffService.deliverResult(errorResult, locationDTOs, callback0);
        break;
      default:
        final GTariffService s1 = this.service;
        final Callback callback1 = this.callback;
        final List tariffDTOs = (List) result;
        GTariffService.deliverResult(errorResult, tariffDTOs, callback1);
        break;
    }
  }
}
