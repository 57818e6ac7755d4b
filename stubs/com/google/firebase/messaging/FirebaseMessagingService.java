// Stand-in for Firebase Cloud Messaging's service (not served here): a plain Service whose callbacks a
// caller invokes with a RemoteMessage, as Firebase would; it connects to nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
