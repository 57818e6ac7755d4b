/*
 * Loads a book's text assets from kitaplar/<kadi>/ and turns them into pages, footnote entries,
 * table-of-contents entries and a table-of-contents tree. sadeceSuKitabiCek fills kitapIcerik, and
 * suSayfayiSuzVer reads from it, so the loader must run first. sadeceFihrist parses one entry per
 * line of the F.txt asset. getFihristTree nests the entries that Kitap.getFihrist() returns by
 * their indexno level. Read failures are printed or swallowed, and each method then returns
 * whatever it has collected.
 */
package com.fenteza.risaleinur.yardimcilar;

import android.content.Context;
import android.os.SystemClock;

import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.fragement.Hasiye;
import com.fenteza.risaleinur.kitap.Kitap;
import com.unnamed.b.atv.model.TreeNode;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParcaYukleyiciDecompress {


    /**
     * One StringBuffer per page, in file order; null until sadeceSuKitabiCek runs, and replaced by
     * a new list on each call.
     */
    public ArrayList<StringBuffer> kitapIcerik;
    Context ctx;


    Boolean arama;

    public ParcaYukleyiciDecompress(Context ctx, Boolean arama) {
        this.ctx = ctx;
        this.arama = arama;
    }



    /**
     * An index outside 0..size-1 falls back to page 0, so callers always get some page; if the
     * list is empty, the fallback get also throws, and that exception reaches the caller.
     */
    public StringBuffer suSayfayiSuzVer(int sayfa) {

        try {
            return kitapIcerik.get(sayfa);
        } catch (IndexOutOfBoundsException e) {
            return kitapIcerik.get(0);
        }

    }

    /**
     * Splits kadi.txt into pages: a line starting with "#" opens a new buffer holding that line,
     * and every other line is appended after " \n\n"; a page gets " \n" when the next "#" closes
     * it. Lines "#1", "a", "#2" give pages "#1 \n\na \n" and "#2". Text before the first "#" has
     * no buffer, so its append throws; the inner catch drops that line and reading continues.
     */
    public void sadeceSuKitabiCek(String kadi) {

        long startTime = SystemClock.currentThreadTimeMillis();

        this.kitapIcerik = new ArrayList<>();


        try {
            LogGoster.e("ADRES", "kitaplar/" + kadi + "/" + kadi + ".txt");


            InputStream is = ctx.getAssets().open("kitaplar/" + kadi + "/" + kadi + ".txt");

            BufferedReader reader3 = new BufferedReader(new InputStreamReader(is));
            String line = "";

            StringBuffer satir = null;

            while ((line = reader3.readLine()) != null) {

                try {
                    Boolean yeniSatir = false;

                    if (line.length() > 0) {

                        // A byte-order mark hides a leading "#", so it is removed before the page
                        // test; replace removes every occurrence in the line.
                        if (line.startsWith("\uFEFF")) {
                            LogGoster.e("Kritik hata", "\\uFEFF karakteri var!");
                            line = line.replace("\uFEFF", "");
                        }


                        // "#" ile başlayan satır yeni bir sayfa başlatır
                        if (line.startsWith("#")) {
                            yeniSatir = true;
                        }
                        // A "%" line is blanked but not skipped, so it still adds a " \n\n"
                        // separator to the current page.
                        if (line.startsWith("%")) {
                            line = "";
                        }


                    }

                    if (yeniSatir) {

                        if (satir != null) {
                            satir.append(" \n");
                            kitapIcerik.add(satir);
                        }

                        satir = new StringBuffer();
                    } else {
                        satir.append(" \n\n");
                    }
                    satir.append(line);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Adds the final page, which never meets a closing "#" and so lacks the trailing "
            // \n"; an asset with no lines adds null here, while a failed open skips this step and
            // leaves the list empty.
            kitapIcerik.add(satir);

            reader3.close();
            is.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // currentThreadTimeMillis measures this thread's CPU time, not wall-clock time.
        LogGoster.e("OKURKEN GEÇEN SÜRE 3", (SystemClock.currentThreadTimeMillis() - startTime) + " - " + kitapIcerik.size());


    }


    /**
     * Builds one Hasiye per non-empty line of the h.txt asset; a missing asset or read error is
     * ignored, and the method returns the lines read so far (possibly none).
     */
    public ArrayList<Hasiye> sadeceHasiye(String kadi) {

        ArrayList<Hasiye> satirlar = new ArrayList<>();

        String line = "";
        try {
            InputStream is = ctx.getAssets().open("kitaplar/" + kadi + "/" + kadi + "h.txt");


            BufferedReader reader3 = new BufferedReader(new InputStreamReader(is));

            while ((line = reader3.readLine()) != null) {

                if (line.length() > 0) {

                    satirlar.add(new Hasiye(line));
                }
            }
            reader3.close();
            is.close();
        } catch (Exception e) {
        }
        LogGoster.e("hasiyes", "" + satirlar.size());
        return satirlar;
    }


    /**
     * parentNode always tracks the last added node. A deeper level becomes its child. Otherwise
     * the loop climbs onceki - indexno + 1 parents. For levels 0,1,2,1, the last entry climbs
     * 2-1+1 = 2 steps from the level-2 node to the level-0 node, so it becomes a sibling of the
     * first level-1 node. Entries with an empty ad are skipped, and the level check does not see
     * them.
     */
    public TreeNode getFihristTree(Kitap kitap, boolean devam) {



        List<FihristSinifi> fihrist = kitap.getFihrist();

        TreeNode root = TreeNode.root();
        TreeNode parentNode = root;
        TreeNode currentNode;

        int onceki = -1;

        Iterator<FihristSinifi> iter = fihrist.iterator();
        FihristSinifi f;

        while (iter.hasNext()) {
            f = iter.next();

            if (f.ad.isEmpty())
                continue;

            currentNode = new TreeNode(f);

            if (f.indexno <= onceki) {
                int geriCik = onceki - f.indexno + 1;

                for (int i = 0; i < geriCik; i++) {
                    parentNode = parentNode.getParent();
                }

                parentNode.addChild(currentNode);


            } else {

                parentNode.addChild(currentNode);

            }
            onceki = f.indexno;
            parentNode = currentNode;
        }

        // Adds three root children that share one FihristSinifi with an empty name and shno set to
        // the book's sonSayfa; this happens only when devam is set and the list has more than one
        // entry.
        if (devam) {
            if (fihrist.size() > 1) {

                FihristSinifi sonSayfa = new FihristSinifi();
                sonSayfa.ad = "";
                sonSayfa.shno = kitap.getKitapData().sonSayfa;
                root.addChild(new TreeNode(sonSayfa));

                root.addChild(new TreeNode(sonSayfa));

                root.addChild(new TreeNode(sonSayfa));

            }
        }
        return root;
    }


    /**
     * Each line reads "title@text|shno%srnid|npid". For example, "  Baslik@Metin:|12%3|4" gives ad
     * "Baslik", metindekisekli "Metin", shno 12, srnid 3, npid 4 and level 2. A bad number or a
     * missing "|shno" ends the loop, returns the entries parsed so far and reports the book name
     * to AnalyticsService.
     */
    public ArrayList<FihristSinifi> sadeceFihrist(String kadi) {

        // fscounter counts level 0/1 entries starting from 1; acounter is the list index of the
        // current entry; a0 is the index of the latest level 0/1 entry. Levels 0,2,2,1 give
        // fscounter 1,1,1,2 and a0 0,0,0,3.
        int fscounter = 0;
        int acounter = 0;
        int a0 = 0;

        ArrayList<FihristSinifi> satirlar = new ArrayList<>();

        String line = "";
        try {
            InputStream is = ctx.getAssets().open("kitaplar/" + kadi + "/" + kadi + "F.txt");


            BufferedReader reader3 = new BufferedReader(new InputStreamReader(is));


            while ((line = reader3.readLine()) != null) {

                String e1[] = line.split("\\%");

                int srnid = 0;
                int npid = 0;

                String elements[] = e1[0].split("\\|");
                String kisim[] = elements[0].split("\\@");

                // Without a "%" part, srnid and npid stay 0.
                if (e1.length > 1) {
                    String elements2[] = e1[1].split("\\|");
                    srnid = Integer.parseInt(elements2[0]);
                    if (elements2.length > 1) {
                        npid = Integer.parseInt(elements2[1]);
                    }

                }


                String title = "";
                String mds = "";

                // Without "@", the same text is used as the title and, with colons removed, as the
                // in-text form.
                if (kisim.length > 1) {

                    title = kisim[0].trim();
                    mds = kisim[1].replace(":", "").trim();


                } else {

                    title = kisim[0].trim();
                    mds = kisim[0].replace(":", "").trim();
                }


                // seviye, satır başındaki boşluk sayısıdır
                int level = line.length() - line.replaceFirst("^[\\x00-\\x20]+", "").length();


                if (level == 0 || level == 1) {
                    fscounter++;
                    a0 = acounter;
                }

                if (level <= 1) {
                    title = kisim[0].trim();
                }

                int shno = Integer.parseInt(elements[1].trim());

                FihristSinifi f = new FihristSinifi();
                f.ad = title;
                f.metindekisekli = mds;
                f.shno = shno;
                f.indexno = level;


                f.srnid = srnid;
                f.npid = npid;
                f.anaseviye = a0;
                f.birinciSevOlarakIndexNo = fscounter;

                satirlar.add(f);

                acounter++;
            }
            reader3.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();

            AnalyticsService.recordException(new Throwable("hatali_fihrist:" + kadi));

        }
        return satirlar;
    }

    /**
     * Returns the raw lines of kadi.txt by index, decoded as UTF-8, in an array with 50 spare
     * slots. Unused slots stay null. Lines past the array's capacity throw inside the loop; they
     * are dropped, and lcounter keeps counting.
     */
    public String[] kitabiCekver(String kadi, int satirsayisi) {

        String[] satirlar = new String[satirsayisi + 50];
        int lcounter = 0;
        try {
            InputStream is = ctx.getAssets().open("kitaplar/" + kadi + "/" + kadi + ".txt");


            BufferedReader reader3 = new BufferedReader(new InputStreamReader(is, "UTF-8"), 1024 * 8);


            String line = "";

            while ((line = reader3.readLine()) != null) {




                    try {

                        satirlar[lcounter] = line;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                lcounter++;
            }
            reader3.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return satirlar;
    }

}
