/*
 * Gathers app-wide helpers around one Context: preference reads and writes (version codes, scroll
 * speed, brightness and a full reset to defaults), unit and screen conversions, clipboard and
 * share intents, connectivity checks, storage size text and text conversions for digits, legacy
 * Arabic font codes and dictionary lookup. Instance methods depend on the Context, preferences and
 * editor that the constructor sets up through init, while static helpers take a Context argument
 * or read MyApplication.mApp. The image share paths draw a View onto a Bitmap, write it to a file,
 * wrap the file in a URI and hand it to a system chooser. Version tracking takes two steps:
 * surumKodunuGuncelle stores the installed code, and surumGuncellendimi later compares the stored
 * code with the installed one.
 */
package com.fenteza.risaleinur.yardimcilar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.ara.AramaAyarlari;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.textrendering.DefaultTextRenderingPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lint is told not to warn about the editor that init obtains with edit() but does not commit at
 * once; each writer method commits or applies it later.
 */
@SuppressLint("CommitPrefEdits")
public class Metotlar {

	public ArrayList<StringBuffer> kitapIcerigi;
	private ArrayList<FihristSinifi> fihrist;

	/**
	 * Written only by ekranOlculeriniAl: mWidth and mHeight hold the full display size, and mW and
	 * mH hold one third of each.
	 */
	public int mW, mH, mWidth, mHeight;

	/**
	 * Context used for resources, preferences, system services and starting share activities.
	 */
	Context sinif;
	/**
	 * One editor is created in init and shared by every instance writer, so puts made by one
	 * method stay pending until any method calls commit or apply.
	 */
	SharedPreferences.Editor preffeditor;
	SharedPreferences preferences;
	public ArrayList<Integer> sayfaNoIndexleri;
	boolean lehceTr;
	public StringBuffer meal;

	/**
	 * init must run here, because every instance preference method reads preferences or
	 * preffeditor and would throw on null otherwise.
	 */
	public Metotlar(Context c) {
		this.sinif = c;
		init();

	}

	private void init() {
		preferences = PreferenceManager.getDefaultSharedPreferences(sinif);
		preffeditor = preferences.edit();
	}

