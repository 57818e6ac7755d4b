package com.fenteza.risaleinur.materialsearchbar;

import java.util.List;

/**
 * A book index entry. It points to a page of a book and can be found through any of its keywords.
 */
public class FihristSuggestion extends Suggestion {
    private String bookName;
    private int sayfaNo;
    private String bookId;
    /**
     * Holds the first keyword as parsed, the same value as fihristKeywords.get(0).
     */
    private String fihristAddress;
    /**
     * Should have at least one element, because the adapter shows the keywords after the first
     * with subList(1, size).
     */
    private List<String> fihristKeywords;
    // Set to the keyword that matched during filtering
    String filterMatchedKeyword;

    /**
     * Constructor method for a fihrist suggestion.
     *
     * @param bookID          id of the book the entry points to
     * @param bookName        name of the book
     * @param pageNo          page number in the book
     * @param fihristAddress  first keyword of the entry
     * @param fihristKeywords all keywords of the entry
     */
    public FihristSuggestion(String bookID, String bookName, int pageNo, String fihristAddress, List<String> fihristKeywords) {
        this.bookId = bookID;
        this.bookName = bookName;
        this.sayfaNo = pageNo;
        this.fihristAddress = fihristAddress;
        this.fihristKeywords = fihristKeywords;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getFilterMatchedKeyword() {
        return filterMatchedKeyword;
    }

    public void setFilterMatchedKeyword(String filterMatchedKeyword) {
        this.filterMatchedKeyword = filterMatchedKeyword;
    }

    public int getSayfaNo() {
        return sayfaNo;
    }

    public void setSayfaNo(int sayfaNo) {
        this.sayfaNo = sayfaNo;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getFihristAddress() {
        return fihristAddress;
    }

    public void setFihristAddress(String fihristAddress) {
        this.fihristAddress = fihristAddress;
    }

    public List<String> getFihristKeywords() {
        return fihristKeywords;
    }

    public void setFihristKeywords(List<String> fihristKeywords) {
        this.fihristKeywords = fihristKeywords;
    }
}
