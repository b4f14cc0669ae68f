/*
 * Logs which image, by its data Uri, is being processed each time accept is called. The disposable
 * passed in is cast but not used.
 */
package unnamed;

final class ProcessingLogConsumer<T> implements cbd {
    final ImageItem image;

    ProcessingLogConsumer(ImageItem image) {
        this.image = image;
    }

    public final void logProcessing(caq disposable) {
        Logger.debug("ImagePredictRepositoryImpl", "Processing image=" + this.image.getData());
    }

    public void accept(Object o) {
        this.logProcessing((caq)o);
    }
}
