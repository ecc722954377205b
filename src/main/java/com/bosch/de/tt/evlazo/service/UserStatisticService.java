/*
 * Contract for reporting usage statistics: system properties, paired gateway counts,
 * push-notification and service-sharing states, error codes, and free-form event and button names.
 * ServiceFactory initializes it with a context in its constructor and then enables or disables it
 * from the stored usage-statistics setting.
 */
package com.bosch.de.tt.evlazo.service;

import android.content.Context;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.SystemType;

public interface UserStatisticService {

    void setCurrentSystemProperties(BusType busType, SystemType appLiance, String firmwareVersion);

    /**
     * Takes a boxed Boolean; ServiceFactory passes the local storage usage-statistics flag on
     * every init.
     */
    void setEnabled(Boolean isEnabled);

    void sendChangePushNotificationState(boolean pushNotificationState);

    void sendComlibErrors(String requestErrorCode, String errorCode);

    void sendServiceSharingFailChangingRemoteMonitoringState(String errorCode);

    void sendServiceSharingFailChangingRemoteAccessState(String errorCode);

    void sendServiceSharingFailGettingRemoteMonitoringState(String errorCode);

    void sendServiceSharingFailGettingRemoteAccessState(String errorCode);

    void sendFailGettingPushNotificationState(String errorCode);

    void sendNumberOfPairedGateways(int currentGatewayCount);

    void sendPushNotificationState(boolean pushNotification);

    void sendFailChangePushNotificationState(String errorCode);

    void sendEvent(String eventName);

    void sendPhoneLanguage(String language);

    void sendButtonEvent(String buttonName);

    /**
     * ServiceFactory calls this before it creates any other service.
     */
    void initializeUserStatisticsManager(Context applicationContext);

    void sendServiceSharingRemoteAccessState(int state);

    void sendServiceSharingRemoteMonitoringState(int state);

    void sendServiceSharingChangeRemoteAccessState(int state);

    void sendServiceSharingChangeRemoteMonitoringState(int state);
}
