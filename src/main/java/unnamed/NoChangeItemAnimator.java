package unnamed;

/** An animator for neural networks changes */
public final class NoChangeItemAnimator extends md {
    public NoChangeItemAnimator() {
        az(false);
        m(0);
    }
}
