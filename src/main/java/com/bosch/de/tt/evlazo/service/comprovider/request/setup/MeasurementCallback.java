/*
 * Copies a FloatValue response field by field (value, min, max, unit, writable flag, states) into
 * a Measurement and hands it to the wrapped callback.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.tt.icomdata.block.FloatValue;

public final class MeasurementCallback implements Callback{

	private final Callback callback;

	public MeasurementCallback(final Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(final com.bosch.de.tt.evlazo.callback.Error rsError, final Object objectResponse) {
		FloatValue floatValue = (FloatValue) objectResponse;
		if (floatValue != null) {
			Measurement measurement = new Measurement(floatValue.getValue(), floatValue.getMinValue(), floatValue.getMaxValue(),
					floatValue.getUnitOfMeasure(), floatValue.isWriteable(), floatValue.getStates());
			// The incoming error is forwarded in both branches, so a caller may get an error
			// together with a measurement.
			callback.onResult(rsError, measurement);
		} else {
			callback.onResult(rsError, null);
		}
	}
}
