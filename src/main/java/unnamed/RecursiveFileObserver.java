package unnamed;

import kotlin.Unit;

import android.os.FileObserver;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import kotlin.jvm.internal.Intrinsics;

public abstract class RecursiveFileObserver extends FileObserver {
    private final HashMap<String, FileObserver> observers;
    private final String basePath;
    private final int eventMask;

    /**
     * invoked to handle the events for files and directories
     *
     * @param eventType type of event
     * @param file file which generates the event
     */
    public abstract void onFileEvent(int eventType, File file);

    /**
     * Watches a single directory of the observed tree
     */
    final class SubdirectoryObserver extends FileObserver {
        private final String path;
        private final int mask;

        public SubdirectoryObserver(final String path, final int mask) {
            super(path, mask);
            Intrinsics.checkParameterIsNotNull(path, "filePath");
            this.path = path;
            this.mask = mask;
        }

        /**
         * Handles an event of the watched path
         *
         * @param event the event that occurred
         * @param name the name of the file that triggered the event
         */
        @Override
        public void onEvent(int event, String name) {
            CharSequence charSequence = name;
            File file = charSequence == null || charSequence.length() == 0 ? new File(path) : new File(path, name);
            if ((event & FileObserver.ALL_EVENTS) != FileObserver.CREATE) {
                if ((event & FileObserver.ALL_EVENTS) == FileObserver.DELETE_SELF) {
                    unwatchPath(RecursiveFileObserver.this, path);
                }
            } else if (isWatchableDir(RecursiveFileObserver.this, file)) {
                RecursiveFileObserver recursiveFileObserver = RecursiveFileObserver.this;
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkExpressionValueIsNotNull(absolutePath, "file.absolutePath");
                watchPath(recursiveFileObserver, absolutePath, mask);
            }
            if ((getEventMask(RecursiveFileObserver.this) & event) == event) {
                RecursiveFileObserver.this.onFileEvent(event, file);
            }
        }
    }

    public RecursiveFileObserver(String masterPath, int eventMask) {
        super(masterPath, eventMask);
        Intrinsics.checkParameterIsNotNull(masterPath, "masterPath");
        basePath = masterPath;
        this.eventMask = eventMask;
        observers = new HashMap();
    }

    public static final int getEventMask(RecursiveFileObserver observer) {
        return observer.eventMask;
    }

    /**
     * Add the path to be observed
     *
     * @param path the path to observe
     * @param mask the event types to be watched
     * @return the value the map returned when storing the new observer
     */
    private final FileObserver watchPath(String path, int mask) {
        FileObserver observer;
        synchronized (observers) {
            FileObserver previous = observers.remove(path);
            if (previous != null) {
                previous.stopWatching();
            }
            FileObserver subdirectoryObserver = new SubdirectoryObserver(path, mask);
            subdirectoryObserver.startWatching();
            observer = observers.put(path, subdirectoryObserver);
        }
        return observer;
    }

    public static final FileObserver watchPath(RecursiveFileObserver observer, String path, int mask) {
        return observer.watchPath(path, mask);
    }

    public static final Unit unwatchPath(RecursiveFileObserver observer, String path) {
        return observer.unwatchPath(path);
    }

    private final boolean isWatchableDir(File file) {
        return file.isDirectory() && !Intrinsics.areEqual(file.getName(), ".") && !Intrinsics.areEqual(file.getName(), "..");
    }

    public static final boolean isWatchableDir(RecursiveFileObserver observer, File file) {
        return observer.isWatchableDir(file);
    }

    /**
     * Remove the path from observation
     *
     * @param path the path to be excluded
     */
    private final Unit unwatchPath(String path) {
        Unit result;
        synchronized (observers) {
            FileObserver previous = observers.remove(path);
            if (previous != null) {
                previous.stopWatching();
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Called by FileObserver
     *
     * @param event the event that triggered the file observer
     * @param path the path relative to the watched directory
     */
    @Override
    public final void onEvent(int event, String path) {
        if ((eventMask & event) == event) {
            CharSequence charSequence = path;
            File file = charSequence == null || charSequence.length() == 0 ? new File(basePath) : new File(basePath, path);
            onFileEvent(event, file);
        }
    }

    /**
     * we need to override this so we start watching all the subdirectories of the main directory
     */
    @Override
    public void startWatching() {
        LinkedList list = new LinkedList();
        list.push(basePath);
        int watchedMask = eventMask | CREATE | DELETE_SELF;
        while (!list.isEmpty()) {
            String parent = (String) list.pop();
            Intrinsics.checkExpressionValueIsNotNull(parent, "parent");
            watchPath(parent, watchedMask);
            File[] listFiles = new File(parent).listFiles();
            if (listFiles == null) {
                listFiles = new File[0];
            }
            for (File file : listFiles) {
                Intrinsics.checkExpressionValueIsNotNull(file, "file");
                if (isWatchableDir(file)) {
                    list.push(file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * we need to override this so that our internal state can be cleaned up
     */
    @Override
    public void stopWatching() {
        synchronized (observers) {
            for (FileObserver observer : observers.values()) {
                observer.stopWatching();
            }
            observers.clear();
        }
    }
}
