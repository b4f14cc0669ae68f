/*
 * Joins the pair-store and online-language-store contracts into one type.
 */
package unnamed;

public interface LanguageStore extends LanguagePairStore, OnlineLanguageStore {
}
