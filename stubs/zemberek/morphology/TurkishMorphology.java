// Stand-in for zemberek's morphological analyzer (zemberek is not served): the analyses of a word are the
// lexicon roots it starts with, compared in Turkish lower case with circumflex letters folded.
package zemberek.morphology;

import java.util.ArrayList;
import java.util.List;

import zemberek.morphology.analysis.SingleAnalysis;
import zemberek.morphology.lexicon.DictionaryItem;
import zemberek.morphology.lexicon.RootLexicon;

public class TurkishMorphology {
    private final RootLexicon lexicon;

    private TurkishMorphology(RootLexicon lexicon) {
        this.lexicon = lexicon;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<SingleAnalysis> analyze(String kelime) {
        List<SingleAnalysis> analizler = new ArrayList<>();
        String anahtar = RootLexicon.anahtar(kelime);
        for (int boy = 1; boy <= anahtar.length(); boy++) {
            String govde = anahtar.substring(0, boy);
            for (DictionaryItem item : lexicon.getir(govde)) {
                analizler.add(new SingleAnalysis(item, govde));
            }
        }
        return analizler;
    }

    public static class Builder {
        private RootLexicon lexicon = RootLexicon.builder().build();

        public Builder setLexicon(RootLexicon lexicon) {
            this.lexicon = lexicon;
            return this;
        }

        /** Nothing is cached here; kept for the caller's chain. */
        public Builder disableCache() {
            return this;
        }

        public TurkishMorphology build() {
            return new TurkishMorphology(lexicon);
        }
    }
}
