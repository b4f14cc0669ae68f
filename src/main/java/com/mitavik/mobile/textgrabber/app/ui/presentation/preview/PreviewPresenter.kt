/*
 * Drives the crop-and-recognize preview screen for one image. The caller sets the image Uri, and
 * the first view attach then builds crop parameters that cover the whole image. The view reports
 * the loaded thumbnail size and every crop-edge change back to the presenter. A recognize click
 * runs OCR on the current crop and locks crop editing while it runs. The result is routed to a
 * confirm dialog, a low-quality dialog or the new-note screen, and the single recognition
 * subscription is kept so that going back or destroying the presenter can dispose it.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview

import android.net.Uri

import com.mitavik.mobile.crop.GeometryMath
import com.mitavik.mobile.crop.units.CropParams
import com.mitavik.mobile.crop.units.CropQuad
import com.mitavik.mobile.crop.units.CropSize
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.preference.PreviewPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.interactor.OcrResultQualityInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognizeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognizeProgressEvent
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognizeSuccessEvent
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.ui.presentation.ConfirmDialogData
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NewNoteData
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.UncertainRecognitionResultDialogArgs
import com.mitavik.mobile.textgrabber.app.util.getImageCropSize
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import io.reactivex.disposables.Disposable

import javax.inject.Inject

@InjectViewState
class PreviewPresenter @Inject constructor(
        private val router: Router,

        private val schedulers: SchedulerProvider,
        private val ocrRecognizeInteractor: OcrRecognizeInteractor,
        private val recognizePreferences: RecognizePreferences,
        private val ocrResultQualityInteractor: OcrResultQualityInteractor,

        private val previewPreferences: PreviewPreferences
) : MvpPresenter<PreviewView>() {

    /**
     * Crop parameters in full-image coordinates. They are created in onFirstViewAttach and then
     * changed in place by onCropEdgesChanged, so recognize always sends the latest quad. Touching
     * them before the first attach throws because the lateinit is not yet set.
     */
    private lateinit var fullImageCropParams: CropParams

    /**
     * Holds only the most recent recognition subscription; release disposes it.
     */
    private var recognizeDisposable: Disposable? = null

    /**
     * Must be set through setImageUrl before the first view attaches, because onFirstViewAttach
     * reads it at once.
     */
    private lateinit var imageUri: Uri

    fun setImageUrl(url: Uri) {
        imageUri = url
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The language button text is filled from preferences on the first attach; later it is
        // refreshed only through onRecognitionLanguagesChanged.
        updateChangeOcrRecognitionLanguagesButtonText()

        val imageSize = imageUri.getImageCropSize()

        // Starts with a quad that spans the whole image, so recognizing without moving any edge
        // uses the full frame.
        fullImageCropParams = CropParams(
                imageSize,
                GeometryMath.sizeToQuad(imageSize)
        )

        viewState.showImageOnCropView(imageUri)
    }

    fun onLoadingImageSuccess(thumbnailImageSize: CropSize) {
        // The view shows a thumbnail, while the crop params are in full-image size. The factor
        // relates the two sizes so the view can place full-image edges on the thumbnail.
        val thumbnailImageScaleFactor = GeometryMath.getScaleFactor(thumbnailImageSize, fullImageCropParams.imageSize)
        viewState.showImageCropEdges(fullImageCropParams, thumbnailImageScaleFactor)
        viewState.setCropEdgesChangingEnabled(true)

        // The flag is stored before the hint is shown, so later image loads skip the hint.
        if (!previewPreferences.isLanguageHintShown) {
            previewPreferences.setLanguageHintShown()
            viewState.showLanguagesHint()
        }
    }

    fun onLoadingImageError() {
        viewState.showImageLoadingError()
    }

    fun onCropEdgesChanged(cropQuad: CropQuad) {
        fullImageCropParams.cropQuad = cropQuad
    }

    fun onRecognizeClick() {
        // Editing stays disabled while recognition runs. Both the success handler and the error
        // handler re-enable it and clear the in-recognition state.
        viewState.setCropEdgesChangingEnabled(false)
        viewState.showInRecognition(true)

        recognizeDisposable = ocrRecognizeInteractor
                .recognize(imageUri, fullImageCropParams)
                .observeOn(schedulers.ui())
                .subscribe(
                        { event ->
                            when (event) {
                                is OcrRecognizeProgressEvent -> onRecognizeProgressEvent(event)
                                is OcrRecognizeSuccessEvent -> onRecognizeSuccessEvent(event)
                            }
                        },
                        { throwable ->
                            onRecognizeError(throwable)
                        }
                )
    }

    private fun onRecognizeProgressEvent(event: OcrRecognizeProgressEvent) {
        Logger.d(TAG, event.toString())

        viewState.showRecognitionProgress(event.progress)
    }

    private fun onRecognizeSuccessEvent(event: OcrRecognizeSuccessEvent) {
        Logger.d(TAG, event.toString())

        viewState.showInRecognition(false)
        viewState.setCropEdgesChangingEnabled(true)

        // Order matters here. Empty text is checked first, so an empty result never reaches the
        // quality check. Only non-empty results that pass the quality check open a note directly.
        when {
            // nothing recognized: confirm dialog with error code 5
            event.result.text.isEmpty() -> router.showDialog("confirm_dialog_screen", ConfirmDialogData(5L))
            ocrResultQualityInteractor.isLowRecognitionQuality(event.result) -> router.showDialog("uncertain_recognition_results_dialog_screen", UncertainRecognitionResultDialogArgs(
                    event.result,
                    ocrResultQualityInteractor.getLowQualityDialogTextPreview(event.result)))
            else -> onOpenNewNoteClick(event.result)
        }
    }

    fun onOpenNewNoteClick(recognitionResult: RecognitionResult) {
        // The false flag and the result are passed unchanged to the note screen's data.
        router.navigateToActivity("new_note_screen", NewNoteData(false, recognitionResult))
    }

    fun onRetakePhotoClick() {
        router.backPressed()
    }

    /**
     * Errors are only logged. No message is shown, and the screen simply returns to its editable
     * state.
     */
    private fun onRecognizeError(throwable: Throwable) {
        Logger.d(TAG, throwable.toString())

        viewState.showInRecognition(false)
        viewState.setCropEdgesChangingEnabled(true)
    }

    fun onChangeRecognitionLanguagesButtonClick() {
        router.showDialog("recognize_language_dialog_screen", null)
    }

    fun onRecognitionLanguagesChanged() {
        updateChangeOcrRecognitionLanguagesButtonText()
    }

    private fun updateChangeOcrRecognitionLanguagesButtonText() {
        // Each selected language is mapped to its short-name string resource id and sent with the
        // prefix resource.
        viewState.updateChangeOcrLanguagesButtonText(
                R.string.activity_preview_ocr_languages_button_prefix,
                recognizePreferences.getRecognizeLanguages().map(TextGrabberLanguage::shortNameResId)
        )
    }

    /**
     * A running recognition is disposed before leaving, so no event reaches this presenter after
     * navigation.
     */
    fun onBackPressed() {
        release()
        router.backPressed()
    }

    override fun onDestroy() {
        release()

        super.onDestroy()
    }

    private fun release() {
        // The safe call covers the case where recognition was never started. Disposing an already
        // disposed RxJava subscription does nothing.
        recognizeDisposable?.dispose()
    }

    companion object {
        private const val TAG = "PreviewPresenter"
    }
}
