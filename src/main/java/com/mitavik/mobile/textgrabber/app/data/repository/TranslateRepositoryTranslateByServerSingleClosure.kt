/*
 * Defers one blocking translateByServer call behind Callable; each call() sends a fresh request
 * with the captured text and pair, and any exception propagates to the caller.
 */
package com.mitavik.mobile.textgrabber.app.data.repository

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateResult

import java.util.concurrent.Callable

/**
 * Callable that runs the server translation of the given text.
 */
class TranslateRepositoryTranslateByServerSingleClosure(
        private val repository: TranslateRepository,
        private val text: String,
        private val languagePair: Note.LanguagePair
) : Callable<TranslateResult> {

    override fun call(): TranslateResult = repository.translateByServer(text, languagePair)
}
