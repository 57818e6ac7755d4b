/*
 * Runs all four text renderers over one sample page full of markup characters. For each renderer
 * it checks that the markup is removed, the heading's size ratio, the clickable spans on footnotes
 * and on Arabic runs, and that tapping a footnote expands the notes on the next rendering. The
 * renderers take a reader fragment opened on a copied book as their context.
 */
package com.fenteza.risaleinur.textrendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.fenteza.risaleinur.diger.ClickableSpanWithoutUnderline;
import com.fenteza.risaleinur.diger.HasiyeClickableSpan;
import com.fenteza.risaleinur.fragement.OkuyucuTest;
import com.fenteza.risaleinur.fragement.Seviye3Fragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextRendererTest {
    /** Two footnotes and two Arabic runs of each kind on one page, so later matches must still land right. */
    private static final String SAYFA = "∑BAŞLIK>\nBir{(*)|birinci not} iki{(**)|ikinci not} üç ∫eğik> söz.\n"
            + "Önce ﹛سبحان الله﹜ sonra ﹛الحمد لله﹜ der.\n~الله اكبر@\n~حسبى الله@\nSon.";

    /**
     * The sorted, space-free Arabic phrases, built the same way kapsanan reports span text so that
     * the two strings can be compared.
     */
    private static final String ARAPCA = new java.util.TreeSet<>(java.util.Arrays.asList("سبحانالله", "الحمدلله", "اللهاكبر", "حسبىالله")).toString();

    /**
     * Collects the text under each span of the given type, removes whitespace and U+200E, and
     * sorts it, so the comparison ignores span order and any added spacing.
     */
    private static String kapsanan(Spanned s, Class<?> tur) {
        List<String> l = new ArrayList<>();
        for (Object o : s.getSpans(0, s.length(), tur)) {
            l.add(s.subSequence(s.getSpanStart(o), s.getSpanEnd(o)).toString().replaceAll("[\\s\u200e]", ""));
        }
        java.util.Collections.sort(l);
        return l.toString();
    }

    /**
     * Returns the size change of the first RelativeSizeSpan on the first character of metin, or 1
     * when that character has no such span.
     */
    private static float oran(Spanned s, String metin) {
        int i = s.toString().indexOf(metin);
        RelativeSizeSpan[] r = s.getSpans(i, i + 1, RelativeSizeSpan.class);
        return r.length == 0 ? 1f : r[0].getSizeChange();
    }

    @Test
    public void herCiziciEtiketleriIsler() throws Exception {
        OkuyucuTest.kitaplariKopyala();
        Seviye3Fragment2 f = OkuyucuTest.ac(OkuyucuTest.okuyucuIntent("rnk_sozler_2018"));
        AbstractTextRenderer[] ciziciler = {new LatinTextRenderer(f), new OsmaniMatbuTextRenderer(f),
                new OsmaniRikaTextRenderer(f), new EvradTextRenderer(f)};
        // The expected heading ratios, in the same order as ciziciler: the two Ottoman renderers
        // enlarge headings more.
        float[] baslikOrani = {1.4f, 1.6666666f, 1.6666666f, 1.4f};
        for (int i = 0; i < ciziciler.length; i++) {
            AbstractTextRenderer c = ciziciler[i];
            SpannableStringBuilder ssb = new SpannableStringBuilder(SAYFA);
            List<String> tiklanan = new ArrayList<>();
            c.renderText(ssb, tiklanan::add);
            String metin = ssb.toString();
            String ad = c.getClass().getSimpleName();

            // No markup character may survive rendering.
            assertFalse(ad + metin, metin.matches("(?s).*[∑∫{}|﹛﹜~@>].*"));
            // The italic markers turn into spaces, which leaves two spaces on each side of "eğik",
            // and the footnote braces collapse to their visible marks.
            assertTrue(ad + metin, metin.contains("Bir(*) iki(**) üç  eğik  söz."));
            assertEquals(ad, baslikOrani[i], oran(ssb, "BAŞLIK"), 0.001);
            assertEquals(ad, "[(*), (**)]", kapsanan(ssb, HasiyeClickableSpan.class));
            assertEquals(ad, ARAPCA, kapsanan(ssb, ClickableSpanWithoutUnderline.class));

            // a footnote tap opens the footnotes for the next rendering of the page
            ssb.getSpans(0, ssb.length(), HasiyeClickableSpan.class)[1].onClick(null);
            // The tap passes only the tapped mark to the callback.
            assertEquals(ad, "[(**)]", tiklanan.toString());
            SpannableStringBuilder acik = new SpannableStringBuilder(SAYFA);
            c.renderText(acik, null);
            // After the tap, the footnotes appear inline after their marks, as in "(*): birinci
            // not".
            assertTrue(ad + acik, acik.toString().contains("Bir(*): birinci not iki(**): ikinci not üç"));
            // The expanded state is turned off again, so the next renderer starts with collapsed
            // footnotes.
            c.getDefaultSettings().setDefaultHasiyelerExpanded(false, false);
        }
        // the Ottoman renderers colour the inner italic
        SpannableStringBuilder osmanli = new SpannableStringBuilder(SAYFA);
        ciziciler[1].renderText(osmanli, null);
        int e = osmanli.toString().indexOf("eğik");
        // In the Ottoman renderer, the text inside the italic markers is coloured #000082.
        assertEquals(Color.parseColor("#000082"), osmanli.getSpans(e, e + 1, ForegroundColorSpan.class)[0].getForegroundColor());
        // the Evrad renderer marks verse numbers in its own colour at half size
        SpannableStringBuilder evrad = new SpannableStringBuilder("آية \ufd3f\u0661\u0662\ufd3e");
        ciziciler[3].renderText(evrad, null);
        assertEquals(0.5f, oran(evrad, "\ufd3f"), 0.001);
    }
}
