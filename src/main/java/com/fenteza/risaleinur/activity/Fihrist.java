/*
 * Shows a book's table of contents as a collapsible tree and, on a tap, opens the reader at the
 * chosen entry. onCreate loads the book named by the "extra_kitap_id" extra and closes the screen
 * when no record exists. An AsyncTask then builds the tree state in the background and posts a
 * single progress update that lays out the view on the UI thread, with a progress dialog shown
 * from start to finish.
 */
package com.fenteza.risaleinur.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.s3TreeMenu.SimpleStandardAdapter;
import com.fenteza.risaleinur.yardimcilar.FihristSinifi;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import java.util.List;

import pl.polidea.treeview.InMemoryTreeStateManager;
import pl.polidea.treeview.TreeBuilder;
import pl.polidea.treeview.TreeStateManager;
import pl.polidea.treeview.TreeViewList;

public class Fihrist extends AppCompatActivity {

	Context mBUSINIF = this;
	Metotlar mMetotlar;
	List<FihristSinifi> fihrist;
	SimpleStandardAdapter adapterAgac;
	TreeViewList treeView;
	Kitap mKitap;
	TreeStateManager<Long> manager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String kitapId = getIntent().getStringExtra("extra_kitap_id");
		KitapData data = DbYonetici.init().kitapDataGetir(kitapId);
		if(data!=null) {
			mKitap = new Kitap(data);
			LogGoster.e("kitapadı", mKitap.getKitapIsmi());
			mMetotlar = new Metotlar(mBUSINIF);
			new FihristiAc().execute();
		}else finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Builds the tree off the UI thread, then publishProgress hands over to onProgressUpdate for
	 * the view work. onPostExecute runs after that and only closes the dialog.
	 */
	class FihristiAc extends AsyncTask<String, String, String> {

		/**
		 * Highest indexno seen in the contents, that is, the deepest tree level.
		 */
		int SEVIYE_SAYISI = 0;
		ProgressDialog mDialog;

		@Override
		protected void onPreExecute() {
			hazirlaniyorBarAc();
		}

		@Override
		protected String doInBackground(String... arg0) {

			fihrist = mKitap.getFihrist();
			manager = new InMemoryTreeStateManager<Long>();
			final TreeBuilder<Long> treeBuilder = new TreeBuilder<Long>(
					manager);
			SEVIYE_SAYISI = 0;
			for (int i = 0; i < fihrist.size(); i++) {
				if (fihrist.get(i).indexno > SEVIYE_SAYISI)
					SEVIYE_SAYISI = fihrist.get(i).indexno;
				try {
					// Node ids are list positions and the level is the entry's indexno, so a row's
					// id maps straight back into fihrist. A node the builder rejects is skipped
					// and the rest are still added.
					treeBuilder.sequentiallyAddNextNode((long) i, fihrist.get(i).indexno);
				} catch (Exception ex) {
				}
			}

			this.publishProgress();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			hazirlaniyorBarKapat();
		}

		@SuppressLint("InflateParams")
		@Override
		protected void onProgressUpdate(String... progress) {
			try {
				setTitle("Fihrist ("+mKitap.getKitapIsmi()+")");
				treeView = (TreeViewList) getLayoutInflater().inflate(
						R.layout.fihrist_aktivite, null);
				treeView.setPadding(5, 5, 5, 5);
				setContentView(treeView);
				adapterAgac = new SimpleStandardAdapter(Fihrist.this, fihrist,
						manager, SEVIYE_SAYISI + 1, false);
				treeView.setAdapter(adapterAgac);
				treeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int position, long id) {

						// The id is the node id, that is, the entry's position in fihrist. Its
						// shno and text form are passed so the reader can jump there, and this
						// screen is closed.
						Intent intentSeviye3 = new Intent(
								mBUSINIF,
								Seviye3FragAktivite.class);
						intentSeviye3.putExtra("extra_fihristziplash",
								fihrist.get((int) id).shno);
						intentSeviye3.putExtra("extra_fihristziplametin",
								fihrist.get((int) id).metindekisekli);
						intentSeviye3.putExtra("extra_kitap_id", mKitap.getId());
						intentSeviye3.putExtra("INTENT_EXTRA_BOOK_NAME", mKitap.getId());
						startActivity(intentSeviye3);
						finish();
					}

				});
				// The jump icon of a row jumps as a tap on the row does.
				adapterAgac.setOnJumpButtonClickedListener(id -> treeView.performItemClick(null, 0, id));
				// Collapses each node from id 1 onward, and node 0 is left as built, so the tree
				// opens mostly folded.
				for (int i = 1; i < fihrist.size(); i++)
					manager.collapseChildren((long) i);

				Fihrist.this.registerForContextMenu(treeView);
				super.onProgressUpdate(progress);
			}catch (Exception ex)
			{

			}
		}

		void hazirlaniyorBarAc()
		{
			mDialog = new ProgressDialog(mBUSINIF);
			mDialog.setMessage(getResources().getString(R.string.hazirlaniyor));
			mDialog.setCancelable(true);
			mDialog.show();
		}

		public void hazirlaniyorBarKapat()
		{
			mDialog.dismiss();
		}
	}
}
