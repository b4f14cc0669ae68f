/*
 * Supplies the translation and language-matching interactors to whichever scope this module is
 * installed in.
 */
package com.mitavik.mobile.textgrabber.app.di

import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractorImpl
import com.mitavik.mobile.textgrabber.app.interactor.translate.offline.OfflineTranslateInteractor
import com.mitavik.mobile.textgrabber.app.interactor.translate.online.OnlineTranslateInteractor

import toothpick.config.Module

class TranslationModule : Module() {

    init {
        // Translation
        bind(TranslateInteractor::class.java).withName(OfflineTranslation::class.java).to(OfflineTranslateInteractor::class.java).singletonInScope()
        bind(TranslateInteractor::class.java).withName(OnlineTranslation::class.java).to(OnlineTranslateInteractor::class.java).singletonInScope()
        bind(MatcherLanguagesInteractor::class.java).to(MatcherLanguagesInteractorImpl::class.java).singletonInScope()
    }

}
