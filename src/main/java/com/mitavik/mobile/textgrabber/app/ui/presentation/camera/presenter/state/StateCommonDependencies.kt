package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.CameraView
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData

/**
 * Class pass to states as part of common dependencies
 *  @param [stateMachine] state machine itself
 *  @param [view] access to view
 *  @param [flashlightData] flashlight settings
 *  @param [router] navigation functionality
 *  @param [analyticsTracker] analytics
 *  @param [cameraInfoSharedData] allow to pass common dependencies and synchronize data
 *  @param [schedulerProvider] @see [SchedulerProvider]
 */
class StateCommonDependencies(
    val stateMachine: CameraStateMachine,
    val view: CameraView,
    val flashlightData: FlashlightData,
    val router: Router,
    val analyticsTracker: AnalyticsTracker,
    val cameraInfoSharedData: CameraInfoSharedData,
    val schedulerProvider: SchedulerProvider
)
