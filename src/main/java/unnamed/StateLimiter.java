/*
 * RxJava predicate over state updates that counts ImageAppender updates and rejects updates once
 * that count exceeds a limit.
 */
package unnamed;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Lets updates pass until more than `limit` images have been appended.
public final class StateLimiter implements Predicate {
    final long limit;
    /**
     * Number of ImageAppender updates seen so far; it only grows, so once it is over the limit
     * every later update fails.
     */
    private volatile long callCount;

    StateLimiter(long limit) {
        this.limit = limit;
    }

    public boolean withinLimit(Function1<? super ImageSearch.State, ImageSearch.State> partialState) {
        Intrinsics.checkParameterIsNotNull(partialState, "partialState");
        long call = this.callCount;
        // Only appends raise the count; other updates pass while the count is at or below the
        // limit.
        if (partialState instanceof PageStateUpdates.ImageAppender) {
            call++;
        }
        this.callCount = call;
        // Example with limit 2: the first two appends pass, the third makes the count 3, which is
        // over 2, so it fails, as does every update after it.
        return call <= this.limit;
    }

    @Override
    public boolean test(Object obj) {
        return withinLimit((Function1) obj);
    }
}
