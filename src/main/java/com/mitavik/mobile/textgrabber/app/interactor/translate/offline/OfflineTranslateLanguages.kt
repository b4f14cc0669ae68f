package com.mitavik.mobile.textgrabber.app.interactor.translate.offline

import com.mitavik.mobile.textgrabber.app.data.entity.Note.LanguagePair
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage.*

val OFFLINE_LANGUAGE_PAIRS = listOf(
        LanguagePair(ENGLISH, CHINESESIMPLIFIED),
        LanguagePair(CHINESESIMPLIFIED, ENGLISH),
        LanguagePair(ENGLISH, GERMAN),
        LanguagePair(GERMAN, ENGLISH),
        LanguagePair(ENGLISH, SPANISH),
        LanguagePair(SPANISH, ENGLISH),
        LanguagePair(ENGLISH, FRENCH),
        LanguagePair(FRENCH, ENGLISH),
        LanguagePair(ENGLISH, INDONESIAN),
        LanguagePair(INDONESIAN, ENGLISH),
        LanguagePair(ENGLISH, JAPANESE),
        LanguagePair(JAPANESE, ENGLISH),
        LanguagePair(ENGLISH, POLISH),
        LanguagePair(POLISH, ENGLISH),
        LanguagePair(ENGLISH, PORTUGUESEBRAZILIAN),
        LanguagePair(PORTUGUESEBRAZILIAN, ENGLISH),
        LanguagePair(ENGLISH, RUSSIAN),
        LanguagePair(RUSSIAN, ENGLISH)
)
