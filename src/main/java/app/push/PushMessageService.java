/*
 * Receives Firebase messages, turns the data fields badge, sound and message plus the collapse key
 * into a PushAlert, and hands it to the subclass. New tokens are saved under the key that
 * FirebaseRegistrar reads when it builds a registration.
 */
package app.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.model.PushAlert;

// Parse FCM notification and dispatch it

public abstract class PushMessageService extends FirebaseMessagingService {
	public static final String FIREBASE_TOKEN_KEY = "firebase_token_v2";

	@Deprecated
	public static final String LEGACY_FIREBASE_TOKEN_KEY = "firebase_token";

	public abstract void onAlarmMessageReceived(PushAlert pushAlert);

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);

		// A data key missing from the message gives null here and in the alert.
		String badge = remoteMessage.getData().get("badge");
		String sound = remoteMessage.getData().get("sound");

		// Null when the message has no "collapse_key".
		String collapseKey = remoteMessage.getCollapseKey();

		PushAlert alarm = new PushAlert(badge, sound, collapseKey);
		alarm.message = remoteMessage.getData().get("message");

		alarm.toString();
		onAlarmMessageReceived(alarm);
	}

	@Override
	public void onNewToken(String str) {
		super.onNewToken(str);
		// Overwrites the previous token on each refresh, so readers always see the latest one.
		PreferenceUtil.putString(this, "firebase_token_v2", str);
	}
}
