/*
 * Wraps BucketListSource.getBucketsObservable as a Function1 from SortOrder to a stream of
 * BucketListSource.BucketListPage. The receiver given at construction is the interactor that runs the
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
    BucketsFetchFunction(BucketListSource bucketsInteractor) {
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

    public final io.reactivex.Observable<BucketListSource.BucketListPage> fetchBuckets(SortOrder sortOrder) {
        Intrinsics.checkParameterIsNotNull(sortOrder, "p1");
        return ((BucketListSource) this.receiver).loadBuckets(sortOrder);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BucketListSource.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "getBucketsObservable(Lcom/mitavik/mobile/gallery/data/entity/SortOrder;)Lio/reactivex/Observable;";
    }
}
