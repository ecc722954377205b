/*
 * Builds push registration records from the Firebase token and keeps per-sender tokens.
 * buildRegistration needs a stored token, or it fails. It pairs that token with the app package,
 * the device model and a device id that stays stable across calls. The other methods read, check,
 * write and remove preference entries whose keys are derived from a sender id through tokenKey.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.bosch.de.tt.gservice.alarm.dto.RegistrationDTO;
import com.bosch.tt.comlibprovider.ComLibProvider;
import com.bosch.tt.comprovider.MessageExecutor;

import java.util.UUID;

import app.model.PushType;

// Push provider that keeps its Firebase tokens in the "push_storage" preferences

public final class FirebaseRegistrar extends PushProvider {
    /**
     * Example: sender id "123" gives the key "firebase_token_v2_123".
     */
    public static String tokenKey(String senderId) {
        return "firebase_token_v2_" + senderId;
    }

    public FirebaseRegistrar(Context context, ComLibProvider comLibProvider, MessageExecutor messageExecutor, String senderId) {
        super(context, comLibProvider, messageExecutor, senderId);
    }

    @Override
    public final RegistrationDTO buildRegistration(final PushType pushType)
            throws PushException {

        String token = getTokenV2();

        // The token is stored only after the messaging service has received one, so calling this
        // before then raises PushException and the caller should retry later.
        if (token == null) {
            throw new PushException("The required background process not initialized, please try it later!");
        }

        final RegistrationDTO registrationDTO = new RegistrationDTO();

        registrationDTO.setDeviceIdentificationKey(token);
        registrationDTO.setAppId(context.getPackageName());
        registrationDTO.setDeviceBrand("Firebase");

        // The device id is a random UUID created once and kept in the preferences
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceUtil.PUSH_STORAGE, Context.MODE_PRIVATE);
        String deviceId = sharedPreferences.getString("guid_key", null);
        // The first call creates and saves the id; later calls read back the same value, so
        // repeated registrations report one device id.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("guid_key", deviceId);
            edit.apply();
        }
        registrationDTO.setDeviceId(deviceId);
        registrationDTO.setDeviceType(Build.MODEL);
        registrationDTO.setPushType(pushType.value);

        return registrationDTO;
    }

    @Override
    public final String getTokenV2() {
        return context
                .getSharedPreferences(PreferenceUtil.PUSH_STORAGE, Context.MODE_PRIVATE)
                .getString("firebase_token_v2", null);
    }

    @Override
    public final String getLegacyToken() {
        return context
                .getSharedPreferences(PreferenceUtil.PUSH_STORAGE, Context.MODE_PRIVATE)
                .getString("firebase_token", null);
    }

    @Override
    public final void storeTokenFor(String token, String senderId) {
        PreferenceUtil.putString(context, tokenKey(senderId), token);
    }

    @Override
    public final String getTokenForSender() {
        // Uses the sender id held by the base class, not a parameter.
        String key = tokenKey(senderId);
        return context.getSharedPreferences(PreferenceUtil.PUSH_STORAGE, Context.MODE_PRIVATE).getString(key, null);
    }

    @Override
    public final boolean hasTokenFor(String senderId) {
        // Checks for the key's presence only, without reading the stored value.
        return context.getSharedPreferences(PreferenceUtil.PUSH_STORAGE, Context.MODE_PRIVATE).contains(tokenKey(senderId));
    }

    @Override
    public final void removeTokenFor(String senderId) {
        String tokenKey = tokenKey(senderId);
        SharedPreferences.Editor edit = context.getSharedPreferences(PreferenceUtil.PUSH_STORAGE, Context.MODE_PRIVATE).edit();
        // Removal is applied asynchronously; a read in the same process still sees the change at
        // once.
        edit.remove(tokenKey);
        edit.apply();
    }
}
