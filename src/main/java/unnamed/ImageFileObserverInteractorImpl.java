/*
 * Offers two filtered views of one shared stream of file events from the repository.
 * observeCreatedFiles yields moved-from and moved-to events, and observeDeletedFiles yields delete
 * events, each mapped to the event's File. The shared stream is built lazily on first use and
 * reused afterwards, so while any view is subscribed, all views use a single upstream
 * subscription.
 */
package unnamed;

import unnamed.FileEvent;

import android.content.ContentResolver;
import android.content.Context;

import io.reactivex.Observable;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Observes image file events from the [GalleryRepository].
 */
public final class ImageFileObserverInteractorImpl implements SharedFileObserver {

    private final Lazy sharedFileObservableDelegate;

    private final Context context;
    private final GalleryRepository repository;


    public ImageFileObserverInteractorImpl(Context context, GalleryRepository repository) {
        this.context = context;
        this.repository = repository;
        // A SYNCHRONIZED lazy creates only one shared observable, even if both observe methods are
        // first called from different threads at the same time.
        this.sharedFileObservableDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
            @Override
            public Object invoke() {
                return createSharedObservable();
            }

            final Observable<FileEvent> createSharedObservable() {
                // Only files that GalleryImageFileFilter accepts are reported. share() connects on
                // the first subscriber and disconnects after the last one leaves, so a later
                // subscriber starts a new repository subscription.
                ContentResolver contentResolver = context.getContentResolver();
                // 1984 is the file event mask passed to the repository
                Observable sharedObservable = repository.loadDirectories(new GalleryImageFileFilter(contentResolver), 1984)
                        .doOnNext(FileEventLogger.LOGGER).share();

                return sharedObservable;
            }

        });
    }

    private Observable<FileEvent> getSharedFileObservable() {
        Lazy delegate = this.sharedFileObservableDelegate;
        return (Observable) delegate.getValue();
    }

    @Override
    public Observable<File> observeCreatedFiles() {
        // Moved-from and moved-to events both count as created here, and the map reads each
        // event's file.
        Observable createdFiles = getSharedFileObservable().filter(CreatedEventPredicate.CREATED_FILTER)
                .map(new InvokeFunction(FileEventFileProperty.FILE_PROPERTY));
        return createdFiles;
    }

    @Override
    public Observable<File> observeDeletedFiles() {
        // Both delete event kinds are reported, each mapped to its file.
        Observable deletedFiles = getSharedFileObservable().filter(DeletedEventPredicate.DELETED_FILTER)
                .map(new InvokeFunction(FileEventFileReference.FILE_REFERENCE));
        return deletedFiles;
    }

}
