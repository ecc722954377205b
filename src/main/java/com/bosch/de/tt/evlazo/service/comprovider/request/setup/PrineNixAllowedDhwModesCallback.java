/*
 * Converts the allowed values listed on a StringValue response into EMSPrineNixDHWMode entries
 * through EnumParser, keeping their order, and passes the list to the wrapped callback.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.util.EnumParser;
import com.bosch.tt.icomdata.block.ComplexBlock;
import com.bosch.tt.icomdata.block.StringValue;

import java.util.ArrayList;
import java.util.List;

public final class PrineNixAllowedDhwModesCallback implements Callback{

	private final Callback callback;

	public PrineNixAllowedDhwModesCallback(final Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object o) {
		ComplexBlock complexBlock = (StringValue) o;
		List<EMSPrineNixDHWMode> list = new ArrayList<>();
		if (complexBlock != null) {
			for (String alloweData : complexBlock .getAllowedValues()) {
				EMSPrineNixDHWMode emsPrineNixDhwMode = EnumParser.stringToEMSPrineNixDHWMode(alloweData);
				list.add(emsPrineNixDhwMode);
			}
		}
		// The list is never null: with no response it is empty, and the incoming error is
		// forwarded alongside it unchanged.
		callback.onResult(error, list);
	}
}
