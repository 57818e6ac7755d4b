/*
 * Tests lookups of Turkish translations for Arabic phrases, with bul waiting up to 20 seconds for
 * the callback through a future. Inputs are normalised before matching: brackets, punctuation,
 * extra spaces, a trailing "الخ" and invisible direction marks make no difference.
 */
package com.fenteza.risaleinur.lugat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MealBulucuTest {

    private static MealBulucu.MealObject bul(String arapca) throws Exception {
        CompletableFuture<MealBulucu.MealObject> sonuc = new CompletableFuture<>();
        MealBulucu.init().mealGetir(arapca, sonuc::complete);
        return sonuc.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void harekeliIbareninMealiniBulurBilinmeyendeBulunamadiDer() throws Exception {
        MealBulucu.MealObject meal = bul("سُبْحَانَ اللّٰهِ");
        assertEquals("Allah her türlü eksiklikten uzaktır.", meal.meal);
        // An entry without a source gives kaynak as null.
        assertNull(meal.kaynak);
        // A miss still returns an object, whose meal is the text "Meal bulunamadı.", not null.
        assertEquals("Meal bulunamadı.", bul("كِتَابٌ مُبِينٌ").meal);
    }

    @Test
    public void anahtarNormallestirme() throws Exception {
        // Ornamental brackets, a double space and a trailing colon are all ignored when matching.
        assertEquals("Allah her şeyden büyüktür.", bul("﴿اَللّٰهُ  أَكْبَرُ﴾:").meal);
        assertEquals("Allah dilerse.", bul("(إِنْ شَاءَ اللّٰهُ),").meal);
        assertEquals("Rabbim, işimi kolaylaştır.", bul("رَبِّ يَسِّرْ ... الخ").meal);
        // The invisible U+200E and U+200C characters are removed before matching.
        assertEquals("Allah bana yeter.", bul("\u200eحَسْبِىَ\u200c اللّٰهُ").meal);
        MealBulucu.MealObject kaynakli = bul("يَا حَىُّ يَا قَيُّومُ");
        assertEquals("Ey daima diri olan, ey her şeyi ayakta tutan!", kaynakli.meal);
        assertEquals("Örnek kaynak: uygulama deneme verisi", kaynakli.kaynak);
        // Input made only of an invisible joiner normalises to nothing and is not found.
        assertEquals("Meal bulunamadı.", bul("\u200c").meal);
    }
}
