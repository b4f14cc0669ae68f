/*
 * Contract for restoring a saved language pair and normalizing the current one.
 */
package unnamed;

public interface LanguageSwapper {
    boolean trySwapLanguagePair();
    void normalizeLanguagePair();
}
