/*
 * Root Toothpick module of the gallery: it binds the Android context, the configurator class
 * chosen by the caller, and each repository and interactor interface to its implementation.
 * Bindings marked singletonInScope give every consumer in this scope one shared instance and its
 * state. The unmarked ones make Toothpick build a new instance for each injection. Constructing
 * the module also writes GalleryScope.prefix, so code reading that prefix sees this scope only
 * after the module exists.
 */
package com.mitavik.mobile.gallery.di

import android.content.Context
import com.mitavik.mobile.gallery.GalleryConfigurator
import com.mitavik.mobile.gallery.data.repository.mediastore.MediaStoreRepository
import com.mitavik.mobile.gallery.data.repository.mediastore.MediaStoreRepositoryImpl
import com.mitavik.mobile.gallery.data.repository.predict.ImagePredictRepository
import com.mitavik.mobile.gallery.data.repository.predict.ImagePredictRepositoryImpl
import com.mitavik.mobile.gallery.data.source.preferences.GalleryPreferences
import com.mitavik.mobile.gallery.data.source.preferences.GalleryPreferencesImpl
import com.mitavik.mobile.gallery.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.gallery.interactor.analytics.AnalyticsInteractorImpl
import com.mitavik.mobile.gallery.interactor.bucket.BucketImagesInteractor
import com.mitavik.mobile.gallery.interactor.bucket.BucketImagesInteractorImpl
import com.mitavik.mobile.gallery.interactor.buckets.BucketsInteractor
import com.mitavik.mobile.gallery.interactor.buckets.BucketsInteractorImpl
import com.mitavik.mobile.gallery.interactor.fileobserver.ImageFileObserverInteractor
import com.mitavik.mobile.gallery.interactor.fileobserver.ImageFileObserverInteractorImpl
import com.mitavik.mobile.gallery.interactor.image.CheckImageInteractor
import com.mitavik.mobile.gallery.interactor.image.CheckImageInteractorImpl
import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractor
import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractorImpl
import com.mitavik.mobile.gallery.interactor.sortorder.SortOrderInteractor
import com.mitavik.mobile.gallery.interactor.sortorder.SortOrderInteractorImpl
import toothpick.config.Module

internal class GalleryModule(context: Context, scope: String,
                             galleryConfiguratorClass: Class<out GalleryConfigurator>) : Module() {
    init {
        // A global side effect at construction time, so a second GalleryModule overwrites the
        // prefix for every reader.
        GalleryScope.prefix = scope

        bind(Context::class.java).toInstance(context)

        // The implementation class comes from the caller at runtime, and it is a singleton so
        // injectors such as AnalyticsInteractorImpl share one configurator.
        bind(GalleryConfigurator::class.java)
                .to(galleryConfiguratorClass)
                .singletonInScope()

        bind(GalleryPreferences::class.java)
                .to(GalleryPreferencesImpl::class.java)
                .singletonInScope()

        bind(MediaStoreRepository::class.java)
                .to(MediaStoreRepositoryImpl::class.java)
                .singletonInScope()

        bind(ImagePredictRepository::class.java)
                .to(ImagePredictRepositoryImpl::class.java)
                .singletonInScope()

        // The singleton matters here: AnalyticsInteractorImpl keeps timestamps between calls, and
        // separate instances would lose start times recorded by earlier calls.
        bind(AnalyticsInteractor::class.java)
                .to(AnalyticsInteractorImpl::class.java)
                .singletonInScope()
        // Without singletonInScope, each injection point gets its own instance, as do the
        // BucketsInteractor, BucketImagesInteractor and CheckImageInteractor bindings below.
        bind(SortOrderInteractor::class.java)
                .to(SortOrderInteractorImpl::class.java)
        bind(BucketsInteractor::class.java)
                .to(BucketsInteractorImpl::class.java)
        bind(NeuralNetworkInteractor::class.java)
                .to(NeuralNetworkInteractorImpl::class.java)
                .singletonInScope()
        bind(BucketImagesInteractor::class.java)
                .to(BucketImagesInteractorImpl::class.java)
        bind(ImageFileObserverInteractor::class.java)
                .to(ImageFileObserverInteractorImpl::class.java)
                .singletonInScope()
        bind(CheckImageInteractor::class.java)
                .to(CheckImageInteractorImpl::class.java)
    }
}
