/*
 * Drives the book bottom sheet: each expand(Kitap) call stores the book, fills the header,
 * buttons, contents tree and bookmark list, then half-expands the sheet. The sheet has a
 * go-to-page field and two tabs, contents and bookmarks. Every jump ends by starting either
 * BookViewActivity or Seviye3FragAktivite, depending on the book kind. Hiding or collapsing the
 * sheet clears the page field, hides the keyboard and hides the perdeView overlay. The constructor
 * only wires views; the field kitap stays null until expand runs, so the page field and list
 * clicks rely on expand having been called first.
 */
package com.fenteza.risaleinur.views;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.fenteza.kuranikerim.BookViewActivity;
import com.fenteza.kuranikerim.Bookmark;
import com.fenteza.kuranikerim.BookmarksService;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.activity.BottomSheetActivity;
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.kitap.Kitap;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

/**
 * Kitap bottom sheet ini koordine etmek için:
 * fihrist fihristTreeView, işaretler, sayfaya git, son okunan ve dinleme butonları
 */
public class KitapGirisBottomSheetOrganizer {
    /**
     * Taken from parentView, so parentView must be a view that has BottomSheetBehavior as its
     * layout behaviour.
     */
    private BottomSheetBehavior sheetBehavior;
    private EditText editSayfayaGit;
    private final Activity activity;
    private final View parentView;
    /**
     * Becomes true after the first delayed tab switch and is never reset, so selectTabWithDelay
     * does its work only once per organizer.
     */
    private boolean expanded=false;
    private TabLayout tabLayout;
    private RecyclerView recyclerViewIsaretler;
    /**
     * Set only by expand; read by every listener when it fires, so clicks always act on the book
     * shown most recently.
     */
    private Kitap kitap;
    public KitapGirisBottomSheetOrganizer(Activity activity, View parentView) {
        this.activity = activity;
        this.parentView = parentView;
        // Order matters: the sheet callback and tab listener refer to editSayfayaGit and the
        // panels, so all views are wired here before any state change can reach them.
        setSheetBehavior();
        setSayfayaGit();
        setTabs();
        setIsaretlerRecyclerView();
    }

