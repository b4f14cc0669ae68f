package unnamed;

import io.reactivex.Observable;

import java.io.File;

/**
 * Listens for changes in file system
 */
public interface SharedFileObserver {
    public Observable<File> observeCreatedFiles();
    public Observable<File> observeDeletedFiles();
}
