package com.fenteza.risaleinur.materialsearchbar;

/**
 * Used for history entries and for the live "search in texts" entry; the two are told apart only
 * by fromHistory.
 */
public class SearchSuggestion extends Suggestion {

    /**
     * String stored as suggestion.
     */
    private String text;
    /**
     * The history delete action uses this value, not text, as its key. The adapter always sets
     * both to the same string.
     */
    private String searchTerm;

    /**
     * Tells whether it is a historical suggestion
     * or not. Use setter and getter methods for this attribute.
     */
    private boolean fromHistory;

    /**
     * Constructor method for a search suggestion.
     *
     * @param text        text returned as suggestion
     * @param searchTerm  term to search for
     * @param fromHistory true if it is from history
     */
    public SearchSuggestion(String text, String searchTerm, boolean fromHistory) {
        this.text = text;
        this.searchTerm = searchTerm;
        this.fromHistory = fromHistory;
    }

    /**
     * Helper method for knowing whether we are dealing with
     * a historical suggestion or a normal one.
     *
     * @return true if suggestion is historical
     */
    public boolean isFromHistory() {
        return fromHistory;
    }

    /**
     * Defines whether the suggestion comes from history or not.
     *
     * @param fromHistory true if it is from history, false otherwise
     */
    public void setFromHistory(boolean fromHistory) {
        this.fromHistory = fromHistory;
    }

    /**
     * The text property of a search suggestion.
     *
     * @return the text of the search suggestion
     */
    public String getText() {
        return text;
    }

    /**
     * Modifies the text property of search suggestion.
     *
     * @param text new text for this search suggestion
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * SearchTerm property of a search suggestion, the term that is searched for.
     *
     * @return the searchTerm of the search suggestion
     */
    public String getSearchTerm() {
        return searchTerm;
    }

    /**
     * Modifies the searchTerm property of search suggestion.
     *
     * @param searchTerm new searchTerm for this search suggestion
     */
    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

}
