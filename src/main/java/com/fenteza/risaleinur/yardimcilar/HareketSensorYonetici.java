/*
 * Shares one accelerometer listener among many HareketListener objects through a lazily created
 * singleton. On each reading, the tilt along one axis is truncated and mapped through a fixed
 * table, and listeners are told whenever the mapped value changes. Shakes are found from a
 * decaying sum of changes in total acceleration, and listeners are notified on every reading where
 * that sum is too large. dinlemeyeBasla gets the SensorManager on its first call and adds a
 * listener. The sensor is released only when dinlemeyiDurdur removes the last listener.
 */
package com.fenteza.risaleinur.yardimcilar;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.diger.LogGoster;

import java.util.ArrayList;
import java.util.List;

public class HareketSensorYonetici {
    private static HareketSensorYonetici yonetici;
    private SensorManager sensorManager;
    private Sensor sensor;

    /**
     * Starting at Earth's gravity means the first reading from a device at rest gives a difference
     * near zero, not a jump from zero.
     */
    private float accelCurrent = SensorManager.GRAVITY_EARTH;

    public interface HareketListener {
        void onKaymaHiziDegisti(int hiz);

        void onCihazSallandi();
    }

    /**
     * The instance is created on the first call, so every caller shares the same listener list and
     * sensor registration.
     */
    public static HareketSensorYonetici getInstance() {
        if (yonetici == null) yonetici = new HareketSensorYonetici();
        return yonetici;
    }

    public void dinlemeyeBasla(Context context, HareketListener hareketListener) {
        LogGoster.d("sensor dinlemeye başla");
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // If no accelerometer is listed, sensor stays null and no HareketListener is ever
            // added.
            if (sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
        }
        if (sensor != null) {
            hareketListeners.add(hareketListener);
            //accelerometer'ı dinle
            sensorManager.unregisterListener(sensorEventListener);
            sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else LogGoster.d("hareket sensoru bulunamadı!");
    }

    public void dinlemeyiDurdur(HareketListener hareketListener) {
        LogGoster.d("sensor dinlemeyi durdur");
        hareketListeners.remove(hareketListener);
        // The sensor keeps running while any HareketListener remains.
        if (hareketListeners.size() == 0) sensorManager.unregisterListener(sensorEventListener);
    }

    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        // 48 is the table entry for index 3, so a first reading that maps to 3 sends no change
        // notification.
        int kaymaHizi = 48;
        final int[] kaymaHizlari = {100, 80, 60, 48, 37, 30, 25, 20, 15, 5};
        private float sallanmaOrani = 0f;

        @Override
        public void onSensorChanged(SensorEvent event) {
            float xf = event.values[0];
            float yf = event.values[1];
            float zf = event.values[2];
            int hareket;
            // The screen orientation is read on every event, so the axis switches with it: x in
            // landscape, y otherwise.
            if (Configuration.ORIENTATION_LANDSCAPE == MyApplication.mApp.getApplicationContext().getResources().getConfiguration().orientation) {
                // The cast truncates before the absolute value is taken. For example, y = -4.7
                // gives 4, which maps to 37.
                hareket = Math.abs((int) xf);
            } else {
                hareket = Math.abs((int) yf);
            }
            // Readings of 10 or more fall outside the table and leave the value unchanged.
            if (hareket < kaymaHizlari.length && kaymaHizi != kaymaHizlari[hareket]) {
                kaymaHizi = kaymaHizlari[hareket];
                LogGoster.e("sensor", "kayma hızı değişti: " + kaymaHizi);
                for (HareketListener hareketListener : hareketListeners) {
                    hareketListener.onKaymaHiziDegisti(kaymaHizi);
                }
            }

            float accelPrevious = accelCurrent;
            accelCurrent = (float) Math.sqrt((xf * xf) + (yf * yf) + (zf * zf));
            float diff = accelCurrent - accelPrevious;
            // Each difference is added to 0.9 times the previous sum. For example, differences of
            // 4 then 3 give 4, then 3.6 + 3 = 6.6, which is above 6 and reports a shake.
            sallanmaOrani = sallanmaOrani * 0.9f + diff;
            if (Math.abs(sallanmaOrani) > 6f) {
                LogGoster.e("sensor", "sallandi: " + sallanmaOrani);
                for (HareketListener hareketListener : hareketListeners) {
                    hareketListener.onCihazSallandi();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    /**
     * This is declared after the anonymous listener, which is safe: the listener reads it only in
     * callbacks, and those come after construction.
     */
    private final List<HareketListener> hareketListeners = new ArrayList<>();
}
