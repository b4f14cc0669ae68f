/*
 * Turns file-system events under one directory into a stream of FileEvent values. On subscription
 * it builds a RecursiveFileObserver for the file's absolute path and the event mask. Each raw
 * event code is mapped to a FileEvent subclass, and an event is emitted only when its file passes
 * the filter. The emitter's disposable stops the observer, and it is set before watching starts,
 * so disposal is wired up before the first event can arrive.
 */
package unnamed;

import unnamed.FileEvent;

import java.io.File;
import java.io.FileFilter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

public final class FileWatchObservable<T> implements ObservableOnSubscribe<FileEvent> {
   final File file;
   final FileFilter fileFilter;
   final int eventMask;

   @Override
   public final void subscribe(final ObservableEmitter emitter) {
      String absolutePath = file.getAbsolutePath();
      final RecursiveFileObserver recursiveFileObserver = new RecursiveFileObserver(absolutePath, eventMask) {
         @Override
         public void onFileEvent(int event, File file) {
            // Events that arrive after disposal are dropped before any filtering or mapping.
            if (!emitter.isDisposed()) {
               // A file rejected by the filter produces no event, whatever the event code.
               if (!FileWatchObservable.this.fileFilter.accept(file)) {
                  return;
               }

               FileEvent mappedEvent;
               // Each case is a single power-of-two value mapped to exactly one event type. A
               // value with more than one bit set, or any value not listed, matches no case and
               // returns without emitting.
               switch(event) {
               case 1:
                  mappedEvent = new FileEvent.AccessFileEvent(file);
                  break;
               case 2:
                  mappedEvent = new FileEvent.ModifyFileEvent(file);
                  break;
               case 4:
                  mappedEvent = new FileEvent.AttribFileEvent(file);
                  break;
               case 8:
                  mappedEvent = new FileEvent.CloseWriteFileEvent(file);
                  break;
               case 16:
                  mappedEvent = new FileEvent.CloseNoWriteFileEvent(file);
                  break;
               case 32:
                  mappedEvent = new FileEvent.OpenFileEvent(file);
                  break;
               case 64:
                  mappedEvent = new FileEvent.MovedFromFileEvent(file);
                  break;
               case 128:
                  mappedEvent = new FileEvent.MovedToFileEvent(file);
                  break;
               case 256:
                  mappedEvent = new FileEvent.CreateFileEvent(file);
                  break;
               case 512:
                  mappedEvent = new FileEvent.DeleteFileEvent(file);
                  break;
               case 1024:
                  mappedEvent = new FileEvent.DeleteSelfFileEvent(file);
                  break;
               case 2048:
                  mappedEvent = new FileEvent.MoveSelfFileEvent(file);
                  break;
               default:
                  return;
               }

               FileEvent fileEvent = mappedEvent;
               emitter.onNext(fileEvent);
            }

         }
      };
      Action stopAction = new Action() {
         @Override
         public final void run() {
            // Runs when the subscription is disposed, ending the observer's watch.
            recursiveFileObserver.stopWatching();
         }
      };
      Disposable disposable = Disposables.fromAction(stopAction);
      emitter.setDisposable(disposable);
      recursiveFileObserver.startWatching();
   }

   public FileWatchObservable(File file, FileFilter fileFilter, int eventMask) {
      this.file = file;
      this.fileFilter = fileFilter;
      this.eventMask = eventMask;
   }
}
