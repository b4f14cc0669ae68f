/*
 * Logs which image, by its data Uri, is being processed each time accept is called. The disposable
 * passed in is cast but not used.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

final class ProcessingLogConsumer<T> implements Consumer {
    final BucketImage image;

    ProcessingLogConsumer(BucketImage image) {
        this.image = image;
    }

    public final void logProcessing(Disposable disposable) {
        Logger.debug("ImagePredictRepositoryImpl", "Processing image=" + this.image.getData());
    }

    public void accept(Object o) {
        this.logProcessing((Disposable)o);
    }
}
