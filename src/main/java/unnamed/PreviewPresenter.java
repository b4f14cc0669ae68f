/*
 * Drives the crop-and-recognize preview screen as a Moxy MvpPresenter, and sends every view call
 * through getViewState. setImageUri must be called before the first view attaches:
 * onFirstViewAttach reads the image size, builds a CropState covering the whole image and shows
 * the image. onCropQuadChanged and onThumbnailSizeChanged then edit and display that shared
 * CropState. startRecognition subscribes to the OCR interactor on the main thread and routes
 * progress, success and error to handlers. These handlers unlock the view, then open a dialog or
 * the OCR preview screen. Back press and destroy dispose the running subscription.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import android.net.Uri;

import com.mitavik.mobile.textgrabber.app.data.preference.preview.PreviewPreferences;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.RecognizeEvent;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.RecognizeProgressEvent;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.RecognizeSuccessEvent;
import com.mitavik.mobile.textgrabber.utils.PathUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewPresenter extends MvpPresenter<PreviewView> {
    public static final Companion COMPANION = new Companion(null);
    /**
     * File URI string of cropped.jpeg in the temp photos folder, built once when the class loads
     * and passed to the OCR preview screen with each accepted result.
     */
    private static final String croppedImagePath;
    private final AppRouter router;
    private final SchedulerProvider schedulers;
    private final OcrRecognizeInteractor ocrRecognizeInteractor;
    private final LanguageListStore recognizePreferences;
    private final OcrQualityChecker ocrResultQualityInteractor;
    private final PreviewPreferences previewPreferences;
    private final AnalyticsInteractor analyticsInteractor;
    /**
     * Set by startRecognition and disposed by cancelRecognition. It holds only the latest
     * subscription and stays null until recognition first starts.
     */
    private Disposable recognitionSubscription;
    /**
     * startRecognition and onFirstViewAttach throw while this is null, so setImageUri must run
     * first.
     */
    private Uri imageUri;
    /**
     * Created in onFirstViewAttach and changed in place by onCropQuadChanged, so startRecognition
     * always sends the latest quad. Any method that reads it before the view attaches throws.
     */
    private CropState fullImageCropState;
    /**
     * Makes trackCropAdjust fire only on the first quad change for this presenter instance.
     */
    private boolean firstCrop;

    static {
        String paths = (new File(PathUtils.getTempPhotosPath(), "cropped.jpeg")).toURI().toString();
        Intrinsics.checkExpressionValueIsNotNull(paths, "(File(PathUtils.getTempP…peg\").toURI()).toString()");
        croppedImagePath = paths;
    }

    public PreviewPresenter(AppRouter router, SchedulerProvider schedulers,
                            OcrRecognizeInteractor ocrRecognizeInteractor,
                            LanguageListStore recognizePreferences,
                            OcrQualityChecker ocrResultQualityInteractor,
                            PreviewPreferences previewPreferences,
                            AnalyticsInteractor analyticsInteractor) {
        super();
        Intrinsics.checkParameterIsNotNull(router, "router");
        Intrinsics.checkParameterIsNotNull(schedulers, "schedulers");
        Intrinsics.checkParameterIsNotNull(ocrRecognizeInteractor, "ocrRecognizeInteractor");
        Intrinsics.checkParameterIsNotNull(recognizePreferences, "recognizePreferences");
        Intrinsics.checkParameterIsNotNull(ocrResultQualityInteractor, "ocrResultQualityInteractor");
        Intrinsics.checkParameterIsNotNull(previewPreferences, "previewPreferences");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        this.router = router;
        this.schedulers = schedulers;
        this.ocrRecognizeInteractor = ocrRecognizeInteractor;
        this.recognizePreferences = recognizePreferences;
        this.ocrResultQualityInteractor = ocrResultQualityInteractor;
        this.previewPreferences = previewPreferences;
        this.analyticsInteractor = analyticsInteractor;
        // Set here so that the first crop adjustment is tracked.
        this.firstCrop = true;
    }

    /**
     * Maps each source language, in the store's order, to its short-name string resource id.
     * Passes that list with the prefix text resource to the view.
     */
    private final void updateOcrLanguagesText() {
        PreviewView view = this.getViewState();
        Iterable languages = this.recognizePreferences.getSourceLanguages();
        // collectionSizeOrDefault only presizes the list: it uses the iterable's size when it is a
        // Collection, otherwise 10.
        Collection iconResIds = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(languages, 10)));
        Iterator iterator = languages.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            TextGrabberLanguage language = (TextGrabberLanguage) item;
            Integer iconResId = language.getShortNameResId();
            iconResIds.add(iconResId);
        }
        view.updateChangeOcrLanguagesButtonText(R.string.activity_preview_ocr_languages_button_prefix, (List) iconResIds);
    }

    /**
     * Returns Unit when a subscription existed and was disposed, and null otherwise; no caller
     * uses the result. Disposing stops further events from reaching the handlers.
     */
    private final Unit cancelRecognition() {
        Unit result;
        Disposable subscription;
        if (this.recognitionSubscription != null) {
            subscription = this.recognitionSubscription;
            subscription.dispose();
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        return result;
    }

    private final void onRecognitionProgress(RecognizeProgressEvent event) {
        Logger.debug("PreviewPresenter", event.toString());
        PreviewView view = this.getViewState();
        view.showRecognitionProgress(event.getProgress());
    }

    /**
     * Unlocks the view first, then takes exactly one branch. If the result has no text blocks, it
     * opens the confirm dialog. If the quality checker rejects the result, it opens the
     * uncertain-results dialog. Otherwise it accepts the result. Camera-result analytics run after
     * all three branches.
     */
    private final void onRecognitionResult(RecognizeSuccessEvent event) {
        Logger.debug("PreviewPresenter", event.toString());
        PreviewView view = this.getViewState();
        view.showInRecognition(false);
        view = this.getViewState();
        view.setCropEdgesChangingEnabled(true);
        if (event.getResult().getRecognizedText().getTextBlocks().isEmpty()) {
            this.getViewState().setScreenAnalytics("Text Not Found Alert");
            ConfirmDialogData dialogData = new ConfirmDialogData(5, false, 2, null);
            this.router.replaceWithData("confirm_dialog_screen", dialogData);
        } else if (!this.ocrResultQualityInteractor.isGoodQuality(event.getResult())) {
            this.getViewState().setScreenAnalytics("Bad Quality Alert");
            String title = event.getResult().getRecognizedText().getText();
            // The full recognized text, wrapped with an empty block list, goes to
            // getTruncatedText. The dialog gets that output along with the untouched OCR result.
            RecognitionResult truncatedText = new RecognitionResult(title, CollectionsKt.emptyList());
            this.router.replaceWithData("uncertain_recognition_results_dialog_screen",
                    new UncertainRecognitionResultDialogArgs(event.getResult(), this.ocrResultQualityInteractor.getTruncatedText(truncatedText)));
        } else {
            this.onRecognitionResultAccepted(event.getResult());
        }

        AnalyticsInteractor analytics = this.analyticsInteractor;
        String text = event.getResult().getRecognizedText().getText();
        // The confidence is inverted before tracking; for example, a confidence of 30 is tracked
        // as 70.
        int quality = 100 - this.ocrResultQualityInteractor.calculateConfidence(event.getResult(), text);
        analytics.trackCameraResult(quality);
    }

    /**
     * These static forwarders let the consumers in startRecognition reach the private handlers
     * with an explicit presenter argument.
     */
    public static final void forwardProgress(PreviewPresenter presenter, RecognizeProgressEvent event) {
        presenter.onRecognitionProgress(event);
    }

    public static final void forwardResult(PreviewPresenter presenter, RecognizeSuccessEvent event) {
        presenter.onRecognitionResult(event);
    }

    public static final void forwardError(PreviewPresenter presenter, Throwable throwable) {
        presenter.onRecognitionError(throwable);
    }

    /**
     * Only logs the error and unlocks the view, with no dialog or navigation, so the user stays on
     * the crop screen and can edit again.
     */
    private final void onRecognitionError(Throwable throwable) {
        Logger.debug("PreviewPresenter", throwable.toString());
        PreviewView view = this.getViewState();
        view.showInRecognition(false);
        view = this.getViewState();
        view.setCropEdgesChangingEnabled(true);
    }

    public final void onRetryClicked() {
        PreviewView view = this.getViewState();
        view.showImageLoadingError();
    }

    /**
     * Locks crop editing before subscribing, so the quad cannot change while the interactor uses
     * fullImageCropState. The success and error handlers unlock it again, but progress events do
     * not.
     */
    public final void startRecognition() {
        PreviewView view = this.getViewState();
        view.setCropEdgesChangingEnabled(false);
        view = this.getViewState();
        view.showInRecognition(true);
        OcrRecognizeInteractor interactor = this.ocrRecognizeInteractor;
        Uri uri = this.imageUri;
        if (this.imageUri == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageUri");
        }

        CropState cropParams = this.fullImageCropState;
        if (this.fullImageCropState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fullImageCropState");
        }

        // Observing on the main thread lets the handlers touch the view state. The event consumer
        // ignores any event that is neither progress nor success.
        this.recognitionSubscription = interactor.recognize(uri, cropParams)
                .observeOn(this.schedulers.mainThread())
                .subscribe((Consumer) (new Consumer() {
                    public final void onEvent(RecognizeEvent event) {
                        if (event instanceof RecognizeProgressEvent) {
                            PreviewPresenter.forwardProgress(PreviewPresenter.this, (RecognizeProgressEvent) event);
                        } else if (event instanceof RecognizeSuccessEvent) {
                            PreviewPresenter.forwardResult(PreviewPresenter.this, (RecognizeSuccessEvent) event);
                        }

                    }

                    @Override
                    public void accept(Object o) {
                        onEvent((RecognizeEvent) o);
                    }
                }), (Consumer) (new Consumer() {
                    @Override
                    public void accept(Object o) {
                        onError((Throwable) o);
                    }

                    public final void onError(Throwable throwable) {
                        PreviewPresenter presenter = PreviewPresenter.this;
                        Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
                        PreviewPresenter.forwardError(presenter, throwable);
                    }
                }));
        // Tracked as soon as the subscription is made, whatever the outcome.
        this.analyticsInteractor.trackCropRecognize(this.recognizePreferences.getSourceLanguages());
    }

    public final void onCloseClicked() {
        this.analyticsInteractor.trackCancel();
        this.router.goBack();
    }

    public final void onRecognizeLanguageClicked() {
        this.router.replaceWithData("recognize_language_dialog_screen", null);
    }

    public final void onOcrLanguagesChosen() {
        this.updateOcrLanguagesText();
        this.analyticsInteractor.trackOcrLanguagesUpdated(this.recognizePreferences.getSourceLanguages());
    }

    public final void onOcrSettingsOpened() {
        this.analyticsInteractor.trackOcrLanguagesScreen();
    }

    /**
     * Changes the shared CropState in place, so later recognition and any replayed crop-edge
     * command see this quad. Throws if called before onFirstViewAttach.
     */
    public final void onCropQuadChanged(Quad cropQuad) {
        Intrinsics.checkParameterIsNotNull(cropQuad, "cropQuad");
        CropState cropParams = this.fullImageCropState;
        if (this.fullImageCropState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fullImageCropState");
        }

        cropParams.setQuad(cropQuad);
        if (this.firstCrop) {
            this.firstCrop = false;
            this.analyticsInteractor.trackCropAdjust();
        }

    }

    /**
     * Uses showWithData, while the dialogs use replaceWithData. The result travels with the fixed
     * cropped-image path.
     */
    public final void onRecognitionResultAccepted(OcrRecognitionResult recognitionResult) {
        Intrinsics.checkParameterIsNotNull(recognitionResult, "recognitionResult");
        this.analyticsInteractor.trackRecognitionTapped();
        PreviewOcrData imagePreviewResults = new PreviewOcrData(croppedImagePath, recognitionResult);
        this.router.showWithData("ocr_preview_screen", imagePreviewResults);
    }

    /**
     * CropUtils.fitScale computes the scale from the full image size to the thumbnail size, and
     * the crop edges are shown at that scale with editing enabled. When isPreviewEnabled returns
     * false, it calls resetPreview and shows the languages hint.
     */
    public final void onThumbnailSizeChanged(Size thumbnailImageSize) {
        Intrinsics.checkParameterIsNotNull(thumbnailImageSize, "thumbnailImageSize");
        CropState cropParams = this.fullImageCropState;
        if (this.fullImageCropState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fullImageCropState");
        }

        Size imageSize = cropParams.getImageSize();
        float scale = CropUtils.fitScale(thumbnailImageSize, imageSize);
        CropState currentCropState = this.fullImageCropState;
        if (this.fullImageCropState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fullImageCropState");
        }

        PreviewView view = this.getViewState();
        view.showImageCropEdges(currentCropState, scale);
        view = this.getViewState();
        view.setCropEdgesChangingEnabled(true);
        if (!this.previewPreferences.isPreviewEnabled()) {
            this.previewPreferences.resetPreview();
            PreviewView hintView = this.getViewState();
            hintView.showLanguagesHint();
        }
    }

    public final void setImageUri(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.imageUri = uri;
    }

    public final void onResultReceived(FirebaseScreenParameter data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.analyticsInteractor.trackSnapScreen();
        this.analyticsInteractor.sendFirebaseData(data);
    }

    /**
     * Cancels recognition before leaving the screen, so no event handler runs after navigation.
     */
    public final void onBackPressed() {
        this.analyticsInteractor.trackPreviewBack();
        this.cancelRecognition();
        this.router.goBack();
    }

    @Override
    public void onDestroy() {
        // Disposes before the superclass teardown, so no recognition event arrives after the
        // presenter is destroyed.
        this.cancelRecognition();
        super.onDestroy();
    }

    /**
     * Moxy calls this when the first view attaches. It needs imageUri to read the image size, so
     * setImageUri must already have been called.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        this.updateOcrLanguagesText();
        Uri uri = this.imageUri;
        if (this.imageUri == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageUri");
        }

        Size imageSize = ImageSizeUtils.getImageSize(uri);
        // The crop starts as the quad that covers the whole image.
        this.fullImageCropState = new CropState(imageSize, CropUtils.fullQuad(imageSize));
        PreviewView view = this.getViewState();
        uri = this.imageUri;
        if (this.imageUri == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageUri");
        }

        view.showImageOnCropView(uri);
    }

    /**
     * Has no members; the public constructor ignores its marker argument and delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
