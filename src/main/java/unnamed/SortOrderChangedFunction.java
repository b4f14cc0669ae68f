/*
 * Wraps ViewStateReducers' or BucketsReducers' onSortOrderChanged as a Function1, so each SortOrder from the shared
 * sort-order stream becomes a reducer for the view state. invoke casts its argument to SortOrder,
 * and mapSortOrderChanged rejects null before delegating to the receiver passed at construction.
 * getName, getOwner and getSignature only report the target method for reflection and do not
 * affect the call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SortOrderChangedFunction extends FunctionReference implements Function1 {
    SortOrderChangedFunction(ViewStateReducers reducers) {
       super(1, reducers);
    }

    SortOrderChangedFunction(BucketsReducers bucketsReducers) {
        super(1, bucketsReducers);
    }

    @Override
    public final String getName() {
       return "onSortOrderChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(this.receiver instanceof BucketsReducers ? BucketsReducers.class : ViewStateReducers.class);
    }

    @Override
    public final String getSignature() {
       return "onSortOrderChanged(Lcom/mitavik/mobile/gallery/data/entity/SortOrder;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1<BucketsViewState, BucketsViewState> mapSortOrderChanged(SortOrder sortOrder) {
        Intrinsics.checkParameterIsNotNull(sortOrder, "p1");
        return ((BucketsReducers) this.receiver).onSortOrderChanged(sortOrder);
    }

    public final Function1 invoke(SortOrder sortOrder) {
       Intrinsics.checkParameterIsNotNull(sortOrder, "p1");
       return ((ViewStateReducers)this.receiver).onSortOrderChanged(sortOrder);
    }

    @Override
    public Object invoke(Object value) {
       return this.receiver instanceof BucketsReducers ? mapSortOrderChanged((SortOrder) value) : this.invoke((SortOrder) value);
    }
 }
