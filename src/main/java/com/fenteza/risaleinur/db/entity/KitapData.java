/*
 * ObjectBox entity built either from explicit values or from a JSON object. It holds string ids, a
 * page range, a language, a download flag and three last-change dates. Reading-position fields
 * (sonOkuma, sonOkunanSayfaNo, sonOkunanSatirOffset) are set by neither constructor and start as
 * null or 0. getHash reduces the three dates to one int.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

@Entity
public class KitapData{

	public KitapData() {
	}

	public KitapData(String kitapId, String isim, int ilkSayfa, int sonSayfa, String podcastId, String dil, String rafId, boolean indirildi, Date metinSonDegisim, Date fihristSonDegisim, Date kapak2SonDegisim) {
		this.kitapId = kitapId;
		this.isim = isim;
		this.ilkSayfa = ilkSayfa;
		this.sonSayfa = sonSayfa;
		this.podcastId = podcastId;
		this.dil = dil;
		this.rafId = rafId;
		this.indirildi = indirildi;
		this.metinSonDegisim = metinSonDegisim;
		this.fihristSonDegisim = fihristSonDegisim;
		this.kapak2SonDegisim = kapak2SonDegisim;
	}

	/**
	 * JSON keys differ from field names: baslangic feeds ilkSayfa, bitis feeds sonSayfa, and
	 * kitapDili feeds dil. With org.json, a missing key yields an empty string from optString and
	 * 0 from optInt. indirildi always starts false.
	 */
	public KitapData(JSONObject o) {
		this.kitapId = o.optString("kitapId");
		this.isim = o.optString("isim");
		this.ilkSayfa = o.optInt("baslangic");
		this.sonSayfa= o.optInt("bitis");
		this.podcastId = o.optString("podcastId");
		this.dil = o.optString("kitapDili");
		this.rafId = o.optString("rafId");
		this.indirildi = false;

		this.metinSonDegisim = toDate(o.optString("metinSonDegisim"));
		this.fihristSonDegisim = toDate(o.optString("fihristSonDegisim"));
		this.kapak2SonDegisim = toDate(o.optString("kapak2SonDegisim"));

		// If no text date was parsed, the current time is used, except for the two kitapId values
		// named. kitapId cannot be null here, because optString returns a string.
		if ((this.metinSonDegisim == null) && (!kitapId.equals("resimlikuran")) && (!kitapId.equals("resimlihizbulhakaik"))) {
			this.metinSonDegisim = new Date();
		}
	}

	/**
	 * Parses a day.month.year hours:minutes string with the default locale. It returns null for
	 * null, empty or the literal "null" input, and also when parsing fails, after printing the
	 * stack trace.
	 */
	private Date toDate(String str){
		Date date;
		if (str == null || str.isEmpty() || str.equals("null")) return null;

		DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
		try {
			date = df.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}

		return date;
	}

	@Id
	public long id;

	public String kitapId;
	public String rafId;
	public String isim;
	public int ilkSayfa;
	public int sonSayfa;
	public String podcastId;
	public String dil;
	public boolean indirildi;
	public Date metinSonDegisim;
	public Date fihristSonDegisim;
	public Date kapak2SonDegisim;
	public Date sonOkuma;
	public int sonOkunanSayfaNo;
	public int sonOkunanSatirOffset;

	/**
	 * Appends the millisecond values of whichever dates are non-null, in a fixed order, and hashes
	 * that string. A null date simply contributes nothing to the string.
	 */
	public int getHash(){
		StringBuilder sb = new StringBuilder("");
		if (metinSonDegisim != null) sb.append(metinSonDegisim.getTime());
		if (fihristSonDegisim != null) sb.append(fihristSonDegisim.getTime());
		if (kapak2SonDegisim != null) sb.append(kapak2SonDegisim.getTime());
		return  sb.toString().hashCode();
	}

}
