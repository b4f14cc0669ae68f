package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BucketsChangedFunction extends FunctionReference implements Function1 {
    BucketsChangedFunction(ViewStateReducers reducers) {
       super(1, reducers);
    }

    @Override
    public final String getName() {
       return "onBucketsChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(ViewStateReducers.class);
    }

    @Override
    public final String getSignature() {
       return "onBucketsChanged(Lcom/mitavik/mobile/gallery/interactor/buckets/BucketsInteractor$Event;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1 invoke(BucketListSource.BucketListPage p1) {
       Intrinsics.checkParameterIsNotNull(p1, "p1");
       return ((ViewStateReducers)this.receiver).onBucketsChanged(p1);
    }

    @Override
    public Object invoke(Object value) {
       return this.invoke((BucketListSource.BucketListPage)value);
    }
 }
