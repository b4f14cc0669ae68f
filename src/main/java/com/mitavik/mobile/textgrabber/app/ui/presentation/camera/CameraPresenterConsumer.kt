package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

import io.reactivex.functions.Consumer

// Wraps a Kotlin function as an RxJava Consumer
internal class CameraPresenterSamIoReactivexFunctionsConsumerClosure0(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
