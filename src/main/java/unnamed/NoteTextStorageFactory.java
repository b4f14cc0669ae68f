/*
 * Zero-argument Kotlin function kept as one shared INSTANCE; every invoke builds and returns a new
 * NoteTextStorage, so callers never share storage.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoteTextStorageFactory extends Lambda implements Function0 {
        public static final NoteTextStorageFactory INSTANCE = new NoteTextStorageFactory();

        NoteTextStorageFactory() {
            super(0);
        }

        public final NoteTextStorage createStorage() {
            return new NoteTextStorage();
        }

        @Override
        public Object invoke() {
            return this.createStorage();
        }
}