	/** SürümKodunu Ver, kurulu olan sürümü ya da
	 * önceki sürümü veya yüklenecek paketi ver
	 * <p>
	 * True ise önceki sürüm False ise kurulum */
	public static int surumKodunuVer(Context sinif, boolean onceki) {
		// Stays 0 when no code was ever stored or when the package lookup fails, so callers get 0
		// rather than an exception.
		int surumKodu=0;
		if (onceki){
			Preff pf=new Preff(sinif);
			surumKodu=pf.preferences.getInt("srmkod", 0);
		}
		else{
			try {
				surumKodu = sinif.getPackageManager()
						.getPackageInfo(sinif.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return surumKodu;
	}
	/** Önceki sürüm ile şimdiki sürüm eşitse true yoksa false yani güncelleme yapıldı mı?*/
	public static boolean surumGuncellendimi(Context sinif){
		// Returns true only when the stored code equals the installed one. Example: nothing stored
		// yet (0) against installed code 5 gives false; after surumKodunuGuncelle has run, both
		// are 5 and the result is true.
		return surumKodunuVer(sinif, true)==surumKodunuVer(sinif, false);
	}
	public static void surumKodunuGuncelle(Context sinif){
		/** Önceki versiyonu kaydet
		 */
		new Preff(sinif).preffeditor.putInt("srmkodonceki", surumKodunuVer(sinif, true)).apply();
		new Preff(sinif).preffeditor.putInt("srmkod", surumKodunuVer(sinif, false)).apply();
	}

	public void ekranOlculeriniAl(Display display) {
		mWidth = display.getWidth();
		mHeight = display.getHeight();
		// Integer division truncates, so a 1080x1920 display gives mW 360 and mH 640.
		mW = mWidth / 3;
		mH = mHeight / 3;

	}

	private Drawable resize(Drawable image, int metnboyutu) {
		Bitmap b;
		// Used for any density value the switch does not list; 160 and 120 give 100x142, while 240
		// and 320 give 200x284.
		int width = 300, heigth = 427;
		Drawable d = image;

		switch (metnboyutu) {
			case 160:
				Toast.makeText(sinif, "MDPI", Toast.LENGTH_SHORT).show();
				width = (int) (100 * 1F);
				heigth = (int) (142 * 1F);
				break;
			case 240:
				Toast.makeText(sinif, "HDDPI:300/427", Toast.LENGTH_SHORT).show();
				width = (int) (100 * 2F);
				heigth = (int) (142 * 2F);
				break;
			case 320:
				width = (int) (100 * 2F);
				heigth = (int) (142 * 2F);
				Toast.makeText(sinif, "XHDPI", Toast.LENGTH_SHORT).show();
				break;
			case 120:
				width = (int) (100 * 1F);
				heigth = (int) (142 * 1F);
				Toast.makeText(sinif, "MDPI", Toast.LENGTH_SHORT).show();
				break;
		}
		// The cast requires a BitmapDrawable; any other Drawable type throws ClassCastException
		// here.
		b = ((BitmapDrawable) d).getBitmap();
		Bitmap bitmapResized = Bitmap.createScaledBitmap(b, width, heigth,
				true);
		return new BitmapDrawable(bitmapResized);
	}

	public int dpToPx(int dp) {
		// Multiplies by the display density and truncates toward zero, so 16dp at density 2.0
		// gives 32px, and 10dp at density 1.5 gives 15px.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, sinif.getResources().getDisplayMetrics());
		return px;
	}

	public int pxToDp(int px) {
		float dpx;
		// Scales by the horizontal physical dpi divided by 160 and rounds. Example: xdpi 320 gives
		// a factor of 2, so 33px becomes round(16.5) = 17. convertPixelsToDp uses densityDpi
		// instead and truncates, so the two methods can differ by one.
		float densityDpi = sinif.getResources().getDisplayMetrics().xdpi;
		dpx = densityDpi / DisplayMetrics.DENSITY_DEFAULT;
		return Math.round(px / dpx);
	}

	public static int getScreenWidth(Activity c) {
		DisplayMetrics metrics = new DisplayMetrics();
		c.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public static int getScreenHeight(Activity c) {
		DisplayMetrics metrics = new DisplayMetrics();
		c.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public static int getStringOnDrawInt(Context c, String s) {
		// getIdentifier returns 0 when no drawable has that name, so callers must treat 0 as not
		// found.
		return c.getResources().getIdentifier(s, "drawable",
				c.getPackageName());
	}

	public int getStringOnStringInt(Context c, String s) {
		return c.getResources().getIdentifier(s, "values", c.getPackageName());
	}

	/** Kayma hızı bilgisini döndürür */
	public int kaymaHiziniVer(int deg) {
		int i = preferences.getInt("kaymahizi", deg);
		return i;
	}

	/** Kaymahızı'nı kaydedilir */
	public void kaymaHiziniKaydet(int deg) {
		// Values below 1 are clamped, so 0 or -5 are saved as 1 and a zero or negative speed is
		// never stored.
		if (deg < 1) {
			deg = 1;
		}
		preffeditor.putInt("kaymahizi", deg);
		// commit writes synchronously and also flushes any other puts still pending on the shared
		// editor.
		preffeditor.commit();
	}

	public String convertNumbersToArabicDigits(String aString) {
		StringBuilder sb = new StringBuilder(aString);
		try {
			// Each digit is replaced by exactly one character, so the builder's length never
			// changes and the matcher's start and end positions stay valid while sb is edited in
			// place.
			Pattern p = Pattern.compile("\\d+", Pattern.MULTILINE);
			Matcher m = p.matcher(sb);
			while (m.find()) {
				sb.replace(m.start(), m.end(), sb.subSequence(m.start(),
						m.end()).toString().replace('1', '\u06f1').replace('2', '٢')
						.replace('3', '٣').replace('4', '٤').replace('5', '٥')
						.replace('6', '٦').replace('7', '٧').replace('8', '٨')
						.replace('9', '٩').replace('0', '٠'));
			}
		} catch (Exception e) {

			Log.e("convertToArabicDigits", e.getMessage());
			// On an exception the partly converted text is returned; digits converted before the
			// failure stay converted.
			return sb.toString();
		}
		return sb.toString();
	}

	/** İşık ayarını döndürür */
	public Float isikAyariVer(float deg) {
		// Returns deg when "isikayari" has never been stored; the result is boxed as a Float.
		float i = preferences.getFloat("isikayari", deg);
		return i;
	}

	/** İşık ayarını kaydeder */
	public void isikAyariKaydet(float deg) {
		preffeditor.putFloat("isikayari", deg).apply();
	}

	/** Metni Panoya Kopyalar */
	/** Metin, Kitap ve sayfaNo bilgisi aktar */
	public void panoyaKopyala(String s, String k, int n) {
		s = ozelKarakterleriDegistir(s);
		// The label is made of a fixed prefix, the book name k, "/" and the page n. It is used as
		// the clip description and also appended after the text on its own line, so the pasted
		// text names its source.
		String aciklama = "Risale-i Nur-" + k + "/" + n;
		// pano
		ClipboardManager cp = (ClipboardManager) sinif
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(aciklama, s + "\n"
				+ aciklama);
		cp.setPrimaryClip(clip);
	}

	/** *Bu metni paylaş fonksiyonu*/
	public void buMetniPaylas(String s) {
		s = ozelKarakterleriDegistir(s);
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, s);
		// The chooser title comes from R.string.menu_paylas. No NEW_TASK flag is set here, unlike
		// the image share paths.
		sinif.startActivity(Intent.createChooser(sendIntent, sinif.getResources()
				.getString(R.string.menu_paylas)));

	}

	private String ozelKarakterleriDegistir(String s) {
		// This single substitution is always applied, whatever the two sharing flags say.
		s = s.replace("\u06ea", "\u0656");
		// Both flags default to false when unset. When both are on, circumflex removal runs first
		// and the Turkish letter step after it, so "şûrâ" becomes "sura".
		if (preferences.getBoolean("metinpaylastrkarakter2", false)) {
			s = s.replace("î", "i");
			s = s.replace("û", "u");
			s = s.replace("â", "a");
			s = s.replace("Î", "i");
			s = s.replace("Û", "U");
			s = s.replace("Â", "A");
		}

		if (preferences.getBoolean("metinpaylastrkarakter", false)) {
			s = s.replace("ı", "i");
			s = s.replace("ş", "s");
			s = s.replace("ğ", "g");
			s = s.replace("ü", "u");
			s = s.replace("ö", "o");
			s = s.replace("ç", "c");

			s = s.replace("İ", "I");
			s = s.replace("Ş", "S");
			s = s.replace("Ğ", "G");
			s = s.replace("Ü", "U");
			s = s.replace("Ö", "O");
			s = s.replace("Ç", "C");

			// Under the same flag, tildes are removed from the text entirely instead of being
			// mapped to another character.
			s = s.replace("~", "");
		}
		return s;

	}

	/** *Bu resmi paylas fonksiyonu*/
	public void buResmiPaylas(Bitmap b) {
		Uri uri;
		try {
			File file = File.createTempFile("tmp_paylas", ".png");
			FileOutputStream fos = new FileOutputStream(file);
			// Quality 100 has no effect on PNG, which is lossless.
			b.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			// The authority must match a FileProvider declared for the app, and getUriForFile
			// throws IllegalArgumentException when the file lies outside that provider's
			// configured paths.
			uri = FileProvider.getUriForFile(sinif, "com.fenteza.risaleinur.provider", file);
		} catch (IOException e) {
			e.printStackTrace();
			// On an IOException the method returns without opening any chooser.
			return;
		}
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("image/png");
		sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
		// The receiving app can open the content URI only because of this read grant.
		sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		sendIntent.putExtra(
				android.content.Intent.EXTRA_SUBJECT,
				sinif.getResources().getString(
						R.string.app_name));
		sinif.startActivity(Intent.createChooser(sendIntent, sinif.getResources()
				.getString(R.string.menu_paylas)));

	}

	public int convertPixelsToDp(float px) {
		float density = sinif.getResources().getDisplayMetrics().densityDpi;
		// densityDpi / 160 gives the scale factor, and the cast truncates: 33px at 320 dpi becomes
		// 16.
		float dp = density / 160;
		return (int) (px / dp);
	}

	public static int arkaplanaGoreYaziRengi(int packgroundColor) {

		// Weighted brightness from 0 to 255. Pure yellow gives 0.299*255 + 0.587*255 ≈ 225.9,
		// which is above 186, so the text is black; pure blue gives about 29.1, so the text is
		// white.
		double parlaklik = 0.299 * Color.red(packgroundColor) + 0.587 * Color.green(packgroundColor) + 0.114 * Color
				.blue(packgroundColor);
		if (parlaklik > 186)
			return Color.BLACK; // bright colors - black font
		else
			return Color.WHITE;
	}

	public static boolean internetBaglantisiVarmi(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean internet=false;
		// Short-circuit evaluation stops at the null check, so isAvailable and isConnected run
		// only when an active network exists; getActiveNetworkInfo is queried up to three times.
		internet=cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
		return internet;
	}

	/** İnternet bağlantısı var mı
	 * olmadığında sinifa mesaj verir*/
	public boolean internetBaglantisiVarmi() {
		// Any exception, including a missing ConnectivityManager, is caught: the user sees a
		// generic error toast and the method returns false.
		try {
			ConnectivityManager cm = (ConnectivityManager) sinif
					.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm.getActiveNetworkInfo() != null
					&& cm.getActiveNetworkInfo().isAvailable()
					&& cm.getActiveNetworkInfo().isConnected()) {
				return true;
			} else {
				Toast.makeText(sinif,
						sinif.getText(R.string.internetgerekli),
						Toast.LENGTH_LONG).show();
				return false;
			}

		} catch (Exception e) {
			Toast.makeText(sinif, sinif.getText(R.string.uzgunhata),
					Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/** İnternet hız testi yapar */
	public boolean internetHizlimiOlc(String URL) {

		HttpURLConnection urlc = null;
		try {
			try {
				urlc = (HttpURLConnection) (new URL(URL)
						.openConnection());
				urlc.setRequestProperty("User-Agent", "Test");
				urlc.setRequestProperty("Connection", "close");
				// Only the read timeout is set, to 150 ms. A slow response therefore throws
				// SocketTimeoutException, an IOException, and the method reports false just as it
				// does when the host is unreachable.
				urlc.setReadTimeout(150); // choose your own timeframe
				urlc.connect();
				int networkcode2 = urlc.getResponseCode();
				// Only an HTTP 200 counts as success; redirects and all other codes return false.
				return (networkcode2 == 200);

			} finally {
				// The finally block runs before either the return value or the catch takes effect,
				// so the connection is released on both paths.
				if (urlc != null) {
					urlc.disconnect();
				}
			}
		} catch (IOException e) {
			LogGoster.e("ping atılıyor", "");
			return false;
		}

	}

	/** İnternet bağlantısı var mı Öye mi yani
	 * burada hiç mesaj verilmiyor. Sadece geri dönüş var.
	 * Diğeri daha önemli*/
	public static boolean internetBaglantisiVarmiMesajYok() {
		// Uses the static MyApplication.mApp instead of a parameter, so that field must be set
		// before this is called.
		ConnectivityManager cm = (ConnectivityManager) MyApplication.mApp
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		boolean internet=false;
		internet=cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
		return internet;
	}

	/**
	 * Every default is written on the shared editor and saved in one synchronous commit before
	 * search settings are reset, so a partial reset never reaches storage.
	 */
	public void ayarlariSifirla() {
		preffeditor.putFloat("isikayari", 0.5f);
		preffeditor.putInt("avrenk1", 0xfffce486);
		preffeditor.putInt("avrenk2", 0xff9bd3cb);
		preffeditor.putInt("avrenk3", 0xfffcbcbc);
		preffeditor.putInt("avrenk4", 0xffc46ea7);
		preffeditor.putInt("notrengi", 0x80ff9933);
		preffeditor.putInt("s3yazirengi",
				sinif.getResources().getColor(R.color.seviye3yazi));
		preffeditor.putInt("s3arkaplanrengi5", sinif.getResources().getColor(R.color.seviye3arkaplan));
		preffeditor.putInt("s3risalearapcarenk", sinif.getResources().getColor(R.color.arapcaRengi));
		preffeditor.putInt("s3evradarapcarenk", sinif.getResources().getColor(R.color.black));
		preffeditor.putInt("s3hasiyerengi",
				sinif.getResources().getColor(R.color.hasiyeRengi));
		preffeditor.putString("s3arapcafont", "arabic_uthmantaha_7");
		preffeditor.putString("s3latinfont", "fontsouven");
		preffeditor.putString("s3osmanlicafont", "Rnk_Osmani");
		preffeditor.putString("s3latinfontstil",""); //stil yok standart
		preffeditor.putString("s3fontbuyuklugu",
				"fontbuyuklugunormal");
		preffeditor.putString("fons6", "hicbiri");
		preffeditor.putString("s3telsallaninca", "secim_hicbiri");
		preffeditor.putString("s3menutusu2",
				"secim_seceneklermenusu");
		preffeditor.putString("s3aramatusu", "secim_ara");
		preffeditor.putString("s3kameratusu", "secim_hicbiri");
		preffeditor.putString("s3seskapamatusu", "secim_birsayfaassagi");
		preffeditor.putString("s3sesacmatusu", "secim_birsayfayukari");
		preffeditor.putString("s3minisoltikla", "secim_fihrist");
		preffeditor.putString("s3miniortatikla", "secim_fihrist");
		preffeditor.putString("s3minisagtikla", "secim_sayfayagit");
		preffeditor.putString("s3ekrancevirme","ekran_otomatik");
		preffeditor.putBoolean("metinpaylastrkarakter", false);
		preffeditor.putBoolean("metinpaylastrkarakter2", false);
		preffeditor.putString("s3hizturu", "kayma_dokunmatik");
		preffeditor.putBoolean("alrmilkkur", false);
		preffeditor.putBoolean("prefrafdurumu11", true);
		preffeditor.putBoolean("prefrafdurumu12", true);
		preffeditor.putBoolean("prefrafdurumu13", true);
		preffeditor.putBoolean("prefrafdurumu14", true);
		preffeditor.putBoolean("prefrafdurumu15", true);
		preffeditor.putBoolean("prefrafdurumu16", true);
		preffeditor.putBoolean("prefrafdurumu17", true);
		preffeditor.putBoolean("prefrafdurumu18", false);

		preffeditor.putBoolean("isikayarotornk", true);
		preffeditor.putBoolean("senkronize", false);
		preffeditor.putBoolean("uyegirdimi", false);
		preffeditor.putString("senkronizeuyeadi", "");
		// The key is "kgecis1" followed by i, so the ten keys written are "kgecis10" to
		// "kgecis19".
		for (int i = 0; i < 10; i++) {
			preffeditor.putString("kgecis1" + i, "");
		}

		preffeditor.putBoolean("uzuntiklugatacilsin", true);

		preffeditor.putBoolean("s3harekeaktif", false);
		preffeditor.putInt("s3harekerengi1", sinif.getResources().getColor(R.color.harekeRengi));

		preffeditor.putInt("HasiyeFontBuyuklugu3",17);
		preffeditor.putInt("ArapcaHarfBuyuklugu3",35);
		preffeditor.putInt("BolumBasligiFontBuyuklugu3",50);
		preffeditor.putInt("NormalFontBuyuklugu3",22);
		// These two keys are built by appending a suffix to a constant from
		// DefaultTextRenderingPreferences, so they change if that constant changes.
		preffeditor.putInt(DefaultTextRenderingPreferences.PREF_DEFAULT_FONT_SIZE+"LATIN",22);
		preffeditor.putInt(DefaultTextRenderingPreferences.PREF_DEFAULT_FONT_SIZE+"EVRAD",22);
		preffeditor.putBoolean("s3help1d",true);
		preffeditor.putBoolean("s3help2d",true);
		preffeditor.putBoolean("PREF_RECYCLER_SATIRCIZGISI",true);
    preffeditor.putBoolean("tfkkurmodu", false);
		preffeditor.putBoolean("pref_gece_modu", false);
		preffeditor.putInt("tefekkurrenkorani", 0x28);

		preffeditor.putInt("sesktbid", 0);
		preffeditor.putInt("sesblmid", 0);
		preffeditor.putInt("sesblmpzyn", 0);
		preffeditor.commit();

		AramaAyarlari.init().reset();
	}

	/**
	 * The parameters shadow the fields of the same names; the bitmap takes the size passed in, not
	 * the view's size.
	 */
	public Bitmap loadBitmapFromView(View v, int mWidth, int mHeight) {
		Bitmap b = null;
		try {
			v.buildDrawingCache();
			LogGoster.e("mWidth---", mWidth + "");
			LogGoster.e("mHeight", mHeight + "");
			try {
				// RGB_565 uses two bytes per pixel and has no alpha. The allocation is retried
				// once, with ARGB_8888, only after an OutOfMemoryError.
				b = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
			} catch (OutOfMemoryError e) {
				try {
					b = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
				} catch (Exception e1) {
					e.printStackTrace();
				}
			}
			Canvas c = new Canvas(b);
			v.draw(c);
			v.destroyDrawingCache();
		} catch (Exception e) {
			// Failures while creating or drawing are logged and swallowed, so the returned bitmap
			// may be null and callers must check it.
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * shareit
	 */
	public void shareit(View bluePrint) {
		String state = Environment.getExternalStorageState();

		// The method does nothing at all unless external storage is mounted.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// dizini oluştur
			File dizin = new File(
					Environment.getExternalStorageDirectory() + "/RNK");
			if (!dizin.exists()) {
				dizin.mkdir();
			}

			// The view must already be laid out; a zero width or height makes createBitmap throw
			// IllegalArgumentException before the try block.
			Bitmap b = Bitmap.createBitmap(bluePrint.getWidth(), bluePrint.getHeight(),
					Bitmap.Config.RGB_565);
			Canvas c = new Canvas(b);
			bluePrint.draw(c);
			// resimi kaydet
			File file = new File(
					Environment.getExternalStorageDirectory() + "/RNK/paylas.png");
			try {
				file.createNewFile();
				FileOutputStream ostream = new FileOutputStream(
						file);

				b = Bitmap.createBitmap(b, 0, 0, bluePrint.getWidth(), bluePrint.getHeight());
				b.compress(Bitmap.CompressFormat.PNG, 100, ostream);
				ostream.close();

			} catch (Exception e) {
				e.printStackTrace();

			}

			bluePrint.destroyDrawingCache();
			LogGoster.e("adres",
					(Environment.getExternalStorageDirectory() + "/RNK/paylas.png"));

			Uri uri;
			if (Build.VERSION.SDK_INT >= 24) {
				uri = FileProvider.getUriForFile(sinif, "com.fenteza.risaleinur.provider", file);
			} else {
				uri = Uri.fromFile(file);
			}


			Intent share = new Intent(Intent.ACTION_SEND);
			// NEW_TASK lets the chooser start even when sinif is not an Activity.
			share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			share.setType("image/*");
			share.putExtra(
					android.content.Intent.EXTRA_SUBJECT,
					sinif.getResources().getString(
							R.string.app_name));

			sinif.startActivity(Intent.createChooser(share, sinif.getResources()
					.getString(R.string.menu_paylas)));

		}

	}

	public void ekranGoruntusuPaylas(View kok){
		// A null result means the snapshot could not be written, and no chooser is shown.
		File file = saveViewAsFileToCacheDirectory(kok);

		if (file != null) {
			Uri uri=FileProvider.getUriForFile(sinif, "com.fenteza.risaleinur.provider", file);
			Intent shareIntent = new Intent(
					Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareIntent
					.putExtra(
							android.content.Intent.EXTRA_SUBJECT,
							sinif.getResources()
									.getString(
											R.string.app_name));
			shareIntent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// setFlags on the line before replaces all flags, so the read grant has to be added
			// afterwards with addFlags; in the reverse order the grant would be erased.
			shareIntent.addFlags(
			Intent.FLAG_GRANT_READ_URI_PERMISSION);

			shareIntent.setType("image/*");
			sinif.startActivity(Intent
					.createChooser(
							shareIntent,
							sinif.getResources()
									.getString(
											R.string.menu_paylas)));
		}
	}

	public File saveViewAsFileToCacheDirectory(View view) {
		String filename = "tmp_" +
				new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
						.format(new Date(Calendar.getInstance().getTimeInMillis()));

		try {
			// Shorten filename to prevent creating file error
			filename = filename.substring(0, 15);
			// Create temp file
			File file = File.createTempFile(filename, ".jpg");
			// Open output stream
			FileOutputStream fos = new FileOutputStream(file);
			// Like shareit, this requires a laid-out view with nonzero size. Only an IOException
			// is caught, so an IllegalArgumentException from createBitmap reaches the caller.
			Bitmap b = Bitmap.createBitmap(view.getWidth(),
					view.getHeight(), Bitmap.Config.RGB_565);
			Canvas c = new Canvas(b);
			view.draw(c);
			// wrote bitmap to file
			boolean success = Bitmap.createBitmap(b, 0, 0, view.getWidth(), view.getHeight())
					.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			LogGoster.d("tag", "compressed: "+success+", "+file.getPath()+", "+file.getAbsolutePath());

			// Closing stream
			fos.close();
			view.destroyDrawingCache();
			return file; // return file name

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public File getFileFromCacheDirectory(String filename) {
		// Resolves the name against getCacheDir(), not against the temporary directory used by
		// saveViewAsFileToCacheDirectory.
		return new File(sinif.getCacheDir(), filename);
	}


	public void removeFileFromCacheDirectory(String filename) {
		try {
			// File.delete reports failure through its boolean result, which is ignored here, so a
			// missing file is not reported.
			getFileFromCacheDirectory(filename).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean externalMemoryAvailable() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	public String getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		// Block size and count are assigned to longs before multiplying, so the product cannot
		// overflow int: 1,000,000 blocks of 4096 bytes is 4,096,000,000, which is beyond the int
		// range.
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return formatSize(availableBlocks * blockSize);
	}

	public long getAvailableInternalMemorySizeFormatsiz() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return  availableBlocks * blockSize;
	}

	public String getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return formatSize(totalBlocks * blockSize);
	}

	public String getAvailableExternalMemorySize() {
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			return formatSize(availableBlocks * blockSize);
		} else {
			// Callers get the literal "hata" instead of a size when external storage is not
			// mounted.
			return "hata";
		}
	}

	public String getTotalExternalMemorySize() {
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			return formatSize(totalBlocks * blockSize);
		} else {
			return "hata";
		}
	}


	public static String getAppSpecificFileDirectoryPath() {
		return withSlash(MyApplication.mApp.getFilesDir().getAbsolutePath());
	}

	public static String getAppSpecificCacheDirectoryPath() {
		return withSlash(MyApplication.mApp.getCacheDir().getAbsolutePath());
	}

	private static String withSlash(String directory) {
		// Adds a trailing slash only when one is missing, so "files" becomes "files/" and "files/"
		// is left unchanged; callers can append file names directly.
		return directory.endsWith("/") ? directory : directory + "/";
	}

	public String formatSize(long size) {
		String suffix = null;

		// Divides by 1024 at most twice, so MB is the largest unit and integer division drops
		// fractions. Example: 5,368,709,120 bytes becomes 5,242,880 and then 5120, shown as
		// "5,120MB"; 512 bytes stays "512" with no suffix.
		if (size >= 1024) {
			suffix = "KB";
			size /= 1024;
			if (size >= 1024) {
				suffix = "MB";
				size /= 1024;
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

		// A comma is inserted every three digits, counting from the right; "5120" has length 4, so
		// the offset is 1 and the result is "5,120".
		int commaOffset = resultBuffer.length() - 3;
		while (commaOffset > 0) {
			resultBuffer.insert(commaOffset, ',');
			commaOffset -= 3;
		}

		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	/** Lügat araması için metni noktalama işaretlerinden temizler */
	public static String lugatIcinTemizle(String s) {
		// Hyphens and plain apostrophes are kept, and the typographic apostrophe is turned into
		// the plain one, so words joined by either still match as one entry.
		s = s.replace(",", "").replace("\"", "").replace(":", "")
				.replace(";", "").replace("(", "").replace(")", "")
				.replace("{", "").replace("}", "").replace("#", "")
				.replace("&", "").replace(".", "").replace("’", "'")
				.replace("“", "").replace("”", "").replace("–", "");
		return  s;
	}

	/** Converts a character code taken from a legacy (ASCII-based) normal Arabic font to its Unicode Arabic code.
	 * Codes without a mapping are returned unchanged.
	 *
	 * @param	ch - character code taken from the normal Arabic font.
	 * @return	Unicode code of the character. */
	public static Integer normalFontluArapcaHarfDonustur(int ch) {

		// A direct switch lookup: every code not listed, including 0 and negative values, goes
		// through default unchanged. Two pairs of inputs (203 and 188, 187 and 204) give the same
		// output, so the mapping cannot be reversed uniquely.
		switch (ch) {
			case 141:
				return 1586;

			case 144:
				return 1589;

			case 158:
				return 1609;

			case 157:
				return 1608;

			case 182:
				return 1548;

			case 184:
				return 1567;

			case 185:
				return 34;

			case 210:
				return 1614;

			case 211:
				return 1616;

			case 212:
				return 1615;

			case 213:
				return 1617;

			case 214:
				return 1618;

			case 215:
				return 1612;

			case 216:
				return 1611;

			case 217:
				return 1613;

			case 218:
				return 1648;

			case 219:
				return 1770;

			case 220:
				return 1619;

			case 223:
				return 1768;

			case 225:
				return 1772;

			case 226:
				return 1763;

			case 230:
				return 1756;

			case 231:
				return 1754;

			case 232:
				return 1752;

			case 233:
				return 1750;

			case 234:
				return 1759;

			case 235:
				return 1762;

			case 236:
				return 1753;

			case 237:
				return 1751;

			case 238:
				return 1760;

			case 239:
				return 1748;

			case 287:
				return 1755;

			case 304:
				return 1620;

			case 402:
				return 1575;

			case 710:
				return 1581;

			case 732:
				return 1603;

			case 224:
				return 8204;

			case 338:
				return 1585;

			case 339:
				return 1607;

			case 352:
				return 1583;

			case 353:
				return 1605;

			case 376:
				return 1610;

			case 8211:
				return 1601;

			case 8212:
				return 1602;

			case 8216:
				return 1590;

			case 8217:
				return 1591;

			case 8218:
				return 32;

			case 8220:
				return 1592;

			case 8221:
				return 1593;

			case 8222:
				return 1576;

			case 8224:
				return 1579;

			case 8225:
				return 1580;

			case 8226:
				return 1594;

			case 8230:
				return 1578;

			case 8240:
				return 1582;

			case 8249:
				return 1584;

			case 8250:
				return 1606;

			case 8482:
				return 1604;

			case 164:
				return 1571;

			case 166:
				return 1573;

			case 173:
				return 1645;

			case 169:
				return 1688;

			case 168:
				return 1662;

			case 203:
			case 188:
				return 64831;

			case 187:
			case 204:
				return 64830;

			case 189:
				return 1632;

			case 190:
				return 1633;

			case 191:
				return 1634;

			case 192:
				return 1635;

			case 193:
				return 1636;

			case 194:
				return 1637;

			case 195:
				return 1638;

			case 196:
				return 1639;

			case 197:
				return 1640;

			case 198:
				return 1641;

			case 165:
				return 1570;

			case 9999903:
				return 1571; // üst elif

			case 167:
				return 1670;

			case 9999905:
				return 1573; // üst ayn

			case 171:
				return 1709;

			case 170:
				return 1711;

			case 162:
				return 1572;

			case 163:
				return 1569;

			case 161:
				return 1574;

			case 160:
				return 1577;

			case 142:
				return 1587;

			case 143:
				return 1588;

			case 177:
				return 41; // arapçada ará sol paranteze dönüyor

			case 178:
				return 40;                                     // arapçada ará sağ paranteze dönüyor

			case 179:
				return 8211;

			case 175:
				return 65279;

			case 176:
				return 33;

			case 180:
				return 46;

			case 181:
				return 58; // iki nokta yukarı gelmesin iki nokta satır başı için

			default:
				return ch;
		}
	}

	/** Girilen metindeki sayıların Arapçası döndürür */
	public static String arabiSayi(String Syi) {

		// Indexed by c - '0', so the array order must stay zero through nine.
		char[] rakam = new char[]{'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧',
				'٨', '٩'};

		StringBuilder sb = new StringBuilder();

		for (int j = 0; j < Syi.length(); j++) {
			char c = Syi.charAt(j);
			// Only ASCII digits are converted; letters, punctuation and digits already in another
			// script are copied unchanged. "12a" becomes the entries at index 1 and 2 followed by
			// 'a'.
			if (c >= '0' && c <= '9') {
				sb.append(rakam[c - '0']);
			} else {
				sb.append(c);
			}
		}

		return sb.toString();
	}


	// gerçek sahife no'ya göre cüz ve sahife bilgisi
	public static String getCuzHizbSahife(int gercekSahifeNo){
        String s="";

		//CÜZ:
		String cuzno;
		// Pages above 580 are fixed at 30, and every other page falls into a block of 20. Page 20
		// gives (19/20)+1 = 1, page 21 gives 2, and page 580 gives 28+1 = 29. Java division
		// truncates toward zero, so page 0 also gives 1.
		if (gercekSahifeNo>580) {
			cuzno = "30";
		} else {
            int cno = (gercekSahifeNo - 1) / 20;
            int cuz = cno + 1;
            cuzno = String.valueOf(cuz);
        }
        // The result has the form "cüz:N   sh:P", with three spaces before "sh:".
        s+= "cüz:"+ cuzno+ "   sh:"+gercekSahifeNo;
		return s;
	}

    			/**
    			 * Walks left from pos, hopping across spaces that are preceded by a hyphen two or
    			 * three chars back, so a hyphen-joined phrase is treated as one unit. Returns
    			 * {start, end}; hyphen checks that would fall before the start of s are skipped.
    			 */
    			public static int[] getTamlamaStartEnd(CharSequence s, int pos) {
    				boolean bulunduTamlama = false;
    				int tamlamaEnd = 0;
    				// Trace for s = "a-b cd" and pos = 5: pos steps to 4, a space sits at index 3
    				// and a hyphen at index 1, so the end is set to 4 and pos jumps to 1; pos then
    				// steps to 0. The end scan runs from 4 to 6, giving {0, 6}. With "ab cd" no
    				// hyphen is found, the loop breaks at 4, and the result is {4, 6}.
    				while (pos > 0) { // find seperator
    					if (Character.isWhitespace(s.charAt(pos - 1))) {
    						// Reads pos-3 and pos-4 when a separator is found, skipping any index
    						// that would fall before the start of s.
    						if ((pos >= 3 && s.charAt(pos - 3) == '-') || (pos >= 4 && s.charAt(pos - 4) == '-')) {
    							bulunduTamlama = true;
    							tamlamaEnd = pos; // seperator pos
    							// The jump of three lands just past the hyphen, and continue makes
    							// the loop check that new position rather than stepping back one
    							// more.
    							pos -= 3;
    							continue;
    						} else break;
    					}
    					pos--;
    				}
    				if (!bulunduTamlama) {
    					// With no hyphen hop, the end scan starts at the start of the word, so
    					// only that single word is covered.
    					tamlamaEnd = pos;
    				}
    				// tamlama sonunu bul: tire ile bağlanmayan ilk boşluk
    				while (tamlamaEnd < s.length()
    						&& (!Character.isWhitespace(s.charAt(tamlamaEnd)) || (tamlamaEnd >= 2 && s.charAt(tamlamaEnd - 2) == '-') || (tamlamaEnd >= 3 && s.charAt(tamlamaEnd - 3) == '-'))) {
    					// The end scan reads tamlamaEnd-2 and tamlamaEnd-3 at every separator,
    					// skipping any index that would fall before the start of s.
    					tamlamaEnd++;
    				}
    				return new int[]{pos, tamlamaEnd};
    			}


		public static void arkaPlandaCalisanUygulamalariOldur(Context context) {
		}
	public void sonOkunanlaraKaydet(String risalech,String sahife){
	}
}
