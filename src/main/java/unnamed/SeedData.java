/*
 * Fills the database with sample entries. populate builds count items with createItem and hands
 * each one to DbAgent, saving its text first and then its translations. Each item takes its text
 * from a fixed list of eight samples, chosen by the item's index modulo the list size. Each also
 * gets the current date and an English-to-Russian language pair. The samples vary in script and
 * length, from a short URL to one very long passage, so seeded lists show a range of text. Nothing
 * here clears earlier data before saving.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.ArrayList;
import java.util.Date;
import kotlin.collections.CollectionsKt;

/**
 * Has only static members; populate is its single public entry point, and createItem is a private
 * helper.
 */
public final class SeedData {

    /**
     * Eight samples in a fixed order: two English sentences around a URL, then Spanish, Chinese,
     * Japanese, Russian verse, and a long English passage built by concatenating the same two
     * paragraphs many times. createItem picks by position, so inserting, removing or reordering an
     * entry changes which text each id receives. The modulo in createItem uses the list's current
     * size, so the cycle length follows the entry count. The list is mutable, but nothing in this
     * class changes it after initialization.
     */
    private static final ArrayList<String> sampleTexts = CollectionsKt.arrayListOf("1 1 Our mission is to treat patients in the best way possible to reduce their stress and", "http://www.acme.example/mobile", "William S. Harley and his neighbor Arthur Davidson built their first motor-driven", "Fundada todavía tiene su sede A sólo una cuadra de ese cobertizo original,", "Acme為行動信息創造技術和解決方案。", "非構造化コンテンツをビジネス対応の構造化データに変換する必要のある世界中の顧客や\"", "Как бронзовой золой жаровень, Жуками сыплет сонный сад. Со мной, с моей свечою вровень Миры расцветшие висят.",
            " Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.” Lisp systems typically provide features to aid the user in formatting expressions. Two especially" +
            " useful features are one that automatically indents to the proper pretty-print position whenever a new line" +
            " is started and one that highlights the matching left parenthesis whenever a right parenthesis is typed.\n" +
            "7 Lisp obeys the convention that every expression has a value. This convention, to- gether" +
            " with the old reputation of Lisp as an inefficient language, is the source of the quip by Alan Perlis (paraphrasing Oscar Wilde)" +
            " that “Lisp programmers know the value of everything but the cost of nothing.”");

    /**
     * Builds one unsaved item with id i, text sampleTexts[i mod size], the current time and a
     * fixed language pair. The modulo runs on long values before the int cast, so the result is
     * below the list size and the cast cannot overflow. For the non-negative ids that populate
     * passes, the index is 0 to 7. A negative i would give a negative remainder and fail in get.
     */
    private static final LanguageSelection createItem(long i) {
        // Example: i = 10 gives 10 % 8 = 2, so the item gets the third sample (the Spanish-free
        // English line about a motor); i = 8 gives 0 and wraps back to the first sample. Every
        // call creates its own Date, so each item is stamped with the moment it was built rather
        // than one shared time.
        LanguageSelection languageSelection = new LanguageSelection(i, sampleTexts.get((int) (i % sampleTexts.size())),
                new Date());
        // The pair is set after construction and is the same for every seeded item, regardless of
        // which language or script the chosen sample is written in.
        languageSelection.setLanguagePair(new LanguageSelection.LanguagePair(
                TextGrabberLanguage.ENGLISH, TextGrabberLanguage.RUSSIAN
        ));
        return languageSelection;
    }

    /**
     * Saves count items with ids 0 to count - 1; zero or a negative count saves nothing. Ids
     * restart at 0 on every call, so a second call produces items whose ids repeat those of the
     * first. Items are processed one at a time on the calling thread, in id order.
     */
    public static final void populate(int count) {
        for (int index = 0; index < count; index++) {
            // The int loop index widens to long, so each item's id equals its loop counter and its
            // sample index is that counter mod 8.
            LanguageSelection languageSelection = createItem(index);
            // The text is saved before the translations for the same item. The singleton is looked
            // up again on each call rather than held in a local.
            DbAgent.getInstance().saveText(languageSelection);
            DbAgent.getInstance().saveTranslations(languageSelection);
        }
    }

}
