// Stand-in for zemberek's root lexicon (zemberek is not served): the root words, indexed by their
// Turkish lower-case form with circumflex letters folded to plain ones.
package zemberek.morphology.lexicon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RootLexicon {
    private static final Locale TR = new Locale("tr", "TR");
    private final Map<String, List<DictionaryItem>> kokler = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    /** Turkish lower case with â, î, û folded to a, i, u. */
    public static String anahtar(String s) {
        return s.toLowerCase(TR).replace('â', 'a').replace('î', 'i').replace('û', 'u');
    }

    /** The entries whose folded form is exactly the given key. */
    public List<DictionaryItem> getir(String anahtar) {
        List<DictionaryItem> liste = kokler.get(anahtar);
        return liste == null ? new ArrayList<>() : liste;
    }

    public static class Builder {
        private final RootLexicon lexicon = new RootLexicon();

        public Builder addDictionaryLines(List<String> satirlar) {
            for (String satir : satirlar) {
                String kok = satir.trim();
                if (kok.isEmpty()) continue;
                // The whole trimmed line is the root here; zemberek parses bracketed attributes
                // such as the part of speech out of each line.
                lexicon.kokler.computeIfAbsent(anahtar(kok), k -> new ArrayList<>()).add(new DictionaryItem(kok));
            }
            return this;
        }

        public RootLexicon build() {
            return lexicon;
        }
    }
}
