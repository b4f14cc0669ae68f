/*
 * Turns each image-check Failure into an empty reducer stream. A switchMap through it therefore
 * emits nothing and completes its inner stream at once; the failure itself is only null-checked.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class EmptyStateMapper<T, R> implements Function {
    public static final EmptyStateMapper INSTANCE = new EmptyStateMapper();

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return emptyState((ImagePredictor.ImagePredictResult.Failure) obj);
    }

    public final Observable<Function1<BucketsViewState, BucketsViewState>> emptyState(ImagePredictor.ImagePredictResult.Failure failure) {
        Intrinsics.checkParameterIsNotNull(failure, "it");
        return Observable.empty();
    }
}
