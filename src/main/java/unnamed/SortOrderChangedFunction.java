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

    @Override
    public final String getName() {
       return "onSortOrderChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(ViewStateReducers.class);
    }

    @Override
    public final String getSignature() {
       return "onSortOrderChanged(Lcom/mitavik/mobile/gallery/data/entity/SortOrder;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1 invoke(SortOrder p1) {
       Intrinsics.checkParameterIsNotNull(p1, "p1");
       return ((ViewStateReducers)this.receiver).onSortOrderChanged(p1);
    }

    @Override
    public Object invoke(Object value) {
       return this.invoke((SortOrder)value);
    }
 }
