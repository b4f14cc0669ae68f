/*
 * Bound function reference to PageStateUpdates.onFileRemoved, usable wherever a Kotlin function
 * from File to a state update is expected. The name, owner and signature methods supply reflection
 * metadata. invoke forwards the file to the receiver given at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

final class OnFileRemovedReference extends FunctionReference implements Function1 {
    OnFileRemovedReference(PageStateUpdates pageStateUpdates) {
        // Arity 1; the PageStateUpdates passed here becomes the receiver that onFileRemoved is
        // called on.
        super(1, pageStateUpdates);
    }

    @Override
    public final String getName() {
        return "onFileRemoved";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PageStateUpdates.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: the method takes a java.io.File and returns a Function1.
        return "onFileRemoved(Ljava/io/File;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1<ImageSearch.State, ImageSearch.State> onFileRemoved(File file) {
        Intrinsics.checkParameterIsNotNull(file, "p1");
        // A null file is rejected before delegation, and the parameter is reported as p1.
        return ((PageStateUpdates) this.receiver).onFileRemoved(file);
    }

    @Override
    public Object invoke(Object file) {
        return onFileRemoved((File) file);
    }
}
