/*
 * Calls onMessageReceived directly with messages built in the test and inspects what the service
 * posts through Robolectric's notification manager shadow. A message with a book id and a numeric
 * page must create the "RNK" channel and post a notification whose tap opens Seviye3FragAktivite
 * at that page. A message with no data opens AnaAktivite2 instead. A message without a body, or
 * with a page that is not a number, posts nothing. Later messages are read back under the same id
 * 0, and each tap intent must carry that message's own extras.
 */
package com.fenteza.risaleinur.yardimcilar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.activity.AnaAktivite2;
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * JUnit makes a new instance for each test method, so these fields are rebuilt per test and
     * one test's notifications are not counted in the other.
     */
    private final MyFirebaseMessagingService servis = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final NotificationManager yonetici = (NotificationManager) MyApplication.mApp.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager bildirimler = shadowOf(yonetici);

    /**
     * kitapId reaches the tap intent as extra_kitap_id, and sh, sent as a string, arrives parsed
     * as extra_fihristziplash ("12" gives 12).
     */
    private static Map<String, String> veri(String kitapId, String sh) {
        Map<String, String> veri = new HashMap<>();
        veri.put("kitapId", kitapId);
        veri.put("sh", sh);
        return veri;
    }

    /**
     * Reads the intent saved in the notification's PendingIntent through its shadow, without
     * firing it.
     */
    private Intent dokunulunca(Notification bildirim) {
        return shadowOf(bildirim.contentIntent).getSavedIntent();
    }

    @Test
    public void kitapliMesajSayfayiDigeriAnaEkraniAcar() {
        servis.onMessageReceived(new RemoteMessage(veri("rnk_sozler_2018", "12"), "Bugünün dersi"));
        assertNotNull(yonetici.getNotificationChannel("RNK"));
        Notification bildirim = bildirimler.getNotification(0);
        assertEquals("Bugünün dersi", bildirim.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent acilan = dokunulunca(bildirim);
        assertEquals(Seviye3FragAktivite.class.getName(), acilan.getComponent().getClassName());
        assertEquals(12, acilan.getIntExtra("extra_fihristziplash", 0));
        assertEquals("rnk_sozler_2018", acilan.getStringExtra("extra_kitap_id"));
        // a second message before the first is tapped: its notification opens its own page
        servis.onMessageReceived(new RemoteMessage(veri("abed", "8"), "Yarının dersi"));
        // The read again uses id 0, so the second message reuses that id, and its tap must give
        // abed and 8, not the first message's rnk_sozler_2018 and 12.
        assertEquals("abed", dokunulunca(bildirimler.getNotification(0)).getStringExtra("extra_kitap_id"));
        assertEquals(8, dokunulunca(bildirimler.getNotification(0)).getIntExtra("extra_fihristziplash", 0));

        // Empty data: with no book id the tap falls back to AnaAktivite2.
        servis.onMessageReceived(new RemoteMessage(new HashMap<>(), "Yeni sürüm"));
        assertEquals(AnaAktivite2.class.getName(), dokunulunca(bildirimler.getNotification(0)).getComponent().getClassName());
    }

    @Test
    public void bildirimsizVeyaSayfasiBozukMesajBildirimGostermez() {
        // A null body gives a RemoteMessage whose getNotification() is null; the next message has
        // a body but a page that does not parse as an int.
        servis.onMessageReceived(new RemoteMessage(veri("rnk_sozler_2018", "12"), null));
        servis.onMessageReceived(new RemoteMessage(veri("rnk_sozler_2018", "on iki"), "Bugünün dersi"));
        // size() counts every posted notification, so neither message may post one.
        assertEquals(0, bildirimler.size());
    }
}
