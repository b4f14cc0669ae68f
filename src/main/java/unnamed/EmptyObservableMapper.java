/*
 * flatMap function that turns every prediction failure into an empty Observable. Failures can
 * trigger side effects upstream but never reach the reducer stream. One shared INSTANCE is used.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class EmptyObservableMapper<T, R> implements Function {
    public static final EmptyObservableMapper INSTANCE = new EmptyObservableMapper<>();

    public final Observable emptyObservable(ImagePredictor.ImagePredictResult.Failure it) {
       Intrinsics.checkParameterIsNotNull(it, "it");
       return Observable.empty();
    }

    @Override
    public Object apply(Object value) {
       return this.emptyObservable((ImagePredictor.ImagePredictResult.Failure)value);
    }
 }
