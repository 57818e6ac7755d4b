/*
 * Main screen with a toolbar, a navigation drawer and a library fragment placed in the frame
 * layout. onCreate has to run its steps in order: the toolbar and drawer are wired first, then the
 * default shared preferences and their editor are loaded, and only then is KitapGecisKontrolu
 * built from them. Drawer items and toolbar menu items start other activities, show a date dialog
 * or open web pages. A result for request code 33 is forwarded to the fragment in the frame.
 * KitapGecisKontrolu's tumDiziyiTemizle runs whenever the screen starts or resumes.
 */
package com.fenteza.risaleinur.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.dialog.TarihDonusturucuDialog;
import com.fenteza.risaleinur.fragement.Seviye2FragmentKutuphane;
import com.fenteza.risaleinur.kitapgecis.KitapGecisKontrolu;
import com.fenteza.risaleinur.yardimcilar.AnalyticsService;

import de.zensazo.antennapod.activity.MainActivity;

public class AnaAktivite extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawer;
    /**
     * This activity doubles as the Context for intents, the dialog and preference lookup; the
     * initializer runs at construction, before onCreate.
     */
    Context mBUSINIF = this;
    KitapGecisKontrolu kitapGecis;

    Boolean ilkAcilis = true;

    SharedPreferences preferences;
    SharedPreferences.Editor preffeditor;

    private AnalyticsService analyticsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ana_aktivite);

        // Must come first because it assigns drawer, which onBackPressed and both menu handlers
        // dereference.
        toolBariAyarla();

        analyticsService = new AnalyticsService(this);

        ilkAcilis = false;
        // Has to precede the KitapGecisKontrolu constructor, which receives preferences and
        // preffeditor and would otherwise get nulls.
        pref_kur();


        setInitialFragment();
        kitapGecis = new KitapGecisKontrolu(preferences, preffeditor);
    }

    private void toolBariAyarla() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The two leading spaces pad the title away from the drawer icon.
        getSupportActionBar().setTitle("  "+getText(R.string.app_name));
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Matches the hamburger indicator to the drawer's current state, such as a drawer left
        // open across recreation.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a closed drawer lets the activity finish.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ids are matched one after another; an id with no match skips every branch and just
        // closes the drawer.
        int id = item.getItemId();


        if (id == R.id.menu_dinle) {
            startActivity(new Intent(mBUSINIF, MainActivity.class));
        } else if (id == R.id.menu_ara) {
            startActivity(new Intent(mBUSINIF, Ara.class));
        } else if (id == R.id.menu_lugat) {
            startActivity(new Intent(mBUSINIF, Lugat.class));
        } else if (id == R.id.menu_isaretler) {
            startActivity(new Intent(mBUSINIF, IsaretlerActivity.class));
        } else if (id == R.id.menu_notlar) {
            startActivity(new Intent(mBUSINIF, NotlarActivity.class));
        } else if (id == R.id.menu_tefeul) {
            startActivity(new Intent(mBUSINIF, Tefeul.class));
        } else if (id == R.id.menu_ayarlar) {
            startActivity(new Intent(mBUSINIF, AyarlarSeviye2.class));
        }else if (id == R.id.menu_kitap_indir) {
            // Started for a result with request code 33, which onActivityResult hands to the
            // shelves.
            startActivityForResult(new Intent(mBUSINIF, KitapIndirmeActivity.class), 33, null);
        } else if (id == R.id.menu_tarih) {
            TarihDonusturucuDialog tarihDonusturucuDialog = new TarihDonusturucuDialog(mBUSINIF);
            tarihDonusturucuDialog.goster();
        }else if (id == R.id.menu_satinal) {
            // An ACTION_VIEW intent hands the web address to whichever installed app can view it.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.publisher.example")));
        } else if (id == R.id.menu_iletisim) {
            startActivity(new Intent(mBUSINIF, Iletisim.class));
        } else if (id == R.id.menu_geri_bildirim) {
            startActivity(new Intent(mBUSINIF, GeribildirimActivity.class));
        }else if (id == R.id.menu_politika) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://publisher.example/gizlilik-politikasi")));
        }

        // Runs after every branch, so any selection closes the drawer; returning true shows the
        // item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void pref_kur() {

        preferences = PreferenceManager.getDefaultSharedPreferences(mBUSINIF);
        // The editor is kept so KitapGecisKontrolu can write back through the same preferences.
        preffeditor = preferences.edit();
    }

    private void setInitialFragment(){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replace rather than add, so a second onCreate after recreation still leaves one fragment
        // in the frame.
        fragmentTransaction.replace(R.id.frame, Seviye2FragmentKutuphane.newInstance()).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On a normal launch both onStart and onResume fire, so tumDiziyiTemizle runs twice;
        // coming back from another activity repeats both.
        kitapGecis.tumDiziyiTemizle();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A return to the foreground without a stop, such as after a dialog-style activity,
        // reaches only this call.
        kitapGecis.tumDiziyiTemizle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_seviye2, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();



        // These two ids repeat the drawer's targets, giving the toolbar menu the same shortcuts.
        if(id == R.id.menu_ara){
            startActivity(new Intent(mBUSINIF, Ara.class));
        }else if(id == R.id.menu_dinle){
            startActivity(new Intent(mBUSINIF, MainActivity.class));
        }
        else{
            // Any other item toggles the navigation drawer
            if(!drawer.isDrawerVisible(GravityCompat.START)) {
                drawer.openDrawer(GravityCompat.START);
            }else{
                drawer.closeDrawer(GravityCompat.START);
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for every request code still pass through super; only code 33 is also forwarded
        // to the fragment in R.id.frame.
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment rebuilds its shelves for request 33.
        if (requestCode == 33) getSupportFragmentManager().findFragmentById(R.id.frame).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
