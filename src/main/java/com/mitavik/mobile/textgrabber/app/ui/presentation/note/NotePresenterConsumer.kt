/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each accepted value straight to it.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.note

import io.reactivex.functions.Consumer

internal class NotePresenterConsumer(private val function: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) = function(t)
}
