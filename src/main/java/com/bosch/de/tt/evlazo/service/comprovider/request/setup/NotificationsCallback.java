/*
 * Maps a Notifications block into a list of ServiceMessage objects for the wrapped callback,
 * keeping only notifications whose act field equals "A". Each kept entry becomes an unread message
 * with one shared text resource and a code joined from its dcd and ccd fields with a dash.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.tt.icomdata.block.Notification;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.SimpleBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback wrapper to map notifications to service messages for older appliances.
 */
public final
class NotificationsCallback implements Callback {
	private final Callback callback;

	public NotificationsCallback(final Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object object) {
		SimpleBlock simpleBlock = (SimpleBlock) object;
		// With a null wrapped callback the result is dropped and nothing is called.
		if (callback != null) {
			if (error != null) {
				callback.onResult(error, null);
			} else {
				List<ServiceMessage> serviceMessageList = new ArrayList<>();
				// Any other block type, or a null block, still yields an empty list rather than an
				// error.
				if (simpleBlock instanceof Notifications) {
					Notifications notifications = (Notifications) simpleBlock;

					for (Notification notification : notifications.getValues()) {
						if ("A".equals(notification.getAct())) {
							ServiceMessage serviceMessage = new ServiceMessage();
							serviceMessage.setCode(notification.getDcd() + "-" + notification.getCcd());
							serviceMessage.setTextResource(R.string.infoServiceMessage_text);
							serviceMessage.setRead(false);
							serviceMessageList.add(serviceMessage);
						}
					}
				}
				callback.onResult(null, serviceMessageList);
			}
		}
	}
}
