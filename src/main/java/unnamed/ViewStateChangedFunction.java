/*
 * Function reference to BucketImagesView.onViewStateChanged, bound to the view passed at
 * construction. The presenter wraps it in FunctionConsumer5 to push each scanned state to the
 * view. getName, getOwner and getSignature only describe the target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ViewStateChangedFunction extends FunctionReference implements Function1 {
    ViewStateChangedFunction(BucketImagesView view) {
       super(1, view);
    }

    @Override
    public final String getName() {
       return "onViewStateChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(BucketImagesView.class);
    }

    @Override
    public final String getSignature() {
       return "onViewStateChanged(Lcom/mitavik/mobile/gallery/ui/presentation/bucket/BucketImagesViewState;)V";
    }

    public final void invoke(BucketImagesViewState viewState) {
       Intrinsics.checkParameterIsNotNull(viewState, "p1");
       ((BucketImagesView)this.receiver).onViewStateChanged(viewState);
    }

    @Override
    public Object invoke(Object value) {
       this.invoke((BucketImagesViewState)value);
       // Returns Unit because FunctionConsumer5 rejects a null result.
       return Unit.INSTANCE;
    }
 }
