/*
 * A closed hierarchy of event kinds, each a data class that wraps only the File it concerns;
 * because the parent is sealed, a when over a FileEvent can cover every kind without an else
 * branch.
 */
package unnamed

import java.io.File

sealed class FileEvent() {
    /**
     * Each subclass sets this from its constructor, so two events are equal only when they are the
     * same kind and hold equal files.
     */
    abstract val file: File

    data class AccessFileEvent(override val file: File) : FileEvent()
    data class ModifyFileEvent(override val file: File) : FileEvent()
    data class AttribFileEvent(override val file: File) : FileEvent()
    data class CloseWriteFileEvent(override val file: File) : FileEvent()
    data class CloseNoWriteFileEvent(override val file: File) : FileEvent()
    data class OpenFileEvent(override val file: File) : FileEvent()
    data class MovedFromFileEvent(override val file: File) : FileEvent()
    data class MovedToFileEvent(override val file: File) : FileEvent()
    data class CreateFileEvent(override val file: File) : FileEvent()
    data class DeleteFileEvent(override val file: File) : FileEvent()
    data class DeleteSelfFileEvent(override val file: File) : FileEvent()
    data class MoveSelfFileEvent(override val file: File) : FileEvent()
}
