/*
 * Passes each file event to Logger.debug under the ImageFileObserverInteractorImpl tag without
 * changing the event.
 */
package unnamed;

import unnamed.FileEvent;

import io.reactivex.functions.Consumer;

final class FileEventLogger<T> implements Consumer<FileEvent> {

    public static final FileEventLogger LOGGER = new FileEventLogger();

    @Override
    public void accept(FileEvent file) {

        Logger.debug("ImageFileObserverInteractorImpl", "File event=" + file);
    }
}
