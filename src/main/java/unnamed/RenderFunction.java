/*
 * Bound reference to StoreView.render, used as the callback that draws each store state. invoke
 * casts its argument to ActionStoreState, checks it is not null, calls render on the StoreView
 * captured as receiver and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RenderFunction extends FunctionReference implements Function1 {


    RenderFunction(StoreView storeView) {
        super(1, storeView);
    }

    @Override
    public final String getName() {
        // Name, owner and signature describe the referenced render method to Kotlin reflection;
        // they do not change what invoke does.
        return "render";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(StoreView.class);
    }

    @Override
    public final String getSignature() {
        return "render(Lcom/mitavik/mobile/textgrabber/app/ui/presentation/store/ActionStoreState;)V";
    }

    @Override
    public Object invoke(Object obj) {
        renderState((ActionStoreState) obj);
        return Unit.INSTANCE;
    }

    public final void renderState(ActionStoreState actionStoreState) {
        Intrinsics.checkParameterIsNotNull(actionStoreState, "p1");
        ((StoreView) this.receiver).render(actionStoreState);
    }
}
