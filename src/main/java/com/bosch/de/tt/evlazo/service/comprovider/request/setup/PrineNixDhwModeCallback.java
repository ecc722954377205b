/*
 * Parses a StringValue response into an EMSPrineNixDHWMode through EnumParser; on error the
 * wrapped callback receives the error with the undefined mode.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.util.EnumParser;
import com.bosch.tt.icomdata.block.StringValue;

public final
class PrineNixDhwModeCallback implements Callback {

	private final Callback callback;

	public PrineNixDhwModeCallback(final Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object object) {
		StringValue stringValue = (StringValue) object;
		EMSPrineNixDHWMode emsPrineNixDhwMode = EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED;
		if (error == null) {
			// With no error the response is read directly, so it must be non-null whenever the
			// error is null.
			emsPrineNixDhwMode = EnumParser.stringToEMSPrineNixDHWMode(stringValue.getValue());
		}
		callback.onResult(error, emsPrineNixDhwMode);
	}
}
