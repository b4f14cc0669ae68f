/*
 * Kotlin function reference to SortOrder.Companion.fromValue, bound to the companion passed in as
 * its receiver. invoke unboxes a Number argument to int before the call, so a null or non-Number
 * input throws. getName, getOwner and getSignature only provide reflection metadata and take no
 * part in the conversion.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SortOrderFromInt extends FunctionReference implements Function1 {

    public final SortOrder toSortOrder(int value) {
        return ((SortOrder.Companion) this.receiver).fromValue(value);
    }

    @Override
    public Object invoke(Object p1) {
        return this.toSortOrder(((Number) p1).intValue());
    }

    @Override
    public final String getName() {
        return "valueOf";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SortOrder.Companion.class);
    }

    @Override
    public final String getSignature() {
        return "valueOf(I)Lcom/mitavik/mobile/gallery/data/entity/SortOrder;";
    }

    SortOrderFromInt(SortOrder.Companion companion) {
        super(1, companion);
    }

}
