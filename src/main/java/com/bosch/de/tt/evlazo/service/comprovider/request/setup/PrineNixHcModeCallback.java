/*
 * Parses a StringValue response into an EMSPrineNixHCMode through EnumParser, falling back to the
 * undefined HC mode and forwarding the error whenever one is reported.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.util.EnumParser;
import com.bosch.tt.icomdata.block.StringValue;

public final class PrineNixHcModeCallback implements Callback {

	private final Callback callback;

	public PrineNixHcModeCallback(final Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object object) {
		StringValue stringValue = (StringValue) object;
		EMSPrineNixHCMode emsPrineNixHCMode = EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED;
		if (error == null) {
			// Runs only when the error is null and dereferences the response, so a null response
			// must not arrive without an error.
			emsPrineNixHCMode = EnumParser.stringToEMSPrineNixHCMode(stringValue.getValue());
		}
		callback.onResult(error, emsPrineNixHCMode);
	}
}
