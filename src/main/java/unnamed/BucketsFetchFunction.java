/*
 * Wraps BucketsInteractor.getBucketsObservable as a Function1 from SortOrder to a stream of
 * BucketsInteractor.Event. The receiver given at construction is the interactor that runs the
 * query. It is used with flatMap, so every call starts its own inner stream, and fetchBuckets
 * rejects a null order before delegating. The reflection methods only name the target.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BucketsFetchFunction extends FunctionReference implements Function1 {
    BucketsFetchFunction(BucketsInteractor bucketsInteractor) {
        super(1, bucketsInteractor);
    }

    @Override
    public Object invoke(Object obj) {
        return fetchBuckets((SortOrder) obj);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "getBucketsObservable";
    }

    public final io.reactivex.Observable<BucketsInteractor.Event> fetchBuckets(SortOrder sortOrder) {
        Intrinsics.checkParameterIsNotNull(sortOrder, "p1");
        return ((BucketsInteractor) this.receiver).getBucketsObservable(sortOrder);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BucketsInteractor.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "getBucketsObservable(Lcom/mitavik/mobile/gallery/data/entity/SortOrder;)Lio/reactivex/Observable;";
    }
}
