package com.mitavik.mobile.gallery.interactor.fileobserver;

import io.reactivex.Observable;

import java.io.File;

public interface ImageFileObserverInteractor {

    /**
     * Subscribes on new {@link File} events.
     *
     * @return New file observable
     */
    Observable<File> observeNewFiles();

    /**
     * Subscribes on {@link File} removal events.
     *
     * @return Removed file observable
     */
    Observable<File> observeRemovedFiles();

}
