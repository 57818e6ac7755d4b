// Stand-in for one zemberek word analysis (zemberek is not served): a lexicon root the word starts with.
package zemberek.morphology.analysis;

import zemberek.morphology.lexicon.DictionaryItem;

public class SingleAnalysis {
    private final DictionaryItem item;
    private final String stem;

    public SingleAnalysis(DictionaryItem item, String stem) {
        this.item = item;
        this.stem = stem;
    }

    public String getStem() {
        return stem;
    }

    public DictionaryItem getDictionaryItem() {
        return item;
    }
}
