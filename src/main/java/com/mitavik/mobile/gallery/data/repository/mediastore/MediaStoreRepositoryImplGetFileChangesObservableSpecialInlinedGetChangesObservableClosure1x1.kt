/*
 * Bridges file system change notifications to an RxJava stream of FileEvent values. Each
 * subscription creates a RecursiveFileObserver on the given file's path, using fileMask as the
 * event mask. The overridden callback drops events for files rejected by fileFilter and maps each
 * known FileObserver event code to the matching FileEvent subtype. Disposing the subscription
 * stops the observer.
 */
package com.mitavik.mobile.gallery.data.repository.mediastore

import android.os.FileObserver
import android.os.RecursiveFileObserver
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables
import java.io.File
import java.io.FileFilter
import unnamed.FileEvent

/**
 * [ObservableOnSubscribe] that listen for changes for a specified [File]
 *
 * @param fileMask - Bit mask of events you want to listen for
 * @param fileFilter - only events for files that passes filter will be emitted
 *
 * RecursiveFileObserver for check changes in file system
 */
class MediaStoreRepositoryImplGetFileChangesObservableSpecialInlinedGetChangesObservableClosure1x1<T>(
    val file: File,
    val fileFilter: FileFilter,
    val fileMask: Int
) : ObservableOnSubscribe<FileEvent> {

    override fun subscribe(emitter: ObservableEmitter<FileEvent>) {
        // A new observer is made for every subscription, so two subscribers watch the same path
        // independently.
        val observer = object : RecursiveFileObserver(file.absolutePath, fileMask) {
            override fun b(eventType: Int, file: File) {
                // Filter files
                if (emitter.isDisposed || !fileFilter.accept(file)) {
                    return// Skip events from files that not pass filter
                }
                // emit event
                when (eventType) {
                    FileObserver.ACCESS       ->
                        emitter.onNext(FileEvent.AccessFileEvent(file))
                    FileObserver.ATTRIB       ->
                        emitter.onNext(FileEvent.AttribFileEvent(file))
                    FileObserver.CLOSE_NOWRITE ->
                        emitter.onNext(FileEvent.CloseNoWriteFileEvent(file))
                    FileObserver.CLOSE_WRITE ->
                        emitter.onNext(FileEvent.CloseWriteFileEvent(file))
                    FileObserver.CREATE       ->
                        emitter.onNext(FileEvent.CreateFileEvent(file))
                    FileObserver.DELETE       ->
                        emitter.onNext(FileEvent.DeleteFileEvent(file))
                    FileObserver.DELETE_SELF       ->
                        emitter.onNext(FileEvent.DeleteSelfFileEvent(file))
                    FileObserver.MODIFY       ->
                        emitter.onNext(FileEvent.ModifyFileEvent(file))
                    FileObserver.MOVED_FROM ->
                        emitter.onNext(FileEvent.MovedFromFileEvent(file))
                    FileObserver.MOVED_TO     ->
                        emitter.onNext(FileEvent.MovedToFileEvent(file))
                    FileObserver.MOVE_SELF      ->
                        emitter.onNext(FileEvent.MoveSelfFileEvent(file))
                    FileObserver.OPEN       ->
                        emitter.onNext(FileEvent.OpenFileEvent(file))
                }
            }
        }
        // Disposal is wired up before watching starts, so disposing the subscription always stops
        // the observer.
        emitter.setDisposable(Disposables.fromAction(observer::stopWatching))
        observer.startWatching()
    }


}
