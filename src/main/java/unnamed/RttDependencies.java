package unnamed;

public final class RttDependencies {
    private final RttStateMachine stateMachine;
    private final RttView view;
    private final FlashlightData flashlightData;
    private final AnalyticsInteractor analyticsInteractor;
    private final CameraInfoSharedData cameraInfoSharedData;
    private final Router router;
    private final RouterProvider schedulerProvider;

    public final RouterProvider getSchedulerProvider() {
        return this.schedulerProvider;
    }

    public final RttStateMachine getStateMachine() {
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

    public final CameraInfoSharedData getCameraInfoSharedData() {
        return this.cameraInfoSharedData;
    }

    public final Router getRouter() {
        return this.router;
    }

    public RttDependencies(RttStateMachine stateMachine, RttView view, FlashlightData flashlightData, Router router, AnalyticsInteractor analyticsInteractor, CameraInfoSharedData cameraInfoSharedData, RouterProvider schedulerProvider) {
        ckh.h(stateMachine, "stateMachine");
        ckh.h(view, "view");
        ckh.h(flashlightData, "flashlightData");
        ckh.h(router, "router");
        ckh.h(analyticsInteractor, "analyticsInteractor");
        ckh.h(cameraInfoSharedData, "cameraInfoSharedData");
        ckh.h(schedulerProvider, "schedulerProvider");
        super();
        this.stateMachine = stateMachine;
        this.view = view;
        this.flashlightData = flashlightData;
        this.router = router;
        this.analyticsInteractor = analyticsInteractor;
        this.cameraInfoSharedData = cameraInfoSharedData;
        this.schedulerProvider = schedulerProvider;
    }
}
