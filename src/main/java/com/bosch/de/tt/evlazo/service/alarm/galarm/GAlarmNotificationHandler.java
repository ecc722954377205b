/*
 * Receives push alarms and turns each into a local broadcast and a system notification that opens
 * the splash screen. onAlarmMessageReceived parses the badge as a gateway count and passes the
 * gateway uuid and text to sendNotification. sendNotification drops alarms with a count of zero or
 * less, builds the message text, broadcasts it to the main activity and posts the notification on
 * a channel named after the app.
 */
package com.bosch.de.tt.evlazo.service.alarm.galarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.splashscreen.SplashScreenController;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.billing.MessageBuilder;
import app.model.PushAlert;
import app.push.PushMessageService;

public class GAlarmNotificationHandler extends PushMessageService {

    private static final String TAG = "GAlarmNotificationHandler";
    public static final String INTENT_NAME = "pushNotificationToActivity";
    public static final String INTENT_MESSAGE_DESCRIPTION = "message";

    @Override
    public void onAlarmMessageReceived(PushAlert message) {
        try {
            // The catch also covers sendNotification, which parses the gateway uuid as the
            // notification id; a non-numeric uuid is logged with the badge message after the
            // broadcast has already been sent.
            int badgeValue = Integer.parseInt(message.badge);

            sendNotification(badgeValue, message.gatewayUuid, message.message);
        } catch (NumberFormatException e) {
            // In case of an invalid badge parameter from the server, this exception is thrown.
            Log.e(TAG, "The received badge value is not a number!");
        }
    }

    public void sendNotification(int gatewayNumber, String messageId, String message) {
        PendingIntent pendingIntent;
        // Nothing is broadcast or shown when the badge is zero or negative.
        if (gatewayNumber > 0) {
            Intent intent = new Intent(this, SplashScreenController.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // on versions above 30.
            if (Build.VERSION.SDK_INT <= 30) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
        } else {
            return;
        }

        // Example: an empty text with uuid 17 becomes the const_uuid string followed by ": 17",
        // while a text of Low%20pressure decodes to Low pressure.
        if (message == null || message.isEmpty()) {
            message = getResources().getString(R.string.const_uuid) + ": " + messageId;
        } else {
            try {
                message = URLDecoder.decode(message, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // On an unsupported encoding or a malformed escape, the text stays as it was
                // received.
                e.getMessage();
            }
        }

        // Add tap to activity button.
        message += ". " + getResources().getString(R.string.notificationmessage);

        // Broadcast to the main activity.
        Intent pushMessage = new Intent(INTENT_NAME);
        pushMessage.putExtra(INTENT_MESSAGE_DESCRIPTION, message);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(pushMessage);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // For Android Oreo+ notification channel is needed for push notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            // The channel id and name are both the app name string, and the builder below uses the
            // same id; creating a channel with an existing id on each alarm does not add a second
            // channel.
            NotificationChannel notificationChannel =
                    new NotificationChannel(getString(R.string.app_name),
                            getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(MessageBuilder.start("Notifications received from app: ")
                    .append(getString(R.string.app_name))
                    .toString());

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The builder's setters cut each text to the notification length limit.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, getString(
                        R.string.app_name));
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
        notificationBuilder.setContentText(message);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        notificationBuilder.setStyle(bigTextStyle);
        // The notification is dismissed when tapped and then launches the splash screen through
        // the pending intent.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        if (notificationManager != null) {
            // The uuid doubles as the notification id, so a later alarm for the same gateway
            // replaces the earlier notification instead of adding one; the uuid must parse as an
            // int.
            notificationManager.notify(Integer.parseInt(messageId),
                    notificationBuilder.build());
        }
    }
}
