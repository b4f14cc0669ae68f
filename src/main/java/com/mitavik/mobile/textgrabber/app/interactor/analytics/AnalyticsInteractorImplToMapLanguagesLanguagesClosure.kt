/*
 * Function object that maps a language to its name property, as opposed to a localized label.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

class AnalyticsInteractorImplToMapLanguagesLanguagesClosure : (TextGrabberLanguage) -> String {
    override fun invoke(language: TextGrabberLanguage): String {
        return language.name
    }

    companion object {
        /**
         * One stateless shared instance, usable wherever a (TextGrabberLanguage) -> String is
         * expected.
         */
        val instance = AnalyticsInteractorImplToMapLanguagesLanguagesClosure()
    }
}
