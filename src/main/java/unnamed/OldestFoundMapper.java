/*
 * Callable reference used while paging older images after a rescan: each classified image is
 * handed to the shared update object, which returns an oldest-found state-update function. The
 * getters describe the target for Kotlin reflection and do not affect invocation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class OldestFoundMapper extends FunctionReference implements Function1 {
    OldestFoundMapper(PageStateUpdates pageStateUpdates) {
        super(1, pageStateUpdates);
    }

    @Override
    public final String getName() {
        return "onOldestFound";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PageStateUpdates.class);
    }

    @Override
    public final String getSignature() {
        return "onOldestFound(Lcom/mitavik/mobile/gallery/data/entity/BucketImage;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1 mapOldest(BucketImage bucketImage) {
        Intrinsics.checkParameterIsNotNull(bucketImage, "p1");
        return ((PageStateUpdates) this.receiver).onOldestFound(bucketImage);
    }

    /**
     * Casts the emitted item to an image; an item of another type throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return mapOldest((BucketImage) o);
    }
}
