/*
 * Maps a summary alarm StringValue into a list of service messages for the wrapped callback. An
 * error is forwarded with a null list; otherwise the list holds one unread generic alarm message
 * when the value is "ON", and is empty in every other case.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.tt.icomdata.block.SimpleBlock;
import com.bosch.tt.icomdata.block.StringValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback wrapper to map summaryAlarm to service messages for xMs appliance types.
 */
public final
class SummaryAlarmCallback implements Callback {
	private final Callback callback;

	public SummaryAlarmCallback(final Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object object) {
		SimpleBlock simpleBlock = (SimpleBlock) object;
		// A null wrapped callback means the result is discarded.
		if (callback != null) {
			if (error != null) {
				callback.onResult(error, null);
			} else {
				List<ServiceMessage> serviceMessageList = new ArrayList<>();
				if (simpleBlock instanceof StringValue) {

					StringValue summaryAlarm = (StringValue) simpleBlock;
					// The match is exact and case-sensitive, so "on" or "OFF" produce an empty
					// list.
					if (summaryAlarm.getValue().equals("ON")) {

						// a single generic service message signals that an alarm is present
						ServiceMessage serviceMessage = new ServiceMessage();
						serviceMessage.setCode("");
						serviceMessage.setTextResource(R.string.const_alarmAvailable);
						serviceMessage.setRead(false);
						serviceMessageList.add(serviceMessage);
					}
				}
				callback.onResult(null, serviceMessageList);
			}
		}
	}
}
