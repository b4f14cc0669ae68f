/*
 * Declares the commands that the preview presenter sends to its screen. Each strategy annotation
 * tells Moxy whether a command is kept for views that attach later.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview

import android.net.Uri
import android.support.annotation.IntRange

import com.mitavik.mobile.crop.units.CropParams
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface PreviewView : MvpView {

    /**
     * One execution: the hint is delivered only to views present at the call and is never
     * replayed, so a recreated screen does not show it again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLanguagesHint()

    /**
     * AddToEndSingle keeps only the latest command of each kind, so a reattached view receives the
     * current image, edges, progress and enabled state.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showImageOnCropView(imageUri: Uri)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showImageLoadingError()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showImageCropEdges(cropParams: CropParams, scaleFactor: Float)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showInRecognition(isInRecognizing: Boolean)

    /**
     * Progress is a percentage from 0 to 100.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRecognitionProgress(@IntRange(from = 0, to = 100) progress: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateChangeOcrLanguagesButtonText(prefixStringRes: Int,
                                           shortLanguagesStringResList: List<Int>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setCropEdgesChangingEnabled(enabled: Boolean)
}
