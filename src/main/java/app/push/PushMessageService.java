package app.push;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.model.PushAlert;

import app.prefs.PreferenceUtil;

// Parse FCM notification and dispatch it

public abstract class PushMessageService extends FirebaseMessagingService {
	/**
	 * These values must match the keys FirebaseRegistrar reads from "push_storage".
	 */
	public static final String FIREBASE_TOKEN_KEY = "firebase_token_v2";

	@Deprecated
	public static final String LEGACY_FIREBASE_TOKEN_KEY = "firebase_token";

	/**
	 * Subclasses get every incoming message as a PushAlert.
	 */
	public abstract void onAlarmMessageReceived(PushAlert pushAlert);

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);

		String badge = (String) remoteMessage.d().get("badge");
		String sound = (String) remoteMessage.d().get("sound");

		Bundle bundle = remoteMessage.e;
		// getString gives null when the bundle has no "collapse_key".
		String collapseKey = bundle.getString("collapse_key");

		PushAlert alarm = new PushAlert(badge, sound, collapseKey);

		alarm.toString();
		onAlarmMessageReceived(alarm);
	}

	@Override
	public void onNewToken(String str) {
		super.onNewToken(str);
		// Same key as FIREBASE_TOKEN_KEY; keep both in sync.
		PreferenceUtil.putString(this, "firebase_token_v2", str);
	}
}
