package com.mitavik.mobile.textgrabber.app.data.preference.intro;

public interface IntroPreferences {

    /**
     * @return true if intro has been shown at least once before.
     */
    boolean isIntroShown();

    /**
     * @return true if user has completed seeing intro screen (skipped or completed), false otherwise.
     */
    boolean isIntroCompleted();

    /**
     * Mark that intro has been shown to user.
     */
    void markIntroShown();

    /**
     * Mark current onboarding preferences as reset.
     */
    void resetIntro();

}
