package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.kitap.KitapIndirmeYonetici;
import com.fenteza.risaleinur.views.BenimEditTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class Seviye3FragAktiviteTest {

    @Test
    public void kitapAcilirVeSayfaMetniGosterilir() throws Exception {
        TestOrtami.veritabaniniTemizle();
        List<Boolean> bitti = new CopyOnWriteArrayList<>();
        KitapIndirmeYonetici.init().gomuluKitaplariKopyala((basarili, ilerleme, liste) -> bitti.add(basarili));
        TestOrtami.bekle(() -> !bitti.isEmpty());

        Intent intent = new Intent(MyApplication.mApp, Seviye3FragAktivite.class)
                .putExtra("extra_kitap_id", "rnk_sozler_2018");
        Seviye3FragAktivite aktivite = Robolectric.buildActivity(Seviye3FragAktivite.class, intent).setup().get();
        ViewGroup sayfalar = aktivite.findViewById(R.id.llsayfa);
        RecyclerView liste = (RecyclerView) sayfalar.getChildAt(0);
        TestOrtami.bekle(() -> liste.getChildCount() > 0);

        ViewGroup satir = (ViewGroup) liste.getChildAt(0);
        BenimEditTextView sayfa = (BenimEditTextView) satir.getChildAt(0);
        assertEquals(1, sayfa.sh);
        assertTrue(sayfa.getText().toString(), sayfa.getText().toString().contains("BİRİNCİ SÖZ"));
        assertEquals("1", ((TextView) satir.findViewById(R.id.pageNumberTV)).getText().toString());
    }
}
