/*
 * Converts Arabic-script text into Unicode presentation-form characters. Text is split into lines,
 * then words, and each word's characters become HarfIsleme entries in the static outputGlyphs
 * list. karakterleriSekillendir walks that list recursively, choosing isolated, initial, medial or
 * final forms from donusumTablosu and merging lam with alef into ligatures. Each chosen glyph then
 * passes through harfBoyutunuHesapla, which may swap a diacritic for a substitute depending on the
 * height of the last letter measured. All state lives in static fields shared by every instance
 * and call, and the measurement fields carry over from one word to the next.
 */
package com.fenteza.risaleinur.arabic;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class DariGlyphUtilsNormalFont {
	/**
	 * Working list for the word being shaped, reassigned per word by kelimeyiSekillendir; the
	 * recursive calls in karakterleriSekillendir read this field directly instead of their list
	 * argument.
	 */
	static List<HarfIsleme> outputGlyphs = null;

	static int bosKarakter = 0xFEFF;
	/**
	 * Characters dropped while shaping: karakterleriSekillendir removes every one of them, so they
	 * never reach the output.
	 */
	private static final List<Integer> noChar = new ArrayList<Integer>();
	static {
		noChar.add(0x200C);
	}

	/**
	 * Diacritics take no joining form and are skipped when looking for a letter's neighbours. They
	 * are the only characters harfBoyutunuHesapla may replace.
	 */
	private static final List<Integer> harekeler = new ArrayList<Integer>();
	static {
		harekeler.add(0x64B);
		harekeler.add(0x64C);
		harekeler.add(0x64D);
		harekeler.add(0x64E);
		harekeler.add(0x64F);
		harekeler.add(0x650);
		harekeler.add(0x651);
		harekeler.add(0x652);
		harekeler.add(0x670);
		harekeler.add(0x6EA);
		harekeler.add(0x653);
		harekeler.add(0x654);
		harekeler.add(0x655);

		harekeler.add(0x618); //ARABIC SMALL FATHA
		harekeler.add(0x619); //ARABIC SMALL DAMMA
		harekeler.add(0x61A); //ARABIC SMALL KASRA
		harekeler.add(0x5F4); //HEBREW PUNCTUATION GERSHAYIM
	}

	/**
	 * Maps a base code point to its forms in the order isolated, initial, medial, final, then the
	 * shape count. Entries with count 2 repeat isolated as initial and final as medial, and never
	 * join to the following letter. Characters missing here pass through unchanged and break
	 * joining.
	 */
	private static final Map<Integer, DariGlyphUtilsNormalFont.HarfIsleme> donusumTablosu = new Hashtable<Integer, DariGlyphUtilsNormalFont.HarfIsleme>();
	static {

		donusumTablosu.put(0x622, new DariGlyphUtilsNormalFont.HarfIsleme(0x622, 0xFE81, 0xFE81, 0xFE82, 0xFE82, 2));
		donusumTablosu.put(0x623, new DariGlyphUtilsNormalFont.HarfIsleme(0x623, 0xFE83, 0xFE83, 0xFE84, 0xFE84, 2));
		donusumTablosu.put(0x624, new DariGlyphUtilsNormalFont.HarfIsleme(0x624, 0xFE85, 0xFE85, 0xFE86, 0xFE86, 2));
		donusumTablosu.put(0x625, new DariGlyphUtilsNormalFont.HarfIsleme(0x625, 0xFE87, 0xFE87, 0xFE88, 0xFE88, 2));
		donusumTablosu.put(0x626, new DariGlyphUtilsNormalFont.HarfIsleme(0x626, 0xFE89, 0xFE8B, 0xFE8C, 0xFE8A, 4));
		donusumTablosu.put(0x627, new DariGlyphUtilsNormalFont.HarfIsleme(0x627, 0xFE8D, 0xFE8D, 0xFE8E, 0xFE8E, 2));
		donusumTablosu.put(0x628, new DariGlyphUtilsNormalFont.HarfIsleme(0x628, 0xFE8F, 0xFE91, 0xFE92, 0xFE90, 4));
		donusumTablosu.put(0x629, new DariGlyphUtilsNormalFont.HarfIsleme(0x629, 0xFE93, 0xFE93, 0xFE94, 0xFE94, 2));
		donusumTablosu.put(0x62A, new DariGlyphUtilsNormalFont.HarfIsleme(0x62A, 0xFE95, 0xFE97, 0xFE98, 0xFE96, 4));
		donusumTablosu.put(0x62B, new DariGlyphUtilsNormalFont.HarfIsleme(0x62B, 0xFE99, 0xFE9B, 0xFE9C, 0xFE9A, 4));
		donusumTablosu.put(0x62C, new DariGlyphUtilsNormalFont.HarfIsleme(0x62C, 0xFE9D, 0xFE9F, 0xFEA0, 0xFE9E, 4));
		donusumTablosu.put(0x62D, new DariGlyphUtilsNormalFont.HarfIsleme(0x62D, 0xFEA1, 0xFEA3, 0xFEA4, 0xFEA2, 4));
		donusumTablosu.put(0x62E, new DariGlyphUtilsNormalFont.HarfIsleme(0x62E, 0xFEA5, 0xFEA7, 0xFEA8, 0xFEA6, 4));
		donusumTablosu.put(0x62F, new DariGlyphUtilsNormalFont.HarfIsleme(0x62F, 0xFEA9, 0xFEA9, 0xFEAA, 0xFEAA, 2));
		donusumTablosu.put(0x630, new DariGlyphUtilsNormalFont.HarfIsleme(0x630, 0xFEAB, 0xFEAB, 0xFEAC, 0xFEAC, 2));
		donusumTablosu.put(0x631, new DariGlyphUtilsNormalFont.HarfIsleme(0x631, 0xFEAD, 0xFEAD, 0xFEAE, 0xFEAE, 2));
		donusumTablosu.put(0x632, new DariGlyphUtilsNormalFont.HarfIsleme(0x632, 0xFEAF, 0xFEAF, 0xFEB0, 0xFEB0, 2));
		donusumTablosu.put(0x633, new DariGlyphUtilsNormalFont.HarfIsleme(0x633, 0xFEB1, 0xFEB3, 0xFEB4, 0xFEB2, 4));
		donusumTablosu.put(0x634, new DariGlyphUtilsNormalFont.HarfIsleme(0x634, 0xFEB5, 0xFEB7, 0xFEB8, 0xFEB6, 4));
		donusumTablosu.put(0x635, new DariGlyphUtilsNormalFont.HarfIsleme(0x635, 0xFEB9, 0xFEBB, 0xFEBC, 0xFEBA, 4));
		donusumTablosu.put(0x636, new DariGlyphUtilsNormalFont.HarfIsleme(0x636, 0xFEBD, 0xFEBF, 0xFEC0, 0xFEBE, 4));
		donusumTablosu.put(0x637, new DariGlyphUtilsNormalFont.HarfIsleme(0x637, 0xFEC1, 0xFEC3, 0xFEC4, 0xFEC2, 4));
		donusumTablosu.put(0x638, new DariGlyphUtilsNormalFont.HarfIsleme(0x638, 0xFEC5, 0xFEC7, 0xFEC8, 0xFEC6, 4));
		donusumTablosu.put(0x639, new DariGlyphUtilsNormalFont.HarfIsleme(0x639, 0xFEC9, 0xFECB, 0xFECC, 0xFECA, 4));
		donusumTablosu.put(0x63A, new DariGlyphUtilsNormalFont.HarfIsleme(0x63A, 0xFECD, 0xFECF, 0xFED0, 0xFECE, 4));
		donusumTablosu.put(0x641, new DariGlyphUtilsNormalFont.HarfIsleme(0x641, 0xFED1, 0xFED3, 0xFED4, 0xFED2, 4));
		donusumTablosu.put(0x642, new DariGlyphUtilsNormalFont.HarfIsleme(0x642, 0xFED5, 0xFED7, 0xFED8, 0xFED6, 4));
		donusumTablosu.put(0x643, new DariGlyphUtilsNormalFont.HarfIsleme(0x643, 0xFED9, 0xFEDB, 0xFEDC, 0xFEDA, 4));
		donusumTablosu.put(0x644, new DariGlyphUtilsNormalFont.HarfIsleme(0x644, 0xFEDD, 0xFEDF, 0xFEE0, 0xFEDE, 4));
		donusumTablosu.put(0x645, new DariGlyphUtilsNormalFont.HarfIsleme(0x645, 0xFEE1, 0xFEE3, 0xFEE4, 0xFEE2, 4));
		donusumTablosu.put(0x646, new DariGlyphUtilsNormalFont.HarfIsleme(0x646, 0xFEE5, 0xFEE7, 0xFEE8, 0xFEE6, 4));
		donusumTablosu.put(0x647, new DariGlyphUtilsNormalFont.HarfIsleme(0x647, 0xFEE9, 0xFEEB, 0xFEEC, 0xFEEA, 4));
		donusumTablosu.put(0x648, new DariGlyphUtilsNormalFont.HarfIsleme(0x648, 0xFEED, 0xFEED, 0xFEEE, 0xFEEE, 2));
		donusumTablosu.put(0x649, new DariGlyphUtilsNormalFont.HarfIsleme(0x649, 0xFEEF, 0xFEF3, 0xFEF4, 0xFEF0, 4));
		donusumTablosu.put(0x64A, new DariGlyphUtilsNormalFont.HarfIsleme(0x64A, 0xFEF1, 0xFEF3, 0xFEF4, 0xFEF2, 4));
		donusumTablosu.put(0x6A9, new DariGlyphUtilsNormalFont.HarfIsleme(0x6A9, 0xFB8E, 0xFB90, 0xFB91, 0xFB8F, 3));
		donusumTablosu.put(0x6CC, new DariGlyphUtilsNormalFont.HarfIsleme(0x6CC, 0xFEEF, 0xFEF3, 0xFEF4, 0xFEF0, 4));
		donusumTablosu.put(0x6AF, new DariGlyphUtilsNormalFont.HarfIsleme(0x6AF, 0xFB92, 0xFB94, 0xFB95, 0xFB93, 4));
		donusumTablosu.put(0x686, new DariGlyphUtilsNormalFont.HarfIsleme(0x686, 0xFB7A, 0xFB7C, 0xFB7D, 0xFB7B, 4));
		donusumTablosu.put(0x6AD, new DariGlyphUtilsNormalFont.HarfIsleme(0x6AD, 0xFBD3, 0xFBD5, 0xFBD6, 0xFBD4, 4));
		donusumTablosu.put(0x67E, new DariGlyphUtilsNormalFont.HarfIsleme(0x67E, 0xFB56, 0xFB58, 0xFB59, 0xFB57, 4));
		donusumTablosu.put(0x698, new DariGlyphUtilsNormalFont.HarfIsleme(0x698, 0xFB8A, 0xFB8A, 0xFB8B, 0xFB8B, 2));
	}


	/**
	 * Height and code of the last non-diacritic measured, and the code passed on the previous
	 * call; nothing resets them between words or lines.
	 */
	static int oncekiSecilenYukseklik = 0;
	static int oncekiChar = 0;
	static int oncekiSecilenChar = 0;
	/**
	 * Result of the latest harfBoyutunuHesapla call, reset to 0 at its start.
	 */
	static int kucugu = 0;


	/**
	 * Each line is shaped on its own and the results are joined with a newline between lines. The
	 * whole result starts with U+200F.
	 */
	public String metiniSekillendir(String text) {

		if (text != null) {
			StringBuffer sonuc = new StringBuffer();
			// String.split drops trailing empty strings, so newlines at the end of the text are
			// lost.
			String[] cumleler = text.split("\n");

			for (int i = 0; i < cumleler.length; i++) {
				String cumle = cumleler[i];
				sonuc.append(cumleyiSekillendir(cumle)).append(i + 1 < cumleler.length ? "\n" : "");
			}

			sonuc.insert(0, '\u200F');
			return sonuc.toString();
		}

		return null;
	}

	/**
	 * Splits on single whitespace characters, so a run of spaces yields empty tokens, and
	 * rejoining them with single spaces keeps the spacing: "a  b" gives "a", "", "b" and comes
	 * back as "a  b". Tabs become spaces and trailing whitespace is lost. Every line ends with
	 * U+200F, so that mark also precedes each newline in metiniSekillendir's result.
	 */
	private Object cumleyiSekillendir(String text) {
		String[] tokens;
		if (text != null) {
			tokens = text.split("\\s");
		} else
			tokens = new String[0];

		StringBuffer sonuc = new StringBuffer();

		for (int i = 0; i < tokens.length; i++) {
			String token = tokens[i];

			String kelime = kelimeyiSekillendir(token);

			sonuc.append(kelime);

			if (i + 1 != tokens.length)
				sonuc.append(" ");
		}
		sonuc.append('\u200F');
		return sonuc.toString();
	}

	/**
	 * Table letters are cloned so that shaping one word never changes the shared table entries.
	 */
	private String kelimeyiSekillendir(String input) {

		char[] chars = input.toCharArray();
		outputGlyphs = new ArrayList<HarfIsleme>();
		for (char c : chars) {
			HarfIsleme isleme = donusumTablosu.get((int) c);
			if (isleme == null) {
				outputGlyphs.add(new HarfIsleme(c));
			} else {
				outputGlyphs.add(isleme.clone());
			}
		}

		karakterleriSekillendir(0, outputGlyphs);

		StringBuilder builder = new StringBuilder();

		int eklendi = 0;

		for (int i = 0; i < outputGlyphs.size(); i++) {

			// Called for every glyph in order, because the call also records each non-diacritic as
			// the reference for the diacritics after it; a nonzero return replaces the glyph.
			eklendi = DariGlyphUtilsNormalFont.harfBoyutunuHesapla(outputGlyphs.get(i).secilenHarf);

			if (eklendi > 0) {
				builder.append((char) eklendi);
			}
			else {
				builder.append((char) outputGlyphs.get(i).secilenHarf);
			}

			if (i + 1 < outputGlyphs.size()) {
				// Compares chosen glyphs after ligature merging, so a lam already merged with an
				// alef no longer matches 0xFEDF.
				if (outputGlyphs.get(i).secilenHarf == 0xFE8E && outputGlyphs.get(i + 1).secilenHarf == 0xFEDF) {
					builder.append((char) bosKarakter);
				}
			}

		}

		return builder.toString();
	}


	/**
	 * Returns 0 for any non-diacritic after storing its measured height and code. A diacritic gets
	 * its kucukHarekeKarsiligi substitute when the stored height is 1 to 9 or the stored glyph is
	 * 0xFE8E. Because && binds tighter than ||, the 0xFE8E test alone is enough. Example: after a
	 * letter 8 high, 0x64B returns 1522; after one 14 high it returns 0 and the original is kept.
	 */
	private static int harfBoyutunuHesapla(int secilenChar){

		DariGlyphUtilsNormalFont.kucugu = 0;
		Integer sonuc;
		if (!DariGlyphUtilsNormalFont.harekeler.contains(secilenChar)) {

			Rect bounds = new Rect();
			Paint textPaint = new Paint();
			// A fresh default Paint is used, so heights depend on that paint's default text size
			// rather than on the paint that draws the text.
			textPaint.getTextBounds("" + (char) secilenChar, 0, 1, bounds);

			DariGlyphUtilsNormalFont.oncekiSecilenYukseklik = bounds.height();
			DariGlyphUtilsNormalFont.oncekiSecilenChar = secilenChar;

		}else{
			if(DariGlyphUtilsNormalFont.oncekiSecilenYukseklik != 0 && DariGlyphUtilsNormalFont.oncekiSecilenYukseklik < 10 || DariGlyphUtilsNormalFont.oncekiSecilenChar == 0xFE8E){
				sonuc = DariGlyphUtilsNormalFont.kucukHarekeKarsiligi(secilenChar, DariGlyphUtilsNormalFont.oncekiChar);
				DariGlyphUtilsNormalFont.kucugu = sonuc;
			}
		}

		// Stores every code, diacritics included, so the next call sees the glyph just before it,
		// such as 0x651 (1617).
		DariGlyphUtilsNormalFont.oncekiChar = secilenChar;

		return DariGlyphUtilsNormalFont.kucugu;
	}


	/**
	 * Values not listed, 1617 among them, come back unchanged. 1614 and 1615 are kept after 1617.
	 * 1616 is kept after 65206, 65202 or 65246, which are the final forms donusumTablosu gives
	 * 0x634, 0x633 and 0x644.
	 */
	public static Integer kucukHarekeKarsiligi(int harf, int once){

		switch (harf){
			case 1611: harf = 1522; break; //Değişkenli fethatan (Uygundur)
			case 1612: harf = 1523; break; //Değişkenli zammetan (Uygundur)
			case 1613: harf = 1521; break; //Değişkenli işaret elifi (birebir karşığı yoktu ama uygun güzel bir harfle aynı durumu oluşturduğu için uygundur)
			case 1614: if(once != 1617){ harf = 1560;} break; //zererenin birebirini bulamadım. İlla bulun denirse 1522
			case 1615: if(once != 1617){ harf = 1561;} break; //esretenin birebirini bulamadım. İlla bulun denirse 1523
			case 1616: if(once != 65206 && once != 65202 && once != 65246 ){ harf = 1562;} break; //Uygun bir harf karşılığı uygun bulamadım. İlla bulun denirse 1521
			case 1618: harf = 1524; break; //Değişkenli Sükün (Uygundur) //ani ama uygun güzel bir harfle aynı şekli oluşturduğu için
			case 1648: harf = 1764; // Değişkenli Üstün ile aynı durumdaki başka bir karakter (Uygundur)
		}
		return harf;
	}

	/**
	 * Recurses one index per step, so stack depth grows with word length. For each i it finds the
	 * nearest non-diacritic before i (previous) and at or after i (next). It then either drops a
	 * noChar entry, merges lam with alef, or sets next's form and advances previous. After a
	 * removal it reshapes the same index; otherwise it moves to i + 1.
	 */
	private static void karakterleriSekillendir(int i, List<HarfIsleme> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		if (i == 0) {
			if (noChar.contains(list.get(i).gelenChar)) {
				list.remove(i);
				karakterleriSekillendir(i, outputGlyphs);
				return;
			} else if (list.get(i).isDari) {
				list.get(i).secilenHarf = list.get(i).tekChar;
			}

			karakterleriSekillendir(i + 1, outputGlyphs);
		} else {
			if (i >= list.size())
				return;

			// get previous index
			int indexPre = i - 1;
			// get previous non-diacritics
			HarfIsleme previous = list.get(indexPre);
			int indexScan = indexPre;
			// The lookup lags one step behind indexScan, so the first pass rereads list[i - 1].
			// The loop ends on the closest earlier non-diacritic, or on entry 0 if there is none.
			while (indexScan >= 0 && harekeler.contains(previous.gelenChar)) {
				previous = list.get(indexScan);
				indexScan--;
			}

			// get next non_diacritics
			int indexNext = i;
			HarfIsleme next = list.get(indexNext);
			// The same lagging scan runs forward. When i holds a diacritic, next is the letter
			// after it, which is shaped here and again at its own index; both passes produce the
			// same forms.
			while (indexNext < list.size() && harekeler.contains(next.gelenChar)) {
				next = list.get(indexNext);
				indexNext++;
			}

			int indexNextNext = i + 1;
			HarfIsleme nextNext = indexNextNext < list.size() ? list.get(indexNextNext) : null;
			while (nextNext != null && indexNextNext < list.size()
					&& harekeler.contains(nextNext.gelenChar)) { // check for
																	// tashkeel
																	// modifying
																	// as
																	// single
																	// char
				nextNext = list.get(indexNextNext);
				indexNextNext++;
			}

			// The entry at i is removed and i is shaped again, so whatever slides into that slot
			// is handled.
			if (noChar.contains(next.gelenChar)) {

				list.remove(i);
				karakterleriSekillendir(i, outputGlyphs);

			} else if (next.isAlf() && previous.isLam()) {
				// Lam becomes a plain ligature entry, and the alef is removed by identity; a
				// letter after the ligature starts a new join. Example: a lone lam then alef gives
				// 0xFEFB, while after a joining 0x628 the lam is final and gives 0xFEFC.
				list.set(list.indexOf(previous), previous.getLamAlfClone(next.gelenChar));
				list.remove(next);

				karakterleriSekillendir(i, outputGlyphs);
			} else {
				// Plain entries get no form and leave previous as it is, so previous does not join
				// forward.
				if (next.isDari) {

					if (!previous.isDari) {
						next.secilenHarf = next.tekChar;
					} else {

						// Example for 0x628 then 0x628: the first goes from 0xFE8F to 0xFE91 and
						// the second takes 0xFE90.
						previous.selectNextGlyph();

						// A two-shaped previous cannot join forward, so next stays isolated; any
						// other count gives next its final form.
						if (previous.isTwoShaped()) {
							next.secilenHarf = next.tekChar;
						} else {
							next.secilenHarf = next.sonChar;
						}
					}

				}

				karakterleriSekillendir(i + 1, outputGlyphs);
			}

		}
	}


	/**
	 * One character of a word: gelenChar is the input, secilenHarf the output, and table letters
	 * also carry four forms and a shape count. Plain entries have isDari false and all forms 0.
	 */
	public static class HarfIsleme implements Cloneable {

		int gelenChar;
		int secilenHarf;

		boolean isDari;
		int tekChar, basChar, ortaChar, sonChar;
		int nrShapes;
		private static final int HE = 0x647;

		public HarfIsleme(int x) {
			gelenChar = x;
			secilenHarf = x;
			isDari = false;
		}

		public boolean isHe() {

			return gelenChar == HE;
		}

		public boolean isStarting() {
			// getLamAlfClone uses this to tell an isolated or initial lam from a final one.
			return secilenHarf == basChar || secilenHarf == tekChar;
		}

		public boolean isTwoShaped() {
			return nrShapes == 2;
		}

		/**
		 * secilenHarf stays 0 until karakterleriSekillendir or selectNextGlyph picks a form.
		 */
		public HarfIsleme(int gelenChar, int tekForm, int baslangic, int ortada, int sonecek, int sekilSAyisi) {
			this.gelenChar = gelenChar;
			this.tekChar = tekForm;
			this.basChar = baslangic;
			this.ortaChar = ortada;
			this.sonChar = sonecek;
			nrShapes = sekilSAyisi;
			isDari = true;
		}

		/**
		 * Initial and medial forms are left alone, so repeated calls change nothing. For
		 * two-shaped letters the isolated form equals the initial and the final equals the medial,
		 * so no visible change occurs.
		 */
		public void selectNextGlyph() {
			if (secilenHarf == 0)
				secilenHarf = tekChar;
			else if (secilenHarf == tekChar)
				secilenHarf = basChar;
			else if (secilenHarf == sonChar)
				secilenHarf = ortaChar;
		}

		public static int LAM = 0x644;
		public static int ALF = 0x627;
		public static int ALF_LOWER_HAMAZA = 0x625;
		public static int ALF_UPPER_HAMAZA = 0x623;
		public static int ALF_UPPER_MDD = 0x622;

		public boolean isLam() {
			return gelenChar == LAM;
		}

		public boolean isAlf() {
			return gelenChar == ALF || gelenChar == ALF_LOWER_HAMAZA || gelenChar == ALF_UPPER_HAMAZA
					|| gelenChar == ALF_UPPER_MDD;
		}

		public String toString() {
			return "" + (char) secilenHarf;
		}

		/**
		 * The first code is used when this lam is isolated or initial, the second otherwise. Any
		 * other alef value returns this unchanged.
		 */
		public DariGlyphUtilsNormalFont.HarfIsleme getLamAlfClone(int alf) {
			boolean baslangic = isStarting();
			if (alf == ALF_UPPER_MDD) {
				int sec = baslangic ? 0xFEF5 : 0xFEF6;
				return new DariGlyphUtilsNormalFont.HarfIsleme(sec);
			} else if (alf == ALF_LOWER_HAMAZA) {
				int sec = baslangic ? 0xFEF9 : 0xFEFA;
				return new DariGlyphUtilsNormalFont.HarfIsleme(sec);
			}

			else if (alf == ALF_UPPER_HAMAZA) {
				int sec = baslangic ? 0xFEF7 : 0xFEF8;
				return new DariGlyphUtilsNormalFont.HarfIsleme(sec);
			}

			else if (alf == ALF) {
				int sec = baslangic ? 0xFEFB : 0xFEFC;
				return new DariGlyphUtilsNormalFont.HarfIsleme(sec);
			}

			return this;
		}

		/**
		 * Builds a fresh entry with secilenHarf 0, so each occurrence in a word keeps its own
		 * state.
		 */
		public DariGlyphUtilsNormalFont.HarfIsleme clone() {
			return new DariGlyphUtilsNormalFont.HarfIsleme(gelenChar, tekChar, basChar, ortaChar, sonChar, nrShapes);
		}
	}
}
