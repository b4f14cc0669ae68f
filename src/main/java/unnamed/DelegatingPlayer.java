/*
 * Forwards PlayerControl calls to an optional delegate set with setDelegate, and does nothing when
 * there is none. Every call first goes through hasDelegate, which probes the delegate with
 * isPlaying and drops it for good if that throws IllegalStateException, so a player in an unusable
 * state counts as absent. Queries then return defaults: false from isPlaying and 0 from
 * getCurrentPosition.
 */
package unnamed;

public class DelegatingPlayer implements PlayerControl {
    private PlayerControl delegate;

    @Override
    public void addStateListener(PlayerControl.StateListener stateListener) {
        if (hasDelegate()) {
            delegate.addStateListener(stateListener);
        }
    }

    @Override
    public void addProgressListener(PlayerControl.ProgressListener listener) {
        if (hasDelegate()) {
            delegate.addProgressListener(listener);
        }
    }

    @Override
    public void addErrorListener(PlayerControl.ErrorListener listener) {
        if (hasDelegate()) {
            delegate.addErrorListener(listener);
        }
    }

    @Override
    public void addControlsListener(PlayerControl.ControlsListener listener) {
        if (hasDelegate()) {
            delegate.addControlsListener(listener);
        }
    }

    @Override
    public void setControlsMode(PlayerControl.ControlsMode mode) {
        if (hasDelegate()) {
            delegate.setControlsMode(mode);
        }
    }

    @Override
    public void setTitle(String title) {
        if (hasDelegate()) {
            delegate.setTitle(title);
        }
    }

    public void setDelegate(PlayerControl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setDataSource(String filePath) {
        if (hasDelegate()) {
            delegate.setDataSource(filePath);
        }
    }

    @Override
    public void seekTo(int msec) {
        if (hasDelegate()) {
            delegate.seekTo(msec);
        }
    }

    @Override
    public boolean isPlaying() {
        // With a delegate present, isPlaying is called twice: once by the probe and once for the
        // result.
        return hasDelegate() && delegate.isPlaying();
    }

    @Override
    public void pause() {
        if (hasDelegate()) {
            delegate.pause();
        }
    }

    @Override
    public void play() {
        if (hasDelegate()) {
            delegate.play();
        }
    }

    @Override
    public void release() {
        if (hasDelegate()) {
            delegate.release();
        }
    }

    /**
     * Other exceptions from the probe reach the caller; once the delegate is dropped, only
     * setDelegate restores forwarding.
     */
    public boolean hasDelegate() {
        if (delegate == null) return false;
        try {
            delegate.isPlaying();
        } catch (IllegalStateException e) {
            delegate = null;
            return false;
        }
        return true;
    }

    @Override
    public int getCurrentPosition() {
        return hasDelegate() ? delegate.getCurrentPosition() : 0;
    }
}
