/*
 * SQLiteOpenHelper subclass that opens an already existing database file by its absolute path
 * under the app's databases directory. It does not use the helper's own create/upgrade path, since
 * onCreate and onUpgrade are empty. suTablolariOlustur creates the table set on whatever database
 * it is given. importDB and exportDB copy the database file to and from an RNK folder on external
 * storage. The context and database name are static, so all instances share the values from the
 * most recent constructor call.
 */
package com.fenteza.risaleinur.yardimcilar;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.diger.LogGoster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class VeriTabaniBaglantisi extends SQLiteOpenHelper {

	// The Android's default system path of your application database.
	private static final String DB_YOLU = "/data/data/com.fenteza.risaleinur/databases/";
	/**
	 * Static, so each new instance overwrites it, and vtVarlikKontrolu/vtAcilsin on any instance
	 * then use the latest name.
	 */
	private static String DB_ADI = "";
	/**
	 * Static context used for preferences and for the backup toasts.
	 */
	static Context sinif;
	SharedPreferences preff;
	SharedPreferences.Editor preffeditor;
	public static final int DATABASE_VERSION = 1;

	/**
	 * Stays null if the file is missing or cannot be opened, because vtAcilsin only prints the
	 * exception.
	 */
	SQLiteDatabase vtBaglanti = null;

	/*
	 * Constructor context ile vt içindeki dosyaların erişilmesi için
	 * kullanılacak
	 */
	public VeriTabaniBaglantisi(Context ctx, String dbAdi) throws IOException {

		super(ctx, dbAdi, null, DATABASE_VERSION);
		sinif = ctx;
		DB_ADI = dbAdi;

		preff_kur();

		// Checks for DB_YOLU + dbAdi and opens it if it exists.
		if (vtVarlikKontrolu())
			vtAcilsin();// Veritabanını aç
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


	}

	private void preff_kur() {
		preff = PreferenceManager.getDefaultSharedPreferences(sinif);
		preffeditor = preff.edit();

	}

	/**
	 * Checks only that a file exists at the fixed path, not that it is a valid database.
	 */
	public boolean vtVarlikKontrolu() {

		boolean varMi;

		try {
			varMi = new File(DB_YOLU + DB_ADI).exists();
		} catch (SQLiteException e) {
			// database doesn't exist yet.
			LogGoster.e("DB", "Database doesn't exist");
			varMi = false;
		}

		return varMi;
	}

	/**
	 * OPEN_READWRITE without a create flag means a missing file makes the open fail instead of
	 * creating an empty database.
	 */
	public void vtAcilsin() throws IOException {

		String dbYolu = DB_YOLU + DB_ADI;

		try {
			vtBaglanti = SQLiteDatabase.openDatabase(dbYolu, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the direct connection and then the helper's own database; synchronized so that two
	 * threads do not close at the same time.
	 */
	public synchronized void vtKapansin() {

		if (vtBaglanti != null) {
			// Veritabanını
			// kapatır
			vtBaglanti.close();

			LogGoster.e("VTKAPANIYOR2", "Kapandı");

		}

		super.close();
	}

	/**
	 * Each group (isaret, not, vurgu) has a tid/nid link table, a category table with an
	 * autoincrement tid and a kadi name, and a node table with an autoincrement nid. IF NOT EXISTS
	 * makes repeated calls harmless; node_isaret is created without coklush.
	 */
	public void suTablolariOlustur(SQLiteDatabase db) {

		LogGoster.e("suTablolariOlustur", "suTablolariOlustur");

		db.execSQL("CREATE TABLE IF NOT EXISTS isaret_data ( tid INTEGER, nid INTEGER  )");
		db.execSQL("CREATE TABLE IF NOT EXISTS not_data ( tid INTEGER, nid INTEGER  )");
		db.execSQL("CREATE TABLE IF NOT EXISTS vurgu_data ( tid INTEGER, nid INTEGER  )");

		db.execSQL("CREATE TABLE IF NOT EXISTS kategoriler_isaret ( tid INTEGER PRIMARY KEY AUTOINCREMENT, kadi TEXT  )");
		db.execSQL("CREATE TABLE IF NOT EXISTS kategoriler_not ( tid INTEGER PRIMARY KEY AUTOINCREMENT, kadi TEXT  )");
		db.execSQL("CREATE TABLE IF NOT EXISTS kategoriler_vurgu ( tid INTEGER PRIMARY KEY AUTOINCREMENT, kadi TEXT  )");


		db.execSQL("CREATE TABLE IF NOT EXISTS node_isaret ( nid INTEGER PRIMARY KEY AUTOINCREMENT, xmladi TEXT, file1 TEXT, sh INTEGER, fihristmetin TEXT, fihristseviye INTEGER, tarih INTEGER, yazilannot TEXT, baslik TEXT, renk TEXT, start INTEGER, tur INTEGER )");
		db.execSQL("CREATE TABLE IF NOT EXISTS node_not ( nid INTEGER PRIMARY KEY AUTOINCREMENT, xmladi TEXT, file1 TEXT, sh INTEGER, fihristmetin TEXT, fihristseviye INTEGER, tarih INTEGER, yazilannot TEXT, baslik TEXT, renk TEXT, coklush TEXT, start INTEGER, tur INTEGER )");
		db.execSQL("CREATE TABLE IF NOT EXISTS node_vurgu ( nid INTEGER PRIMARY KEY AUTOINCREMENT, xmladi TEXT, file1 TEXT, sh INTEGER, fihristmetin TEXT, fihristseviye INTEGER, tarih INTEGER, yazilannot TEXT, baslik TEXT, renk TEXT, coklush TEXT, start INTEGER, tur INTEGER )");

		// Eski tablolarda coklush sütunu yoksa eklenir; varsa hata yok sayılır
		try {
			// Both ALTERs share one try, so if node_vurgu already has coklush, the node_not ALTER
			// is not attempted.
			db.execSQL("ALTER TABLE node_vurgu ADD coklush TEXT");
			db.execSQL("ALTER TABLE node_not ADD coklush TEXT");
		} catch (Exception e) {

		}



	}

	/**
	 * Overwrites the database file with <external storage>/RNK/<veritbni>. If external storage is
	 * not writable, nothing happens and no toast is shown; a missing backup or a copy error shows
	 * the failure toast.
	 */
	public void importDB(String veritbni) {
		try {
			File sd = Environment.getExternalStorageDirectory();
			if (sd.canWrite()) {

				String DB_YOLU = "/data/data/com.fenteza.risaleinur/databases/";

				String ad = "/RNK/" + veritbni;
				String currentDBPath = DB_YOLU + veritbni;

				File currentDB = new File(currentDBPath);
				File backupDB = new File(sd, ad);
				FileChannel src = new FileInputStream(backupDB).getChannel();
				FileChannel dst = new FileOutputStream(currentDB).getChannel();

				// Copies src.size() bytes starting at position 0 of the destination.
				dst.transferFrom(src, 0, src.size());
				src.close();
				dst.close();

				Toast.makeText(sinif, sinif.getText(R.string.yedektenyuklendi), Toast.LENGTH_SHORT).show();

			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(sinif, sinif.getText(R.string.yedekicerialinamadi), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Copies the database file to <external storage>/RNK/<veritbni>, creating the RNK folder
	 * first. The success toast appears only after both channels close, and any exception shows the
	 * failure toast instead.
	 */
	public void exportDB(String veritbni) {
		File sd = Environment.getExternalStorageDirectory();

		try {

			if (sd.canWrite()) {

				String DB_YOLU = "/data/data/com.fenteza.risaleinur/databases/";

				String ad = "/RNK/" + veritbni;
				String currentDBPath = DB_YOLU + veritbni;

				File f = new File(Sabitler.DOSYA_SDCARD + "//RNK");

				if (!f.exists()) {
					f.mkdirs();
				}
				File currentDB = new File(currentDBPath);
				File backupDB = new File(sd, ad);
				FileChannel src = new FileInputStream(currentDB).getChannel();
				FileChannel dst = new FileOutputStream(backupDB).getChannel();

				dst.transferFrom(src, 0, src.size());
				src.close();
				dst.close();


				Toast.makeText(sinif, sinif.getText(R.string.yedekbasarili), Toast.LENGTH_SHORT).show();

			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(sinif, sinif.getText(R.string.yedekalinamadi), Toast.LENGTH_SHORT).show();
		}

	}

}
