/*
 * Adapts a Kotlin lambda to RxJava's Consumer interface, forwarding each accepted value to the
 * lambda unchanged.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list

import io.reactivex.functions.Consumer

internal class NotesListPresenterSamIoReactivexFunctionsConsumerClosure0<T>(private val function: (T) -> Unit) : Consumer<T> {
  override fun accept(t: T) {
    function(t)
  }
}
