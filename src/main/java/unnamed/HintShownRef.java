/*
 * Callable reference used on the rescan path to turn the stored hint flag into a hint-shown
 * state-update function; it calls the same target as the first-load reference, and its getters
 * only describe that target for reflection.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class HintShownRef extends FunctionReference implements Function1 {
    HintShownRef(PageStateUpdates pageStateUpdates) {
        super(1, pageStateUpdates);
    }

    @Override
    public final String getName() {
        return "onNeuralNetworkHintShown";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PageStateUpdates.class);
    }

    @Override
    public final String getSignature() {
        return "onNeuralNetworkHintShown(Z)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1 toHintShown(boolean shown) {
        return ((PageStateUpdates) this.receiver).onNeuralNetworkHintShown(shown);
    }

    @Override
    public Object invoke(Object o) {
        // Unboxes the flag, so the emitted value must be a non-null Boolean.
        return toHintShown(((Boolean) o).booleanValue());
    }
}
