/*
 * Wraps BucketsReducers.onNeuralNetworkStateChanged as a Function1, so each
 * ImageSearch.State from observeState becomes a reducer for the view state. invoke
 * casts its argument to State, and mapNeuralNetworkState rejects null before delegating to the
 * receiver passed at construction. getName, getOwner and getSignature only describe the target
 * method for reflection and play no part in the call itself.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class NeuralNetworkStateFunction extends FunctionReference implements Function1 {
    NeuralNetworkStateFunction(BucketsReducers bucketsReducers) {
        super(1, bucketsReducers);
    }

    @Override
    public Object invoke(Object state) {
        return mapNeuralNetworkState((ImageSearch.State) state);
    }

    public final Function1<BucketsViewState, BucketsViewState> mapNeuralNetworkState(ImageSearch.State state) {
        Intrinsics.checkParameterIsNotNull(state, "p1");
        return ((BucketsReducers) this.receiver).onNeuralNetworkStateChanged(state);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "onNeuralNetworkStateChanged";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BucketsReducers.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "onNeuralNetworkStateChanged(Lcom/mitavik/mobile/gallery/interactor/neuralnetwork/NeuralNetworkInteractor$State;)Lkotlin/jvm/functions/Function1;";
    }
}
