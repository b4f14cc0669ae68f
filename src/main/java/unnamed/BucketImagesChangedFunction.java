/*
 * Function reference to ViewStateReducers.onBucketImagesChanged. Each page of images loaded for
 * the current bucket and sort order becomes a reducer for the view state. The reflection methods
 * only name the target.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BucketImagesChangedFunction extends FunctionReference implements Function1 {
    BucketImagesChangedFunction(ViewStateReducers reducers) {
       super(1, reducers);
    }

    @Override
    public final String getName() {
       return "onBucketImagesChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(ViewStateReducers.class);
    }

    @Override
    public final String getSignature() {
       return "onBucketImagesChanged(Lcom/mitavik/mobile/gallery/interactor/bucket/BucketImagesInteractor$Event;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1 invoke(ImageListSource.ImageListPage p1) {
       Intrinsics.checkParameterIsNotNull(p1, "p1");
       return ((ViewStateReducers)this.receiver).onBucketImagesChanged(p1);
    }

    @Override
    public Object invoke(Object value) {
       // Casts to ImageListSource.ImageListPage, so the upstream must emit that type or a
       // ClassCastException is thrown. A null value fails the parameter check in the typed
       // overload.
       return this.invoke((ImageListSource.ImageListPage)value);
    }
 }
