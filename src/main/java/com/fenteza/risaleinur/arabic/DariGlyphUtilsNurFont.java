/*
 * Converts text into font glyph codes for right-to-left display. Each line is split into words,
 * and each word's characters are looked up in donusumTablosu and copied into HarfIsleme entries.
 * karakterleriSekillendir then walks those entries recursively, choosing isolated, initial, medial
 * or final glyphs from each letter's neighbours. Along the way it drops entries listed in noChar,
 * merges lam followed by an alif variant into one ligature entry, and steps past marks from
 * harekeler when finding neighbours. Each shaped word is then reversed and the words are placed in
 * reverse order, so the output holds the text in visual order.
 */
package com.fenteza.risaleinur.arabic;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class DariGlyphUtilsNurFont {

    /**
     * Input codes that are removed from a word during shaping instead of being emitted; the list
     * holds one code.
     */
    private static final List<Integer> noChar = new ArrayList<>();

    static {
        noChar.add(8204);
    }



    /**
     * Codes treated as marks on a letter; the neighbour searches in karakterleriSekillendir move
     * past entries whose input code is in this list.
     */
    private static final List<Integer> harekeler;

    static {
        harekeler = new ArrayList<>();
        for(int c : new int[] { 51320,
        51321,
        51322,
        51323,
        51324,
        51325,
        51326,
        51327,
        51328,
        51329,
        51330,
        51300,
        51301,
        51302,
        51303,
        51304,
        51305,
        51306,
        51307,
        51308,
        51309,
        51310,
        51350,
        51351,
        51352,
        51353,
        51354,
        51355,
        51356,
        51357,
        51358,
        51359,
        51360,
        51361,
        51362,
        51363,
        51364,
        51365
        }) {
            harekeler.add(c);
        }
    }



    /**
     * Shapes each newline-separated line and appends a newline after every one, including the
     * last. String.split drops trailing empty strings, so "a\n\n" yields one line and the result "
     * a\n", where the leading space comes from cumleyiSekillendir. Null input returns null.
     */
    public static String metiniSekillendir(String text) {
        if (text != null) {
            StringBuffer sb = new StringBuffer();
            String[] cumleler = text.split("\n");
            for (int i = 0; i < cumleler.length; i++) {
                String s = cumleler[i];
                sb.append(cumleyiSekillendir(s));
                sb.append("\n");
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Builds the line from its words in reverse order, with each word's characters reversed,
     * giving visual right-to-left order. Every word is preceded by one space, so a non-empty
     * result starts with a space. Example: "ab cd" gives " ba" after the first word and " dc ba"
     * after the second. Splitting on single whitespace characters leaves empty words between
     * repeated spaces, and each of those adds an extra space.
     */
    private static Object cumleyiSekillendir(String s) {
        String[] kelimeler;
        if (s != null) {
            kelimeler = s.split("\\s");

        } else {
            kelimeler = new String[0];
        }


        StringBuffer result = new StringBuffer();

        for (int j = 0; j < kelimeler.length; j++) {
            String kelime = kelimeler[j];

            result.insert(0, new StringBuilder(kelimeyiSekillendir(kelime)).reverse().toString());
            result.insert(0, " ");
        }
        return result.toString();
    }

    /**
     * Each character becomes either a clone of its table entry, so the shared table objects are
     * never changed, or a non-joining entry that keeps the character. After shaping, the chosen
     * glyph of each remaining entry is cast back to a char, so the result is shorter than the
     * input when entries were removed.
     */
    private static String kelimeyiSekillendir(String kelime) {
        char[] dizi = kelime.toCharArray();

        List<HarfIsleme> harfIsleme = new ArrayList<>();

        for (char c : dizi) {

            HarfIsleme t = donusumTablosu.get((int) c);

            if (t == null) {
                harfIsleme.add(new HarfIsleme(c));
            } else {
                harfIsleme.add(t.clone());
            }
        }


        karakterleriSekillendir(0, harfIsleme);


        int i = 0;
        char[] result = new char[harfIsleme.size()];
        for (HarfIsleme harf : harfIsleme) {
            result[i++] = (char) harf.secilenHarf;
        }

        return new String(result);
    }

    /**
     * Processes one entry per call and recurses on the next index, so stack depth grows with word
     * length. Removing an entry (a noChar code or the alif of a lam-alif pair) recurses with the
     * same cursor, because the next entry has moved into that slot. Trace for three four-shape
     * letters: the first gets its isolated form; at index 1 the first advances to initial and the
     * second gets final; at index 2 the second advances from final to medial and the third gets
     * final.
     */
    private static void karakterleriSekillendir(int cursor, List<HarfIsleme> harfIsleme) {

        if (harfIsleme == null) {
            return;
        }
        if (harfIsleme.size() == 0) {
            return;
        }

        // The first letter takes its isolated form. A later letter may advance it to its initial
        // form through selectNextGlyph.
        if (cursor == 0) {
            if (noChar.contains(harfIsleme.get(cursor).gelenChar)) {
                harfIsleme.remove(cursor);
                karakterleriSekillendir(cursor, harfIsleme);
                return;
            }
            if (harfIsleme.get(cursor).isDari) {

                harfIsleme.get(cursor).secilenHarf = harfIsleme.get(cursor).tekChar;
            }
            karakterleriSekillendir(cursor + 1, harfIsleme);
            return;
        }

        if (cursor >= harfIsleme.size()) {
            return;
        }


        //önceki
        int prevCursor = cursor - 1;
        // The loop moves prev backward while it holds an entry whose input code is a mark from
        // harekeler; simdiki and sonraki are searched the same way going forward.
        HarfIsleme prev = harfIsleme.get(prevCursor);
        while (prevCursor >= 0 && harekeler.contains(prev.gelenChar)) {
            prev = harfIsleme.get(prevCursor);
            prevCursor--;
        }

        //şimdiki
        HarfIsleme simdiki = harfIsleme.get(cursor);
        int simdikiCursor = cursor;
        while (simdikiCursor < harfIsleme.size() && harekeler.contains(simdiki.gelenChar)) {
            simdiki = harfIsleme.get(simdikiCursor);
            simdikiCursor++;
        }

        //sonraki
        int ncursor = cursor + 1;
        HarfIsleme sonraki = null;
        if (ncursor < harfIsleme.size()) {
            sonraki = harfIsleme.get(ncursor);
        }
        int sonrakiCursor = cursor + 1;
        while (sonraki != null && sonrakiCursor < harfIsleme.size() && harekeler.contains(sonraki.gelenChar)) {
            sonraki = harfIsleme.get(sonrakiCursor);
            sonrakiCursor++;
        }

        // Removal happens before any glyph is chosen for this index, so the retry pairs prev with
        // whichever entry slides into this slot.
        if (noChar.contains(simdiki.gelenChar)) {
            harfIsleme.remove(cursor);
            karakterleriSekillendir(cursor, harfIsleme);
            return;
        }

        //Eğer işlenen karakter la harfinin bir sonrakisiyse ve önceki lam ise lam/elif karakteri oluştur
        if (simdiki.isAlf() && prev.isLam()) {
            // The ligature is a single-argument, non-joining entry, so the letter after it starts
            // isolated; the cursor stays put because the entry after the alif shifts into its
            // slot.
            harfIsleme.set(harfIsleme.indexOf(prev), prev.getLamAlfClone(simdiki.gelenChar));
            harfIsleme.remove(simdiki);
            karakterleriSekillendir(cursor, harfIsleme);
            return;
        }

        // Characters not in the table keep their own code; as a prev they count as non-joining, so
        // the next letter starts isolated.
        if (!simdiki.isDari) {
            karakterleriSekillendir(ncursor, harfIsleme);
            return;
        }
        // A letter after a non-joining entry or a two-shape letter starts a new connected run, so
        // it begins isolated.
        if (!prev.isDari || prev.isTwoShaped()) {
            simdiki.secilenHarf = simdiki.tekChar;
            karakterleriSekillendir(ncursor, harfIsleme);
            return;
        }

        // prev moves one step toward a joining form. Example with the entry for 51067: isolated
        // 51067 becomes initial 51069, and final 51068 becomes medial 51070.
        prev.selectNextGlyph();

        // A letter after a joining letter takes its final form. A two-shape letter never joins
        // forward, so the next letter starts a new run after it.
        simdiki.secilenHarf = simdiki.sonChar;

        try {
            karakterleriSekillendir(ncursor, harfIsleme);
        } finally {
        }
    }

    /**
     * One character of a word during shaping: gelenChar is the input code, secilenHarf the glyph
     * chosen so far, and the four form codes come from the table. The single-argument constructor
     * makes a non-joining entry whose output equals its input. The six-argument constructor makes
     * a joining entry whose secilenHarf stays 0 until shaping sets it.
     */
    public static class HarfIsleme implements Cloneable {
        int gelenChar;
        int secilenHarf;
        boolean isDari = false;
        int tekChar;
        int basChar;
        int ortaChar;
        int sonChar;
        /**
         * Only a value of exactly 2 stops the following letter from joining; the table also uses 4
         * and 1.
         */
        int nrShapes;
        public static int ALF = 51065;
        public static int ALF_UPPER_MDD = 51250;
        public static int ALF_UPPER_HAMAZA = 51248;
        public static int ALF_LOWER_HAMAZA = 51252;
        public static int LAM = 51213;

        public HarfIsleme(int gelenChar) {
            this.gelenChar = gelenChar;
            this.secilenHarf = gelenChar;
            this.isDari = false;
        }

        private static final int HE = 51225;

        public boolean isHe() {
            return gelenChar == HE;
        }


        /**
         * True when secilenHarf is the isolated or initial code; getLamAlfClone uses it to choose
         * the starting ligature.
         */
        public boolean isStarting() {
            return secilenHarf == basChar || secilenHarf == tekChar;
        }

        public boolean isTwoShaped() {
            return nrShapes == 2;
        }

        public HarfIsleme(int gelenChar, int tekChar, int basChar, int ortaChar, int sonChar, int nrShapes) {
            this.gelenChar = gelenChar;
            this.tekChar = tekChar;
            this.basChar = basChar;
            this.ortaChar = ortaChar;
            this.sonChar = sonChar;

            this.nrShapes = nrShapes;
            this.isDari = true;
        }

        /**
         * A value of 0 (never shaped) goes to isolated, isolated goes to initial, and final goes
         * to medial; initial and medial stay as they are.
         */
        public void selectNextGlyph() {
            if (secilenHarf == 0) {
                secilenHarf = tekChar;
            } else if (secilenHarf == tekChar) {
                secilenHarf = basChar;
            } else if (secilenHarf == sonChar) {
                secilenHarf = ortaChar;
            }
        }

        public boolean isLam() {
            return gelenChar == LAM;
        }

        public boolean isAlf() {
            return gelenChar == ALF || gelenChar == ALF_LOWER_HAMAZA || gelenChar == ALF_UPPER_HAMAZA || gelenChar == ALF_UPPER_MDD;
        }

        public String toString() {
            return "" + (char) secilenHarf;
        }

        /**
         * Chooses between a starting and an ending ligature code from the lam's current form, with
         * one pair per alif variant. Example: a lam that is first in its word still holds its
         * isolated form, so with ALF it yields 51237; a lam that took its final form after a
         * joining letter yields 51238.
         */
        public HarfIsleme getLamAlfClone(int alfChar) {
            boolean isStart = this.isStarting();

            if (alfChar == ALF_UPPER_MDD) {
                int STARTING_LAMALIF_HAMAZA_ABOVE_MDD = 51278;
                int ENDING_LAMALIF_HAMAZA_ABOVE_MDD = 51279;

                int selected = isStart ? STARTING_LAMALIF_HAMAZA_ABOVE_MDD : ENDING_LAMALIF_HAMAZA_ABOVE_MDD;
                return new HarfIsleme(selected); //one char
            }
            if (alfChar == ALF_LOWER_HAMAZA) {
                int starting_lamalif_below = 51282;
                int ending_lamalif_below = 51283;

                int selected = isStart ? starting_lamalif_below : ending_lamalif_below;

                return new HarfIsleme(selected);
            }

            if (alfChar == ALF_UPPER_HAMAZA) {
                int starting_lam_alif_hamaza_above = 51280;
                int ending_lam_alif_hamaza_above = 51281;
                int selected = isStart ? starting_lam_alif_hamaza_above : ending_lam_alif_hamaza_above;
                return new HarfIsleme(selected);

            }
            if (alfChar == ALF) {
                int starting_lamalif = 51237;
                int ending_lamalif = 51238;
                int selected = isStart ? starting_lamalif : ending_lamalif;

                return new HarfIsleme(selected);
            }
            return this; //it should not get here.
        }

        /**
         * Builds a fresh joining entry from the table values; secilenHarf is not copied and starts
         * at 0.
         */
        public  HarfIsleme clone() {
            HarfIsleme result = new HarfIsleme(gelenChar, tekChar, basChar, ortaChar, sonChar, nrShapes);
            return result;
        }
    }

    // glyph -> (glyph, isolated, initial, medial, final, number of shapes)
    private static final Map<Integer, HarfIsleme> donusumTablosu = new Hashtable<>();

    static {
        // During shaping a two-shape letter only receives its isolated or final code, because
        // selectNextGlyph is skipped whenever prev is two-shaped.
        donusumTablosu.put(51247, new HarfIsleme(51247, 51247, 51243, 51244, 51247, 2));
        //ALF_UPPER_MDD
        donusumTablosu.put(51250, new HarfIsleme(51250, 51250, 51250, 51251, 51251, 2));
        //ALF_UPPER_HAMAZA
        donusumTablosu.put(51248, new HarfIsleme(51248, 51248, 51248, 51249, 51249, 2));
        donusumTablosu.put(51245, new HarfIsleme(51245, 51245, 51245, 51246, 51246, 2));
        //ALF_LOWER_HAMAZA
        donusumTablosu.put(51252, new HarfIsleme(51252, 51252, 51252, 51253, 51253, 2));

        donusumTablosu.put(51242, new HarfIsleme(51242, 51241, 51243, 51244, 51242, 4));

        //ALF
        donusumTablosu.put(51065, new HarfIsleme(51065, 51065, 51065, 51066, 51066, 2));
        donusumTablosu.put(51067, new HarfIsleme(51067, 51067, 51069, 51070, 51068, 4));
        donusumTablosu.put(51239, new HarfIsleme(51239, 51239, 51239, 51240, 51240, 2));


        donusumTablosu.put(51071, new HarfIsleme(51071, 51071, 51073, 51074, 51072, 4));
        donusumTablosu.put(51075, new HarfIsleme(51075, 51075, 51077, 51078, 51076, 4));
        donusumTablosu.put(51079, new HarfIsleme(51079, 51079, 51081, 51082, 51080, 4));
        donusumTablosu.put(51083, new HarfIsleme(51083, 51083, 51085, 51086, 51084, 4));
        donusumTablosu.put(51087, new HarfIsleme(51087, 51087, 51089, 51090, 51088, 4));
        donusumTablosu.put(51091, new HarfIsleme(51091, 51091, 51091, 51092, 51092, 2));

        donusumTablosu.put(51093, new HarfIsleme(51093, 51093, 51093, 51094, 51094, 2));

        donusumTablosu.put(51095, new HarfIsleme(51095, 51095, 51095, 51096, 51096, 2));

        donusumTablosu.put(51097, new HarfIsleme(51097, 51097, 51097, 51098, 51098, 2));


        donusumTablosu.put(51099, new HarfIsleme(51099, 51099, 51101, 51102, 51100, 4));
        donusumTablosu.put(51103, new HarfIsleme(51103, 51103, 51105, 51106, 51104, 4));
        donusumTablosu.put(51107, new HarfIsleme(51107, 51107, 51109, 51110, 51108, 4));
        donusumTablosu.put(51111, new HarfIsleme(51111, 51111, 51113, 51114, 51112, 4));
        donusumTablosu.put(51115, new HarfIsleme(51115, 51115, 51117, 51118, 51116, 4));
        donusumTablosu.put(51119, new HarfIsleme(51119, 51119, 51121, 51122, 51120, 4));
        donusumTablosu.put(51123, new HarfIsleme(51123, 51123, 51125, 51126, 51124, 4));
        donusumTablosu.put(51197, new HarfIsleme(51197, 51197, 51199, 51200, 51198, 4));
        donusumTablosu.put(51276, new HarfIsleme(51276, 51276, 51276, 51276, 51276, 4));
        donusumTablosu.put(51201, new HarfIsleme(51201, 51201, 51203, 51204, 51202, 4));
        donusumTablosu.put(51205, new HarfIsleme(51205, 51205, 51207, 51208, 51206, 4));
        donusumTablosu.put(51209, new HarfIsleme(51209, 51209, 51211, 51212, 51210, 4));
        //LAM
        donusumTablosu.put(51213, new HarfIsleme(51213, 51213, 51215, 51216, 51214, 4));
        donusumTablosu.put(51217, new HarfIsleme(51217, 51217, 51219, 51220, 51218, 4));
        donusumTablosu.put(51221, new HarfIsleme(51221, 51221, 51223, 51224, 51222, 4));
        //HE
        donusumTablosu.put(51225, new HarfIsleme(51225, 51225, 51227, 51228, 51226, 4));
        donusumTablosu.put(51229, new HarfIsleme(51229, 51229, 51229, 51230, 51230, 2));


        donusumTablosu.put(51231, new HarfIsleme(51231, 51231, 51235, 51236, 51232, 4));


        // This input shares all four forms with the entry above, so it is emitted with that
        // letter's glyphs.
        donusumTablosu.put(51233, new HarfIsleme(51233, 51231, 51235, 51236, 51232, 4));

        donusumTablosu.put(51258, new HarfIsleme(51258, 51258, 51260, 51261, 51259, 4));
        donusumTablosu.put(51254, new HarfIsleme(51254, 51254, 51256, 51257, 51255, 4));
        donusumTablosu.put(51262, new HarfIsleme(51262, 51262, 51263, 51263, 51263, 2));
        donusumTablosu.put(51264, new HarfIsleme(51264, 51264, 51266, 51267, 51265, 4));
        // A shape count of 1 is not treated as two-shape, so a letter after this entry still takes
        // its final form.
        donusumTablosu.put(51296, new HarfIsleme(51296, 51296, 51296, 51296, 51296, 1));


    }

}
