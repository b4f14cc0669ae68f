/*
 * Contract for two flags that record whether the intro and the intro analytics were shown.
 */
package unnamed;

public interface IntroPreferences {
    void markIntroShown();

    boolean isIntroShown();

    void markIntroAnalyticsShown();

    boolean isIntroAnalyticsShown();
}
