/*
 * Callable reference applied to each image the newest-images scan classifies: it passes the image
 * to the shared update object and returns the resulting newest-found state-update function. The
 * name, owner and signature getters only describe that target for Kotlin reflection.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class NewestFoundRef extends FunctionReference implements Function1 {
    NewestFoundRef(PageStateUpdates pageStateUpdates) {
        super(1, pageStateUpdates);
    }

    @Override
    public final String getName() {
        return "onNewestFound";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PageStateUpdates.class);
    }

    @Override
    public final String getSignature() {
        return "onNewestFound(Lcom/mitavik/mobile/gallery/data/entity/BucketImage;)Lkotlin/jvm/functions/Function1;";
    }

    /**
     * The receiver given to the constructor is cast back here; a null image fails the check first.
     */
    public final Function1 mapNewest(BucketImage bucketImage) {
        Intrinsics.checkParameterIsNotNull(bucketImage, "p1");
        return ((PageStateUpdates) this.receiver).onNewestFound(bucketImage);
    }

    @Override
    public Object invoke(Object o) {
        return mapNewest((BucketImage) o);
    }
}
