/*
 * Watches the repository for image file moves, creations and deletions, and splits that single
 * event stream into a new-file stream and a removed-file stream of plain File objects. Both public
 * methods read the same lazily built, shared source. All subscribers therefore reuse one watch,
 * which starts with the first subscriber and stops when the last one leaves.
 */
package com.mitavik.mobile.gallery.interactor.fileobserver

import android.content.Context
import android.os.FileObserver

import com.mitavik.mobile.gallery.data.repository.mediastore.MediaStoreRepository
import com.mitavik.mobile.utils.Logger

import io.reactivex.Observable

import java.io.File
import unnamed.FileEvent

import javax.inject.Inject

class ImageFileObserverInteractorImpl @Inject constructor(
    private val context: Context,
    private val repository: MediaStoreRepository
) : ImageFileObserverInteractor {

    /**
     * The synchronized lazy block stops concurrent first calls from building two separate watches.
     */
    private val sharedFileObservable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        repository.watchFiles(
            GalleryImageFileFilter(context.contentResolver),
            FileObserver.MOVED_FROM or FileObserver.MOVED_TO or FileObserver.CREATE or
                    FileObserver.DELETE or FileObserver.DELETE_SELF
        )
            .doOnNext { Logger.a("ImageFileObserverInteractorImpl", "File event=$it") }
            .share()
    }

    /**
     * Both move directions count as a new file here.
     */
    override fun observeNewFiles(): Observable<File> =
        sharedFileObservable
            .filter { it is FileEvent.MovedFromFileEvent || it is FileEvent.MovedToFileEvent }
            .map { fileEvent -> fileEvent.file }

    override fun observeRemovedFiles(): Observable<File> =
        sharedFileObservable
            .filter { it is FileEvent.DeleteFileEvent || it is FileEvent.DeleteSelfFileEvent }
            .map { fileEvent -> fileEvent.file }

}
