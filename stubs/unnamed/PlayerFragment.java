// Stands in for the promo video player library's fragment, which can't be had. Its view is an empty
// frame, and init prepares at once a plain player that shows no video: it keeps the position and the
// playing state and tells its listeners of each change.
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PlayerFragment extends Fragment implements PlayerControl.Source {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void init(String developerKey, PlayerControl.StateListener listener) {
        listener.onPrepared(this, new PlainPlayer(), false);
    }

    static final class PlainPlayer implements PlayerControl {
        private final List<StateListener> stateListeners = new ArrayList<>();
        private final List<ProgressListener> progressListeners = new ArrayList<>();
        private final List<ControlsListener> controlsListeners = new ArrayList<>();
        private boolean playing;
        private boolean released;
        private int position;

        @Override public void addStateListener(StateListener listener) { stateListeners.add(listener); }

        @Override public void addProgressListener(ProgressListener listener) { progressListeners.add(listener); }

        @Override public void addErrorListener(ErrorListener listener) { }

        @Override public void addControlsListener(ControlsListener listener) { controlsListeners.add(listener); }

        @Override public void setControlsMode(ControlsMode mode) { checkReleased(); }

        @Override public void setTitle(String title) { checkReleased(); }

        @Override
        public void setDataSource(String videoId) {
            checkReleased();
            position = 0;
            for (ControlsListener listener : new ArrayList<>(controlsListeners)) listener.onPlaybackChanged(videoId);
        }

        @Override public void seekTo(int msec) { checkReleased(); position = Math.max(0, msec); }

        @Override public boolean isPlaying() { checkReleased(); return playing; }

        @Override public int getCurrentPosition() { checkReleased(); return position; }

        @Override
        public void play() {
            checkReleased();
            if (playing) return;
            playing = true;
            for (StateListener listener : new ArrayList<>(stateListeners)) listener.onStateChanged(State.PLAYING);
            for (ProgressListener listener : new ArrayList<>(progressListeners)) listener.onVideoStarted();
        }

        @Override
        public void pause() {
            checkReleased();
            if (!playing) return;
            playing = false;
            for (StateListener listener : new ArrayList<>(stateListeners)) listener.onStateChanged(State.PAUSED);
            for (ProgressListener listener : new ArrayList<>(progressListeners)) listener.onVideoPaused();
        }

        @Override
        public void release() {
            checkReleased();
            playing = false;
            released = true;
            stateListeners.clear();
            progressListeners.clear();
            controlsListeners.clear();
        }

        // A released player is unusable, as DelegatingPlayer expects.
        private void checkReleased() {
            if (released) throw new IllegalStateException("This player has been released");
        }
    }
}
