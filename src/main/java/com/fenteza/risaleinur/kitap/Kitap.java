/*
 * Kitap wraps one KitapData record and loads that book's text, table of contents and cover from
 * files in a folder named after the book id. The text, paragraph and fihrist getters read their
 * file on first use and keep the result in a field. invalidate clears these fields so the next
 * call reads the file again. setKitapMetni splits the text file into pages, setFihristList parses
 * the fihrist file into FihristSinifi entries, and getFihristTree nests those entries into a
 * TreeNode tree. Files are read on the calling thread.
 */
package com.fenteza.risaleinur.kitap;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import com.fenteza.kuranikerim.CevsenPage;
import com.fenteza.kuranikerim.QuranPage;
import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.yardimcilar.AnalyticsService;
import com.fenteza.risaleinur.yardimcilar.FihristSinifi;
import com.fenteza.risaleinur.yardimcilar.Metotlar;
import com.fenteza.risaleinur.yardimcilar.MyBufferedReader;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class Kitap {

	// kitap degiskenleri
	private List<StringBuffer> kitapMetni;
	private String[] paragrafArray;
	private List<FihristSinifi> fihristList;
	private Drawable kapak2;
	private final KitapData kitapData;
	/**
	 * These suffixes are appended to the book id inside the book's folder; for id "x" the files
	 * are x.txt, xF.txt and xk2.png.
	 */
	public interface DosyaIsmi {
		String METIN = ".txt";
		String FIHRIST = "F.txt";
		String KAPAK2 = "k2.png";
	}

	//kurucu
	public Kitap(@NonNull KitapData data) {
		this.kitapData = data;
	}

	//kitapdata objesinden gelen bilgiler
	@NonNull
    public String getId() {
		return kitapData.kitapId;
	}
	@NonNull
	public String getRafId() {
		return kitapData.rafId;
	}
	@NonNull
	public String getKitapIsmi() {
		return kitapData.isim;
	}
	@NonNull
	public String getRafIsmi(){
		switch (kitapData.rafId){
			case "bookk":
				return "Küçük Kitaplar";
			case "bookb":
				return "2005 Basım";
			case "bookby":
				return "2015 Basım";
			case "booke":
				return "Kur'an Evrad";
			case "bookb2018":
				return "Büyük Kitaplar";
			case "book_osmanlica":
				return "Osmanlıca Kitaplar";

			default: return "Kitaplar";
		}
	}
	public int getSayfaSayisi() {
		// This is a plain difference, not an inclusive count: ilkSayfa 1 and sonSayfa 10 give 9.
		return kitapData.sonSayfa - kitapData.ilkSayfa;
	}

	//kitap bilgilerini getiren fonksiyonlar
	public KitapData getKitapData(){
		return kitapData;
	}
	public boolean isTextRTL() {
		// The "booke" shelf counts as right-to-left text whatever its language, while isFihristRTL
		// checks only the language.
		return kitapData.rafId.equals("booke") || kitapData.dil.equals("arapca")
				|| kitapData.dil.equals("osmanlica");
	}
	public boolean isFihristRTL() {
		return kitapData.dil.equals("arapca") || kitapData.dil.equals("osmanlica");
	}
	public boolean resimliKuranVeyaCevsenMi(){
		return getId().equals(QuranPage.name) || getId().equals(CevsenPage.name);
	}

	//objeye özel stringbuffer dizisi
    public List<StringBuffer> getKitapMetni() {
		if(kitapMetni == null)
			setKitapMetni();
		return kitapMetni;
	}

    //stringbuffer işlemleri
    public StringBuffer getSayfaMetni(int sayfaIndex) {
        try {
            // A negative index also throws IndexOutOfBoundsException, so it falls back to the
            // first page in the same way.
            return getKitapMetni().get(sayfaIndex);
        } catch (IndexOutOfBoundsException e) { // gecersiz indekste ilk sayfa dondurulur
            List<StringBuffer> metin = getKitapMetni();
            if (metin.isEmpty()) { // metin okunamadiysa bos sayfa dondurulur, sonraki cagrida tekrar okunur
                kitapMetni = null;
                return new StringBuffer();
            }
            return metin.get(0);
        }
    }

	public List<FihristSinifi> getFihrist() {
		if(fihristList == null)
			setFihristList();
		return fihristList;
	}
	public String[] getParagraflar() {
		if(paragrafArray == null)
			setParagrafArray();
		return paragrafArray;
	}

	//getDrawable islemlerinde
	public Drawable getKapak2() {
		if (kapak2 == null) {
			// Downloaded books load the cover from their own folder, and other books get the
			// bundled placeholder; either result is cached until invalidate.
			if(kitapData.indirildi)
				kapak2 = Drawable.createFromPath(getKapak2Path());
			else {
				kapak2 = ContextCompat.getDrawable(MyApplication.mApp.getApplicationContext(), R.drawable.kitap_placeholder);
			}
		}
		return kapak2;
	}

	//icerik yukleme
	public void kitabiOkumayaHazirla() {
		// Unlike the lazy getters, this rereads both files even when they are already loaded,
		// replacing the cached lists; paragraphs and the cover are not touched.
		setFihristList();
		setKitapMetni();
	}
	public void invalidate(){
		kitapMetni = null;
		paragrafArray = null;
		fihristList = null;
		kapak2 = null;
	}

	//islem yapan fonksiyonlar
	private void setKitapMetni() {
		long baslamaZamani = SystemClock.currentThreadTimeMillis();
		// The list is created before the reader is checked, so an unreadable file leaves an empty
		// list, which getSayfaMetni treats as not yet read.
		kitapMetni = new ArrayList<>();
		MyBufferedReader myReader = new MyBufferedReader(getMetinPath());
		if(myReader.hazir()) {
			String satir;
			StringBuffer sayfa = null;
			try {
				while ((satir = myReader.getReader().readLine()) != null) {
					try {
						boolean sonSayfaMi = false;
						if(satir.length() > 0) {
							//unicode header karakteri kontrolü
							if (satir.startsWith("\uFEFF")) {
								LogGoster.e("Kritik hata", "\\uFEFF karakteri var!");
								satir = satir.replace("\uFEFF", "");
							}
							/* Dikkat: # ile yeni sayfa baslatilir. */
							if (satir.startsWith("#")) { //eğer satır # ile başlıyorsa yeni sayfa
								// The marker line itself is not cleared, so the line below still
								// appends it as the first text of the new page.
								sonSayfaMi = true;
							} else if (satir.startsWith("%")) { //eğer fihristteki sayfa numarası bilgisiyse
								// A "%" line becomes empty but still goes through the else branch,
								// so it leaves a " \n\n" gap in the page.
								satir = ""; //satırı sıfırlar
							}
						}
						if (sonSayfaMi) {
							if (sayfa != null) { //sayfa varsa getiriyoruz
								// Only a page that is being closed by the next "#" gets the
								// trailing " \n".
								kitapMetni.add(sayfa.append(" \n"));
							}
							sayfa = new StringBuffer(); //önceki sayfanın ardından yeni sayfayı başlatıyoruz
						} else { //sayfa sonlanmıyorsa bu sayfaya devam ediyoruz
							// Every other line, empty ones included, is preceded by " \n\n". For
							// example, the lines "#1", "a", "b" give the page "#1 \n\na \n\nb".
							// Until the first "#" line, sayfa is null, so these appends throw, the
							// exception is printed and that text is not kept.
							try{sayfa.append(" \n\n");} catch (Exception e) {	e.printStackTrace();}
						}
						try {sayfa.append(satir);} catch (Exception e) {e.printStackTrace();}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The last page is added here without the " \n" that earlier pages get.
				kitapMetni.add(sayfa); //kitabın sonunda son sayfayı unutmamak için
			} catch (Exception e) {
				e.printStackTrace();
			}
			myReader.close();
		}
		// currentThreadTimeMillis measures this thread's CPU time, not wall-clock time.
		LogGoster.e("kitapMetni",
				"okuma suresi: " + (SystemClock.currentThreadTimeMillis() - baslamaZamani) + " - " + kitapMetni.size());
	}
	@SuppressWarnings("ConstantConditions")
	private void setFihristList() {
		fihristList = new ArrayList<>();
		MyBufferedReader myReader = new MyBufferedReader(getFihristPath());
		if(myReader.hazir()) {

			try {
				String fihristLine;
				int indexNo = 0;
				int sonAhsapIndex = 0;
				int dilimNo = 0;
				while ((fihristLine = myReader.getReader().readLine()) != null) {

					// Each line has the form "name@short|page%liste2|liste3". For "
					// Ad@Kisa:|12%2|3" the code gives ad "Ad", kisaAd "Kisa", shno 12, liste2no 2,
					// liste3no 3 and seviye 2. Numbers are parsed without trimming, so "% 2" would
					// throw.
					String[] fihristDilim = fihristLine.split("\\%");

					String[] shnoDilim = fihristDilim[0].split("\\|");

					String[] digerDilim = shnoDilim[0].split("\\@");

					int liste2no = 0;
					int liste3no = 0;
					if(fihristDilim.length > 1) {
						String[] listeDilim = fihristDilim[1].split("\\|");
						liste2no = Integer.parseInt(listeDilim[0]);
						if (listeDilim.length > 1) {
							liste3no = Integer.parseInt(listeDilim[1]);
						}
					}

					String ad;
					String kisaAd;
					if (digerDilim.length > 1) {
						ad = digerDilim[0].trim();
						kisaAd = digerDilim[1].replace(":", "").trim();
					} else {
						ad = digerDilim[0].trim();
						kisaAd = digerDilim[0].replace(":", "").trim();
					}

					// seviye counts whitespace trimmed from both ends, so trailing spaces also
					// raise the level.
					int seviye = fihristLine.length() - fihristLine.trim().length();
					// if level is 0 or 1, then it is main item
					if (seviye == 0 || seviye == 1) {
						// Each main item raises sonAhsapIndex and stores its own position in
						// dilimNo; deeper entries keep the dilimNo of the last main item above
						// them.
						sonAhsapIndex++;
						dilimNo = indexNo;
					}
					if (seviye > 1) {
						ad = digerDilim[0].trim();
					}
					// If a line has no "|", this throws. Parsing then stops at the catch below,
					// which keeps the entries read so far and records the book id.
					int shno = Integer.parseInt(shnoDilim[1].trim());

					FihristSinifi fihristSinifi = new FihristSinifi(ad, kisaAd, shno, seviye, liste2no, liste3no, dilimNo, sonAhsapIndex);
					fihristList.add(fihristSinifi);

					indexNo++;
				}

			} catch (Exception e) {
				e.printStackTrace();
				AnalyticsService.recordException(new Throwable("hatali_fihrist:"+getId()));
			}
			myReader.close();
		}
	}
    public TreeNode getFihristTree(boolean headerFooterEkle) {
        List<FihristSinifi> fihrist = getFihrist();

        TreeNode root = TreeNode.root();
        TreeNode parent = root;
        int onceki = -1;
        for (FihristSinifi fn : fihrist) {
            // Entries with an empty name are skipped and leave parent and onceki unchanged.
            if(!fn.ad.isEmpty()) {
                TreeNode dugum = new TreeNode(fn);
                int fark;
                if(fn.indexno <= onceki) {
                    // When the level does not go deeper, the code climbs (onceki - indexno + 1)
                    // levels from the last node. For example, going from indexno 3 to 2 climbs 2
                    // levels, so the new node becomes a sibling of the previous level-2 node.
                    fark = -fn.indexno + onceki + 1;
                    for (int g = 0; g < fark && parent != null; g++) {
						parent = parent.getParent();
					}
					// When climbing runs out of parents, the entry is logged and attached to the
					// root.
					if(parent == null) {
						LogGoster.e("kitap", "fihrist hatalı: " + kitapData.kitapId + ", " + fn.shno + fn.ad);
						parent = root;
					}
                    parent.addChild(dugum);
				} else {
                    parent.addChild(dugum);
                }
                parent = dugum;
                onceki = fn.indexno;
			}
		}
		// sona bos sayfa numarali ilave dugumler eklenir
		if(headerFooterEkle && fihrist.size() > 1) {
            FihristSinifi fn = new FihristSinifi();
            fn.ad = "";
            fn.shno = getKitapData().sonSayfa;
            root.addChild(new TreeNode(fn));
            root.addChild(new TreeNode(fn));
            root.addChild(new TreeNode(fn));
        }
        return root;
    }

	private void setParagrafArray(){
		List<String> paragrafs = new ArrayList<>();
		// Every raw line, including "#" and "%" lines, becomes one element. If the reader is not
		// ready, paragrafArray stays null, so getParagraflar returns null and tries again on its
		// next call.
		MyBufferedReader myReader = new MyBufferedReader(getMetinPath(), "UTF-8");
		if(myReader.hazir()) {
			try {
				String line;
				while ((line = myReader.getReader().readLine()) != null) {
					try {
						paragrafs.add(line);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				paragrafArray = paragrafs.toArray(new String[0]);
				paragrafs.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
			myReader.close();
		}
	}

	//dosya işlemlerinde
	@WorkerThread
	private String getMetinPath() {
		// The full path is the app file directory, then "kitaplar/<id>/", then the id and ".txt".
		return getKlasorPath() + kitapData.kitapId + DosyaIsmi.METIN;
	}
	@WorkerThread
	private String getFihristPath() {
		return getKlasorPath() + kitapData.kitapId + DosyaIsmi.FIHRIST;
	}
	@WorkerThread
	private String getKapak2Path() {
		return getKlasorPath() + kitapData.kitapId + DosyaIsmi.KAPAK2;
	}
	@WorkerThread
	public String getKlasorPath() {
		return Metotlar.getAppSpecificFileDirectoryPath() + getKlasorPathSuffix();
	}
	@NonNull
	private String getKlasorPathSuffix() {
		return "kitaplar/" + kitapData.kitapId + "/";
	}
}
