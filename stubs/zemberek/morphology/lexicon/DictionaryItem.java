// Stand-in for zemberek's lexicon entry (zemberek is not served): one root word as written in the lexicon.
package zemberek.morphology.lexicon;

public class DictionaryItem {
    public final String lemma;

    public DictionaryItem(String lemma) {
        this.lemma = lemma;
    }
}
