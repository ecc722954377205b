/*
 * Turns the raw string value of the extra DHW activation status into an ExtraDHWActivationStatus,
 * choosing the parser by the bus type held in the Criteria given at construction. EMS2 and CAN
 * each have their own EnumParser conversion; any other bus type ends in a communication error
 * instead of a status.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.evlazo.service.comprovider.request.criteria.Criteria;
import com.bosch.de.tt.evlazo.util.EnumParser;
import com.bosch.tt.icomdata.block.StringValue;

public final class ExtraDHWActivationStatusCallback implements Callback {

	private final Criteria criteria;
	private final Callback callback;

	public ExtraDHWActivationStatusCallback(final Criteria criteria, final Callback callback) {
		this.criteria = criteria;
		this.callback = callback;
	}

	@Override
	public void onResult(final com.bosch.de.tt.evlazo.callback.Error rsError, final Object objectResponse) {
		StringValue extraDHWActivationStatusMeasurement = (StringValue) objectResponse;

		// The branch depends only on whether a value arrived: when one did, rsError is not passed
		// on and the wrapped callback gets a null error.
		if (extraDHWActivationStatusMeasurement != null) {
			// Defaults to OFF.
			ExtraDHWActivationStatus extraDHWActivationStatus = ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF;

			if (BusType.BUS_TYPE_EMS2.equals(criteria.getBusType())) {
				extraDHWActivationStatus = EnumParser.stringToEMS2ExtraDHWActivationStatus(extraDHWActivationStatusMeasurement.getValue());
			} else if (BusType.BUS_TYPE_CAN.equals(criteria.getBusType())) {
				extraDHWActivationStatus = EnumParser.stringToCANExtraDHWActivationStatus(extraDHWActivationStatusMeasurement.getValue());
			} else {
				// The callback is called once, with the error only.
				callback.onResult(new com.bosch.de.tt.evlazo.callback.Error("Unsupported bus type error!", ErrorType.COMMUNICATION_ERROR), null);
				return;
			}

			callback.onResult(null, extraDHWActivationStatus);
		} else {
			// No value: the original error, which may itself be null, is forwarded with a null
			// result.
			callback.onResult(rsError, null);
		}
	}
}
