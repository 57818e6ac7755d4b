/*
 * Supplies the search bar's suggestion rows, mixing stored search history, a live row for
 * searching the typed text, matching book titles and matching entries from an index file read from
 * the app's assets. The shown list lives in allSuggestions. It starts as the history, is replaced
 * wholesale by the filter's publishResults, and shrinks when a history row's delete icon is
 * tapped. Filtering turns the typed text into a regex that tolerates Turkish dotted and dotless
 * letters, circumflexes and case, and findInTurkishString tests it against normalized titles and
 * keywords. getItemViewType maps each entry's class to a Type code, which onCreateViewHolder uses
 * to pick a layout and holder and onBindViewHolder uses to cast and fill it.
 */
package com.fenteza.risaleinur.materialsearchbar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;
import com.fenteza.risaleinur.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

    public class CustomSuggestionsAdapter extends SuggestionsAdapter<Suggestion, CustomSuggestionsAdapter.BaseSuggestionHolder> {

        /**
         * Caller-supplied book rows; each one whose title matches the filter regex is added in
         * list order, ahead of any index entries.
         */
        private final List<BookSuggestion> bookSuggestions;
        /**
         * Parsed once in the constructor; filtering reuses these same objects and records the
         * matched keyword on them.
         */
        private final List<FihristSuggestion> fihristSuggestions;
        /**
         * Rows currently shown; count, type and bind calls all index into it, publishResults
         * replaces it, and the history delete button removes from it.
         */
        private List<Suggestion> allSuggestions;
        Context context;

        /**
         * Click listener set on every suggestion item view.
         */
        private View.OnClickListener listener;

        /**
         * Only holders created after this call get the listener, because BaseSuggestionHolder
         * reads the field once in its constructor.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        public CustomSuggestionsAdapter(LayoutInflater inflater, List<BookSuggestion> bookSuggestions, Context context) {
            super(inflater, context);
            this.context = context;
            this.bookSuggestions = bookSuggestions;
            // Until a filter result is published, only the saved history is shown, as
            // SearchSuggestion rows.
            this.allSuggestions = new ArrayList<>(getHistorySuggestionObjects());

            // Runs after context is assigned because the parser opens the assets file through it.
            fihristSuggestions = new ArrayList<>(parseFihristSuggestionObjects());
        }

        public List<Suggestion> getAllSuggestions() {
            return allSuggestions;
        }

        @Override
        public BaseSuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each Type code selects both a layout and a holder class; the two search-text types
            // share one layout, but the history type gets the holder with a delete icon.
            if (viewType == Type.BOOK_SUGGESTION) {
                View view = getLayoutInflater().inflate(R.layout.item_book_suggestion, parent, false);
                return new BookSuggestionHolder(view);
            } else if (viewType == Type.FIHRIST_SUGGESTION) {
                View view = getLayoutInflater().inflate(R.layout.item_fihrist_suggestion, parent, false);
                return new FihristSuggestionHolder(view);
            } else if (viewType == Type.TERM_SEARCH_IN_TEXT_SUGGESTION) {
                View view = getLayoutInflater().inflate(R.layout.item_search_suggestion, parent, false);
                return new SearchSuggestionHolder(view);
            } else if (viewType == Type.HISTORY_SEARCH_IN_TEXT_SUGGESTION) {
                View view = getLayoutInflater().inflate(R.layout.item_search_suggestion, parent, false);
                return new HistorySearchSuggestionHolder(view);
            }
            // Reached only for a code outside Type, such as the -1 that getItemViewType returns
            // for an unrecognized Suggestion subclass.
            return null;
        }

        /**
         * View type codes from getItemViewType; they must stay distinct because RecyclerView
         * reuses holders per code.
         */
        public interface Type {
            int HISTORY_SEARCH_IN_TEXT_SUGGESTION = 1;
            int TERM_SEARCH_IN_TEXT_SUGGESTION = 2;
            int BOOK_SUGGESTION = 3;
            int FIHRIST_SUGGESTION = 4;
        }

        @Override
        public void onBindViewHolder(BaseSuggestionHolder holder, int position) {
            // Each branch's casts rely on getItemViewType deriving the code from this same
            // element's class, so holder and suggestion agree.
            if (getItemViewType(position) == Type.BOOK_SUGGESTION) {
                // Get book suggestion at current position
                BookSuggestion suggestion = (BookSuggestion) allSuggestions.get(position);
                // Make a cast to BookSuggestionHolder type
                BookSuggestionHolder bookSuggestionHolder = (BookSuggestionHolder) holder;

                // Bind the icon drawable
                bookSuggestionHolder.image.setImageDrawable(suggestion.getDrawable());

                // Set title text
                bookSuggestionHolder.title.setText(suggestion.getTitle());

                // Then set subtitle text
                bookSuggestionHolder.subtitle.setText(suggestion.getSubtitle());
            } else if (getItemViewType(position) == Type.FIHRIST_SUGGESTION) {
                // Get fihrist suggestion at current position
                FihristSuggestion suggestion = (FihristSuggestion) allSuggestions.get(position);
                // Make a cast to FihristSuggestionHolder type
                FihristSuggestionHolder fihristSuggestionHolder = (FihristSuggestionHolder) holder;

                // Set book name
                fihristSuggestionHolder.fihristBookNameTV.setText("("+suggestion.getBookName()+")");

                // Get the found keyword (first matched keyword is already pre-calculated)
                fihristSuggestionHolder.fihristMatchedKeywordTV.setText(suggestion.getFilterMatchedKeyword());
                // Then set fihrist keywords (except first)
                String fihristKeywords = TextUtils.join(", ", suggestion.getFihristKeywords().subList(1, suggestion.getFihristKeywords().size()));
                // The first keyword is dropped; with a single keyword the joined text is empty and
                // the line is hidden, e.g. keywords [a, b, c] show "b, c". Visibility is set in
                // both branches because a recycled holder may keep an earlier row's state.
                if (!fihristKeywords.isEmpty()) {
                    fihristSuggestionHolder.fihristOtherKeywordsTV.setText(fihristKeywords);
                    fihristSuggestionHolder.fihristOtherKeywordsTV.setVisibility(View.VISIBLE);
                } else {
                    fihristSuggestionHolder.fihristOtherKeywordsTV.setVisibility(View.GONE);
                }
            } else if (getItemViewType(position) == Type.TERM_SEARCH_IN_TEXT_SUGGESTION ||
                    getItemViewType(position) == Type.HISTORY_SEARCH_IN_TEXT_SUGGESTION) {
                // Get search suggestion at current position
                SearchSuggestion suggestion = (SearchSuggestion) allSuggestions.get(position);

                // The one-character prefix shifts the bold span by one: for text "nur" the span 0
                // to 4 covers the prefix and "nur", leaving the fixed suffix plain.
                SpannableStringBuilder builder = new SpannableStringBuilder("\u200E" + suggestion.getText() + " metinlerde ara...");
                builder.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        0,
                        suggestion.getText().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                ((SearchSuggestionHolder) holder).text.setText(builder);
            }
        }

        /**
         * Each stored history string becomes a SearchSuggestion whose text and search term are
         * that same string, flagged as from history.
         */
        public List<Suggestion> getHistorySuggestionObjects() {
            List<Suggestion> historical = new ArrayList<>();
            List<String> suggestionHistory = getSuggestionHistory();
            for (String suggestionStr : suggestionHistory) {
                historical.add(new SearchSuggestion(suggestionStr, suggestionStr, true));
            }
            return historical;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // Filter runs performFiltering on a worker thread and publishResults on the UI
                    // thread, so allSuggestions is swapped only in publishResults.
                    String filterText = constraint.toString();

                    List<Suggestion> fullSuggestionList = new ArrayList<>();
                    String alternatifliArananRegex = convertToAlternatedRegexPattern(filterText);
                    // Fewer than two characters, empty included, falls back to history; e.g. "a"
                    // yields the history rows, and publishResults still puts an "a" search row on
                    // top.
                    if (filterText.isEmpty() || filterText.length() < 2) {
                        fullSuggestionList.addAll(getHistorySuggestionObjects());
                    } else {
                        // Books are tested first and index entries after, so book rows precede
                        // index rows in the result.
                        for (BookSuggestion bookSuggestion : bookSuggestions) {
                            // Check if title contains the filter text
                            String suggestionTitle = bookSuggestion.getTitle();
                            boolean bookTitleContains = findInTurkishString(alternatifliArananRegex, suggestionTitle);
                            if (bookTitleContains) {
                                fullSuggestionList.add(bookSuggestion);
                            }
                        }
                        for (FihristSuggestion fihristSuggestion : fihristSuggestions) {
                            // Only the first matching keyword of an entry counts, so each entry
                            // appears at most once; the stored keyword is what onBindViewHolder
                            // shows as the matched text.
                            for (String keyword : fihristSuggestion.getFihristKeywords()) {
                                if (findInTurkishString(alternatifliArananRegex, keyword)) {
                                    fihristSuggestion.setFilterMatchedKeyword(keyword); // Remember which keyword matched so it can be shown
                                    fullSuggestionList.add(fihristSuggestion);
                                    break; // Stop at the first matching keyword of this entry
                                }
                            }
                        }
                    }

                    results.values = fullSuggestionList;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    //The final suggestions list is replaced by the custom filtered set
                    allSuggestions = (ArrayList<Suggestion>) results.values;
                    // The cast holds because performFiltering returns an ArrayList. Any non-empty
                    // constraint, even one character, gets a non-history search row at index 0,
                    // which getItemViewType reports as TERM_SEARCH_IN_TEXT_SUGGESTION.
                    if (!constraint.toString().isEmpty()) { // When user is typing search
                        allSuggestions.add(0, new SearchSuggestion(constraint.toString(), constraint.toString(), false));
                    }
                    // A full refresh is used because the list was replaced, not edited.
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Builds a pattern for text normalized by findInTurkishString. Letters with variants
         * become character classes: "kitab" turns into k[iİîÎ]t[âÂaA]b, and "13 Söz" becomes "13.
         * söz" and then 13. s[öÖ]z. No later step's letter occurs inside a class made by an
         * earlier step, so no class is rewritten twice.
         */
        private String convertToAlternatedRegexPattern(String filterText) {
            String alternatifliArananRegex = filterText
                    .trim()
                    .replaceAll("[‘’“”`´'-]", "") // Remove all types of delimiters and quotes
                    .replaceAll("^(\\d+)\\.?\\s*", "$1. ") // Add a dot and space after the beginning number (e.g., 13.)

                    .replace("I", "ı") // Java treats uppercase I as lowercase i, so manually replace
                    .replace("İ", "i") // Java treats uppercase I as lowercase i, so manually replace

                    .toLowerCase() // Lowercase the rest

                    .replaceAll("[âa]", "[âÂaA]") // Match plain and circumflexed forms in either case
                    .replaceAll("[îi]", "[iİîÎ]") // Match plain and circumflexed forms in either case
                    .replaceAll("[uüû]", "[ûÛuUüÜ]") // Match plain, umlauted and circumflexed forms in either case
                    .replaceAll("ı", "[Iı]") // Match lowercase ı and uppercase I at the same time
                    .replace("ç", "[çÇ]") // Match lowercase ç and uppercase Ç at the same time
                    .replace("ş", "[şŞ]") // Match lowercase ş and uppercase Ş at the same time
                    .replace("ğ", "[ğĞ]") // Match lowercase ğ and uppercase Ğ at the same time
                    .replace("ö", "[öÖ]") // Match lowercase ö and uppercase Ö at the same time
            ;
            return alternatifliArananRegex;
        }

        /**
         * Applies the same I/İ mapping, quote and hyphen removal and lowercasing as the query
         * builder, so "Kur'ân" is tested as "kurân" and the query "kuran", built as
         * k[ûÛuUüÜ]r[âÂaA]n, matches it. The pattern is compiled again on every call, once per
         * title or keyword.
         */
        public boolean findInTurkishString(String searchRegex, String metinHavuzu) {
            String metinNormalized = metinHavuzu
                    .replace("I", "ı")
                    .replace("İ", "i")
                    .replaceAll("[‘’“”`´'-]", "") // Remove all types of delimiters and quotes
                    .toLowerCase()
                    .trim(); // Trim searchable string

            System.out.println("alternatifliArananRegex " + searchRegex);
            System.out.println("metinNormalized " + metinNormalized);
            Matcher matcher;
            try {
                matcher = Pattern.compile(searchRegex).matcher(metinNormalized);
            } catch (PatternSyntaxException e) {
                // Typed text that is not a valid pattern matches nothing
                return false;
            }
            // find rather than matches, so the pattern may occur anywhere in the text.
            if (matcher.find()) {
                System.out.println("Found at index " + matcher.start() + " to " + matcher.end());
                return true;
            } else {
                return false;
            }
        }

        /**
         * Derives the row type from the element's runtime class; -1 stands for an unrecognized
         * subclass.
         */
        @Override
        public int getItemViewType(int position) {
            Suggestion suggestion = allSuggestions.get(position);
            if (suggestion instanceof BookSuggestion) {
                return Type.BOOK_SUGGESTION;
            } else if (suggestion instanceof SearchSuggestion) {
                if (((SearchSuggestion) suggestion).isFromHistory()) { // Check if suggestion is from search suggestion history
                    return Type.HISTORY_SEARCH_IN_TEXT_SUGGESTION;
                } else {                                               // Or if it is current search suggestion from search text
                    return Type.TERM_SEARCH_IN_TEXT_SUGGESTION;
                }
            } else if (suggestion instanceof FihristSuggestion) {
                return Type.FIHRIST_SUGGESTION;
            }
            return -1;
        }

        @Override
        public int getSingleViewHeight() {
            return 100;
        }

        @Override
        public int getListHeight() {
            // Sums fixed heights of 100 per book row and 50 per other row, e.g. two books and one
            // search row give 250.
            int totalHeight = 0;
            for (Suggestion suggestion : allSuggestions) {
                if (suggestion instanceof BookSuggestion) {
                    totalHeight += 100;
                } else {
                    totalHeight += 50;
                }
            }
            return totalHeight;
        }

        @Override
        public int getItemCount() {
            return allSuggestions.size();
        }

        /**
         * Single book suggestion entry view holder.
         */
        class BookSuggestionHolder extends BaseSuggestionHolder {
            protected TextView title;
            protected TextView subtitle;
            protected ImageView image;

            public BookSuggestionHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.bookSuggestionTitle);
                subtitle = itemView.findViewById(R.id.bookSuggestionSubtitle);
                image = itemView.findViewById(R.id.bookSuggestionImage);
            }
        }

        /**
         * Holds the three text lines of an index row; its icon is fixed to the index drawable when
         * the holder is created.
         */
        class FihristSuggestionHolder extends BaseSuggestionHolder {
            private final TextView fihristMatchedKeywordTV;
            private final TextView fihristBookNameTV;
            private final TextView fihristOtherKeywordsTV;

            public FihristSuggestionHolder(@NonNull View itemView) {
                super(itemView);

                this.fihristMatchedKeywordTV = itemView.findViewById(R.id.fihristMatchedKeywordTV);
                this.fihristBookNameTV = itemView.findViewById(R.id.fihristBookNameTV);
                this.fihristOtherKeywordsTV = itemView.findViewById(R.id.fihristOtherKeywordsTV);
                setIcon(R.drawable.fihrist);
            }

            /**
             * Looks the icon view up on every call instead of keeping a reference.
             */
            public void setIcon(int resId) {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.fihristSuggestionIcon);
                imageView.setImageResource(resId);
            }
        }

        /**
         * Single search suggestion entry view holder.
         */
        class SearchSuggestionHolder extends BaseSuggestionHolder {
            private final TextView text;

            public SearchSuggestionHolder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.searchSuggestionTextView);
                setIcon(R.drawable.ic_magnify_black_48dp);
            }

            /**
             * Lets subclasses replace the default magnifier icon, as the history holder does.
             */
            public void setIcon(int resId) {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.searchSuggestionIconView);
                imageView.setImageResource(resId);
            }
        }

        /**
         * Single search suggestion entry view holder for historical suggestions.
         * This one comes with a view to delete the item from history.
         */
        class HistorySearchSuggestionHolder extends SearchSuggestionHolder {
            private final ImageView iv_delete;

            public HistorySearchSuggestionHolder(@NonNull View itemView) {
                super(itemView);
                super.setIcon(R.drawable.ic_history_black_48dp);

                iv_delete = itemView.findViewById(R.id.iv_delete);
                iv_delete.setVisibility(View.VISIBLE);

                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can return NO_POSITION (-1) while a layout is
                        // pending, so such a tap is ignored.
                        final int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The row leaves the shown list before notifying, so the adapter count
                        // already matches the removal; the stored history entry is then deleted by
                        // its search term, which for history rows equals the displayed text.
                        final SearchSuggestion historicSuggestion = (SearchSuggestion) allSuggestions.remove(position);
                        notifyItemRemoved(position);
                        deleteSuggestionHistory(-1, historicSuggestion.getSearchTerm());
                    }
                });
            }
        }

        /**
         * Every holder type passes through here; the tag lets the shared click listener recover
         * the holder from the clicked view through getTag.
         */
        class BaseSuggestionHolder extends RecyclerView.ViewHolder {
            public BaseSuggestionHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setTag(this);
                itemView.setOnClickListener(listener);
            }
        }

        /**
         * Parses the book index (fihrist) entries from the assets file.
         *
         * @return fihrist suggestion objects
         */
        public List<FihristSuggestion> parseFihristSuggestionObjects() {
            // Each line is read as three "="-separated parts: a bracketed, comma-separated list of
            // bookId:pageNo addresses, the book name and "$"-separated keywords. E.g.
            // [b1:12,b2:40]=Name=k1$k2 gives id b1, page 12, keywords [k1, k2] and address k1;
            // only the first address is used. Any exception, such as a missing file or malformed
            // line, stops reading and is printed, and the entries parsed before it are returned.
            List<FihristSuggestion> fihristSuggestionObjects = new ArrayList<>();
            try {
                InputStream stream = context.getAssets().open("kitaplar/diger/searchbar_kitap_fihristi.txt");
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] mainSplit = line.split("=");
                    String found = mainSplit[0];
                    String bookName = mainSplit[1];
                    String[] foundSplit = found.replace("[", "").replace("]", "").split(",");
                    String fihristWithPageNo = mainSplit[2];
                    // The $ is escaped because split takes a regex, in which a bare $ is an end
                    // anchor.
                    String[] fihristSplit = fihristWithPageNo.split("\\$");

                    // First address has the form bookId:pageNo
                    String bookId = foundSplit[0].substring(0, foundSplit[0].indexOf(":"));
                    int sayfaNo = Integer.parseInt(foundSplit[0].substring(foundSplit[0].indexOf(":") + 1));
                    // The split order is kept, so index 0 is both the stored address and the
                    // keyword left out of the bound "other keywords" line.
                    List<String> fihristKeywords = Arrays.asList(fihristSplit);
                    FihristSuggestion fihristSuggestion = new FihristSuggestion(bookId, bookName, sayfaNo, fihristSplit[0], fihristKeywords);
                    fihristSuggestionObjects.add(fihristSuggestion);
                }
                reader.close();
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fihristSuggestionObjects;
        }
    }
