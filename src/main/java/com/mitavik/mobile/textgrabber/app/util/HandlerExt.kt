/*
 * Runs a task on the handler's thread after a delay. A new java.util.Timer waits out the delay on
 * its own thread and then posts the task to the handler.
 */
package com.mitavik.mobile.textgrabber.app.util

import android.os.Handler
import android.support.annotation.WorkerThread

import java.util.Timer
import java.util.TimerTask

@WorkerThread
fun Handler.postDelayedAsync(runnable: Runnable, delay: Long) {
    val timer = Timer()
    timer.schedule(object : TimerTask() {
        override fun run() {
            post(object : Runnable {
                override fun run() {
                    runnable.run();
                }
            })
            timer.cancel()
        }
    }, delay)
}
