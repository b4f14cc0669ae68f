/*
 * Analytics event types. ScreenEvent and PhotoLoadEvent have private no-argument constructors, so
 * subclasses use the public constructor that takes a DefaultConstructorMarker; the nested
 * subclasses pass null for it. Every event only stores its fields. Each constructor that takes an
 * AlbumType screen checks it with Intrinsics before any field is assigned.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEvent {

    public abstract static class ScreenEvent {

        private ScreenEvent() {
        }

        public ScreenEvent(DefaultConstructorMarker $constructor_marker) {
        }

        public static final class ScreenOpenedEvent
                extends ScreenEvent {

            private final AlbumType screen;

            public ScreenOpenedEvent(AlbumType screen) {
                super(null);
                Intrinsics.checkNotNullParameter(screen, "screen");
                this.screen = screen;
            }
        }

        public static final class ScreenClosedEvent
                extends ScreenEvent {

            private final AlbumType screen;
            private final int position;

            private final SortActivity scanMode;
            private final long dateTo;
            private final long dateFrom;

            /**
             * The arguments come as dateFrom then dateTo, which is not the order of the fields; a
             * null scanMode is reported under the name sortActivity.
             */
            public ScreenClosedEvent(AlbumType screen, int position,
                                     long dateFrom, long dateTo,
                                     SortActivity scanMode) {
                super(null);
                Intrinsics.checkNotNullParameter(screen, "screen");
                Intrinsics.checkNotNullParameter(scanMode, "sortActivity");
                this.screen = screen;
                this.position = position;
                this.dateFrom = dateFrom;
                this.dateTo = dateTo;
                this.scanMode = scanMode;
            }

            public final AlbumType getScreen() {
                return screen;
            }
        }

        public static final class SessionEndedEvent
                extends ScreenEvent {

            private final long dateFrom;

            /**
             * Holds only a start time and no screen.
             */
            public SessionEndedEvent(long dateFrom) {
                super(null);
                this.dateFrom = dateFrom;
            }
        }
    }

    public abstract static class PhotoLoadEvent {

        private PhotoLoadEvent() {
        }

        public PhotoLoadEvent(DefaultConstructorMarker $constructor_marker) {
        }

        public static final class ScreenReadyEvent
                extends PhotoLoadEvent {

            private final AlbumType screen;

            public
            ScreenReadyEvent(
                    AlbumType screen) {
                super(null);
                Intrinsics.checkNotNullParameter(screen, "screen");
                this.screen = screen;
            }
        }

        public static final class ScreenLoadedEvent
                extends PhotoLoadEvent {

            private final AlbumType screen;
            private final long dateFrom;

            private final long dateTo;

            public
            ScreenLoadedEvent(AlbumType screen, long dateFrom, long dateTo) {
                super(null);
                Intrinsics.checkNotNullParameter(screen, "screen");
                this.screen = screen;
                this.dateFrom = dateFrom;
                this.dateTo = dateTo;
            }
        }
    }

    /**
     * Given as the scanMode of ScreenClosedEvent.
     */
    public enum SortActivity {
        SCAN,
        RESCAN
    }

    /**
     * Names the screen that each event refers to.
     */
    public enum AlbumType {
        DEVICE_PHOTOS, USER_ALBUM, SORTED_ALBUM
    }

    private AnalyticsEvent() {
    }

    /**
     * The one shared instance; the private constructor allows no other.
     */
    public static final AnalyticsEvent INSTANCE = new AnalyticsEvent();

    /**
     * A standalone final class, not part of either family, that gives access to its screen through
     * a getter.
     */
    public static final class ImageSelectedEvent {

        private final AlbumType screen;
        private final int position;

        public final AlbumType getScreen() {
            return screen;
        }

        public
        ImageSelectedEvent(
                AlbumType screen,
                int position) {
            super();
            Intrinsics.checkNotNullParameter(screen, "screen");

            this.screen = screen;
            this.position = position;
        }
    }

}
