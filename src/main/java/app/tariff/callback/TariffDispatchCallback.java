/*
 * Serves two separate roles, chosen by how it is built. As a number picker formatter, service
 * holds a NumberFormat and callback holds the list of values. As a ResultCallback, service holds a
 * GTariffService and callback holds a Callback, and the error and result go to
 * GTariffService.deliverResult. Only onResult reads kind.
 */
package app.tariff.callback;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.program.EditProgramController;
import com.bosch.de.tt.evlazo.service.tariff.GTariffService;

import java.text.Format;
import java.text.NumberFormat;
import java.util.List;

import app.callback.ResultCallback;
import app.model.TariffIds;
import app.picker.NumberPickerDialog;
import app.result.ErrorResult;

/**
 * Either forwards a tariff service result to a callback (service and callback set),
 * or formats picker values (a number format and its list of values set).
 */
public final class TariffDispatchCallback implements ResultCallback, NumberPickerDialog.ValueFormatter {
  /**
   * Selects the result type in onResult: 0 and 1 expect a List, and any other value expects a
   * TariffIds.
   */
  public final int kind;
  public final Object service;
  public final Object callback;

  public TariffDispatchCallback(int kind, Object service, Object callback) {
    this.kind = kind;
    this.service = service;
    this.callback = callback;
  }

  @Override
  public String formatValue(int i) {
    // These casts require the formatter layout, so an instance built for results throws
    // ClassCastException here.
    final Format f = (NumberFormat) service;
    final List l = (List) callback;
    String circuitExtra = EditProgramController.EXTRA_NAME_CIRCUIT;
    // The picker index must lie within the list, or List.get throws IndexOutOfBoundsException.
    return f.format(l.get(i));
  }

  @Override
  public void onResult(ErrorResult errorResult, Object result) {
    switch (kind) {
      case 0:
        // Every branch casts service and callback, so an instance built as a formatter throws
        // ClassCastException here.
        final GTariffService s0 = (GTariffService) service;
        final Callback c0 = (Callback) callback;
        final List r0 = (List) result;
        GTariffService.deliverResult(errorResult, r0, c0);
        break;
      case 1:
        final GTariffService s1 = (GTariffService) service;
        final Callback c1 = (Callback) callback;
        final List r1 = (List) result;
        GTariffService.deliverResult(errorResult, r1, c1);
        break;
      default:
        final GTariffService s2 = (GTariffService) service;
        final Callback c2 = (Callback) callback;
        final TariffIds r2 = (TariffIds) result;
        GTariffService.deliverResult(errorResult, r2, c2);
        break;
    }
  }
}
