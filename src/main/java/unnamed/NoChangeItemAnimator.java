package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/** An animator for neural networks changes */
public final class NoChangeItemAnimator extends DefaultItemAnimator {
    public NoChangeItemAnimator() {
        setSupportsChangeAnimations(false);
        setChangeDuration(0);
    }
}
