/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into system
 * notifications; data-only messages are ignored. If the data has a kitapId, the notification opens
 * Seviye3FragAktivite with the parsed sh number and that id. Otherwise it opens AnaAktivite2.
 * Every message goes through sendNotification, which posts under one fixed id and channel.
 * onNewToken only logs the new token.
 */
package com.fenteza.risaleinur.yardimcilar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.activity.AnaAktivite2;
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;

import java.util.Map;
import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("rnk", "fcm onMessageReceived");
        // Only messages with a notification part are handled; getBody may still be null, which
        // leaves the text empty.
        if (remoteMessage.getNotification() != null) {
            String productTitle = remoteMessage.getNotification().getBody();
            Map<String, String> data = remoteMessage.getData();
            // A message without kitapId falls through to the main-screen intent, even if it has
            // other data keys.
            if (data.size() > 0 && data.containsKey("kitapId")) {
                try {
                    // A missing "sh" makes requireNonNull throw, and a non-numeric one throws
                    // NumberFormatException. Both are caught, so no notification is shown for such
                    // a message.
                    int shNo = Integer.parseInt(Objects.requireNonNull(data.get("sh")));
                    String kitapId = data.get("kitapId");
                    sendNotification(productTitle, getKitapIntent(shNo, kitapId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("rnk", "fcm Message Notification Body: " + productTitle);
                sendNotification(productTitle, getSplashIntent());
            }
        }
    }

    private void sendNotification(String productTitle, Intent intent) {
        // FLAG_IMMUTABLE is required from Android 12 (S) on; FLAG_ONE_SHOT lets the intent fire
        // only once; FLAG_UPDATE_CURRENT gives the reused intent this message's extras.
        int intentFlags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intentFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 and notification id 0 are always the same, so each new notification
        // replaces the previous one and reuses its PendingIntent slot with the new extras.
        PendingIntent resultIntent = PendingIntent.getActivity(this, 0, intent, intentFlags);
        // The default notification sound set on the builder is used below Android 8. From Android
        // 8 on, the channel's own settings decide the sound.
        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id "RNK" must match the channel created below, or the notification is not
        // shown on Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "RNK")
                .setSmallIcon(R.drawable.ic_launcher2)
                .setContentText(productTitle)
                .setAutoCancel(true)
                .setSound(notificationSoundUri)
                .setContentIntent(resultIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this on every message is harmless, because creating a channel whose id
            // already exists does not reset its settings.
            NotificationChannel notificationChannel = new NotificationChannel("RNK", "RNK", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, builder.build());
    }

    private Intent getSplashIntent() {
        Intent intent = new Intent(this, AnaAktivite2.class);
        // If AnaAktivite2 is already in the task, the activities above it are finished and it
        // comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private Intent getKitapIntent(int shNo, String kitapId) {
        Intent intent = new Intent(this, Seviye3FragAktivite.class);
        // shNo goes in as an int extra and kitapId as a String extra. Both replace the extras of
        // an earlier pending notification through FLAG_UPDATE_CURRENT.
        intent.putExtra("extra_fihristziplash", shNo);
        intent.putExtra("extra_kitap_id", kitapId);
        return intent;
    }

    @Override
    public void onNewToken(String token) {
        // The token is logged before being passed to the superclass; nothing else here stores it
        // or sends it anywhere.
        Log.i("rnk", "fcm new token: " + token);
        super.onNewToken(token);
    }
}
