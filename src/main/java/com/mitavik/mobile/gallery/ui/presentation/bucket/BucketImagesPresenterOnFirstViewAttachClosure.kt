/*
 * Bound reference that passes each view state it receives to renderViewState on the
 * BucketImagesView it was built with.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards the view state to [BucketImagesView.renderViewState].
 */
class BucketImagesPresenterOnFirstViewAttachClosure(
        view: BucketImagesView
) : FunctionReferenceImpl(
        1,
        view,
        BucketImagesView::class.java,
        "renderViewState",
        "renderViewState(Lcom/mitavik/mobile/gallery/ui/presentation/bucket/BucketImagesViewState;)V",
        0
), (BucketImagesViewState) -> Any? {

    override fun invoke(viewState: BucketImagesViewState): Any? {
        (receiver as BucketImagesView).renderViewState(viewState)
        // renderViewState returns nothing (V in the signature), so Unit is returned to satisfy the
        // Any? result type.
        return Unit
    }
}