    private void setSheetBehavior(){
        sheetBehavior=BottomSheetBehavior.from(parentView);
        // At half-expanded state the sheet covers 85% of the parent height; expand opens it to
        // this state.
        sheetBehavior.setHalfExpandedRatio(0.85f);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Both states count as closed (see isExpanded), so the cleanup runs whether the
                // sheet is dragged down or hidden by collapse().
                if(newState==BottomSheetBehavior.STATE_HIDDEN||newState==BottomSheetBehavior.STATE_COLLAPSED){
                    editSayfayaGit.setText("");
                    klavyeyiGizle();
                    perdeyiGizle();

                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

        });
    }
    private void setSayfayaGit(){
        editSayfayaGit = parentView.findViewById(R.id.editTextSayfayaGit);
        // Both tap targets replay the keyboard Done action, so a tap and Enter run the same
        // listener below.
        parentView.findViewById(R.id.sayfaGitIcon).setOnClickListener(v-> editSayfayaGit.onEditorAction(EditorInfo.IME_ACTION_DONE));
        parentView.findViewById(R.id.sayfaZiplaInputTV).setOnClickListener(v-> editSayfayaGit.onEditorAction(EditorInfo.IME_ACTION_DONE));
        editSayfayaGit.setOnFocusChangeListener(((v, hasFocus) -> {
            if (hasFocus) {
                // While typing, the window resizes so the keyboard does not cover the field;
                // otherwise the layout is left alone.
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }));
        editSayfayaGit.clearFocus();
        editSayfayaGit.setOnEditorActionListener((v, actionId, event) -> {
            //direk click veya Keyboarddan Enter

            if(v.getText().toString().isEmpty()){
                // Empty input is treated as a request to start typing: the field gets focus, the
                // keyboard opens and the event is consumed.
                editSayfayaGit.requestFocus();
                klavyeyiGoster();
                return true;
            }

            klavyeyiGizle();
            // The sheet is hidden before parsing, so even unparseable text closes it.
            collapse();
            // Input that is not a valid int is ignored here; only empty text is filtered above.
            int sayfaHedef;
            try {
                sayfaHedef = Integer.parseInt(v.getText().toString());
            } catch (NumberFormatException e) {
                return true;
            }
            int kitapIlkSh = kitap.getKitapData().ilkSayfa;
            int kitapSonSh = kitap.getKitapData().sonSayfa;
            // Clamps the target into the book's page range; for example with ilkSayfa 1 and
            // sonSayfa 300, input 450 becomes 300 and input 0 becomes 1.
            if (sayfaHedef < kitapIlkSh) {
                sayfaHedef=(kitapIlkSh);
            }
            if (sayfaHedef > kitapSonSh) {
                sayfaHedef=(kitapSonSh);
            }
            if (kitap.resimliKuranVeyaCevsenMi()) {
                // For this book kind the last-read record is saved with zeros before
                // BookViewActivity opens at the clamped page.
                DbYonetici.init().kitapSonOkumaKaydet(kitap.getId(),0,0);
                BookViewActivity.startActivity(activity, kitap.getId(), sayfaHedef);
            } else {
                Intent i = new Intent(activity, Seviye3FragAktivite.class);
                // Other books open Seviye3FragAktivite with the page and book id as extras; the
                // key names must match what that activity reads.
                i.putExtra("extra_fihristziplash", sayfaHedef);
                i.putExtra("extra_kitap_id", kitap.getId());
                activity.startActivity(i);
            }

            return false;
        });
    }

    private void setTabs(){
        tabLayout=parentView.findViewById(R.id.tabLayoutBottom);
        // Tab order sets the positions the listener checks: 0 is contents, 1 is bookmarks.
        tabLayout.addTab(tabLayout.newTab().setText(activity.getString(R.string.fihrist)));
        tabLayout.addTab(tabLayout.newTab().setText(activity.getString(R.string.menu_isaretler)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 1 shows the contents tree.
                if(tab.getPosition()==1)
                    showIsaretlerim();
                else
                    showFihrist();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setIsaretlerRecyclerView(){
        recyclerViewIsaretler=parentView.findViewById(R.id.isaretlerimRecyclerViewBottom);
        recyclerViewIsaretler.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void showIsaretlerim(){
        parentView.findViewById(R.id.isaretlerimRecyclerViewBottom).setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.fihristTreeViewLayout).setVisibility(View.GONE);
    }

    private void showFihrist(){
        parentView.findViewById(R.id.isaretlerimRecyclerViewBottom).setVisibility(View.GONE);
        parentView.findViewById(R.id.fihristTreeViewLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Lists bookmarks of non-image books; each row shows the contents text and "sh" plus the page,
     * and a tap opens the reading activity at that page, passing the selected text so it can be
     * located there.
     */
    private class IsaretlerimAdapter extends RecyclerView.Adapter<VHolder>{

        private final List<Isaret> list;

        IsaretlerimAdapter(List<Isaret> isaretList) {
            this.list = isaretList;
        }

        @NonNull
        @Override
        public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.yerisaretleri_row, parent, false);
            return new VHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull VHolder holder, int position) {
            Isaret isaret =list.get(position);

            holder.textViewIsaret.setText(isaret.fihristMetin);
            String shTextStr = "sh " + isaret.sahife;
            holder.textViewSahife.setText(shTextStr);

                holder.itemView.setOnClickListener(v-> {
                    Intent i = new Intent(activity, Seviye3FragAktivite.class);
                    i.putExtra("extra_fihristziplash", isaret.sahife);
                    i.putExtra("extra_fihristziplametin", isaret.secilenMetin);
                    i.putExtra("extra_kitap_id", kitap.getId());
                    activity.startActivity(i);
                });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Row holder shared by both bookmark adapters; both inflate yerisaretleri_row, which must
     * contain tvKelime and tvSahife.
     */
    private static class VHolder extends RecyclerView.ViewHolder{
        private final TextView textViewIsaret;
        private final TextView textViewSahife;
        private VHolder(View v) {
            super(v);
            textViewIsaret=v.findViewById(R.id.tvKelime);
            textViewSahife=v.findViewById(R.id.tvSahife);
        }
    }


    private void setIsaretlerim(){
        // Bookmarks come from BookmarksService for image books and from the database for others; a
        // new adapter replaces the old one on every expand.
        if(kitap.resimliKuranVeyaCevsenMi()){
            List<Bookmark> list = BookmarksService.getBookmarksOfBook(kitap.getId(),activity,false);
            recyclerViewIsaretler.setAdapter(new ResimliKuranCevsenBookmarkAdapter(list));
        }else{
            List<Isaret> list = DbYonetici.init().kitaptakiIsaretleriGetir(kitap.getId());
            recyclerViewIsaretler.setAdapter(new IsaretlerimAdapter(list));
        }

    }

    private void setFihrist(){
        // Jump logic mirrors the go-to-page branch but takes the page from the chosen contents
        // item and, for text books, also passes its text form. The lambda's kitap parameter hides
        // the field of the same name.
        FihristTreeView.JumpToPageListener jumpToPageListener =(kitap, fihristItem) -> {
            if (kitap.resimliKuranVeyaCevsenMi()) {
                DbYonetici.init().kitapSonOkumaKaydet(kitap.getId(),0,0);
                BookViewActivity.startActivity(activity,kitap.getId(),fihristItem.shno);
            } else {
                Intent i = new Intent(activity, Seviye3FragAktivite.class);
                i.putExtra("extra_fihristziplash", fihristItem.shno);
                i.putExtra("extra_fihristziplametin", fihristItem.metindekisekli);
                i.putExtra("extra_kitap_id", kitap.getId());
                activity.startActivity(i);
            }
        };


        TreeNode root = kitap.getFihristTree(true);

        FihristTreeView fihristTreeView = new FihristTreeView(activity.getApplicationContext(),this.kitap,root, jumpToPageListener);
        ViewGroup viewGroup = parentView.findViewById(R.id.fihristTreeViewLayout);
        // Old tree is removed first so repeated expand calls do not stack trees.
        viewGroup.removeAllViews();
        viewGroup.addView(fihristTreeView.getView());
        // Contents direction follows the book, so right-to-left books lay out the tree from the
        // right.
        viewGroup.setLayoutDirection(kitap.isFihristRTL()?View.LAYOUT_DIRECTION_RTL:View.LAYOUT_DIRECTION_LTR);
    }


    public void expand(Kitap kitap){
        // Must be assigned first, since the three setters below all read it.
        this.kitap=kitap;
        setKitapIsimResimVeButonlar();
        setFihrist();
        setIsaretlerim();
        // The optional overlay is shown only if the activity layout has one; perdeyiGizle hides it
        // again when the sheet closes.
        if(activity.findViewById(R.id.perdeView)!=null)activity.findViewById(R.id.perdeView).setVisibility(View.VISIBLE);

        sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        selectTabWithDelay();
    }

    /**
     * TabLayout auto-selects the first tab added, so selecting tab 0 directly would only fire the
     * empty onTabReselected. Selecting tab 1 and then, about 100 ms later on the UI thread, tab 0
     * makes onTabSelected run showFihrist.
     */
    private void selectTabWithDelay(){
        if(!expanded){
            tabLayout.selectTab(tabLayout.getTabAt(1));
            new Thread(()->{
                try { Thread.sleep(100);} catch (InterruptedException e) {e.printStackTrace();}
                activity.runOnUiThread(()-> {
                    tabLayout.selectTab(tabLayout.getTabAt(0));
                    expanded=true;
                });
            }).start();
        }
    }

    /**
     * Casts the activity to BottomSheetActivity, so only that activity type can host this
     * organizer.
     */
    private void setKitapIsimResimVeButonlar(){
        ImageView kitapResim=parentView.findViewById(R.id.kitapResimBottom);
        kitapResim.setImageDrawable(kitap.getKapak2());
        kitapResim.setOnClickListener(v-> {
            ((BottomSheetActivity)activity).startOkumaActivity(kitap);
        });
        TextView tvKitapIsmi =parentView.findViewById(R.id.kitapIsimBottom);
        tvKitapIsmi.setText(kitap.getKitapIsmi());
        parentView.findViewById(R.id.sonOkunanButton).setOnClickListener((v->
                ((BottomSheetActivity)activity).startOkumaActivity(kitap)));
        Button indirButon=parentView.findViewById(R.id.kitapDinleButton);
        // The listen button appears only when the book has a non-empty podcastId; otherwise it is
        // removed from the layout.
        if(kitap.getKitapData().podcastId!=null&&!TextUtils.isEmpty(kitap.getKitapData().podcastId)){
            indirButon.setOnClickListener(v-> {
                ((BottomSheetActivity)activity).startDinleActivity(kitap);
            });
            indirButon.setVisibility(View.VISIBLE);
        }else{
            indirButon.setVisibility(View.GONE);
        }
    }

    public void collapse(){
        // Uses the hidden state, not collapsed; the resulting state change runs the cleanup in the
        // sheet callback.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        editSayfayaGit.clearFocus();
    }

    public boolean isExpanded(){
        // Dragging and settling also count as expanded; only hidden and collapsed return false.
        return sheetBehavior.getState()!=BottomSheetBehavior.STATE_HIDDEN&&sheetBehavior.getState()!=BottomSheetBehavior.STATE_COLLAPSED;
    }

    public void klavyeyiGizle(){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = activity.getCurrentFocus();
            // With nothing focused, a fresh View stands in so getWindowToken is not called on
            // null.
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void klavyeyiGoster(){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks to show the keyboard even though the field's focus came from code, not
        // a touch.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void perdeyiGizle(){
        if(activity.findViewById(R.id.perdeView)!=null)activity.findViewById(R.id.perdeView).setVisibility(View.GONE);
    }

    /**
     * Lists BookmarksService bookmarks of image books; the name goes in the page column, the
     * contents info in the main text, and a tap reopens BookViewActivity at the stored page.
     */
    private class ResimliKuranCevsenBookmarkAdapter extends RecyclerView.Adapter<VHolder> {

        private final List<Bookmark> list;

        ResimliKuranCevsenBookmarkAdapter(List<Bookmark> isaretList) {
            this.list = isaretList;
        }

        @NonNull
        @Override
        public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.yerisaretleri_row, parent, false);
            return new VHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull VHolder holder, int position) {
            Bookmark bookmark = list.get(position);

            holder.textViewSahife.setText(bookmark.getName());
            holder.textViewIsaret.setText(bookmark.getFihristInfo(activity));

            holder.itemView.setOnClickListener(v -> {
                BookViewActivity.startActivity(activity, kitap.getId(), bookmark.getPageNumber());
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
