// Stand-in for com.mancj.materialsearchbar's suggestions adapter (the app's own variant of that library is
// not served): the base of the search bar's suggestion list, with a kept history of searched terms (newest
// first, no repeats) stored in the app's preferences.
package com.mancj.materialsearchbar.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public abstract class SuggestionsAdapter<S, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> implements Filterable {
    private static final String GECMIS = "materialsearchbar_gecmis";

    private final LayoutInflater inflater;
    private final SharedPreferences prefs;

    public SuggestionsAdapter(LayoutInflater inflater, Context context) {
        this.inflater = inflater;
        this.prefs = context.getSharedPreferences(GECMIS, Context.MODE_PRIVATE);
    }

    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    /** The searched terms, newest first. */
    public List<String> getSuggestionHistory() {
        List<String> gecmis = new ArrayList<>();
        try {
            JSONArray dizi = new JSONArray(prefs.getString(GECMIS, "[]"));
            for (int i = 0; i < dizi.length(); i++) gecmis.add(dizi.getString(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gecmis;
    }

    /** Puts the term first; an earlier copy of it is dropped. */
    public void addToSuggestionHistory(String terim) {
        List<String> gecmis = getSuggestionHistory();
        gecmis.remove(terim);
        gecmis.add(0, terim);
        kaydet(gecmis);
    }

    /** Removes the term, or the entry at the position when no term is given. */
    public void deleteSuggestionHistory(int position, String terim) {
        List<String> gecmis = getSuggestionHistory();
        if (terim != null) gecmis.remove(terim);
        else if (position >= 0 && position < gecmis.size()) gecmis.remove(position);
        kaydet(gecmis);
    }

    private void kaydet(List<String> gecmis) {
        prefs.edit().putString(GECMIS, new JSONArray(gecmis).toString()).apply();
    }

    /** Height of one row, in dp. */
    public abstract int getSingleViewHeight();

    /** Height of the whole list, in dp. */
    public int getListHeight() {
        return getItemCount() * getSingleViewHeight();
    }
}
