package com.mitavik.mobile.textgrabber.app.provider

import io.reactivex.Scheduler

interface SchedulerProvider {

    /**
     * I/O 스케줄러: 비동기 I/O 작업용.
     */
    fun io(): Scheduler

    /**
     * UI 스케줄러: A Scheduler that schedules work on the UI thread.
     */
    fun ui(): Scheduler

    /**
     * computation 스케줄러: CPU 연산 작업용.
     */
    fun computation(): Scheduler
}
