/*
 * Contract for adding language pairs and listing the pairs added.
 */
package unnamed;

import java.util.List;

public interface LanguagePairHistory {
    void addLanguagePair(LanguageSelection.LanguagePair languagePair);

    List<LanguageSelection.LanguagePair> getLanguagePairs();
}
