// Stands in for the promo video player library's player controls, which can't be had: the calls that
// RtrSdkPromoActivity and DelegatingPlayer make. PlayerFragment hands out a player that plays no video.
package unnamed;

public interface PlayerControl {

    void addStateListener(StateListener listener);

    void addProgressListener(ProgressListener listener);

    void addErrorListener(ErrorListener listener);

    void addControlsListener(ControlsListener listener);

    void setControlsMode(ControlsMode mode);

    void setTitle(String title);

    void setDataSource(String videoId);

    void seekTo(int msec);

    boolean isPlaying();

    void pause();

    void play();

    void release();

    int getCurrentPosition();

    enum State { PLAYING, PAUSED }

    enum ControlsMode { MINIMAL }

    interface Source {
    }

    interface ErrorListener {
        void onError(Source source, PlaybackError error);
    }

    interface StateListener extends ErrorListener {
        void onStateChanged(State newState);

        void onPrepared(Source source, PlayerControl controls, boolean mainSource);
    }

    interface ProgressListener {
        void onVideoStarted();

        void onVideoPaused();

        void onVideoStopped();

        void onVideoCompleted();
    }

    interface ControlsListener {
        void onPlaybackChanged(String newVideoId);

        void onControlsVisibilityChanged(boolean visible);
    }
}
