/*
 * Reshapes Arabic-script text into glyph code points that depend on each letter's position, so the
 * text can be drawn letter by letter. metiniSekillendir splits the text into lines, and
 * cumleyiSekillendir splits each line into words. kelimeyiSekillendir turns each character into a
 * HarfIsleme, copying its donusumTablosu entry when one exists; karakterleriSekillendir then picks
 * an isolated, initial, medial or final form for each letter from its neighbours, merges lam
 * followed by alef, and drops noChar characters. The output then passes through
 * harfBoyutunuHesapla, which may swap a hareke for another code point when the letter before it
 * measures short. All of this runs on static fields, so words are handled one at a time and the
 * last letter's measured height carries over from one word to the next.
 */
package com.fenteza.risaleinur.arabic;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CopyOfDariGlyphUtilsNormalFont {

    /**
     * Returns null for null input. String.split drops trailing empty strings, so trailing newlines
     * are lost, while empty lines in the middle survive as empty sentences.
     */
    public String metiniSekillendir(String metin) {
        if (metin != null) {
            StringBuffer StringBuffer = new StringBuffer();
            // Splitting on newlines removes the line breaks, so one is written back between
            // lines.
            String[] cumleler = metin.split("\n");

            for (int i = 0; i < cumleler.length; i++)
                StringBuffer.append(cumleyiSekillendir(cumleler[i])).append(i + 1 < cumleler.length ? "\n" : "");
            // One fixed marker character goes in front of the whole result, and cumleyiSekillendir
            // already ends every line with the same character.
            StringBuffer.insert(0, (char) 8207);
            return StringBuffer.toString();
        }
        return null;
    }

    /**
     * Holds one character's shaping state: the input code point, its four positional forms from
     * donusumTablosu, how many distinct forms it has, and secilenHarf, the code point that will be
     * written out. isDari is true only for objects built with the six-argument constructor;
     * characters without a table entry keep their own code point and have zero forms.
     */
    public static class HarfIsleme implements Cloneable {
        private static final int HE = 1607;
        public static int ALF_UPPER_MDD = 1570;
        public static int ALF_UPPER_HAMAZA = 1571;
        public static int ALF = 1575; // (Alef)
        public static int ALF_LOWER_HAMAZA = 1573;
        public static int LAM = 1604;
        int gelenChar;
        int basChar;
        int tekChar;
        int ortaChar;
        int sonChar;
        int secilenHarf;
        int nrShapes;
        boolean isDari;

        public HarfIsleme(int isle) {
            this.gelenChar = isle;
            secilenHarf = isle;
            isDari = false;
        }

        public boolean isHe() {
            return gelenChar == HE;
        }

        /**
         * True when the current choice is the isolated or initial form. Objects without table data
         * have zero forms, so for them this is false unless secilenHarf is zero.
         */
        public boolean isStarting() {
            return secilenHarf == (basChar) || secilenHarf == (tekChar);
        }

        /**
         * Two-shaped letters have tek equal to bas and son equal to orta, so they never change
         * form for the letter that follows them.
         */
        public boolean isTwoShaped() {
            return nrShapes == 2;
        }

        /**
         * Leaves secilenHarf at zero, which selectNextGlyph treats as no form chosen yet.
         */
        public HarfIsleme(int gelenChar, int tekChar, int basChar, int ortaChar
                , int sonChar, int nrShapes) {
            this.gelenChar = gelenChar;
            this.tekChar = tekChar;
            this.basChar = basChar;
            this.ortaChar = ortaChar;
            this.sonChar = sonChar;
            this.nrShapes = nrShapes;
            isDari = true;
        }

        /**
         * Called on the previous letter when the current one joins it: isolated becomes initial
         * and final becomes medial, and any other state is left alone. For ب, 65167 becomes 65169
         * and 65168 becomes 65170; for two-shaped letters the pairs are equal, so nothing changes.
         */
        public void selectNextGlyph() {
            if (secilenHarf == 0)
                secilenHarf = (tekChar);
            else if (secilenHarf == (tekChar))
                secilenHarf = (basChar);
            else if (secilenHarf == (sonChar))
                secilenHarf = (ortaChar);
        }

        public boolean isLam() {
            return gelenChar == (LAM);
        }

        public boolean isAlf() {
            return gelenChar == (ALF) || gelenChar == (ALF_LOWER_HAMAZA) || gelenChar == (ALF_UPPER_HAMAZA) || gelenChar == (ALF_UPPER_MDD);
        }

        public String toString() {
            return "" + (char) secilenHarf;
        }

        /**
         * Builds the merged lam-alef glyph as a plain non-table object holding one of two fixed
         * code points per alef variant: the first when this lam is in isolated or initial form,
         * the second otherwise. Any other code point returns this lam unchanged.
         */
        public HarfIsleme getLamAlfClone(int harf) {
            boolean isStart = isStarting();
            if (harf == ALF_UPPER_MDD) {
                int glyph = isStart ? 65269 : 65270;
                return new HarfIsleme(glyph);
            } else if (harf == ALF_LOWER_HAMAZA) {
                int glyph = isStart ? 65273 : 65274;
                return new HarfIsleme(glyph);
            } else if (harf == ALF_UPPER_HAMAZA) {
                int glyph = isStart ? 65271 : 65272;
                return new HarfIsleme(glyph);
            } else if (harf == ALF) {
                int glyph = isStart ? 65275 : 65276;
                return new HarfIsleme(glyph);
            }
            return this;
        }

        /**
         * Each occurrence of a letter gets its own copy, so shaping never changes donusumTablosu;
         * the copy starts with secilenHarf at zero.
         */
        public HarfIsleme clone() {
            return new HarfIsleme(gelenChar, tekChar, basChar, ortaChar, sonChar, nrShapes);
        }
    }

    /**
     * Combining marks. Shaping looks past them to find the real neighbouring letters, and
     * harfBoyutunuHesapla considers only these for replacement.
     */
    private static final List<Integer> harekeler;
    /**
     * Characters removed from a word during shaping, wherever they occur.
     */
    private static final List<Integer> noChar = new ArrayList<Integer>();

    static {
        noChar.add(8204);
    }


    /**
     * The word being shaped. karakterleriSekillendir recurses on this field rather than on its
     * parameter, so both must refer to the same list.
     */
    static List<HarfIsleme> outputGlyphs;

    /**
     * oncekiChar is the last code point passed to harfBoyutunuHesapla, and kucugu is that method's
     * latest result.
     */
    static int oncekiChar, kucugu;
    /**
     * The last non-hareke letter and its measured text height; neither is reset between words or
     * lines.
     */
    static int oncekiSecilenChar;
    static int oncekiSecilenYukseklik;
    static int bosKarakter = 65279;

    static {
        harekeler = new ArrayList<Integer>();
        harekeler.add(1611); //fathatan   0x064B
        harekeler.add(1612); //dammatan
        harekeler.add(1613); //kasratan
        harekeler.add(1614); //fathah 0x064E
        harekeler.add(1615); //damma
        harekeler.add(1616); //kasra
        harekeler.add(1617);// 0x0651 şedde
        harekeler.add(1618); // sukun
        harekeler.add(1648); // superscript alef
        harekeler.add(1770);
        harekeler.add(1619); // maddah above
        harekeler.add(1620); // hamza above
        harekeler.add(1621); // hamza below

        harekeler.add(1560);
        harekeler.add(1561);
        harekeler.add(1562);
        harekeler.add(1524);

    }

    /**
     * Maps an input code point to its template, with constructor arguments in the order input,
     * isolated, initial, medial, final, shape count.
     */
    private static final Map<Integer, HarfIsleme> donusumTablosu;

    static {
        donusumTablosu = new Hashtable<Integer, HarfIsleme>();
        donusumTablosu.put(1570, new HarfIsleme(1570, 65153, 65153, 65154, 65154, 2)); // آ
        donusumTablosu.put(1571, new HarfIsleme(1571, 65155, 65155, 65156, 65156, 2)); //  أ
        donusumTablosu.put(1572, new HarfIsleme(1572, 65157, 65157, 65158, 65158, 2));//  ؤ
        donusumTablosu.put(1573, new HarfIsleme(1573, 65159, 65159, 65160, 65160, 2)); // إ
        donusumTablosu.put(1574, new HarfIsleme(1574, 65161, 65163, 65164, 65162, 4));//  ئ
        donusumTablosu.put(1575, new HarfIsleme(1575, 65165, 65165, 65166, 65166, 2));//   ا
        donusumTablosu.put(1576, new HarfIsleme(1576, 65167, 65169, 65170, 65168, 4));//  ب
        donusumTablosu.put(1577, new HarfIsleme(1577, 65171, 65171, 65172, 65172, 2));//  ة
        donusumTablosu.put(1578, new HarfIsleme(1578, 65173, 65175, 65176, 65174, 4));//  ت
        donusumTablosu.put(1579, new HarfIsleme(1579, 65177, 65179, 65180, 65178, 4));//  ث
        donusumTablosu.put(1580, new HarfIsleme(1580, 65181, 65183, 65184, 65182, 4));//  ج
        donusumTablosu.put(1581, new HarfIsleme(1581, 65185, 65187, 65188, 65186, 4));//  ح
        donusumTablosu.put(1582, new HarfIsleme(1582, 65189, 65191, 65192, 65190, 4));//  خ
        donusumTablosu.put(1583, new HarfIsleme(1583, 65193, 65193, 65194, 65194, 2));//  د
        donusumTablosu.put(1584, new HarfIsleme(1584, 65195, 65195, 65196, 65196, 2));//  ذ
        donusumTablosu.put(1585, new HarfIsleme(1585, 65197, 65197, 65198, 65198, 2));//  ر
        donusumTablosu.put(1586, new HarfIsleme(1586, 65199, 65199, 65200, 65200, 2));//  ز
        donusumTablosu.put(1587, new HarfIsleme(1587, 65201, 65203, 65204, 65202, 4));// س
        donusumTablosu.put(1588, new HarfIsleme(1588, 65205, 65207, 65208, 65206, 4));//  ش
        donusumTablosu.put(1589, new HarfIsleme(1589, 65209, 65211, 65212, 65210, 4));//  ص
        donusumTablosu.put(1590, new HarfIsleme(1590, 65213, 65215, 65216, 65214, 4));//  ض
        donusumTablosu.put(1591, new HarfIsleme(1591, 65217, 65219, 65220, 65218, 4));//  ط
        donusumTablosu.put(1592, new HarfIsleme(1592, 65221, 65223, 65224, 65222, 4));//  ظ
        donusumTablosu.put(1593, new HarfIsleme(1593, 65225, 65227, 65228, 65226, 4));//  ع
        donusumTablosu.put(1594, new HarfIsleme(1594, 65229, 65231, 65232, 65230, 4));//  غ
        donusumTablosu.put(1601, new HarfIsleme(1601, 65233, 65235, 65236, 65234, 4));//  ف
        donusumTablosu.put(1602, new HarfIsleme(1602, 65237, 65239, 65240, 65238, 4));//  ق
        donusumTablosu.put(1603, new HarfIsleme(1603, 65241, 65243, 65244, 65242, 4));//  ك
        donusumTablosu.put(1604, new HarfIsleme(1604, 65245, 65247, 65248, 65246, 4));//  ل
        donusumTablosu.put(1605, new HarfIsleme(1605, 65249, 65251, 65252, 65250, 4));//  م
        donusumTablosu.put(1606, new HarfIsleme(1606, 65253, 65255, 65256, 65254, 4));//  ن
        donusumTablosu.put(1607, new HarfIsleme(1607, 65257, 65259, 65260, 65258, 4));//  ه
        donusumTablosu.put(1608, new HarfIsleme(1608, 65261, 65261, 65262, 65262, 2));// و
        donusumTablosu.put(1609, new HarfIsleme(1609, 65263, 65267, 65268, 65264, 4));//  ى
        donusumTablosu.put(1610, new HarfIsleme(1610, 65265, 65267, 65268, 65266, 4));// ي
        donusumTablosu.put(1705, new HarfIsleme(1705, 64398, 64400, 64401, 64399, 3));//  ک
        donusumTablosu.put(1740, new HarfIsleme(1740, 65263, 65267, 65268, 65264, 4));//  ی
        donusumTablosu.put(1711, new HarfIsleme(1711, 64402, 64404, 64405, 64403, 4));//  گ
        donusumTablosu.put(1670, new HarfIsleme(1670, 64378, 64380, 64381, 64379, 4));// چ
        donusumTablosu.put(1709, new HarfIsleme(1709, 64467, 64469, 64470, 64468, 4));// ڭ
        donusumTablosu.put(1662, new HarfIsleme(1662, 64342, 64344, 64345, 64343, 4));// پ 067E
        donusumTablosu.put(1688, new HarfIsleme(1688, 64394, 64394, 64395, 64395, 2));//  ژ

    }

    /**
     * Maps a hareke to a replacement code point; any code point not in the switch comes back
     * unchanged. Fatha and damma keep their own code after şedde (1617), and kasra keeps its own
     * after the final forms of ش, س and ل (65206, 65202, 65246 in donusumTablosu). For example,
     * kasra after 65202 stays 1616, while after 65168 it becomes 1562.
     */
    public static Integer kucukHarekeKarsiligi(int hareke, int oncekiChar) {
        switch (hareke) {
            case 1611:
                hareke = 1522;
                break;
            case 1612:
                hareke = 1523;
                break;
            case 1613:
                hareke = 1521;
                break;
            case 1614:
                if (oncekiChar != 1617)
                    hareke = 1560;
                break;
            case 1615:
                if (oncekiChar != 1617)
                    hareke = 1561;
                break;
            case 1616:
                if (oncekiChar != 65206 && oncekiChar != 65202 && oncekiChar != 65246)

                    hareke = 1562;
                break;
            case 1648:
                hareke = 1764;
                break;
            case 1618:
                hareke = 1524;
                break;
            default:
                break;

        }

        return hareke;
    }


    /**
     * Splitting on single whitespace characters and rejoining with one space keeps runs of spaces,
     * because two spaces yield an empty word that shapes to an empty string, but tabs come back as
     * spaces. Each line ends with the fixed marker character.
     */
    private static Object cumleyiSekillendir(String cumle) {
        String[] kelimeler;
        if (cumle != null)
            kelimeler = cumle.split("\\s");
        else
            kelimeler = new String[0];
        int i = 0;
        StringBuffer bf = new StringBuffer();
        while (i < kelimeler.length) {
            bf.append(new StringBuilder(kelimeyiSekillendir(kelimeler[i])));
            if (++i != kelimeler.length) {
                bf.append(" ");
            }
        }
        bf.append((char) 8207);
        return bf.toString();
    }

    private static String kelimeyiSekillendir(String kelime) {
        // outputGlyphs is replaced before shaping because karakterleriSekillendir works on the
        // static field.
        char[] gelenler = kelime.toCharArray();
        outputGlyphs = new ArrayList<HarfIsleme>();

        for (char isle : gelenler) {
            HarfIsleme tempHarf = donusumTablosu.get((int) isle);
            if (tempHarf == null) {
                outputGlyphs.add(new HarfIsleme(isle));
            } else {
                outputGlyphs.add(tempHarf.clone());
            }
        }


        // Shaping may remove entries, namely noChar characters and alefs merged into a lam, so the
        // list can be shorter afterwards.
        karakterleriSekillendir(0, outputGlyphs);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < outputGlyphs.size(); i++) {
            // Called for every output glyph in order so it can remember the letter before each
            // hareke; a positive result replaces the glyph.
            int kucukBoyut = harfBoyutunuHesapla(outputGlyphs.get(i).secilenHarf);
            if (kucukBoyut > 0)
                sb.append((char) kucukBoyut);
            else
                sb.append((char) outputGlyphs.get(i).secilenHarf);

            // keeps a final alef apart from a following initial lam
            if (i + 1 < outputGlyphs.size() && outputGlyphs.get(i).secilenHarf == 65166 && outputGlyphs.get(i + 1).secilenHarf == 65247) {
                sb.append((char) bosKarakter);
            }
        }


        return new String(sb);
    }

    // Returns a smaller hareke glyph when the preceding letter is short, otherwise 0
    private static int harfBoyutunuHesapla(int secilenHarf) {
        kucugu = 0;
        // Letters are measured with a default Paint and remembered. A hareke is replaced only when
        // the remembered height is non-zero and below 10, or when the previous letter is the final
        // alef 65166; && binds tighter than ||, so the alef case ignores the height. Unmatched
        // harekes map to themselves, so a positive result can equal the input.
        if (!harekeler.contains(secilenHarf)) {
            Rect r = new Rect();
            Paint p = new Paint();
            String varm = ((char) secilenHarf) + "";
            p.getTextBounds(varm, 0, 1, r);
            oncekiSecilenYukseklik = r.height();
            oncekiSecilenChar = secilenHarf;
        } else if (oncekiSecilenYukseklik != 0 && oncekiSecilenYukseklik < 10 || oncekiSecilenChar == 65166) {

            kucugu = kucukHarekeKarsiligi(secilenHarf, oncekiChar);
        }
        // Updated for harekes too, so a fatha after şedde sees 1617 as its previous character.
        oncekiChar = secilenHarf;

        return kucugu;
    }


    /**
     * Walks the list recursively, one index per call. At each index it finds the nearest
     * non-hareke letter behind it and the nearest at or after it. The previous letter then
     * advances to its joining form, and the current one gets its final form, or its isolated form
     * when the previous letter is two-shaped or not from the table. After a removal the same index
     * is visited again without advancing.
     */
    private static void karakterleriSekillendir(int lamIndex, List<HarfIsleme> glyphs) {
        if (glyphs == null || glyphs.size() == 0)
            return;
        // The first letter of a word starts in isolated form; a leading noChar is removed first
        // and index 0 is tried again.
        if (lamIndex == 0) {
            if (noChar.contains(glyphs.get(lamIndex).gelenChar)) {
                glyphs.remove(lamIndex);
                karakterleriSekillendir(lamIndex, outputGlyphs);
                return;
            }
            if (glyphs.get(lamIndex).isDari)
                glyphs.get(lamIndex).secilenHarf = glyphs.get(lamIndex).tekChar;

            karakterleriSekillendir(lamIndex + 1, outputGlyphs);
            return;
        } else if (lamIndex >= glyphs.size()) {
            return;
        }
        int prevIndex = lamIndex - 1;
        HarfIsleme prev = glyphs.get(prevIndex);
        // The walk stops at index 0, so prev can still be a hareke when the word starts with one.
        int i = prevIndex;
        while (i >= 0 && harekeler.contains(prev.gelenChar))
            prev = glyphs.get(i--);

        HarfIsleme gosterilen = glyphs.get(lamIndex);
        i = lamIndex;
        while (i < glyphs.size() && harekeler.contains(gosterilen.gelenChar))
            gosterilen = glyphs.get(i++);

        int nextIndex = lamIndex + 1;
        HarfIsleme next = nextIndex < glyphs.size() ? glyphs.get(nextIndex) : null;
        i = nextIndex;
        while (next != null && i < glyphs.size() && harekeler.contains(next.gelenChar))
            next = glyphs.get(i++);

        if (noChar.contains(gosterilen.gelenChar)) {
            glyphs.remove(lamIndex);
            karakterleriSekillendir(lamIndex, outputGlyphs);
            return;
        }


        // For lam followed by any alef variant, the lam is replaced by the merged glyph and the
        // alef is removed by identity. The same index is shaped next and now holds what followed
        // the alef. Since the merged glyph is not a table object, that letter takes its isolated
        // form.
        if (gosterilen.isAlf() && prev.isLam()) {
            glyphs.set(glyphs.indexOf(prev), prev.getLamAlfClone(gosterilen.gelenChar));
            glyphs.remove(gosterilen);
            karakterleriSekillendir(lamIndex, outputGlyphs);
            return;
        }

        // Characters without a table entry keep their own code point.
        if (!gosterilen.isDari) {
            karakterleriSekillendir(nextIndex, outputGlyphs);
            return;
        }

        // A letter after a non-table character, such as a merged lam-alef, does not join backward.
        if (!prev.isDari) {
            gosterilen.secilenHarf = gosterilen.tekChar;
            karakterleriSekillendir(nextIndex, outputGlyphs);
            return;
        }

        // Worked example for بت: ب was set to 65167 at index 0; here it advances to its initial
        // form 65169, and ت takes its final form 65174. After ا, which is two-shaped, the next
        // letter stays isolated.
        prev.selectNextGlyph();
        if (prev.isTwoShaped())
            gosterilen.secilenHarf = gosterilen.tekChar;
        else
            gosterilen.secilenHarf = (gosterilen.sonChar);

        karakterleriSekillendir(nextIndex, outputGlyphs);

    }
}
