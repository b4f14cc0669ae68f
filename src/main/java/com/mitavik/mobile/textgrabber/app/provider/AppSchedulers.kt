/*
 * Backs SchedulerProvider with RxJava's shared io and computation schedulers and RxAndroid's
 * main-thread scheduler for ui; each call returns the library's shared instance rather than a new
 * one.
 */
package com.mitavik.mobile.textgrabber.app.provider

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulers : SchedulerProvider {

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun computation(): Scheduler {
        return Schedulers.computation()
    }
}
