/*
 * Reduces Arabic text to a comparison key of escaped base-letter codes. Characters outside the
 * presentation-form range U+FE8D–U+FEFC are removed, and the rest are written as "u" plus
 * lowercase hex. Each contextual form is then replaced by the escape of its base letter, and the
 * key of one fixed phrase is removed unless it makes up the whole key. The output is ASCII text
 * such as "u0628u0633", not Arabic characters.
 */
package com.fenteza.risaleinur.arabic;

public class HarekeTemizleyici {
    /**
     * Writes ASCII code points unchanged and every other code point as "u" followed by unpadded
     * lowercase hex, so U+FE8D becomes "ufe8d"; the replace keys in temizle rely on this lowercase
     * form. For a code point above the BMP, the offset skips its second char.
     */
    private static String escapeNonAscii(String text) {
        StringBuilder retval = new StringBuilder();
        for (int offset = 0; offset < text.length(); offset++) {
            int codePoint = text.codePointAt(offset);
            int increment = Character.charCount(codePoint);
            if (increment > 1) {
                offset += increment - 1;
                if (offset >= text.length()) {
                    throw new IllegalArgumentException("truncated unexpectedly");
                }
            }

            if (codePoint < 128) {
                retval.appendCodePoint(codePoint);
            } else {
                retval.append(String.format("u%x", codePoint));
            }
        }

        return retval.toString();

    }

    /**
     * text must not be null, since trim is called on it first. The regex keeps only spaces and
     * presentation forms, so marks, digits and Latin letters are removed. Spaces are deleted after
     * escaping, so words run together in the key.
     */
    public static String temizle(String text) {
        String rep = text.trim().replaceAll("([^\uFE8D-\uFEFC ]+)", "").trim();
        String esc = HarekeTemizleyici.escapeNonAscii(rep).replace(" ", "");
        // Every shape of a letter (isolated, final, initial, medial) folds to the escape of its
        // base letter, so different shapes give equal keys; the lam-alef ligatures U+FEF5–U+FEFC
        // fold to the lam escape alone. The replacements use uppercase hex such as "u062A", which
        // no later lowercase key matches.
        String s = esc
                .replace("ufe8d", "u0627").replace("ufe8e", "u0627")
                .replace("ufe8f", "u0628").replace("ufe90", "u0628").replace("ufe91", "u0628").replace("ufe92", "u0628")
                .replace("ufe93", "u062A").replace("ufe94", "u062A").replace("ufe95", "u062A").replace("ufe96", "u062A").replace("ufe97", "u062A").replace("ufe98", "u062A")
                .replace("ufe99", "u062B").replace("ufe9a", "u062B").replace("ufe9b", "u062B").replace("ufe9c", "u062B")
                .replace("ufe9d", "u062C").replace("ufe9e", "u062C").replace("ufe9f", "u062C").replace("ufea0", "u062C")
                .replace("ufea1", "u062D").replace("ufea2", "u062D").replace("ufea3", "u062D").replace("ufea4", "u062D")
                .replace("ufea5", "u062E").replace("ufea6", "u062E").replace("ufea7", "u062E").replace("ufea8", "u062E")
                .replace("ufea9", "u062F").replace("ufeaa", "u062F")
                .replace("ufeab", "u0630").replace("ufeac", "u0630")
                .replace("ufead", "u0631").replace("ufeae", "u0631")
                .replace("ufeaf", "u0632").replace("ufeb0", "u0632")


                .replace("ufeb1", "u0633").replace("ufeb2", "u0633").replace("ufeb3", "u0633").replace("ufeb4", "u0633")
                .replace("ufeb5", "u0634").replace("ufeb6", "u0634").replace("ufeb7", "u0634").replace("ufeb8", "u0634")
                .replace("ufeb9", "u0635").replace("ufeba", "u0635").replace("ufebb", "u0635").replace("ufebc", "u0635")
                .replace("ufebd", "u0636").replace("ufebe", "u0636").replace("ufebf", "u0636").replace("ufec0", "u0636")
                .replace("ufec1", "u0637").replace("ufec2", "u0637").replace("ufec3", "u0637").replace("ufec4", "u0637")
                .replace("ufec5", "u0638").replace("ufec6", "u0638").replace("ufec7", "u0638").replace("ufec8", "u0638")
                .replace("ufec9", "u0639").replace("ufeca", "u0639").replace("ufecb", "u0639").replace("ufecc", "u0639")
                .replace("ufecd", "u063A").replace("ufece", "u063A").replace("ufecf", "u063A").replace("ufed0", "u063A")
                .replace("ufed1", "u0641").replace("ufed2", "u0641").replace("ufed3", "u0641").replace("ufed4", "u0641")
                .replace("ufed5", "u0642").replace("ufed6", "u0642").replace("ufed7", "u0642").replace("ufed8", "u0642")
                .replace("ufed9", "u0643").replace("ufeda", "u0643").replace("ufedb", "u0643").replace("ufedc", "u0643")
                .replace("ufedd", "u0644").replace("ufede", "u0644").replace("ufedf", "u0644").replace("ufee0", "u0644")
                .replace("ufee1", "u0645").replace("ufee2", "u0645").replace("ufee3", "u0645").replace("ufee4", "u0645")
                .replace("ufee5", "u0646").replace("ufee6", "u0646").replace("ufee7", "u0646").replace("ufee8", "u0646")
                .replace("ufee9", "u0647").replace("ufeea", "u0647").replace("ufeeb", "u0647").replace("ufeec", "u0647")
                .replace("ufeed", "u0648").replace("ufeee", "u0648")
                .replace("ufeef", "u0649").replace("ufef0", "u0649").replace("ufef1", "u0649").replace("ufef2", "u0649").replace("ufef3", "u0649").replace("ufef4", "u0649")
                .replace("ufef5", "u0644").replace("ufef6", "u0644").replace("ufef7", "u0644").replace("ufef8", "u0644")
                .replace("ufef9", "u0644").replace("ufefa", "u0644").replace("ufefb", "u0644").replace("ufefc", "u0644");


        // The phrase key is kept only when it is the whole key; otherwise every occurrence is
        // deleted, so a text that is just the phrase keeps it while longer text loses it.
        if (!s.trim().equals("u0628u0633u0645u0627u0644u0644u0647u0627u0644u0631u062Du0645u0646u0627u0644u0631u062Du0649u0645")) {
            // Bismillahirrahmanirrahim
            s = s.replace("u0628u0633u0645u0627u0644u0644u0647u0627u0644u0631u062Du0645u0646u0627u0644u0631u062Du0649u0645", "");
        }
        return s;
    }

}
