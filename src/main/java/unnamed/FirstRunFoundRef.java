/*
 * Callable reference used by the first full load: invoking it with a classified image asks the
 * shared update object for the first-run state-update function. The name, owner and signature
 * getters only describe that target for Kotlin reflection and play no part in the call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class FirstRunFoundRef extends FunctionReference implements Function1 {
    FirstRunFoundRef(PageStateUpdates pageStateUpdates) {
        super(1, pageStateUpdates);
    }

    @Override
    public final String getName() {
        return "onFirstRunFound";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PageStateUpdates.class);
    }

    @Override
    public final String getSignature() {
        return "onFirstRunFound(Lcom/mitavik/mobile/gallery/data/entity/BucketImage;)Lkotlin/jvm/functions/Function1;";
    }

    /**
     * A null image fails the check before the stored receiver is cast back and used.
     */
    public final Function1 mapFirstRun(BucketImage bucketImage) {
        Intrinsics.checkParameterIsNotNull(bucketImage, "p1");
        return ((PageStateUpdates) this.receiver).onFirstRunFound(bucketImage);
    }

    @Override
    public Object invoke(Object o) {
        return mapFirstRun((BucketImage) o);
    }
}
