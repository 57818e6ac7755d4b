/*
 * Robolectric tests of the table-of-contents screen and the tree adapter behind it. The first test
 * opens Fihrist for a copied book, then follows a jump icon and a row tap into the reader and
 * waits for the reader to reach the heading's page. The second builds a tree by hand from
 * FihristSinifi entries with levels. It checks which entries are refused, which parent each one
 * gets, the bold marking of a flagged row, and that collapsing hides children.
 */
package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.fragement.OkuyucuTest;
import com.fenteza.risaleinur.fragement.Seviye3Fragment2;
import com.fenteza.risaleinur.s3TreeMenu.SimpleStandardAdapter;
import com.fenteza.risaleinur.yardimcilar.FihristSinifi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pl.polidea.treeview.InMemoryTreeStateManager;
import pl.polidea.treeview.TreeBuilder;
import pl.polidea.treeview.TreeViewList;

@RunWith(RobolectricTestRunner.class)
public class FihristTest {

    /**
     * Renders every row the adapter currently reports and joins the description texts into a list
     * string such as "[B0, B6]". Rows hidden by a collapse are not counted.
     */
    private static String satirlar(ListAdapter a) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            l.add(((TextView) a.getView(i, null, null).findViewById(R.id.demo_list_item_description)).getText().toString());
        }
        return l.toString();
    }

    @Test
    public void fihristSatirindanVeSicramaIkonundanOkuyucuyaGidilir() throws Exception {
        OkuyucuTest.kitaplariKopyala();
        Fihrist fihrist = Robolectric.buildActivity(Fihrist.class,
                new Intent().putExtra("extra_kitap_id", "rnk_sozler_2018")).setup().get();
        // The tree is filled after setup, so the test waits until the list has rows before reading
        // them.
        OkuyucuTest.bekle(() -> fihrist.treeView != null && fihrist.treeView.getChildCount() > 0);
        TreeViewList liste = fihrist.treeView;
        assertEquals("[Sözler, Birinci Söz, İkinci Söz]", satirlar(liste.getAdapter()));

        // the jump icon of "Birinci Söz"
        liste.getChildAt(1).findViewById(R.id.btn_jump).performClick();
        Intent git = shadowOf(fihrist).getNextStartedActivity();
        assertEquals(Seviye3FragAktivite.class.getName(), git.getComponent().getClassName());
        assertEquals(1, git.getIntExtra("extra_fihristziplash", 0));
        assertEquals("BİRİNCİ SÖZ", git.getStringExtra("extra_fihristziplametin"));

        // a tap on the row "İkinci Söz" opens the reader at its heading
        liste.performItemClick(liste.getChildAt(2), 2, liste.getAdapter().getItemId(2));
        git = shadowOf(fihrist).getNextStartedActivity();
        assertEquals(3, git.getIntExtra("extra_fihristziplash", 0));
        assertTrue(fihrist.isFinishing());
        Seviye3Fragment2 f = OkuyucuTest.ac(git);
        OkuyucuTest.bekle(() -> f.mKalinanSayfaNo == 3 && ((TextView) f.getActivity().findViewById(R.id.tv_kitapbilgish)).getText().toString().equals("3"));
    }

    @Test
    public void agacKurulurVeIsaretliSatirKalinGosterilir() throws Exception {
        Fihrist a = Robolectric.buildActivity(Fihrist.class).get();
        List<FihristSinifi> f = new ArrayList<>();
        // With levels 0,1,2,2,1,3,0, entry 5 (level 3 after level 1) jumps two levels and is
        // refused. Entry 3 ends under 1, entry 4 under 0, and entry 6 becomes a root.
        int[] seviyeler = {0, 1, 2, 2, 1, 3, 0};
        for (int i = 0; i < seviyeler.length; i++) f.add(new FihristSinifi("B" + i, "B" + i, i + 1, seviyeler[i], 0, 0, 0, 0));
        // Entry 4 is flagged, and its row must be drawn bold.
        f.get(4).boyali = true;
        InMemoryTreeStateManager<Long> m = new InMemoryTreeStateManager<>();
        TreeBuilder<Long> b = new TreeBuilder<>(m);
        int atlanan = 0;
        for (int i = 0; i < f.size(); i++) {
            try {
                // indexno serves as the level, and each node's parent is found from the nodes
                // added before it.
                b.sequentiallyAddNextNode((long) i, f.get(i).indexno);
            } catch (Exception e) {
                atlanan++;
            }
        }
        // a node two levels deeper than the one before is refused; the rest hang under their parents
        assertEquals(1, atlanan);
        assertEquals(Long.valueOf(1), m.getParent(3L));
        assertEquals(Long.valueOf(0), m.getParent(4L));
        assertEquals(null, m.getParent(6L));

        SimpleStandardAdapter adapter = new SimpleStandardAdapter(a, f, m, 4, false);
        // B5 never joined the tree, so the adapter has no row for it.
        assertEquals("[B0, B1, B2, B3, B4, B6]", satirlar(adapter));
        TextView isaretli = adapter.getView(4, null, null).findViewById(R.id.demo_list_item_description);
        TextView duz = adapter.getView(3, null, null).findViewById(R.id.demo_list_item_description);
        assertTrue(isaretli.getTypeface().isBold() || isaretli.getPaint().isFakeBoldText());
        assertTrue(!duz.getTypeface().isBold() && !duz.getPaint().isFakeBoldText());
        // collapsing hides the children
        m.collapseChildren(0L);
        assertEquals("[B0, B6]", satirlar(adapter));
    }
}
