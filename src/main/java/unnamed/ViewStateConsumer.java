/*
 * Wraps BucketsView.onViewStateChanged as a Function1 used as the subscriber's onNext, so each
 * state folded by scan is handed to the view. invoke casts the argument, renders it and returns
 * Unit to satisfy the Function1 contract. renderViewState rejects null, and the reflection methods
 * only name the target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ViewStateConsumer extends FunctionReference implements Function1 {
    ViewStateConsumer(BucketsView bucketsView) {
        super(1, bucketsView);
    }

    @Override
    public Object invoke(Object obj) {
        renderViewState((BucketsViewState) obj);
        return Unit.INSTANCE;
    }

    public final void renderViewState(BucketsViewState bucketsViewState) {
        Intrinsics.checkParameterIsNotNull(bucketsViewState, "p1");
        ((BucketsView) this.receiver).onViewStateChanged(bucketsViewState);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "onViewStateChanged";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BucketsView.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "onViewStateChanged(Lcom/mitavik/mobile/gallery/ui/presentation/buckets/BucketsViewState;)V";
    }
}
