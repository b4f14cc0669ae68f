/*
 * Kotlin function reference to ViewStateReducers.onBucketIdChanged. Each bucket id from the stream
 * becomes a view-state reducer, built by the receiver passed at construction. getName, getOwner
 * and getSignature only describe the target for reflection.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BucketIdChangedFunction extends FunctionReference implements Function1 {
    BucketIdChangedFunction(ViewStateReducers reducers) {
       super(1, reducers);
    }

    @Override
    public final String getName() {
       return "onBucketIdChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(ViewStateReducers.class);
    }

    @Override
    public final String getSignature() {
       return "onBucketIdChanged(J)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1 invoke(long bucketId) {
       return ((ViewStateReducers)this.receiver).onBucketIdChanged(bucketId);
    }

    @Override
    public Object invoke(Object value) {
       // Unboxes through Number.longValue, so any boxed numeric type is accepted; a null value
       // throws NullPointerException.
       return this.invoke(((Number)value).longValue());
    }
 }
