/*
 * Sits between the presenter and any attached PreviewView. Each call is first recorded as a
 * command in mViewCommands, then forwarded to each attached view, then passed to afterApply. When
 * no view is attached, the command stays recorded but is not delivered, and Moxy replays the
 * recorded commands when a view attaches. Each command class stores its method's arguments and the
 * strategy from PreviewView, which decides whether the command is kept and which earlier command
 * it replaces.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview

import android.net.Uri
import android.support.annotation.IntRange

import com.mitavik.mobile.crop.units.CropParams
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `PreviewView$$State` : MvpViewState<PreviewView>(), PreviewView {

    override fun showLanguagesHint() {
        val command = ShowLanguagesHintCommand()
        // beforeApply runs before the empty check, so the command is queued even when no view is
        // attached. With AddToEndSingle this also drops the earlier command of the same kind.
        mViewCommands.beforeApply(command)

        // Returning early skips afterApply, so a command queued while no view was attached is only
        // handled when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showLanguagesHint()
        }

        // For the one-execution strategy, this step removes the command after delivery, so later
        // views never get it.
        mViewCommands.afterApply(command)
    }

    override fun showImageOnCropView(imageUri: Uri) {
        val command = ShowImageOnCropViewCommand(imageUri)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showImageOnCropView(imageUri)
        }

        mViewCommands.afterApply(command)
    }

    override fun showImageLoadingError() {
        val command = ShowImageLoadingErrorCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showImageLoadingError()
        }

        mViewCommands.afterApply(command)
    }

    override fun showImageCropEdges(params: CropParams, scaleFactor: Float) {
        // The command stores the presenter's CropParams reference. Because onCropEdgesChanged
        // changes cropQuad on that same object, a replay shows the edges as they are at replay
        // time, not as they were at this call.
        val command = ShowImageCropEdgesCommand(params, scaleFactor)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showImageCropEdges(params, scaleFactor)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInRecognition(isInRecognizing: Boolean) {
        // Keeping only the latest value means a view reattached after recognition ends receives
        // false, not a stale true.
        val command = ShowInRecognitionCommand(isInRecognizing)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showInRecognition(isInRecognizing)
        }

        mViewCommands.afterApply(command)
    }

    override fun showRecognitionProgress(@IntRange(from = 0, to = 100) progress: Int) {
        val command = ShowRecognitionProgressCommand(progress)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showRecognitionProgress(progress)
        }

        mViewCommands.afterApply(command)
    }

    override fun updateChangeOcrLanguagesButtonText(prefixStringRes: Int,
                                                    shortLanguagesStringResList: List<Int>) {
        val command = UpdateChangeOcrLanguagesButtonTextCommand(prefixStringRes, shortLanguagesStringResList)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.updateChangeOcrLanguagesButtonText(prefixStringRes, shortLanguagesStringResList)
        }

        mViewCommands.afterApply(command)
    }

    override fun setCropEdgesChangingEnabled(enabled: Boolean) {
        val command = SetCropEdgesChangingEnabledCommand(enabled)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.setCropEdgesChangingEnabled(enabled)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * With OneExecutionStateStrategy, the command is applied to the views present at the call and
     * removed afterwards.
     */
    inner class ShowLanguagesHintCommand : ViewCommand<PreviewView>("showLanguagesHint", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewView) {
            view.showLanguagesHint()
        }
    }

    inner class ShowImageOnCropViewCommand constructor(
            val imageUri: Uri): ViewCommand<PreviewView>("showImageOnCropView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PreviewView) {
            view.showImageOnCropView(imageUri)
        }
    }

    inner class ShowImageLoadingErrorCommand : ViewCommand<PreviewView>("showImageLoadingError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PreviewView) {
            view.showImageLoadingError()
        }
    }

    inner class ShowImageCropEdgesCommand constructor(
            val cropParams: CropParams,
            val scaleFactor: Float): ViewCommand<PreviewView>("showImageCropEdges", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PreviewView) {
            view.showImageCropEdges(cropParams, scaleFactor)
        }
    }

    inner class ShowInRecognitionCommand constructor(
            val isInRecognizing: Boolean): ViewCommand<PreviewView>("showInRecognition", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PreviewView) {
            view.showInRecognition(isInRecognizing)
        }
    }

    /**
     * Only the most recent percentage survives, so a reattached view jumps straight to the current
     * progress.
     */
    inner class ShowRecognitionProgressCommand constructor(
            @IntRange(from = 0, to = 100) val progress: Int): ViewCommand<PreviewView>("showRecognitionProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PreviewView) {
            view.showRecognitionProgress(progress)
        }
    }

    /**
     * The command holds the list passed in by the presenter, and that list is replayed as it
     * stands when a view reattaches.
     */
    inner class UpdateChangeOcrLanguagesButtonTextCommand constructor(
            val prefixStringRes: Int,
            val shortLanguagesStringResList: List<Int>): ViewCommand<PreviewView>("updateChangeOcrLanguagesButtonText", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PreviewView) {
            view.updateChangeOcrLanguagesButtonText(prefixStringRes, shortLanguagesStringResList)
        }
    }

    /**
     * Replaying this command restores whether crop edges can be edited, for example keeping them
     * locked if a view reattaches mid-recognition.
     */
    inner class SetCropEdgesChangingEnabledCommand constructor(val enabled: Boolean): ViewCommand<PreviewView>("setCropEdgesChangingEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PreviewView) {
            view.setCropEdgesChangingEnabled(enabled)
        }
    }
}
