package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AgjFactory extends Lambda implements Function0 {
        public static final AgjFactory INSTANCE = new AgjFactory();

        AgjFactory() {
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
