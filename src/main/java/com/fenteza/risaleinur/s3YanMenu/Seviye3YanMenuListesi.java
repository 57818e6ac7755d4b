/*
 * Builds the default side menu entries in order, each pairing a number, an icon, a title resolved
 * from the given context's strings and that string's resource id. A fresh list is returned on
 * every call, so titles follow the context's current resources.
 */
package com.fenteza.risaleinur.s3YanMenu;

import android.content.Context;
import android.os.Environment;

import com.fenteza.risaleinur.R;

import java.util.ArrayList;
import java.util.List;

public class Seviye3YanMenuListesi {


    public static List<MenuSatir> getMenuDefault(Context context) {
        List<MenuSatir> menuDefault = new ArrayList<>();
        // The first argument does not follow list order: this first entry carries 33, the next one
        // 1.
        menuDefault.add(new MenuSatir(33, R.drawable.ic_kaydir,
                context.getResources().getString(R.string.menu_kaydir), R.string.menu_kaydir));

        menuDefault.add(new MenuSatir(1, R.drawable.ic_ara2,
                context.getResources().getString(R.string.menu_ara), R.string.menu_ara));

        menuDefault.add(new MenuSatir(3, R.drawable.ic_fihrist,
                context.getResources().getString(R.string.menu_fihrist), R.string.menu_fihrist));

        menuDefault.add(new MenuSatir(22, R.drawable.ic_lugat2,
                context.getResources().getString(R.string.menu_lugat), R.string.menu_lugat));

        menuDefault.add(new MenuSatir(27, R.drawable.ic_kitapekle,
                context.getResources().getString(R.string.menu_kitapekle), R.string.menu_kitapekle));

        menuDefault.add(new MenuSatir(9, R.drawable.ic_isaretler,
                context.getResources().getString(R.string.menu_isaretler), R.string.menu_isaretler));

        menuDefault.add(new MenuSatir(11, R.drawable.ic_gecemodu,
                context.getResources().getString(R.string.menu_gecemodu), R.string.menu_gecemodu));

        menuDefault.add(new MenuSatir(23, R.drawable.ic_tefekkur,
                context.getResources().getString(R.string.menu_tefekkurmodu), R.string.menu_tefekkurmodu));

        menuDefault.add(new MenuSatir(6, R.drawable.ic_notlar,
                context.getResources().getString(R.string.menu_notlar), R.string.menu_notlar));

        // The screenshot and feedback entries are added only while external storage is mounted, so
        // the list holds 14 entries then and 12 otherwise, and every entry after this point moves
        // two places.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            menuDefault.add(new MenuSatir(14, R.drawable.ic_ekrangoruntusu,
                    context.getResources().getString(R.string.menu_ekrangoruntusu), R.string.menu_ekrangoruntusu));

            menuDefault.add(new MenuSatir(34, R.drawable.ic_geribildirim,
                    context.getResources().getString(R.string.geri_bildirim), R.string.geri_bildirim));
        }

        // The light setting, settings and date conversion entries close the list whatever the
        // storage state.
        menuDefault.add(new MenuSatir(13, R.drawable.ic_isikayari,
                context.getResources().getString(R.string.menu_isikayari), R.string.menu_isikayari));

        menuDefault.add(new MenuSatir(21, R.drawable.ic_ayarlar,
                context.getResources().getString(R.string.menu_ayarlar), R.string.menu_ayarlar));

        menuDefault.add(new MenuSatir(23, R.drawable.ic_tarihdonusumu,
                context.getResources().getString(R.string.menu_tarihdonusumu), R.string.menu_tarihdonusumu));

        return menuDefault;
    }
}
