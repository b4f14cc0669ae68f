/*
 * Bundles the seven collaborators that a camera state presenter needs into one immutable object:
 * the state machine, view, flashlight data, analytics, recognition data, router and scheduler
 * provider. Presenter constructors such as RttOfflineStatePresenter take this object and hand it
 * to their base class. Every field is final and set once in the constructor. The constructor
 * rejects null for any argument, so the getters never return null.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData;
import kotlin.jvm.internal.Intrinsics;

public final class RttDependencies {
    private final CameraActions stateMachine;
    private final RttView view;
    private final FlashlightData flashlightData;
    private final AnalyticsInteractor analyticsInteractor;
    private final RecognitionData cameraInfoSharedData;
    private final AppRouter router;
    private final SchedulerProvider schedulerProvider;

    public final SchedulerProvider getSchedulerProvider() {
        return this.schedulerProvider;
    }

    public final CameraActions getStateMachine() {
        return this.stateMachine;
    }

    public final RttView getView() {
        return this.view;
    }

    public final FlashlightData getFlashlightData() {
        return this.flashlightData;
    }

    public final AnalyticsInteractor getAnalyticsInteractor() {
        return this.analyticsInteractor;
    }

    public final RecognitionData getCameraInfoSharedData() {
        return this.cameraInfoSharedData;
    }

    public final AppRouter getRouter() {
        return this.router;
    }

    /**
     * The parameter order differs from the field order, because router comes before
     * analyticsInteractor here. Positional callers must follow this signature, not the field list.
     */
    public RttDependencies(CameraActions stateMachine, RttView view, FlashlightData flashlightData, AppRouter router, AnalyticsInteractor analyticsInteractor, RecognitionData cameraInfoSharedData, SchedulerProvider schedulerProvider) {
        super();
        // Each check throws at construction, naming the parameter, if that argument is null, and
        // it does so before any field is assigned.
        Intrinsics.checkParameterIsNotNull(stateMachine, "stateMachine");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(flashlightData, "flashlightData");
        Intrinsics.checkParameterIsNotNull(router, "router");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        Intrinsics.checkParameterIsNotNull(cameraInfoSharedData, "cameraInfoSharedData");
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        this.stateMachine = stateMachine;
        this.view = view;
        this.flashlightData = flashlightData;
        this.router = router;
        this.analyticsInteractor = analyticsInteractor;
        this.cameraInfoSharedData = cameraInfoSharedData;
        this.schedulerProvider = schedulerProvider;
    }
}
