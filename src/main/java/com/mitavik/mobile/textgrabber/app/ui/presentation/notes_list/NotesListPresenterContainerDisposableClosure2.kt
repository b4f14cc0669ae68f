/*
 * Function that returns a new, empty mutable list of RxJava disposables on each call.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list

import io.reactivex.disposables.Disposable

internal object NotesListPresenterContainerDisposableClosure2 : Function0<MutableList<Disposable>> {
  override fun invoke(): MutableList<Disposable> = mutableListOf()
}
