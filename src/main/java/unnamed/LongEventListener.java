/*
 * Callbacks for the start, finish and cancellation of an operation identified by a long id.
 */
package unnamed;

public interface LongEventListener {
    void onStarted(long id);

    void onFinished(long id);

    void onCancelled(long id);
}
