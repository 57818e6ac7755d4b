// Stand-in for com.mancj.materialsearchbar.MaterialSearchBar (the app's own variant of that library is not
// served): a search field with a navigation button; while searching the button reads as "back" and the
// suggestions list shows under the field, as high as its adapter's getListHeight() (dp).
package com.mancj.materialsearchbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

public class MaterialSearchBar extends LinearLayout {
    /**
     * BUTTON_SPEECH is never sent here, since this bar has no speech button, unlike the library's.
     */
    public static final int BUTTON_SPEECH = 1;
    public static final int BUTTON_NAVIGATION = 2;
    public static final int BUTTON_BACK = 3;

    private final ImageButton navButton;
    private final EditText searchEdit;
    private final RecyclerView suggestionsList;
    private SuggestionsAdapter<?, ?> adapter;
    private OnSearchActionListener listener;
    private boolean searching;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout satir = new LinearLayout(context);
        satir.setOrientation(HORIZONTAL);
        navButton = new ImageButton(context);
        navButton.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        navButton.setBackground(null);
        navButton.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClicked(searching ? BUTTON_BACK : BUTTON_NAVIGATION);
        });
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        // The hint comes from the layout's android:hint.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        searchEdit.setHint(a.getText(0));
        a.recycle();
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) aramayaGec(true);
        });
        searchEdit.setOnClickListener(v -> aramayaGec(true));
        // Any editor action (search, done or the enter key) confirms the typed text.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) listener.onSearchConfirmed(getText());
            return true;
        });
        satir.addView(navButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        satir.addView(searchEdit, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(satir, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        suggestionsList = new RecyclerView(context);
        suggestionsList.setLayoutManager(new LinearLayoutManager(context));
        suggestionsList.setVisibility(GONE);
        addView(suggestionsList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public EditText getSearchEditText() {
        return searchEdit;
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    public void addTextChangeListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void setCustomSuggestionAdapter(SuggestionsAdapter<?, ?> suggestionsAdapter) {
        adapter = suggestionsAdapter;
        suggestionsList.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                listeyiBoyutla();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                listeyiBoyutla();
            }
        });
    }

    /** Ends searching: the field is emptied and unfocused, the list hidden. */
    public void closeSearch() {
        searchEdit.setText("");
        searchEdit.clearFocus();
        aramayaGec(false);
    }

    private void aramayaGec(boolean acik) {
        if (searching == acik) return;
        searching = acik;
        navButton.setImageResource(acik ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_sort_by_size);
        listeyiBoyutla();
        if (listener != null) listener.onSearchStateChanged(acik);
    }

    private void listeyiBoyutla() {
        boolean goster = searching && adapter != null && adapter.getItemCount() > 0;
        suggestionsList.setVisibility(goster ? VISIBLE : GONE);
        if (goster) {
            suggestionsList.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    adapter.getListHeight(), getResources().getDisplayMetrics());
            suggestionsList.requestLayout();
        }
    }

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }
}
