/*
 * A process-wide registry that builds shared preference stores, repositories, storages and
 * interactors on first access and hands the same instance to every later caller. Each property is
 * a Kotlin lazy delegate, which is synchronized by default, so each initializer runs at most once
 * even under concurrent access. Initializers pull their dependencies from sibling properties, so
 * objects are created in the order they are first read, not the order they are declared. Entries
 * that need a Context read App.appContext, which must already be set when they are first accessed.
 */
package com.mitavik.mobile.textgrabber.app.data

import android.content.Context
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.data.picture.PictureStorage
import com.mitavik.mobile.textgrabber.app.data.picture.TempPictureStorage
import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.InstallPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.InstallPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.LanguageOptionsPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.LanguageOptionsPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.data.preference.PreferenceImpl
import com.mitavik.mobile.textgrabber.app.data.preference.PreviewPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.PreviewPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigrationV1ToV2
import com.mitavik.mobile.textgrabber.app.data.repository.DownSampleImageBitmapRepository
import com.mitavik.mobile.textgrabber.app.data.repository.ImageBitmapRepository
import com.mitavik.mobile.textgrabber.app.data.version.VersionInfo
import com.mitavik.mobile.textgrabber.app.interactor.OcrResultQualityInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraStartModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.crop.ApplyCropInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.RecognizeInteractor
import com.mitavik.mobile.textgrabber.app.provider.SchedulerProvider

/**
 * Storage for app instances
 */
object InstanceStorage {

    /**
     * Application context
     */
    val context: Context by lazy { App.appContext }

    /**
     * Scheduler provider instance
     */
    val schedulerProvider: SchedulerProvider by lazy(InstanceStorageSchedulerProviderClosure2)

    /**
     * Image bitmap repository instance
     */
    val imageBitmapRepository: ImageBitmapRepository by lazy { DownSampleImageBitmapRepository() }

    /**
     * Recognize options instance
     */
    val recognizePreferences: RecognizePreferences by lazy(InstanceStorageRecognizePreferencesClosure2)

    /**
     * Basic app preferences
     */
    val commonPreferences: Preference by lazy { PreferenceImpl() }

    /**
     * Language preferences
     */
    val languageOptionsPreferences: LanguageOptionsPreferences by lazy {
        // Reads App.appContext directly instead of the context property; both resolve to the same
        // application context at creation time.
        LanguageOptionsPreferencesImpl(App.appContext)
    }

    // region Feature-specific instance storages

    /**
     * ApplyCropInteractor
     */
    val applyCropIntercator: ApplyCropInteractor by lazy { ApplyCropInteractor() }

    /**
     * Ocr recognize interactor instance
     */
    val recognitionInteractor: RecognizeInteractor by lazy {
        // Reading this property first forces creation of its four dependencies if they do not
        // exist yet, and the interactor shares those single instances with every other user of
        // this registry.
        RecognizeInteractor(
                schedulerProvider,
                imageBitmapRepository,
                recognizePreferences,
                applyCropIntercator
        )
    }

    /**
     * The same instance is passed into cameraStartModeInteractor below.
     */
    val cameraPreferences: CameraPreferences by lazy { CameraPreferencesImpl() }

    val pictureStorage: PictureStorage by lazy { TempPictureStorage() }

    /**
     * This instance is also fed to installPreferences.
     */
    val versionInfo: VersionInfo by lazy(InstanceStorageVersionInfoClosure2)

    val cameraStartModeInteractor: CameraStartModeInteractor by lazy {
        // installPreferences is declared further down. This still works because it is resolved
        // lazily when the initializer runs, which in turn creates context and versionInfo on
        // demand.
        CameraStartModeInteractor(cameraPreferences, installPreferences)
    }

    val installPreferences: InstallPreferences by lazy { InstallPreferencesImpl(context, versionInfo) }

    val ocrResultQualityInteractor: OcrResultQualityInteractor by lazy { OcrResultQualityInteractor() }

    /**
     * Goes through the lazy context property, so the first access here also initializes context.
     */
    val previewPreferences: PreviewPreferences by lazy { PreviewPreferencesImpl(context) }

    //endregion

    val settingsMigrationV1ToV2: SettingsMigrationV1ToV2 by lazy(InstanceStorageSettingsMigrationV1ToV2Closure2)

}
