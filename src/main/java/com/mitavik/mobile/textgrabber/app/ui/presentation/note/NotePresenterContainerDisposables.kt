/*
 * Each invocation returns a new, empty mutable list, exposed as a read-only Disposable list.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note

import io.reactivex.disposables.Disposable

internal object NotePresenterContainerDisposables : Function0<List<@JvmSuppressWildcards Disposable>> {
    override fun invoke() = mutableListOf<Disposable>()
}
