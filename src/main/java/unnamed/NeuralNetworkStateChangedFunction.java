/*
 * Function reference to ViewStateReducers.onNeuralNetworkStateChanged. In image-search mode it
 * turns each ImageSearch.State into a view-state reducer through the receiver supplied at
 * construction. getName, getOwner and getSignature only describe the target for reflection.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class NeuralNetworkStateChangedFunction extends FunctionReference implements Function1 {
    NeuralNetworkStateChangedFunction(ViewStateReducers reducers) {
       super(1, reducers);
    }

    @Override
    public final String getName() {
       return "onNeuralNetworkStateChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(ViewStateReducers.class);
    }

    @Override
    public final String getSignature() {
       return "onNeuralNetworkStateChanged(Lcom/mitavik/mobile/gallery/interactor/neuralnetwork/NeuralNetworkInteractor$State;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1 invoke(ImageSearch.State p1) {
       Intrinsics.checkParameterIsNotNull(p1, "p1");
       return ((ViewStateReducers)this.receiver).onNeuralNetworkStateChanged(p1);
    }

    @Override
    public Object invoke(Object value) {
       // Casts to ImageSearch.State. Any other type throws ClassCastException, and null fails the
       // parameter check in the typed overload.
       return this.invoke((ImageSearch.State)value);
    }
 }
