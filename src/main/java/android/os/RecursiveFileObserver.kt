/*
 * Watches a directory tree by placing one inner observer on each directory and passing their
 * events to onFileEvent. startWatching walks the tree and registers the observers. Each inner
 * observer adds a watch when a directory is created inside it, and removes itself when its own
 * directory is deleted. The observers map is keyed by path and locked on itself, because event
 * callbacks also change it.
 */
package android.os

import java.io.File
import java.util.LinkedList

abstract class RecursiveFileObserver constructor(private val watchedPath: String, private val eventMask: Int) : FileObserver(watchedPath, eventMask) {

    private val observers = HashMap<String, FileObserver>()

    private val isWatchableDirectory: (File) -> Boolean
        get() = { file -> file.isDirectory && file.name != "." && file.name != ".." }

    protected abstract fun onFileEvent(event: Int, file: File)

    /**
     * Any observer already on this path is stopped and replaced first, so a directory never has
     * two live watches.
     */
    private fun addObserver(path: String, masks: Int) = synchronized(observers) {
        val old = observers.remove(path)
        old?.stopWatching()

        val observer = SingleFileObserver(path, masks)
        observer.startWatching()
        observers.put(path, observer)
    }

    override fun onEvent(event: Int, path: String?) {
        // Passes on only events whose bits all lie within the mask; an empty or null path means
        // the watched directory itself.
        if (eventMask and event == event) {
            val file: File
            if (path == null || path.isEmpty()) {
                file = File(watchedPath)
            } else {
                file = File(watchedPath, path)
            }
            onFileEvent(event, file)
        }
    }

    private inner class SingleFileObserver constructor(private val watchedPath: String, private val eventMask: Int) : FileObserver(watchedPath, eventMask) {

        override fun onEvent(event: Int, path: String?) {

            val file: File
            if (path == null || path.isEmpty()) {
                file = File(watchedPath)
            } else {
                file = File(watchedPath, path)
            }

            // Strips flag bits outside ALL_EVENTS before matching.
            when(event and FileObserver.ALL_EVENTS) {
                FileObserver.CREATE -> if(isWatchableDirectory(file)) {
                    addObserver(file.absolutePath, eventMask)
                }
                FileObserver.DELETE_SELF -> synchronized(observers){
                   observers.remove(watchedPath)?.stopWatching()
                }
            }

            // Delivery uses the subscriber's own mask, because this observer also listens for
            // CREATE and DELETE_SELF to maintain itself.
            if (this@RecursiveFileObserver.eventMask and event == event) {
                onFileEvent(event, file)
            }
        }
    }

    override fun startWatching() {
        val paths = LinkedList<String>()
        // The list works as a stack, so the tree is walked depth first without recursion.
        paths.push(watchedPath)
        val masks = eventMask or FileObserver.CREATE or FileObserver.DELETE_SELF
        while (!paths.isEmpty()) {
            val path = paths.pop()
            addObserver(path, masks)
            // listFiles returns null when the path cannot be read or is no longer a directory, and
            // that is treated as no children.
            val files = File(path).listFiles() ?: emptyArray<File>()
            for (file in files) {
                if (isWatchableDirectory(file)) {
                    paths.push(file.absolutePath)
                }
            }
        }
    }

    override fun stopWatching() = synchronized(observers) {
        observers.values.forEach(FileObserver::stopWatching)
        observers.clear()
    }
}
