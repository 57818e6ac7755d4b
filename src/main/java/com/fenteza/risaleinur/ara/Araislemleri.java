/*
 * Turns a user's search text into a regular expression, shaped by the flags of the shared
 * AramaAyarlari instance, and compiles it into a Pattern. aramayaUygunHaleGetir normalises the
 * text, splits it into words, widens each character into a character class according to the
 * letter-matching flags, and then joins the words either as alternatives or as a chain of
 * lookaheads. patternMotorunuVer calls it and compiles the result case-insensitively. The two
 * remaining methods are standalone helpers over plain strings.
 */
package com.fenteza.risaleinur.ara;

import com.fenteza.risaleinur.diger.LogGoster;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Araislemleri {
    /**
     * Shared instance: each flag is read at call time, so a setter change made elsewhere affects
     * the next call.
     */
    AramaAyarlari ayarlar = AramaAyarlari.init();


    public String aramayaUygunHaleGetir(String aranan) {
        // Lowercasing runs first, so the per-character rules below only ever see lowercase
        // letters. Any İ is turned into i before lowercasing, so the result does not depend on the locale.
        aranan = aranan.replace("İ", "i").toLowerCase();

        // Apostrophes are stripped from the query, and later every character may be followed by
        // optional apostrophes, so "kur'an" and "kuran" in the text both match.
        if (ayarlar.isTirnakliGetir()) {
            aranan = aranan.replace("'", "");
            aranan = aranan.replace("’", "");
        }

        if (ayarlar.isTakkeliGetir()) {
            aranan = aranan.replace("İ", "i");
            aranan = aranan.replace("î", "i");
            aranan = aranan.replace("û", "u");
            aranan = aranan.replace("â", "a");
        }

        String[] splittedAranan;

        // With this flag the whole query, spaces included, is one word, so the text must contain
        // the phrase in that order.
        if (ayarlar.isKelimelerYazildigiGibi()) {
            splittedAranan = new String[]{aranan};
        } else {
            // Runs of whitespace are the separator and outer whitespace is trimmed, so no empty
            // word reaches the pattern.
            splittedAranan = aranan.trim().split("\\s+");
        }
        LogGoster.e("kelime sayısı", ":" + splittedAranan.length);

        StringBuilder arama = new StringBuilder();

        for (int i = 0; i < splittedAranan.length; i++) {

            List<String> charsList = new ArrayList<>();
            StringBuilder kelime = new StringBuilder();
            for (int j = 0; j < splittedAranan[i].length(); j++) {
                charsList.add(splittedAranan[i].substring(j, j + 1));
            }

            for (int j = 0; j < charsList.size(); j++) {
                String s = charsList.get(j);
                // The replacement is four characters long, so the escape check on the next line
                // leaves it alone.
                if (s.equals("-")) s = "[\\-]";
                // Escapes regex metacharacters so that the user's text matches literally; for
                // example "." becomes "\.".
                if (s.length() == 1 && "\\^$.|?*+()[]{}".contains(s)) s = "\\" + s;
                if (s.equals("i")) s = "[iİ]";
                if (s.equals("î")) s = "[îÎ]";

                // Each rule tests the current s, so the rules chain: "i" became "[iİ]" above and
                // becomes "[iİıI]" here.
                if (ayarlar.isBenzerHarfBul()) {
                    if (s.equals("c") || s.equals("ç")) s = "[cç]";
                    if (s.equals("g") || s.equals("ğ")) s = "[gğ]";
                    if (s.equals("p") || s.equals("b")) s = "[pb]";
                    if (s.equals("d") || s.equals("t")) s = "[td]";
                    if (s.equals("s") || s.equals("ş")) s = "[sş]";
                    if (s.equals("[iİ]") || s.equals("ı")) s = "[iİıI]";
                    if (s.equals("o") || s.equals("ö")) s = "[oö]";
                    if (s.equals("u") || s.equals("ü")) s = "[uü]";
                }

                // These rules build on the earlier ones: with similar letters on, "u" becomes
                // "[uü]" and then "[uûü]"; without it, "u" becomes "[uû]".
                if (ayarlar.isTakkeliGetir()) {
                    if (s.equals("[iİ]")) s = "[iîİÎ]";
                    if (s.equals("[iİıI]")) s = "[iîıİÎI]";
                    if (s.equals("u")) s = "[uû]";
                    if (s.equals("[uü]")) s = "[uûü]";
                    if (s.equals("a")) s = "[aâā]";
                }

                // With both flags on, the suffix is "['’,]*", which allows apostrophes and commas
                // between letters.
                if (ayarlar.isTirnakliGetir() || ayarlar.isKelimelerYazildigiGibi()) {
                    StringBuilder extraChar = new StringBuilder();
                    extraChar.append("[");
                    if (ayarlar.isTirnakliGetir()) extraChar.append("'’");
                    if (ayarlar.isKelimelerYazildigiGibi()) extraChar.append(",");
                    extraChar.append("]*");
                    s += extraChar;
                }
                kelime.append(s);

                // eger s arapca karakterse arap dil sembolleri eklenmeli yoksa benilenmeyecek 

                if (Character.UnicodeBlock.of(s.charAt(0)) == Character.UnicodeBlock.ARABIC) {

                    // Zero or more of the listed code points may follow each character whose first
                    // char is in the Arabic block.
                    kelime.append("[\u064b\u064c\u064d\u064e\u064f\u0650\u0651\u0652\u0653\u0654\u0655\u0670]*");

                }
            }

            if (splittedAranan.length > 1) {
                // Any-word mode: with default boundary flags, "a b" gives "\ba|\bb" before the
                // suffixes are added.
                if (ayarlar.isKelimelerHerhangiBiri()) {
                    if (!ayarlar.isKelimeIciAra()) arama.append("\\b");
                    arama.append(kelime);
                    if (ayarlar.isTamKelimeAra()) arama.append("\\b");
                    if (i < splittedAranan.length - 1) arama.append("|");
                } else {
                    // All-words mode: each word is a lookahead anchored at the line start, so word
                    // order is free; "a b" gives "^(?=.*\ba.*\b)(?=.*\bb.*\b).*$".
                    if (i == 0) arama.append("^");
                    arama.append("(?=.*\\b");
                    if (ayarlar.isKelimeIciAra()) arama.append("[^\\s]*");
                    arama.append(kelime);
                    if (!ayarlar.isTamKelimeAra()) arama.append(".*");
                    arama.append("\\b)");
                    if (i == splittedAranan.length - 1) arama.append(".*$");
                }
            } else {
                if (!ayarlar.isKelimeIciAra()) arama.append("\\b");
                arama.append(kelime);
                if (ayarlar.isTamKelimeAra()) arama.append("\\b");
            }


        }


        LogGoster.e("ARANAN", arama.toString());

        return arama.toString();
    }

    /**
     * Returns null when the built expression fails to compile; MULTILINE makes ^ and $ match at
     * each line.
     */
    public Pattern patternMotorunuVer(String aranan) {
        String arananString = aramayaUygunHaleGetir(aranan);
        Pattern pattern;
        try {
            pattern = Pattern.compile(arananString, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        } catch (Exception e) {
            e.printStackTrace();
            pattern = null;
        }
        return pattern;
    }

    /**
     * Stops at the first char in the Arabic block; an empty string gives false.
     */
    public boolean metinArabiKarakterIceriyor(String metin) {
        char[] chars = metin.toCharArray();
        for (char ch : chars) {
            if (Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.ARABIC) {
                return true;
            }
        }
        return false;
    }

    /**
     * NFKD splits accented letters into a base letter plus combining marks, and then every \p{M}
     * mark is removed, so "â" becomes "a".
     */
    private String harekeleriCikar(String str) {
        return Normalizer.normalize(str, Normalizer.Form.NFKD).replaceAll("\\p{M}", "");
    }
}
