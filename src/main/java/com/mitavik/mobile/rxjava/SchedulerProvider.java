package com.mitavik.mobile.rxjava;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    // Main thread scheduler
    Scheduler getMainScheduler();

    // Computation scheduler
    Scheduler getComputationScheduler();

    // Input-Output scheduler
    Scheduler getIoScheduler();
}
