/*
 * Running phase of real-time recognition. On entry it resets the recognizer, shows the current
 * info and subscribes to recognize() with the camera info stored by the idle or preview state.
 * Every event redraws the info panel from the recognizer's current text. The run ends on stream
 * completion, on an error (after logging) or on a camera button press. Finishing records whether
 * any text was found and tracks it, then either returns to idle or copies the text and opens the
 * recognized screen. Leaving disposes the subscription and clears the stored camera info.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrWithTextData;

import io.reactivex.functions.Action;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import com.mitavik.mobile.textgrabber.app.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class RtrRecognitionState extends ActiveCameraState {
    private final TextRecognizer recognizeInteractor;
    private final String screenName;
    private Disposable recognitionSubscription;

    /**
     * Camera info must already have been set by an earlier state; without it an
     * IllegalStateException is thrown and nothing is subscribed.
     */
    private final void startRecognition() {
        CameraInfo cameraInfo = this.getRttInteractor().getCameraInfoForRtr();
        if (cameraInfo != null) {
            // function references that hand each stream event back to this state
            final class OnNextReference extends FunctionReference implements Function1 {
                OnNextReference(RtrRecognitionState state) {
                    super(1, state);
                }

                @Override
                public Object invoke(Object value) {
                    handle((RtrEvent) value);
                    return Unit.INSTANCE;
                }

                public final void handle(RtrEvent event) {
                    ((RtrRecognitionState) receiver).onRtrEvent(event);
                }

                @Override
                public final String getName() {
                    return "onNext";
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(RtrRecognitionState.class);
                }

                @Override
                public final String getSignature() {
                    return "onNext(Lcom/example/mobile/scanner/app/interactor/recognize/rtr/RtrEvent;)V";
                }
            }
            final class OnErrorReference extends FunctionReference implements Function1 {
                OnErrorReference(RtrRecognitionState state) {
                    super(1, state);
                }

                @Override
                public Object invoke(Object value) {
                    handle((Throwable) value);
                    return Unit.INSTANCE;
                }

                @Override
                public final String getName() {
                    return "onError";
                }

                public final void handle(Throwable error) {
                    ((RtrRecognitionState) receiver).onError(error);
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(RtrRecognitionState.class);
                }

                @Override
                public final String getSignature() {
                    return "onError(Ljava/lang/Throwable;)V";
                }
            }
            final class OnCompleteReference extends FunctionReference implements Function0 {
                OnCompleteReference(RtrRecognitionState state) {
                    super(0, state);
                }

                @Override
                public final String getName() {
                    return "onComplete";
                }

                @Override
                public Object invoke() {
                    handle();
                    return Unit.INSTANCE;
                }

                public final void handle() {
                    ((RtrRecognitionState) receiver).onComplete();
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(RtrRecognitionState.class);
                }

                @Override
                public final String getSignature() {
                    return "onComplete()V";
                }
            }
            // Events, errors and completion each go through an adapter to the matching private
            // handler. The result is kept so that leaving and finishing can dispose it.
            this.recognitionSubscription = this.recognizeInteractor.recognize(cameraInfo).observeOn(this.getPreferences().mainThread()).subscribe((Consumer)(new ConsumerAdapter2((Function1)(new OnNextReference(this)))), (Consumer)(new ConsumerAdapter2((Function1)(new OnErrorReference(this)))), (Action)(new FunctionCompletionAction((Function0)(new OnCompleteReference(this)))));
        } else {
            throw new IllegalStateException("Null camera info for rtr");
        }
    }

    /**
     * Reached from completion, error and the camera button. The empty flag and the tracked length
     * come from the same text. For example, an empty string sets empty to true, tracks length 0
     * and resets to idle. A text like "abc" tracks 3, is copied to the clipboard and opens the
     * recognized screen.
     */
    private final void finishRecognition() {
        Disposable subscription = this.recognitionSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        String text = this.recognizeInteractor.getRecognizedText();
        AnalyticsInteractor notesStore = this.getNotesStore();
        CharSequence sequence = (CharSequence)text;
        notesStore.trackRtrTextEmpty(sequence.length() == 0 ? true : false);
        this.getNotesStore().trackRtrResults("RTR", this.recognizeInteractor.getLanguages(), text.length());
        boolean isEmpty;
        if (sequence.length() == 0 ? true : false) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if (isEmpty) {
            this.getCameraInteractor().showRtrIdle();
        } else {
            (new ClipboardHelper(App.appContext)).copyText(text);
            this.getCameraInteractor().showRtrPreview();
        }

    }

    /**
     * The panel is rebuilt from the recognizer's current text and languages, not from the event
     * itself.
     */
    private final void onRtrEvent(RtrEvent event) {
        this.initPresenter();
    }

    private final void onComplete() {
        this.finishRecognition();
    }

    /**
     * An error is logged under the state name and then handled like completion, so any text
     * recognized so far still decides where to go next.
     */
    private final void onError(Throwable error) {
        Logger.error(this.getStateName(), "Rtr recognition error", error);
        this.finishRecognition();
    }

    @Override
    protected String getStateName() {
        return this.screenName;
    }

    @Override
    public void onStateEnter() {
        super.onStateEnter();
        // The reset comes before initPresenter and startRecognition, so both start from the
        // recognizer's reset state.
        this.recognizeInteractor.reset();
        this.initPresenter();
        this.startRecognition();
    }

    @Override
    public void onStateLeave() {
        super.onStateLeave();
        Disposable subscription = this.recognitionSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        // Clearing the camera info means re-entering without new info from a previous state throws
        // in startRecognition.
        this.getRttInteractor().setCameraInfoForRtr((CameraInfo)null);
    }

    /**
     * Calls showRtrRecognition, whereas the preview state calls showRtrPreview.
     */
    @Override
    protected void initPresenter() {
        List<TextGrabberLanguage> languages = this.recognizeInteractor.getLanguages();
        this.getViewState().showRtrRecognition(new RtrWithTextData(this.getCameraSettings(), languages, this.recognizeInteractor.getRecognizedText()));
    }

    @Override
    public void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr);
        this.finishRecognition();
    }

    public RtrRecognitionState(RttDependencies dependencies, TextRecognizer interactor) {
        super(dependencies);
        this.recognizeInteractor = interactor;
        this.screenName = "rtr_recognition";
    }
}
