package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BucketImageClickFunction extends FunctionReference implements Function1 {
    BucketImageClickFunction(ViewStateReducers reducers) {
       super(1, reducers);
    }

    @Override
    public final String getName() {
       return "onBucketImageClick";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(ViewStateReducers.class);
    }

    @Override
    public final String getSignature() {
       return "onBucketImageClick(Lcom/mitavik/mobile/gallery/data/entity/BucketImage;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1 invoke(BucketImage p1) {
       Intrinsics.checkParameterIsNotNull(p1, "p1");
       return ((ViewStateReducers)this.receiver).onBucketImageClick(p1);
    }

    @Override
    public Object invoke(Object value) {
       return this.invoke((BucketImage)value);
    }
 }
