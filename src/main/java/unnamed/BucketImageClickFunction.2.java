/*
 * Wraps BucketsReducers.onBucketImageClick as a Function1, turning each successfully checked image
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
    BucketImageClickFunction(BucketsReducers bucketsReducers) {
        super(1, bucketsReducers);
    }

    @Override
    public Object invoke(Object obj) {
        return mapBucketImageClick((BucketImage) obj);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "onBucketImageClick";
    }

    public final Function1<BucketsViewState, BucketsViewState> mapBucketImageClick(BucketImage bucketImage) {
        Intrinsics.checkParameterIsNotNull(bucketImage, "p1");
        return ((BucketsReducers) this.receiver).onBucketImageClick(bucketImage);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BucketsReducers.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "onBucketImageClick(Lcom/mitavik/mobile/gallery/data/entity/BucketImage;)Lkotlin/jvm/functions/Function1;";
    }
}
