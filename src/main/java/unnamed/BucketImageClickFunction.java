/*
 * Wraps ViewStateReducers' or BucketsReducers' onBucketImageClick as a Function1, turning each successfully checked image
 * into a reducer for the view state. invoke casts its argument to BucketImage, so the upstream
 * mapping must produce that type or the cast throws. mapBucketImageClick rejects null and then
 * delegates to the receiver, and the reflection methods only name that target.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BucketImageClickFunction extends FunctionReference implements Function1 {
    BucketImageClickFunction(ViewStateReducers reducers) {
       super(1, reducers);
    }

    BucketImageClickFunction(BucketsReducers bucketsReducers) {
        super(1, bucketsReducers);
    }

    @Override
    public final String getName() {
       return "onBucketImageClick";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(this.receiver instanceof BucketsReducers ? BucketsReducers.class : ViewStateReducers.class);
    }

    @Override
    public final String getSignature() {
       return "onBucketImageClick(Lcom/mitavik/mobile/gallery/data/entity/BucketImage;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1<BucketsViewState, BucketsViewState> mapBucketImageClick(BucketImage bucketImage) {
        Intrinsics.checkParameterIsNotNull(bucketImage, "p1");
        return ((BucketsReducers) this.receiver).onBucketImageClick(bucketImage);
    }

    public final Function1 invoke(BucketImage p1) {
       Intrinsics.checkParameterIsNotNull(p1, "p1");
       return ((ViewStateReducers)this.receiver).onBucketImageClick(p1);
    }

    @Override
    public Object invoke(Object value) {
       return this.receiver instanceof BucketsReducers ? mapBucketImageClick((BucketImage) value) : this.invoke((BucketImage) value);
    }
 }
