/*
 * Sends usage and error events to Firebase Analytics and switches both Analytics and Crashlytics
 * collection. initializeUserStatisticsManager must run first, since it creates the
 * FirebaseAnalytics instance every send method uses. The bus type, system type and firmware
 * version from setCurrentSystemProperties are kept as state and attached only to comlib error
 * events. Most send methods funnel into sendEventWithParameter, which logs one event name with one
 * string parameter.
 */
package com.bosch.de.tt.evlazo.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.tt.comprovider.retryer.HTTPException;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class RealUserStatisticService implements UserStatisticService {

    public static final String TAG = "RealUserStatisticService";
    public BusType busType;
    public SystemType systemType;
    public String firmwareVersion;
    public FirebaseAnalytics firebaseAnalytics;


    public RealUserStatisticService() {
        // Until setCurrentSystemProperties runs, error events report unsupported types and an
        // empty firmware version.
        this.busType = BusType.BUS_TYPE_UNSUPPORTED;
        this.systemType = SystemType.SYSTEM_TYPE_UNSUPPORTED;
        this.firmwareVersion = "";
    }

    @Override
    public void initializeUserStatisticsManager(Context context) {
        // FirebaseApp is initialized before FirebaseAnalytics.getInstance is asked for its
        // instance.
        FirebaseApp.initializeApp(context);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // enabled must not be null, because the analytics setter takes a primitive boolean; one
        // call switches both analytics and crash collection.
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
        FirebaseCrashlytics firebaseCrash = FirebaseCrashlytics.getInstance();
        firebaseCrash.setCrashlyticsCollectionEnabled(enabled);
    }

    @Override
    public void setCurrentSystemProperties(BusType busType, SystemType systemType, String firmwareVersion) {
        // Each null argument falls back to the constructor's default, so this call leaves no field
        // null.
        if (busType != null) {
            this.busType = busType;
        } else {
            this.busType = BusType.BUS_TYPE_UNSUPPORTED;
        }

        if (systemType != null) {
            this.systemType = systemType;
        } else {
            this.systemType = SystemType.SYSTEM_TYPE_UNSUPPORTED;
        }

        if (firmwareVersion != null) {
            this.firmwareVersion = firmwareVersion;
        } else {
            this.firmwareVersion = "";
        }
    }

    /**
     * The single key-value pair is wrapped in a Bundle, the parameter container Firebase logEvent
     * expects.
     */
    public final void sendEventWithParameter(String eventName, String parameterName, String parameterValue) {
        Bundle bundle = new Bundle();
        bundle.putString(parameterName, parameterValue);
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    @Override
    public void sendEvent(String eventName) {
        firebaseAnalytics.logEvent(eventName, null);
    }

    @SuppressLint("InvalidAnalyticsName")
    @Override
    public void sendComlibErrors(String errorJSON, String errorStatus) {
        try {
            // Gson returns null for a null JSON string, and getCode then throws; that
            // NullPointerException and any parse failure are caught, and no event is logged.
            HTTPException httpException = new Gson().fromJson(errorJSON, HTTPException.class);
            Bundle bundle = new Bundle();
            bundle.putString("Comlib_error", httpException.getCode());
            bundle.putString("Request_Path", busType.toString());
            bundle.putString("Gateway_SystemType",  systemType.toString());
            bundle.putString("Gateway_Firmware_Version", firmwareVersion);
            firebaseAnalytics.logEvent("Comlib_Errors", bundle);
        } catch (NullPointerException | JsonParseException ex) {
        }

    }

    @SuppressLint("InvalidAnalyticsName")
    @Override
    public void sendNumberOfPairedGateways(int numberOfPairedGateways) {
        Bundle bundle = new Bundle();
        // Sent as an integer parameter, while every other event here carries strings.
        bundle.putInt("Number_of_Paired_Gateways", numberOfPairedGateways);
        firebaseAnalytics.logEvent("Paired_Gateways",bundle);
    }

    @Override
    public void sendChangePushNotificationState(boolean state) {
        // The boolean becomes Enable or Disable, the same words translateRemoteAccessState uses
        // for 1 and 0.
        sendEventWithParameter("Push_Notification", "Change_Push_Notification_State", state ? "Enable" : "Disable");
    }

    @Override
    public void sendPushNotificationState(boolean state) {
        sendEventWithParameter("Push_Notification", "Push_Notification_State", state ? "Enable" : "Disable");
    }

    @Override
    public void sendFailChangePushNotificationState(String errorStatus) {
        // The error status is logged as given, unlike state events, which are mapped to fixed
        // words.
        sendEventWithParameter("Push_Notification","Fail_Change_Push_Notification_State", errorStatus);
    }

    @Override
    public void sendFailGettingPushNotificationState(String errorStatus) {
        sendEventWithParameter("Push_Notification", "Fail_Getting_Push_Notification_State", errorStatus);
    }

    @Override
    public void sendPhoneLanguage(String phoneLanguage) {
        sendEventWithParameter("Language", "Phone_Language", phoneLanguage);
    }

    /**
     * Maps the int state to a label: -1 gives Not_Available, 0 gives Disable, 1 gives Enable, and
     * any other value, such as 2, gives Wrong_State instead of failing.
     */
    private String translateRemoteAccessState(int state) {
        String stateText;
        switch (state) {
            case -1:
                stateText = "Not_Available";
                break;
            case 0:
                stateText = "Disable";
                break;
            case 1:
                stateText = "Enable";
                break;
            default:
                stateText = "Wrong_State";
                break;
        }
        return stateText;
    }

    @Override
    public void sendServiceSharingRemoteAccessState(int state) {
        // Remote access and remote monitoring events share this mapping, so both report the same
        // four labels.
        sendEventWithParameter("Service_Sharing", "Allow_Remote_Access_State",translateRemoteAccessState(state));
    }

    @Override
    public void sendServiceSharingRemoteMonitoringState(int state) {
        sendEventWithParameter("Service_Sharing", "Allow_Remote_Monitoring_State", translateRemoteAccessState(state));
    }

    @Override
    public void sendServiceSharingFailGettingRemoteAccessState(String errorStatus) {
        sendEventWithParameter("Service_Sharing", "Fail_Get_Allow_Remote_Access_State", errorStatus);
    }

    @Override
    public void sendServiceSharingFailGettingRemoteMonitoringState(String errorStatus) {
        sendEventWithParameter("Service_Sharing", "Fail_Get_Allow_Remote_Monitoring_State", errorStatus);
    }

    @Override
    public void sendServiceSharingChangeRemoteAccessState(int state) {
        sendEventWithParameter("Service_Sharing", "Change_Allow_Remote_Access_To_State",translateRemoteAccessState(state));
    }

    @Override
    public void sendServiceSharingChangeRemoteMonitoringState(int state) {
        sendEventWithParameter("Service_Sharing", "Change_Allow_Remote_Monitoring_To_State",translateRemoteAccessState(state));
    }

    @Override
    public void sendServiceSharingFailChangingRemoteAccessState(String errorStatus) {
        sendEventWithParameter("Service_Sharing","Fail_Change_Allow_Remote_Access_State", errorStatus);
    }

    @Override
    public void sendServiceSharingFailChangingRemoteMonitoringState(String errorStatus) {
        // This parameter name abbreviates Remote to Rem, unlike its access counterpart, so
        // anything reading these events must match it as written.
        sendEventWithParameter("Service_Sharing", "Fail_Change_Allow_Rem_Monitoring_State", errorStatus);
    }

    @Override
    public void sendButtonEvent(String buttonName) {
        // All navigation buttons share one event name; they are told apart only by the parameter
        // value.
        sendEventWithParameter("Navigation_Buttons", "Navigation_Button", buttonName);
    }
}
