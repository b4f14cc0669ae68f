/*
 * Wraps ViewStateReducers' or BucketsReducers' onFileRemoved as a Function1, so each File from the file observer becomes
 * a state reducer. invoke casts its argument to File, so any other type throws ClassCastException,
 * and mapFileRemoved rejects null before delegating to the receiver. getName, getOwner and
 * getSignature only describe the target method for reflection and never affect the call.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class FileRemovedFunction extends FunctionReference implements Function1 {
    FileRemovedFunction(ViewStateReducers reducers) {
       super(1, reducers);
    }

    FileRemovedFunction(BucketsReducers bucketsReducers) {
        super(1, bucketsReducers);
    }

    @Override
    public final String getName() {
       return "onFileRemoved";
    }

    @Override
    public final KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(this.receiver instanceof BucketsReducers ? BucketsReducers.class : ViewStateReducers.class);
    }

    @Override
    public final String getSignature() {
       return "onFileRemoved(Ljava/io/File;)Lkotlin/jvm/functions/Function1;";
    }

    public final Function1<BucketsViewState, BucketsViewState> mapFileRemoved(File file) {
        Intrinsics.checkParameterIsNotNull(file, "p1");
        return ((BucketsReducers) this.receiver).onFileRemoved(file);
    }

    public final Function1 invoke(File p1) {
       Intrinsics.checkParameterIsNotNull(p1, "p1");
       return ((ViewStateReducers)this.receiver).onFileRemoved(p1);
    }

    @Override
    public Object invoke(Object value) {
       return this.receiver instanceof BucketsReducers ? mapFileRemoved((File) value) : this.invoke((File) value);
    }
 }
