/*
 * Wraps ViewStateReducers' or BucketsReducers' onBucketsChanged as a Function1, so each BucketListSource.BucketListPage from a
 * bucket query becomes a state reducer. invoke casts its argument to Event, and mapBucketsChanged
 * rejects null before delegating to the receiver passed at construction. getName, getOwner and
 * getSignature only report the target method for reflection and play no part in the call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BucketsChangedFunction extends FunctionReference implements Function1 {
    BucketsChangedFunction(ViewStateReducers reducers) {
       super(1, reducers);
    }

    BucketsChangedFunction(BucketsReducers bucketsReducers) {
        super(1, bucketsReducers);
    }

    @Override
    public final String getName() {
       return "onBucketsChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(this.receiver instanceof BucketsReducers ? BucketsReducers.class : ViewStateReducers.class);
    }

    @Override
    public final String getSignature() {
       return "onBucketsChanged(Lcom/mitavik/mobile/gallery/interactor/buckets/BucketsInteractor$Event;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1<BucketsViewState, BucketsViewState> mapBucketsChanged(BucketListSource.BucketListPage event) {
        Intrinsics.checkParameterIsNotNull(event, "p1");
        return ((BucketsReducers) this.receiver).onBucketsChanged(event);
    }

    public final Function1 invoke(BucketListSource.BucketListPage p1) {
       Intrinsics.checkParameterIsNotNull(p1, "p1");
       return ((ViewStateReducers)this.receiver).onBucketsChanged(p1);
    }

    @Override
    public Object invoke(Object value) {
       return this.receiver instanceof BucketsReducers ? mapBucketsChanged((BucketListSource.BucketListPage) value) : this.invoke((BucketListSource.BucketListPage) value);
    }
 }
